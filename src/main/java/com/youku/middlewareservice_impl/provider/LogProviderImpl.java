/*
 * Writes error, verbose and warning messages to android.util.Log behind a per-instance switch. The
 * switch starts from the debuggable flag and can be changed at run time.
 */
package com.youku.middlewareservice_impl.provider;

import android.util.Log;

import middleware.core.api.provider.LogProvider;
import middleware.core.api.provider.util.AppKeyProvider;

public class LogProviderImpl implements LogProvider {


    /**
     * Starts from the build's debuggable flag, read once when the instance is created; enableLog
     * can override it later.
     */
    public boolean enableLog = AppKeyProvider.isDebuggable();

    /**
     * 是否开启log 开关
     */
    @Override
    public void enableLog(boolean enable) {
        enableLog = enable;
    }

    @Override
    public void logi(String tag, String content) {

    }

    @Override
    public void logd(String tag, String content) {

    }

    @Override
    public void loge(String tag, String content) {
        // Each emitting method checks the switch when it is called, so a toggle takes effect on
        // the next call.
        if (enableLog) {
            Log.e(tag, content);
        }
    }

    @Override
    public void loge(String tag, String content, Throwable e) {
        if (enableLog) {
            Log.e(tag, content, e);
        }
    }

    @Override
    public void logv(String tag, String content) {
        if (enableLog) {
            Log.v(tag, content);
        }
    }

    @Override
    public void logw(String tag, String content) {
        if (enableLog) {
            Log.w(tag, content);
        }
    }
}
