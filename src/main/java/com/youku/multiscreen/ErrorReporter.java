/*
 * Singleton that reports multiscreen errors. It can commit them as a "tp_cloud_service" UT event
 * and always passes them to each registered ErrorListener in the order they were added.
 */
package com.youku.multiscreen;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.yunos.tvhelper.support.api.SupportApiBu;

import java.util.ArrayList;
import java.util.Properties;

public class ErrorReporter {

    public volatile static ErrorReporter instance;
    public ArrayList<ErrorListener> listeners = new ArrayList<ErrorListener>();

    public static ErrorReporter getInstance() {
        if (instance == null) {
            synchronized (ErrorReporter.class) {
                if (instance == null) {
                    instance = new ErrorReporter();
                }
            }
        }

        return instance;
    }

    public void report(int module, int errorCode, int cloudErrCode, String info) {
        // The four-argument form always allows the UT event.
        report(true, module, errorCode, cloudErrCode, info);
    }

    public void addListener(ErrorListener listener) {
        listeners.add(listener);
    }

    public void report(boolean alyBlock, int module, int errorCode, int cloudErrCode, String info) {
        // The event is committed only when the caller allows it and the remote multiscreen switch
        // isEnable_commit_cloud is on. Listeners are notified in either case.
        if (alyBlock && SupportApiBu.api().orange().multiscreen().isEnable_commit_cloud()) {
            Properties propertiesEvt = new Properties();
            PropUtil.safePutProp(propertiesEvt, "cloud_code", String.valueOf(errorCode));
            PropUtil.safePutProp(propertiesEvt, "cloud_subcode", String.valueOf(cloudErrCode));
            PropUtil.safePutProp(propertiesEvt, "msg", info);
            SupportApiBu.api().ut().commitEvt("tp_cloud_service", propertiesEvt);
        }

        ErrorInfo errorInfo = new ErrorInfo(module, errorCode, cloudErrCode, info);
        // Null entries in the list are skipped, and every listener gets the same ErrorInfo object.
        for (ErrorListener listener : listeners) {
            if (listener != null) {
                listener.onError(errorInfo);
            }
        }
    }
}
