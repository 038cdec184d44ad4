package com.taobao.taopai.business.image.edit.fragment;

import com.taobao.taopai.business.request.DataService;

/**
 * Dagger members injector of ImageMultipleEditFragment: assigns its injected field.
 */
public final class ImageMultipleEditFragment_MembersInjector {

    public static void injectDataService(ImageMultipleEditFragment instance, DataService dataService) {
        instance.dataService = dataService;
    }
}
