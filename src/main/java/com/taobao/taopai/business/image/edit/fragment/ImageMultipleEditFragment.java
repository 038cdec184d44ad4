package com.taobao.taopai.business.image.edit.fragment;

import androidx.fragment.app.Fragment;

import com.taobao.taopai.business.request.DataService;

import javax.inject.Inject;

/**
 * The image editor's page of several images; DownloadableContentComponent injects its DataService.
 */
public class ImageMultipleEditFragment extends Fragment {

    @Inject
    public DataService dataService;
}
