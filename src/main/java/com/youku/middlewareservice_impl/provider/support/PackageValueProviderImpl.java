/*
 * Reads build configuration values by key through BuildConfigVisitor, casts them to the caller's
 * type and logs each key with its value in debug builds. Failures in the lookup are swallowed.
 */
package com.youku.middlewareservice_impl.provider.support;

import android.util.Log;

import com.youku.middlewareservice.provider.support.PackageValueProvider;
import com.youku.middlewareservice.provider.app.AppKeyProvider;

import com.alibaba.appnewmanufacture.sdk.BuildConfigVisitor;

public class PackageValueProviderImpl implements PackageValueProvider {

    private static final String TAG = "AppNewManufacture";

    @Override
    public <T> T get(String key) {
        T value = null;
        try {
            // The cast is unchecked, so a value of the wrong type fails only where the caller uses
            // it. If the lookup throws, value stays null.
            value = (T) BuildConfigVisitor.getBuildConfig(key);
        }catch (Throwable throwable){

        }
        if(AppKeyProvider.isDebug()){
            Log.e(TAG,key+":"+(value!=null?value.toString():"null"));
        }
        return value;
    }

    @Override
    public <T> T get(String key, T defaultValue) {
        T value = defaultValue;
        try {
            // If this lookup throws, the caller's defaultValue is returned unchanged.
            value = (T) BuildConfigVisitor.getBuildConfig(key,defaultValue);
        }catch (Throwable throwable){

        }
        if(AppKeyProvider.isDebug()){
            Log.e(TAG,key+":"+(value!=null?value.toString():"null"));
        }
        return value;
    }
}
