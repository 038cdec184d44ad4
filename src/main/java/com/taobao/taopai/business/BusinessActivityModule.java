/*
 * Dagger module that provides an optional ExtensionModule for an Activity. It builds the module
 * from the params' uri through the factory supplied by ExtensionModuleBootstrap, and returns null
 * when there is no uri or no usable factory.
 */
package com.taobao.taopai.business;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.taobao.taopai.api.extension.ExtensionModule;
import com.taobao.taopai.api.extension.ExtensionModuleFactory;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.embed.ExtensionModuleBootstrap;

import dagger.Module;
import dagger.Provides;

@Module
public class BusinessActivityModule {

    @Provides
    @Nullable
    public static ExtensionModule getExtensionModule(Activity activity, TaopaiParams params) {

        final String uri = params.uri;
        if (uri == null) {
            return null;
        }


        final Uri parsed = Uri.parse(uri);
        if (parsed == null) {
            return null;
        }

        // Any Throwable from the bootstrap lookup is swallowed and gives null, so a missing
        // extension setup never breaks injection.
        ExtensionModuleFactory extensionModuleFactory = null;
        try {
            extensionModuleFactory = ExtensionModuleBootstrap.getExtensionModuleFactory();
        } catch (Throwable e) {
            return null;
        }

        if (extensionModuleFactory == null) {
            return null;
        }

        // The activity is cast to ObjectLocator, so an Activity that does not implement it throws
        // ClassCastException here rather than returning null.
        return (ExtensionModule) extensionModuleFactory.apply((ObjectLocator) activity, parsed);
    }
}
