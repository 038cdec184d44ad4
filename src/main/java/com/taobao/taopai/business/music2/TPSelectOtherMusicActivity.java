/*
 * Activity that gets its DataService and catalog before anything else runs. onCreate builds a
 * component with itself as the context and a default TaopaiParams, injects both fields, and only
 * then runs the base class's onCreate.
 */
package com.taobao.taopai.business.music2;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taobao.taopai.business.DaggerDownloadableContentComponent;
import com.taobao.taopai.business.ShareBaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.dlc.DownloadableContentCatalog;

import javax.inject.Inject;

/**
 * The music of one category ("name", "categoryId" extras), opened from the category grid of
 * TPSelectMusicActivity.
 */
public class TPSelectOtherMusicActivity extends ShareBaseActivity {

    @Inject
    public DataService mDataService;

    @Inject
    public DownloadableContentCatalog catalog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so code reached from the base class's onCreate
        // already sees both fields set.
        DaggerDownloadableContentComponent.builder()
                .setContext(this)
                .setParams(new TaopaiParams())
                .get().inject(this);
        super.onCreate(savedInstanceState);
    }
}
