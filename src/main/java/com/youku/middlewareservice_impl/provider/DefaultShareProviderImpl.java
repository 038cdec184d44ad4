/*
 * A fallback ShareProvider whose show takes an activity and a string map but reads neither.
 */
package com.youku.middlewareservice_impl.provider;

import android.app.Activity;

import middleware.core.api.provider.ShareProvider;

import java.util.Map;

/**
 * ShareProvider默认实现，不做任何具体实现
 */
public class DefaultShareProviderImpl implements ShareProvider {
    @Override
    public void show(Activity activity, Map<String,String> map) {

    }
}
