/*
 * Dagger members injector for the activity. injectMembers asks the provider for a DataService on
 * each call and assigns it straight to the activity's mDataService, so that field must stay
 * non-private and visible from this package.
 */
package com.taobao.taopai.business.music2;

import com.taobao.taopai.business.request.DataService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TPSelectMusicActivity_MembersInjector implements MembersInjector<TPSelectMusicActivity> {
    private final Provider<DataService> mDataServiceProvider;

    public TPSelectMusicActivity_MembersInjector(Provider<DataService> mDataServiceProvider) {
        this.mDataServiceProvider = mDataServiceProvider;
    }

    public static MembersInjector<TPSelectMusicActivity> create(Provider<DataService> mDataServiceProvider) {
        return new TPSelectMusicActivity_MembersInjector(mDataServiceProvider);
    }

    @Override
    public void injectMembers(TPSelectMusicActivity instance) {
        // Called through the component's inject(this) in onCreate, before requestData uses the
        // service.
        injectMDataService(instance, mDataServiceProvider.get());
    }

    public static void injectMDataService(TPSelectMusicActivity instance, DataService mDataService) {
        instance.mDataService = mDataService;
    }
}
