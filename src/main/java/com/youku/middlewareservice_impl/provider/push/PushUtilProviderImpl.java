/*
 * Hands a work intent, together with the caller's context, to PushUtilService.enqueueWork and adds
 * no logic of its own.
 */
package com.youku.middlewareservice_impl.provider.push;

import android.content.Context;
import android.content.Intent;

import middleware.service.provider.api.push.PushUtilProvider;

import com.youku.service.push.service.PushUtilService;

public class PushUtilProviderImpl implements PushUtilProvider {
    @Override
    public void enqueueWork(Context context, Intent intent) {
        PushUtilService.enqueueWork(context, intent);
    }
}
