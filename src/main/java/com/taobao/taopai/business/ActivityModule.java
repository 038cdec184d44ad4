/*
 * Dagger module that binds the Activity as the Context and provides its android.R.id.content view
 * as the View.
 */
package com.taobao.taopai.business;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class ActivityModule {

    @Binds public abstract Context toContext(Activity activity);

    @Provides
    public static View getContentView(Activity activity){
        return activity.findViewById(android.R.id.content);
    }

}
