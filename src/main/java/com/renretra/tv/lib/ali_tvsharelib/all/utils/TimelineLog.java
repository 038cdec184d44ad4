/*
 * Keeps named timelines. After start, each occur call records an event name, the current thread
 * and the milliseconds since start, and addProp attaches key/value pairs; stop clears them.
 * Instances are shared by name through two static registries, one guarded by synchronizing on the
 * map and one without locking, so the same name can exist once in each. A thread-safe instance
 * guards its tick, events and properties with mLocker. The other flavour runs the same code
 * without locks and must stay on one thread. Results come out as a summary string or as
 * event-to-millisecond entries in a Properties.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

//时间轴记录器
public class TimelineLog {
    /**
     * Registry for logs with threadSafe false; it is read and written without synchronization.
     */
    public static final HashMap<String, TimelineLog> s_mTimelineLogs;
    /**
     * Registry for thread-safe logs; every access synchronizes on this map itself.
     */
    public static final HashMap<String, TimelineLog> s_mTimelineLogs_threadSafe; //名字-多线程安全型
    static {
        s_mTimelineLogs_threadSafe = new HashMap<String, TimelineLog>();
        s_mTimelineLogs = new HashMap<String, TimelineLog>();
    }

    /**
     * Returns the registered log for this name and flag, or creates and registers one on first
     * request, so repeated calls with the same pair share one instance and its events. The
     * assertion checks that the stored entry has the requested flag.
     */
    public static TimelineLog get(String name, boolean threadSafe) {
        final TimelineLog l;

        if (threadSafe) {
            synchronized (s_mTimelineLogs_threadSafe) {
                if (s_mTimelineLogs_threadSafe.containsKey(name)) {
                    l = s_mTimelineLogs_threadSafe.get(name);
                }
                else {
                    l = new TimelineLog(name, true);
                    s_mTimelineLogs_threadSafe.put(name, l);
                }

                AssertEx.logic(l.mThreadSafe);
            }
        }
        else {
            if (s_mTimelineLogs.containsKey(name)) {
                l = s_mTimelineLogs.get(name);
            }
            else {
                l = new TimelineLog(name, false);
                s_mTimelineLogs.put(name, l);
            }

            AssertEx.logic(!l.mThreadSafe);
        }

        return l;
    }
    /**
     * Drops only the registry entry and does not stop the log, so a holder of the instance can
     * keep using it.
     */
    public static void remove(String name, boolean threadSafe) {
        if (threadSafe) {
            synchronized (s_mTimelineLogs_threadSafe) {
                s_mTimelineLogs_threadSafe.remove(name);
            }
        }
        else {
            s_mTimelineLogs.remove(name);
        }
    }

    /**
     * The name must pass StrUtil.isValidStr; close uses it as the registry key and output(lvl)
     * uses it as the text prefix.
     */
    public TimelineLog(String name, boolean threadSafe) {
        super();

        AssertEx.logic(StrUtil.isValidStr(name));

        mName = name;
        mThreadSafe = threadSafe;
    }

    /**
     * The pair is kept only while the tick is started; before start or after stop it is silently
     * dropped. Returns this for chaining.
     */
    public TimelineLog addProp(String k, String v) {
        if (mThreadSafe) {
            synchronized (mLocker) {
                if (mElapsedTick.isStarted()) {
                    PropUtil.safePutProp(mProp, k, v);
                }
            }
        }
        else {
            if (mElapsedTick.isStarted()) {
                PropUtil.safePutProp(mProp, k, v);
            }
        }

        return this;
    }
    /**
     * Clears events and properties, then removes the registry entry for this name and flag;
     * removal matches by name, not by instance.
     */
    public void close() {
        stop();
        remove(mName, mThreadSafe);
    }
    /**
     * -1 marks the not-started state, distinct from a real zero reading.
     */
    public long elapsedMilliseconds() {
        long r = -1;

        if (mThreadSafe) {
            synchronized (mLocker) {
                if (mElapsedTick.isStarted()) {
                    r = mElapsedTick.elapsedMilliseconds();
                }
            }
        }
        else {
            if (mElapsedTick.isStarted()) {
                r = mElapsedTick.elapsedMilliseconds();
            }
        }

        return r;
    }
    public long elapsedSeconds() {
        long r = -1;

        if (mThreadSafe) {
            synchronized (mLocker) {
                if (mElapsedTick.isStarted()) {
                    r = mElapsedTick.elapsedSeconds();
                }
            }
        }
        else {
            if (mElapsedTick.isStarted()) {
                r = mElapsedTick.elapsedSeconds();
            }
        }

        return r;
    }
    //检测某事件是否发生
    public boolean isOccured(String evt) {
        // Matching ignores case against names that occur stored lowercased, so occur("Load") makes
        // isOccured("LOAD") true. After stop it returns false because stop empties the list.
        AssertEx.logic(StrUtil.isValidStr(evt));

        boolean r = false;

        if (mThreadSafe) {
            synchronized (mLocker) {
                for (TimelineLogItem item: mEvts) {
                    if (evt.equalsIgnoreCase(item.mEvt)) {
                        r = true;
                        break;
                    }
                }
            }
        }
        else {
            for (TimelineLogItem item: mEvts) {
                if (evt.equalsIgnoreCase(item.mEvt)) {
                    r = true;
                    break;
                }
            }
        }

        return r;
    }
    public boolean isStarted() {
        if (mThreadSafe) {
            synchronized (mLocker) {
                return mElapsedTick.isStarted();
            }
        }
        else {
            return mElapsedTick.isStarted();
        }
    }
    //发生某事件
    public TimelineLog occur(String evt) {
        // Nothing is recorded unless started. For example, start, then occur("Load") 120 ms later
        // on thread main appends an item with mEvt load and mTick 120; a repeated name appends
        // another item rather than replacing one.
        AssertEx.logic(StrUtil.isValidStr(evt));

        if (mThreadSafe) {
            synchronized (mLocker) {
                if (mElapsedTick.isStarted()) {
                    if (LogEx.need(LogExDef.LogLvl.INFO)) {
                        LogEx.i(tag(), "occur: " + evt);
                    }

                    TimelineLogItem item = new TimelineLogItem();
                    item.mThreadName = Thread.currentThread().getName();
                    item.mEvt = evt.toLowerCase();
                    item.mTick = mElapsedTick.elapsedMilliseconds();
                    mEvts.add(item);
                }
            }
        }
        else {
            if (mElapsedTick.isStarted()) {
                if (LogEx.need(LogExDef.LogLvl.INFO)) {
                    LogEx.i(tag(), "occur: " + evt);
                }

                TimelineLogItem item = new TimelineLogItem();
                item.mThreadName = Thread.currentThread().getName();
                item.mEvt = evt.toLowerCase();
                item.mTick = mElapsedTick.elapsedMilliseconds();
                mEvts.add(item);
            }
        }

        return this;
    }
    /**
     * Builds the name, then each event's toString joined with "; ", then PropUtil.desc of any
     * properties, e.g. "boot: [main]load-120; [io]ready-300". When not started the result is
     * "boot: NOT_START". It is logged only if lvl is enabled and returned either way.
     */
    public String output(LogExDef.LogLvl lvl) {
        final StringBuilder strb = new StringBuilder();
        final List<String> strs;

        if (mThreadSafe) {
            synchronized (mLocker) {
                if (mElapsedTick.isStarted()) {
                    strs = new LinkedList<String>();

                    for (TimelineLogItem item: mEvts) {
                        strs.add(item.toString());
                    }
                }
                else {
                    strs = null;
                }

                strb.append(mName).append(": ");

                if(null != strs) {
                    strb.append(TextUtils.join("; ", strs));

                    if (!mProp.isEmpty()) {
                        strb.append(PropUtil.desc(mProp));
                    }
                }
                else {
                    strb.append("NOT_START");
                }
            }
        }
        else {
            if (mElapsedTick.isStarted()) {
                strs = new LinkedList<String>();

                for (TimelineLogItem item: mEvts) {
                    strs.add(item.toString());
                }
            }
            else {
                strs = null;
            }

            strb.append(mName).append(": ");

            if(null != strs) {
                strb.append(TextUtils.join("; ", strs));

                if (!mProp.isEmpty()) {
                    strb.append(PropUtil.desc(mProp));
                }
            }
            else {
                strb.append("NOT_START");
            }
        }

        final String r = strb.toString();

        if (LogEx.need(lvl) ) {
            LogEx.log(lvl, tag(), "output timeline log for " + r);
        }

        return r;
    }
    /**
     * Puts each event into v with its name as key and its tick as a decimal string. Events are
     * visited in record order, so a name that occurred twice ends with its later tick. Nothing is
     * written when not started.
     */
    public Properties output(Properties v) {
        AssertEx.logic(null != v);

        if (mThreadSafe) {
            synchronized (mLocker) {
                if (mElapsedTick.isStarted()) {
                    for (TimelineLogItem item: mEvts) {
                        item.add2Prop(v);
                    }
                }
            }
        }
        else {
            if (mElapsedTick.isStarted()) {
                for (TimelineLogItem item: mEvts) {
                    item.add2Prop(v);
                }
            }
        }

        return v;
    }
    /**
     * Starting does not clear earlier events or properties; only stop does.
     */
    public void start() {
        if (LogEx.need(LogExDef.LogLvl.INFO)) {
            LogEx.i(tag(), "hit, name: " + mName);
        }

        if (mThreadSafe) {
            synchronized (mLocker) {
                mElapsedTick.start();
            }
        }
        else {
            mElapsedTick.start();
        }
    }
    /**
     * A no-op when not started. Otherwise events and properties are cleared before the tick stops,
     * so every later query reports the not-started state.
     */
    public void stop() {
        if (mThreadSafe) {
            synchronized (mLocker) {
                if (mElapsedTick.isStarted()) {
                    if (LogEx.need(LogExDef.LogLvl.INFO)) {
                        LogEx.i(tag(), "hit, name: " + mName);
                    }

                    mEvts.clear();
                    mProp.clear();
                    mElapsedTick.stop();
                }
            }
        }
        else {
            if (mElapsedTick.isStarted()) {
                if (LogEx.need(LogExDef.LogLvl.INFO)) {
                    LogEx.i(tag(), "hit, name: " + mName);
                }

                mEvts.clear();
                mProp.clear();
                mElapsedTick.stop();
            }
        }
    }

    /**
     * Gate for every record and query: nothing is added or reported unless this is started.
     */
    public TimeUtil.ElapsedTick mElapsedTick = new TimeUtil.ElapsedTick();
    public List<TimelineLogItem> mEvts = new LinkedList<TimelineLogItem>();
    public Properties mProp = new Properties();
    /**
     * Lock used by the thread-safe flavour around mElapsedTick, mEvts and mProp.
     */
    public final Object mLocker = new Object();
    public final boolean mThreadSafe;
    public final String mName;
    public final String tag() {
        return LogEx.tag("TimelineLog", this);
    }

    /**
     * One recorded event; the private constructor means only TimelineLog creates items.
     */
    public static class TimelineLogItem {
        private TimelineLogItem() {
            super();
        }
        public void add2Prop(Properties p) {
            p.setProperty(mEvt, String.valueOf(mTick));
        }
        @Override
        public String toString() {
            // Format is [thread]event-tick, e.g. [main]load-120.
            return "[" + mThreadName + "]" + mEvt + "-" + mTick;
        }
        public String mThreadName;
        public String mEvt;
        public long mTick;
    }
}
