/*
 * Wraps each reporting hook so that nothing a subclass does can throw into the caller. Every
 * public final send method calls a matching guarded hook and swallows any Throwable. The hooks do
 * nothing by default, and subclasses override the ones they need. Trackers can be chained through
 * next, but only device reports and action begin and end are passed along the chain, and each is
 * passed on before this tracker's own hook runs. The message overloads build the text first and
 * log it locally. The usage methods pair a start timestamp with a later duration event.
 */
package com.taobao.taopai.tracking;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

import unnamed.Logger;

public abstract class Tracker
{
    private static final String TAG = "Tracker";

    /**
     * Following tracker in the chain, or null for the last one; it receives device reports and
     * action begin and end, but not messages, events or errors.
     */
    private Tracker next;

    public void setNext(@Nullable Tracker next)
    {
        this.next = next;
    }

    /**
     * Default hook is a no-op; sendDeviceReport catches anything an override throws.
     */
    public void guardedSendDeviceReport(@NonNull String name, @NonNull String value) throws Throwable
    {}

    public final void sendDeviceReport(String name, String value)
    {
        // The downstream chain runs first, through its own sendDeviceReport, so its failures are
        // already caught and never stop this tracker's hook.
        if (null != next) {
            next.sendDeviceReport(name, value);
        }
        try {
            guardedSendDeviceReport(name, value);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Message reported when building the real text fails, so the hook still gets a non-null
     * message.
     */
    public static final String ERROR_DETAIL_GEN = "ERROR_DETAIL_GEN";

    public void guardedSendMessage(@NonNull String category, String subcategory, @Nullable Throwable throwable, @Nullable String message) throws Throwable
    {}

    /**
     * Only this overload reaches the hook; every other sendMessage variant ends here.
     */
    public final void sendMessage(@NonNull String category, @Nullable String subcategory, @Nullable Throwable throwable, @Nullable String message)
    {
        try {
            guardedSendMessage(category, subcategory, throwable, message);
        } catch (Throwable ignored) {
        }
    }

    public final void sendMessage(@NonNull String category)
    {
        // The casts select the four-argument base overload rather than the format or Callable
        // variants.
        sendMessage(category, (String)null, (Throwable)null, (String)null);
    }

    public final void sendMessage(@NonNull String category, @Nullable String subcategory, @Nullable String message)
    {
        sendMessage(category, subcategory, null, message);
    }

    public final void sendMessage(@NonNull String category, @Nullable String subcategory, @Nullable Throwable throwable)
    {
        sendMessage(category, subcategory, throwable, (String)null);
    }

    /**
     * Example: format "size=%d" with argument "abc" makes String.format throw, so
     * "ERROR_DETAIL_GEN" is sent with that exception in place of the caller's throwable.
     */
    public final void sendMessage(@NonNull String category, @Nullable String subcategory, @Nullable Throwable throwable, @NonNull String format, Object...args)
    {
        String message = ERROR_DETAIL_GEN;

        try {
            message = String.format(format, args);
        } catch (Throwable t) {
            // the formatting failure replaces the reported throwable
            throwable = t;
        }

        if (null == message) {
            message = "";
        }
        // Logged before dispatch, so the text reaches the logger even when no hook is overridden.
        Logger.INSTANCE.log(TAG, message, throwable);
        sendMessage(category, subcategory, throwable, message);
    }

    public final void sendMessage(@NonNull String category, @Nullable String subcategory, @Nullable Throwable throwable, @NonNull Callable<String> generator)
    {
        String message = ERROR_DETAIL_GEN;

        try {
            message = generator.call();
        } catch (Throwable t) {
            // the generator failure replaces the reported throwable
            throwable = t;
        }

        // A generator that returns null is turned into an empty string, so the hook never sees
        // null from this path.
        if (null == message) {
            message = "";
        }
        Logger.INSTANCE.log(TAG, message, throwable);
        sendMessage(category, subcategory, throwable, message);
    }

    public final void sendMessage(@NonNull String category, @Nullable String subcategory, @NonNull String format, Object...args)
    {
        sendMessage(category, subcategory, null, format, args);
    }

    public final void sendMessage(@NonNull String category, @Nullable String subcategory, @NonNull Callable<String> generator)
    {
        sendMessage(category, subcategory, null, generator);
    }

    /**
     * Hook for sendEvent; events are not forwarded to next.
     */
    public void guardedSendEvent(String eventName, String... eventValue) throws Throwable
    {}

    public final void sendEvent(String eventName, String... eventValue)
    {
        try {
            guardedSendEvent(eventName, eventValue);
        } catch (Throwable ignored) {
        }
    }

    public void guardedSendNamedEvent2(String eventName, String...eventValue) throws Throwable
    {}

    public final void sendNamedEvent2(String eventName, String ...eventValue)
    {
        try {
            guardedSendNamedEvent2(eventName, eventValue);
        } catch (Throwable ignored) {
        }
    }

    public void guardedSendThrowable(int code, @NonNull Throwable throwable, @Nullable String step, @Nullable String message) throws Throwable
    {}

    public final void sendError(int code, @NonNull Throwable throwable, @Nullable String step, @Nullable String message)
    {
        try {
            guardedSendThrowable(code, throwable, step, message);
        } catch (Throwable ignored) {
        }
    }

    public final void sendError(int code, @NonNull Throwable throwable)
    {
        sendError(code, throwable, null, null);
    }

    public final void sendError(@NonNull Throwable throwable)
    {
        // When no code is given, 0 is reported as the error code.
        sendError(0, throwable, null, null);
    }

    public void guardedSendActionBegin(String actionName) throws Throwable
    {}

    public final void sendActionBegin(String actionName)
    {
        // Passed down the chain like device reports, so every linked tracker sees the begin before
        // this one's hook runs.
        if (null != next) {
            next.sendActionBegin(actionName);
        }
        try {
            guardedSendActionBegin(actionName);
        } catch (Throwable ignored) {
        }
    }

    public void guardedSendActionEnd(String actionName) throws Throwable
    {}

    public final void sendActionEnd(String actionName)
    {
        if (null != next) {
            next.sendActionEnd(actionName);
        }
        try {
            guardedSendActionEnd(actionName);
        } catch (Throwable ignored) {
        }
    }

    private static final String EVENT_USAGE_START = "UsageStart";

    private static final String KEY_MODULE_NAME = "module_name";

    private static final String KEY_SESSION = "session";

    /**
     * The returned elapsedRealtime value is monotonic since boot and unaffected by wall-clock
     * changes; pass it unchanged to sendUsageEnd. The event values alternate key and value:
     * module_name, moduleName, session, sessionId.
     */
    public long sendUsageStart(String moduleName, String sessionId)
    {
        long time = SystemClock.elapsedRealtime();

        sendNamedEvent2(
                EVENT_USAGE_START,
                KEY_MODULE_NAME, moduleName,
                KEY_SESSION, sessionId);

        return time;
    }

    private static final String EVENT_USAGE_END = "UsageEnd";

    private static final String KEY_DURATION = "duration";

    /**
     * 跟 sendUsageStart 配对使用
     * @param moduleName
     * @param sessionId
     * @param startTime sendUsageStart()的调用结果，用于计算模块的执行时长
     */
    public void sendUsageEnd(String moduleName, String sessionId, long startTime)
    {
        // Example: startTime 10000 and now 12500 give a duration of 2500 ms, sent as the string
        // "2500".
        long duration = SystemClock.elapsedRealtime() - startTime;

        sendNamedEvent2(
                EVENT_USAGE_END,
                KEY_MODULE_NAME, moduleName,
                KEY_SESSION, sessionId,
                KEY_DURATION, "" + duration);
    }
}
