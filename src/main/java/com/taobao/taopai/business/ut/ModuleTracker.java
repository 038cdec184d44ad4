/*
 * Base for module-level UT trackers. It defaults to the Page_Taopai page and spm, prefixes each
 * exposure event with the page name, and stamps every event it sends with the page that UT
 * currently holds as current. Subclasses build events with onExposure and addQueryParameters and
 * submit them through send or sendExposure.
 */
package com.taobao.taopai.business.ut;

import android.net.Uri;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.taopai.business.util.UriSupport;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTPageHitHelper;

public class ModuleTracker extends Tracker {
    public static final String MODULE_DEFAULT = "Page_Taopai";
    public static final String SPM_CNT_DEFAULT = "a211st.12087539";
    public static final String KEY_SESSION = "session";
    public static final String KEY_FILE_PATH = "filePath";
    public static final String KEY_FILE_SIZE = "fileSize";


    public static final String KEY_BIT_RATE = "bitrate";
    public static final String KEY_FRAME_RATE = "frameRate";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_DURATION = "duration";

    public static final String KEY_ELAPSED_TIME = "elapsedTime";

    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_ERROR_MESSAGE = "errorMessage";

    public static final String KEY_CURRENT_PAGE = "currentPage";

    public ModuleTracker(String page, String spm) {
        super(page, spm);
    }

    public ModuleTracker() {
        this(MODULE_DEFAULT, SPM_CNT_DEFAULT);
    }

    public String getCurrentPage(){
        // This is the page name UT's page helper has recorded as current, which need not be this
        // tracker's page.
        return UTPageHitHelper.getInstance().getCurrentPageName();
    }

    @Override
    public UTHitBuilders.UTHitBuilder onExposure(String event) {
        // With the default page, the event "X" becomes "Page_Taopai_X".
        return super.onExposure(page + "_" + event);
    }

    /**
     * Final so every event from this class and its subclasses carries the current page; that
     * property is written last, after the caller's properties.
     */
    public final void send(UTHitBuilders.UTHitBuilder builder) {
        /*
        * 添加流程当前页面参数
        * */
        builder.setProperty(KEY_CURRENT_PAGE,getCurrentPage());
        tracker.send(builder.build());
    }

    public void sendExposure(String event) {
        send(onExposure(event));
    }

    /**
     * Reports a failure of the monitor point on this page to the app monitor.
     */
    protected void sendFailureAlarm(String monitorPoint, String arg, String errorCode, String errorMsg) {
        AppMonitor.Alarm.commitFail(page, monitorPoint, arg, errorCode, errorMsg);
    }

    /**
     * Adds the query parameters of uri to the event's properties; a null uri adds none.
     */
    protected static void addQueryParameters(UTHitBuilders.UTHitBuilder builder, String uri) {
        if (uri != null) {
            builder.setProperties(UriSupport.getParameters(Uri.parse(uri)));
        }
    }
}
