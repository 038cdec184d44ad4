/*
 * Dagger module that binds BaseActivity as Activity and provides the TaopaiParams held in its
 * mTaopaiParams field.
 */
package com.taobao.taopai.business;

import android.app.Activity;

import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class BaseActivityModule {

    @Binds
    public abstract Activity toActivity(BaseActivity baseActivity);

    @Provides
    public static TaopaiParams getParams(BaseActivity baseActivity){
        return baseActivity.mTaopaiParams;
    }
}
