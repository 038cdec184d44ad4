/*
 * Dagger module that derives a Context and a root View from the bound Fragment.
 */
package com.taobao.taopai.business;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    @Provides
    public Context toContext(Fragment fragment) {
        // Null while the fragment is not attached to a host.
        return fragment.getContext();
    }

    @Provides
    public static View getContentView(Fragment fragment) {
        return fragment.getView();
    }

}
