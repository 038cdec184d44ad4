/*
 * Answers questions about the running app by reading state that is held elsewhere. Adolescent mode
 * comes from DesignateModeManager, foreground status from the lifecycle callbacks, the first
 * activity name from the boot manager, and the top activity from AppRuntime.
 */
package com.youku.middlewareservice_impl.provider.youku;

import android.app.Activity;
import android.content.Context;

import base.common.core.runtime.AppRuntime;
import base.common.middleware.api.youku.YoukuAppRunningStateProvider;

import com.youku.phone.YoukuActivityLifecycleCallbacks;
import com.youku.phone.boot.YkBootManager;
import com.youku.phone.designatemode.DesignateModeManager;

public class YoukuAppRunningStateProviderImpl implements YoukuAppRunningStateProvider {

    @Override
    public boolean isDesignateModeManagerAdolescentMode(Context context) {
        return DesignateModeManager.isAdolescentMode(context);
    }

    @Override
    public boolean isEnterForeground() {
        return YoukuActivityLifecycleCallbacks.isEnterForeground();
    }

    /**
     * Reads the static YkBootManager.instance field, so that field must be set before this method
     * is called.
     */
    @Override
    public String getFirstActivityName() {
        return YkBootManager.instance.getFirstActivityName();
    }

    @Override
    public Activity getTopActivity() {
        return AppRuntime.getTopActivity();
    }
}
