/*
 * Forwards the Tracker hooks to two back ends: messages and throwables go to business error
 * reports, and device reports and events go to custom analytics hits. Both error reports use the
 * TAOPAI_ERROR business type, the current thread and the application context from
 * AppContextHolder, but they aggregate differently. Every analytics hit carries event id 2201 and
 * goes through the default UT tracker; the varargs methods read their params as alternating
 * key/value pairs.
 */
package com.taobao.taopai.tracking;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ha.bizerrorreporter.BizErrorReporter;
import com.alibaba.ha.bizerrorreporter.module.AggregationType;
import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTTracker;

import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.StringUtils;

public final class DefaultTracker extends Tracker {
    private static final String TAG = "TRACKER";
    private static final String EVENT_NAME_DEVICE_REPORT = "DeviceReport";
    private static final String EVENT_ID_EXPOSURE = "2201";
    private static final String PAGE_TIXEL2 = "Tixel2";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SDK_VERSION = "sdk_version";
    private static final String KEY_CONTENT = "content";

    public static final String BIZ_ERROR_TYPE_TAOPAI = "TAOPAI_ERROR";
    /**
     * Both back ends are fetched once, when this tracker is created.
     */
    private final BizErrorReporter reporter = BizErrorReporter.getInstance();
    private final UTTracker tracker = UTAnalytics.getInstance().getDefaultTracker();

    @Override
    public void guardedSendMessage(@NonNull String type, @Nullable String errorCode, @Nullable Throwable throwable, @Nullable String content) throws Throwable {
        BizErrorModule module = new BizErrorModule();
        // CONTENT aggregation here, whereas guardedSendThrowable uses STACK aggregation.
        module.aggregationType = AggregationType.CONTENT;
        module.businessType = BIZ_ERROR_TYPE_TAOPAI;
        module.exceptionCode = type;
        module.exceptionId = errorCode;
        module.exceptionDetail = content;
        module.thread = Thread.currentThread();
        module.throwable = throwable;
        Context context = AppContextHolder.holder.context;
        reporter.send(context, module);
    }

    @Override
    public void guardedSendDeviceReport(@NonNull String key, @NonNull String report) {
        // The report key becomes the "type" property and the report body the "content" property of
        // a DeviceReport hit on page Tixel2.
        UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(EVENT_NAME_DEVICE_REPORT).setEventPage(PAGE_TIXEL2)
                .setProperty("_field_event_id", EVENT_ID_EXPOSURE)
                .setProperty(KEY_TYPE, key)
                .setProperty(KEY_SDK_VERSION, "6.16.4.2-dingtalk")
                .setProperty(KEY_CONTENT, report);
        Map<String, String> params = builder.build();
        tracker.send(params);
    }

    @Override
    public void guardedSendEvent(@NonNull String eventId, String... params) throws Throwable {
        // The hit has no name and uses eventId as its page.
        UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(null).setEventPage(eventId).setProperty("_field_event_id", EVENT_ID_EXPOSURE);
        // params must alternate key and value: ("data", json) adds one property, and an odd count
        // throws ArrayIndexOutOfBoundsException when params[index + 1] is read past the end.
        for (int index = 0; index < params.length; index += 2) {
            builder.setProperty(params[index], params[index + 1]);
        }

        tracker.send(builder.build());
    }

    @Override
    public void guardedSendNamedEvent2(@NonNull String eventId, String... params) {
        // eventId names the hit and the page is fixed to Tixel2, the reverse of guardedSendEvent,
        // and the SDK version property is added.
        UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventId).setEventPage(PAGE_TIXEL2).setProperty("_field_event_id", EVENT_ID_EXPOSURE)
                .setProperty(KEY_SDK_VERSION, "6.16.4.2-dingtalk");
        for (int index = 0; index < params.length; index += 2) {
            builder.setProperty(params[index], params[index + 1]);
        }
        Map<String, String> map = builder.build();
        tracker.send(map);
    }

    @Override
    public void guardedSendThrowable(int errorType, @NonNull Throwable throwable, @Nullable String type, @Nullable String extra) throws Throwable {
        BizErrorModule module = new BizErrorModule();
        module.aggregationType = AggregationType.STACK;
        module.businessType = BIZ_ERROR_TYPE_TAOPAI;
        module.exceptionCode = type;
        // The numeric error type becomes the exception id as text, with an empty prefix.
        module.exceptionId = StringUtils.toStringWithPrefix("", errorType);
        module.exceptionDetail = extra;
        module.thread = Thread.currentThread();
        module.throwable = throwable;
        module.exceptionArg1 = null;
        Context context = AppContextHolder.holder.context;
        reporter.send(context, module);
    }

}
