/*
 * Dagger module that binds SocialRecordVideoFragment as Fragment, through the method named
 * toActivity, and provides the TaopaiParams held in that fragment's mTaopaiParams field.
 */
package com.taobao.taopai.business;

import androidx.fragment.app.Fragment;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.fragment.SocialRecordVideoFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class BaseFragmentModule {

    @Binds
    public abstract Fragment toActivity(SocialRecordVideoFragment recordVideoFragment);

    @Provides
    public static TaopaiParams getParams(SocialRecordVideoFragment recordVideoFragment){
        return recordVideoFragment.mTaopaiParams;
    }
}
