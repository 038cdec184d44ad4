/*
 * Launches the app's update screen with details taken from a string map, using the application
 * context to build the intent and the caller's activity to start it.
 */
package com.youku.middlewareservice_impl.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import middleware.core.api.provider.AppUpdateProvider;
import middleware.core.api.provider.util.AppKeyProvider;

import com.youku.phone.update.UpdateActivity;

import java.util.Map;

public class AppUpdateProviderImpl implements AppUpdateProvider {
    @Override
    public void startUpdateActivity(Map<String, String> map, Activity activity) {
        Context context = AppKeyProvider.getAppContext();
        // If the application context is null, nothing is built or launched, and the method returns
        // quietly.
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, UpdateActivity.class);
            intent.putExtra("source", "settings");
            // A missing map key just becomes a null extra, but a null map throws once the context
            // check has passed.
            intent.putExtra("updateurl", map.get("packageUrl"));
            intent.putExtra("updateversion", map.get("version"));
            intent.putExtra("updatecontent", map.get("info"));
            intent.putExtra("updateType", map.get("update_type"));
            // The intent is started only from a live activity that is not finishing; otherwise it
            // is discarded.
            if (activity != null && !activity.isFinishing()) {
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void checkUpdate(Context context) {

    }
}
