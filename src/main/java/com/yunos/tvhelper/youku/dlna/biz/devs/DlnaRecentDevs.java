/*
 * Keeps a persisted list of DLNA renderer devices that were discovered or projected to, tagged
 * with the network they were seen on, and answers lookups and re-discovery requests for the
 * current network. A connectivity listener derives mWifiKey from the Wi-Fi SSID and BSSID, or a
 * fixed key while the hotspot is enabled, or an empty string when offline. Device-added and
 * projection-success events feed update, which records entries only while the key is set, re-sorts
 * the list, trims it and schedules a debounced save through MyHandler. createInst loads stored
 * entries and registers the listeners, and freeInstIf unregisters them and saves.
 */
package com.yunos.tvhelper.youku.dlna.biz.devs;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.SharedPrefUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.WifiUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApDef;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApMgr;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.support.api.NetUtils;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DlnaRecentDevs implements DlnaPublic.IDlnaRecentDevs {
    // ===========================================================
    // Constants
    // ===========================================================
    public static final int MAX_RECENT_DEV = 32;
    /**
     * Milliseconds passed to sendMessageDelayed; each update restarts this timer, so a burst of
     * discoveries produces one write 5 s after the last one.
     */
    public static final int COMMIT_SAVE_DELAY = 5000;

    /**
     * Preference key holding the JSON array; load reads it, save writes it and clear removes it.
     */
    public static final String SPKEY_RECENT_DEVS = "dlna_recent_devs";

    // ===========================================================
    // Member
    // ===========================================================
    public static DlnaRecentDevs mInst;

    /**
     * Entries for every network live in one list, and each lookup filters them by mWifiKey.
     */
    public LinkedList<DlnaRecentDev> mRecentDevs = new LinkedList<DlnaRecentDev>();
    public SharedPrefUtil mSpUtil = new SharedPrefUtil("multiscreen_dlna_recent_devs", 1);
    /**
     * Either "ssid|bssid", "local_ap" or an empty string; it stays at its initial null until the
     * connectivity listener assigns it.
     */
    public String mWifiKey;
    public MyHandler mHandler = new MyHandler(this);

    public ConnectivityMgr.IConnectivityListener mConnListener = new ConnectivityMgr.IConnectivityListener() {
        @Override
        public void onConnectivityChanged(ConnectivityMgr.ConnectivityType type) {
            LogEx.i(tag(), "conn type: " + type + ", caller: " + LogEx.getCaller());

            if (NetUtils.isConnExAvailable(type)) {
                if (ConnectivityMgr.ConnectivityType.WIFI == type) {
                    final String wifiSsid = WifiUtil.getSSID();
                    // When the SSID or BSSID is unavailable, the listener returns and mWifiKey
                    // keeps its previous value rather than being cleared.
                    if (wifiSsid.equalsIgnoreCase("NO_WIFI_SSID")) {
                        return;
                    }

                    final String wifiMac = WifiUtil.getBSSID(); // MAC
                    if (wifiMac.equalsIgnoreCase("NO_WIFI_BSSID")) {
                        return;
                    }

                    mWifiKey = wifiSsid + "|" + wifiMac;
                } else {
                    // A non-Wi-Fi connection counts only while this device's hotspot is enabled;
                    // otherwise mWifiKey is left unchanged.
                    if (WifiApDef.WifiApStat.ENABLED != WifiApMgr.getInst().getWifiApStat()) {
                        return;
                    }

                    mWifiKey = "local_ap";
                }
            } else {
                // An empty key makes update, lookups, devs and search all skip their work.
                mWifiKey = "";
            }
        }
    };

    public DlnaPublic.IDlnaDevsListener mDlnaDevsListener = new DlnaPublic.IDlnaDevsListenerEx() {
        @Override
        public void onSimulatedDevSearchStop() {
        }

        @Override
        public void onDevsChanged() {
        }

        @Override
        public void onDevSearchStart() {
        }

        @Override
        public void onDevRemoved(Client dev) {
        }

        @Override
        public void onDevAdded(Client dev) {
            // Discovery records the device as unused, which refreshes only lastDiscoverTick for an
            // existing entry.
            update(dev, false);
        }
    };

    public DlnaPublic.IDlnaProjListener mDlnaProjListener = new DlnaPublic.IDlnaProjListener() {

        @Override
        public void onUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr playerAttr) {
        }

        @Override
        public void onProjSucc(DlnaPublic.DlnaProjSuccReason reason, DlnaPublic.DlnaProjSuccMode mode) {
            // Only this success mode counts as a use; the device comes from the current projection
            // request, and the device list is then told to refresh so the new usage shows.
            if (DlnaPublic.DlnaProjSuccMode.STAT_OR_PROG == mode) {
                update(DlnaApiBu.api().proj().req().mDev, true);
                DlnaDevs.getInst().onDevsChanged();
            }
        }

        @Override
        public void onProjReqStart() {
        }

        @Override
        public void onProjReqResult(int errCode) {
        }

        @Override
        public void onProjExit(DlnaPublic.DlnaProjExitReason reason) {
        }
    };

    // ===========================================================
    // Constructor
    // ===========================================================
    private DlnaRecentDevs() {
        LogEx.i(tag(), "hit");

        // Loading first means stored entries are in the list before any listener callback can call
        // update, so a rediscovered device matches its old entry instead of being added twice.
        load();
        ConnectivityMgr.getInst().registerConnectivityListener(mConnListener);
        DlnaApiBu.api().devs().registerListener(mDlnaDevsListener);
        DlnaApiBu.api().proj().registerListener(mDlnaProjListener);
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================
    public static boolean haveInst() {
        return null != mInst;
    }

    public static DlnaRecentDevs getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static void createInst() {
        AssertEx.logic(null == mInst);
        mInst = new DlnaRecentDevs();
    }

    public static void freeInstIf() {
        if (null != mInst) {
            final DlnaRecentDevs inst = mInst;
            // mInst is cleared before teardown so haveInst already reports false while closeObj
            // runs.
            mInst = null;
            inst.closeObj();
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================
    public final void closeObj() {
        LogEx.i(tag(), "hit");

        // Any pending delayed save is dropped because save is called directly at the end.
        mHandler.reset();
        DlnaApiBu.api().proj().unregisterListenerIf(mDlnaProjListener);
        DlnaApiBu.api().devs().unregisterListenerIf(mDlnaDevsListener);
        ConnectivityMgr.getInst().unregisterConnectivityListenerIf(mConnListener);
        // Feeding the listener NONE runs its connectivity check with no connection, so mWifiKey
        // falls into the offline branch whenever NetUtils reports NONE as unavailable.
        mConnListener.onConnectivityChanged(ConnectivityMgr.ConnectivityType.NONE);

        save();
    }

    public final void update(Client dev, boolean used) {
        AssertEx.logic(null != dev);
        LogEx.i(tag(), "dev: " + dev.toString() + ", in use: " + used);

        if (!StrUtil.isValidStr(mWifiKey)) {
            return;
        }

        final long nowTick = System.currentTimeMillis();
        // A non-positive clock is rejected so the tick assertions below always hold for stored
        // entries.
        if (nowTick <= 0) {
            return;
        }

        // A match needs the same network key and Client.equals, so one device seen on two networks
        // gets two entries.
        final DlnaRecentDev recentDev = getRecentDevIf(dev);
        if (null == recentDev) {
            final DlnaRecentDev newDev = new DlnaRecentDev();
            newDev.dev = dev;
            newDev.wifi = mWifiKey;
            newDev.firstDiscoverTick = nowTick;
            newDev.lastDiscoverTick = nowTick;

            if (used) {
                newDev.lastUseTick = nowTick;
                newDev.usedCnt = 1;
            }

            mRecentDevs.add(newDev);
        } else {
            // The stored Client is replaced by the fresh one so its description URL and other
            // fields stay current.
            recentDev.dev = dev;

            // getRecentDevIf only returns entries on the current key, so this check must hold.
            AssertEx.logic(recentDev.wifi.equalsIgnoreCase(mWifiKey));
            AssertEx.logic(recentDev.firstDiscoverTick > 0);
            AssertEx.logic(recentDev.lastDiscoverTick > 0);

            // A use bumps lastUseTick and usedCnt but leaves lastDiscoverTick alone; a discovery
            // does the reverse. A new device first seen through projection starts with usedCnt 1,
            // and a second projection makes it 2.
            if (used) {
                recentDev.lastUseTick = nowTick;
                ++recentDev.usedCnt;
            } else {
                recentDev.lastDiscoverTick = nowTick;
            }
        }

        Collections.sort(mRecentDevs);

        // remove the overflow items (based on the sort order of the items)
        for (int i = mRecentDevs.size(); i > MAX_RECENT_DEV; --i) {
            mRecentDevs.removeLast();
        }

        commitSave();
    }

    public final void load() {
        final String content = mSpUtil.getString(SPKEY_RECENT_DEVS, "");
        // A null parse result leaves the list as it was, which is empty at construction.
        final List<DlnaRecentDev> results = JsonUtil.safeParseArr(content, DlnaRecentDev.class);
        if (null != results) {
            mRecentDevs.addAll(results);
        }

        output();
    }

    public final void save() {
        // An empty list never overwrites what is already stored.
        if (mRecentDevs.isEmpty()) {
            return;
        }

        output();

        final String json = JSON.toJSONString(mRecentDevs);
        mSpUtil.startEdit().putString(SPKEY_RECENT_DEVS, json).stopEditIf();
    }

    public final void output() {
        LogEx.d(tag(), "recent dev cnt: " + mRecentDevs.size());
        for (DlnaRecentDev curr : mRecentDevs) {
            LogEx.d(tag(), "recent dev: " + JSON.toJSONString(curr));
        }
        LogEx.d(tag(), "recent dev end");
    }

    public final DlnaRecentDev getRecentDevIf(Client dev) {
        if (StrUtil.isValidStr(mWifiKey)) {
            for (DlnaRecentDev curr : mRecentDevs) {
                // Network keys are compared ignoring case.
                if (curr.wifi.equalsIgnoreCase(mWifiKey) && curr.dev.equals(dev)) {
                    return curr;
                }
            }
        }

        return null;
    }

    public final void commitSave() {
        // Cancelling before rescheduling keeps at most one SAVE message queued.
        mHandler.cancelCallIf(MyHandler.MethodType.SAVE);
        mHandler.delayCall(MyHandler.MethodType.SAVE, COMMIT_SAVE_DELAY);
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    // ===========================================================
    // inner && anonymous class
    // ===========================================================
    public static class MyHandler extends Handler {
        /**
         * The handler holds a strong reference to its owner until the message queue releases it.
         */
        public DlnaRecentDevs mThis;

        public enum MethodType {
            SAVE,
        }

        public MyHandler(DlnaRecentDevs obj) {
            mThis = obj;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.what carries the enum ordinal set by delayCall, so this index is always in range
            // for messages posted through it.
            final MethodType method = MethodType.values()[msg.what];
            LogEx.i(mThis.tag(), "method: " + method);

            if (MethodType.SAVE == method) {
                mThis.save();
            }
        }

        public void cancelCallIf(MethodType method) {
            removeMessages(method.ordinal());
        }

        public void delayCall(MethodType method, int delayTime, Object... args) {
            // The ordinal becomes msg.what and the varargs array becomes msg.obj.
            sendMessageDelayed(obtainMessage(method.ordinal(), args), delayTime);
        }

        public void reset() {
            // Removes queued messages for every method type, which closeObj relies on before its
            // final save.
            for (MethodType curr : MethodType.values()) {
                removeMessages(curr.ordinal());
            }
        }
    }

    // ===========================================================
    // api
    // ===========================================================
    public void search() {
        // Must be called on the main thread.
        AssertEx.logic(ThreadUtil.isMainThread());

        LogEx.i(tag(), "hit");

        final List<String> urls = new LinkedList<String>();

        if (!StrUtil.isValidStr(mWifiKey)) {
            LogEx.w(tag(), "no wifi key");

            return;
        } else {
            LogEx.i(tag(), "wifi key: " + mWifiKey);
        }

        for (DlnaRecentDev curr : mRecentDevs) {
            if (!mWifiKey.equalsIgnoreCase(curr.wifi)) {
                continue;
            }

            // Devices already online are skipped, so only remembered but absent devices are
            // probed; the request is sent even when the URL list is empty.
            if (DlnaApiBu.api().devs().devs().contains(curr.dev)) {
                continue;
            }

            urls.add(curr.dev.getDevDesUrl());
        }

        DlnaApiBu.api().devs().searchDevDesUrl(DlnaPublic.DlnaDiscoverSource.RECENT, urls);
    }

    @Override
    public void clear() {
        LogEx.i(tag(), "hit");

        // remove from sp, then kill the process
        mSpUtil.startEdit().removeKey(SPKEY_RECENT_DEVS).stopEditAndCommitIf();
        // The process is killed right after the key is removed, so neither closeObj nor a pending
        // delayed save can write the in-memory entries back.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean isRecentDev(Client dev) {
        AssertEx.logic(null != dev);

        return null != getRecentDevIf(dev);
    }

    @Override
    public DlnaPublic.DlnaDevUsage getRecentDevUsageIf(Client dev) {
        AssertEx.logic(null != dev);

        final DlnaRecentDev tmp = getRecentDevIf(dev);
        // Null when the device has no entry on the current network.
        return null != tmp ? tmp.toUsage() : null;
    }

    @Override
    public List<Client> devs() {
        final List<Client> ret = new LinkedList<Client>();
        if (StrUtil.isValidStr(mWifiKey)) {
            for (DlnaRecentDev curr : mRecentDevs) {
                if (mWifiKey.equalsIgnoreCase(curr.wifi)) {
                    ret.add(curr.dev);
                }
            }
        }

        // Returns a read-only snapshot of devices for the current network only, or an empty list
        // when offline.
        return Collections.unmodifiableList(ret);
    }

    @Override
    public Client recentDev2OnlineDev(Client dev) {
        AssertEx.logic(null != dev);
        // The device must already be recent on the current network; the online instance equal to
        // it is returned, or null when it is not currently discovered.
        AssertEx.logic(isRecentDev(dev));

        for (Client curr : DlnaApiBu.api().devs().devs()) {
            if (curr.equals(dev)) {
                return curr;
            }
        }

        return null;
    }
}
