/*
 * Keeps one shared list of TV devices, merged from local discovery (MultiScreen) and from a
 * cloud-cast manager, and pushes every change to registered listeners. A search starts several
 * discovery paths and posts two delayed handler messages: a refresh after 1.5 s and a "simulated
 * search stop" after 5 s. While that stop message is queued, the object counts as searching, and
 * further searches are skipped. onDevsChanged rebuilds the list, diffs it against the previous one
 * and notifies listeners; device add and remove callbacks are routed through MyHandler first.
 * Losing connectivity clears the list and cancels every queued message. createInst must run before
 * getInst.
 */
package com.yunos.tvhelper.youku.dlna.biz.devs;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AppStatObserver;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.youku.multiscreen.Client;
import com.youku.multiscreen.CloudCastNFC;
import com.youku.multiscreen.CloudMultiScreenCmdMgr;
import com.youku.multiscreen.MultiScreen;
import com.youku.multiscreen.callback.CloudCastDevUpdateCallback;
import com.youku.multiscreen.mtopV2.DeviceEntityExtInfo;
import com.yunos.tvhelper.support.api.NetUtils;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.biz.entry.DlnaEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class DlnaDevs implements DlnaPublic.IDlnaDevs {

    /**
     * Length in ms of the search window; the window ends when the SIMULATED_DEV_SEARCH_STOP
     * message is handled.
     */
    public static final int SIMULATED_DEV_SEARCH_INTERVAL = 5000;

    /**
     * Single shared instance; it is null before createInst and after freeInstIf.
     */
    public static DlnaDevs mInst = null;
    public LinkedList<DlnaPublic.IDlnaDevsListener> mListeners = new LinkedList<>();
    /**
     * Only one NFC listener is held; setting a new one replaces the old, and null makes the NFC
     * callbacks do nothing.
     */
    public DlnaPublic.IDlnaDevSelectedListener mNFCListener = null;

    /**
     * Creating a second instance while one exists trips the assertion.
     */
    public static void createInst() {
        AssertEx.logic(null == mInst);
        mInst = new DlnaDevs();
    }

    /**
     * mInst is cleared before closeObj runs, so the cloud update callback, which checks haveInst,
     * stops refreshing while shutdown is under way.
     */
    public static void freeInstIf() {
        if (null == mInst)
            return;

        DlnaDevs inst = mInst;
        mInst = null;
        inst.closeObj();
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    public static DlnaDevs getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    /**
     * The cloud manager is initialised before isInitialized is checked. Its update callback
     * re-checks both singletons because it may fire after either has been freed.
     */
    private DlnaDevs() {
        LogEx.i(tag(), "hit");

        CloudMultiScreenCmdMgr.init();

        ConnectivityMgr.getInst().registerConnectivityListener(mConnListener);
        AppStatObserver.getInst().registerListener(mAppStatObserver);

        if (CloudMultiScreenCmdMgr.isInitialized()
                && CloudMultiScreenCmdMgr.getInstance().isSupportOttCloudcast()) {
            CloudMultiScreenCmdMgr.getInstance().setDevUpdateCallback(new CloudCastDevUpdateCallback() {
                @Override
                public void onUpdateCloudCastDev() {
                    if (DlnaDevs.haveInst() && DlnaEntry.haveInst()) {
                        onDevsChanged();
                    }
                }
            });
        }
    }

    /**
     * The cloud callback is detached before the manager is destroyed. Listeners are expected to be
     * gone already. Feeding NONE to the connectivity listener runs its disconnect path (clear
     * list, cancel messages, end the search window) before that listener is unregistered.
     */
    public final void closeObj() {
        LogEx.i(tag(), "hit");

        if (CloudMultiScreenCmdMgr.isInitialized()) {
            CloudMultiScreenCmdMgr.getInstance().setDevUpdateCallback((CloudCastDevUpdateCallback) null);
            CloudMultiScreenCmdMgr.destroy();
        }

        AssertEx.checkEmptyArr(mListeners.toArray(), "dlna devs listener");

        AppStatObserver.getInst().unregisterListenerIf(mAppStatObserver);

        mConnListener.onConnectivityChanged(ConnectivityMgr.ConnectivityType.NONE);
        ConnectivityMgr.getInst().unregisterConnectivityListenerIf(mConnListener);
    }

    /**
     * A new listener is brought up to date: an IDlnaDevsListenerEx first gets onDevAdded for each
     * current device, then every listener gets onDevsChanged, and an Ex listener also gets
     * onDevSearchStart if the window is open. Registering the same listener twice trips the
     * assertion.
     */
    @Override
    public void registerListener(DlnaPublic.IDlnaDevsListener listener) {
        AssertEx.logic(null != listener);
        AssertEx.logic("duplicated register", !mListeners.contains(listener));
        mListeners.add(listener);

        if (listener instanceof DlnaPublic.IDlnaDevsListenerEx) {
            for (Client dev : mDevs) {
                ((DlnaPublic.IDlnaDevsListenerEx) listener).onDevAdded(dev);
            }
        }

        listener.onDevsChanged();
        if (isInSimulatedSearching()
                && listener instanceof DlnaPublic.IDlnaDevsListenerEx)
        {
            ((DlnaPublic.IDlnaDevsListenerEx) listener).onDevSearchStart();
        }
    }

    @Override
    public void unregisterListenerIf(DlnaPublic.IDlnaDevsListener listener) {
        AssertEx.logic(null != listener);
        // Removing a listener that is not registered changes nothing.
        mListeners.remove(listener);
    }

    @Override
    public List<Client> devs() {
        // The read-only view wraps the current list object, so a view taken before onDevsChanged
        // replaces mDevs keeps showing the old list.
        return Collections.unmodifiableList(mDevs);
    }

    @Override
    public void searchNFCDev(String key) {
        // Without an NFC instance or with a null key, nothing is queried and no callback follows.
        if (CloudCastNFC.isInstanceCreated() && key != null){
            CloudCastNFC.getInstance().queryBindStatus(key);
        }
    }

    @Override
    public void setNFCListener(DlnaPublic.IDlnaDevSelectedListener listener) {
        mNFCListener = listener;
    }

    /**
     * This and the next two NFC callbacks only forward to mNFCListener.
     */
    @Override
    public void onNFCDevNotBind(boolean isOwner, String deviceName) {
        LogEx.i(tag(), "hit");
        if (mNFCListener != null){
            mNFCListener.onDevNotBind(isOwner, deviceName);
        }
    }

    @Override
    public void onNFCDevNotOnline(String deviceName) {
        LogEx.i(tag(), "hit");
        if (mNFCListener != null){
            mNFCListener.onDevNotOnline(deviceName);
        }
    }

    @Override
    public void onNFCDevSelected(Client dev, String ssid) {
        LogEx.i(tag(), "hit");
        if (mNFCListener != null){
            mNFCListener.onDevSelected(dev, ssid);
        }
    }

    @Override
    public Client getDevByUuidIf(String devUuid) {
        // Linear, case-insensitive match on device uuid; a null or unknown uuid yields null.
        for (Client dev : mDevs) {
            if (dev.getDeviceUuid().equalsIgnoreCase(devUuid))
                return dev;
        }

        return null;
    }

    @Override
    public boolean isInSimulatedSearching() {
        // Searching is defined only by whether the stop message is still queued, so
        // mHandler.reset() also ends it, without notifying listeners.
        return mHandler.isPending(MyHandler.MethodType.SIMULATED_DEV_SEARCH_STOP);
    }

    @Override
    public void search() {
        // Search is skipped if the engine has not started, if a window is already open, or if
        // DLNA_DISCOVER_SOURCES is "none" in any letter case.
        if (!DlnaEntry.getInst().isStart()) {
            LogEx.i(tag(), "skip search, not start");
        } else if (isInSimulatedSearching()) {
            LogEx.i(tag(), "skip search, already in simulated searching");
        } else {
            String discoverSources = Appcfgs.getInst().getString("DLNA_DISCOVER_SOURCES", "");
            if (!discoverSources.equalsIgnoreCase("none")) {
                CloudMultiScreenCmdMgr.getInstance().search();

                int ret = MultiScreen.search();
                // For this return code, the UPnP stack is restarted only when the remote
                // multiscreen config flag allows it; the code is always reported as a UT event.
                if (-201 == ret) {
                    if (SupportApiBu.api().orange().multiscreen().search_error_init_stack) {
                        DlnaEntry.getInst().restartUpnp();
                    }

                    SupportApiBu.api().ut().commitEvt("tp_search_error", PropUtil.get(new Properties(),
                            "ret_code", String.valueOf(-201)));
                }
                LogEx.i(tag(), "search ret: " + ret);

                DlnaRecentDevs.getInst().search();

                DlnaDetectDevs.getInst().startDetectRender();

                // The 1.5 s refresh shows devices found early. The 5 s stop message ends the
                // window and triggers a final refresh; the guard above prevents queuing it twice.
                mHandler.delayCall(MyHandler.MethodType.ON_DEV_UPDATE, 1500);

                mHandler.delayCall(MyHandler.MethodType.SIMULATED_DEV_SEARCH_STOP,
                        SIMULATED_DEV_SEARCH_INTERVAL);
                notifyDevSearchStat(true); // true:search start
                // The return skips the cloud-only fallback below, because the cloud search has
                // already been started above.
                return;
            } else {
                LogEx.i(tag(), "will not search by Appcfgs");
            }
        }

        // even if dlna search is skipped, still trigger cloud dev search when connected
        {
            // searchCloudDev re-checks the window and the config, so in practice this fallback
            // searches only when the engine has not started.
            if (NetUtils.isConnExAvailable()) {
                searchCloudDev();
            }
        }
    }

    @Override
    public void searchSSDP() {
        // Raw SSDP search: no engine check, no window, no handler messages and no listener notice.
        MultiScreen.search();
    }

    /**
     * Each URL becomes its own JSON string inside "result". For urls ["a","b"], the payload is
     * {"result":["{\"desUrl\":\"a\"}","{\"desUrl\":\"b\"}"]}.
     */
    @Override
    public void searchDevDesUrl(DlnaPublic.DlnaDiscoverSource discoverSource,
            List<String> desUrls)
    {
        AssertEx.logic(null != discoverSource);
        AssertEx.logic(null != desUrls);

        LogEx.i(tag(), "source: " + discoverSource + ", enabled: " + discoverSource.isEnabled()
                + ", urls: " + JSON.toJSONString(desUrls));

        List<String> urlsList = new LinkedList<>();
        JSONObject jsonUrl = new JSONObject(); // key: "desUrl", value: the url
        // Reusing one JSONObject works because "desUrl" is overwritten and serialised on each
        // pass.
        for (String url : desUrls) {
            jsonUrl.put("desUrl", url);
            urlsList.add(jsonUrl.toString());
        }

        JSONObject json = new JSONObject();
        json.put("result", urlsList);

        // The source is sent as its enum ordinal, so reordering DlnaDiscoverSource changes the id
        // sent. A disabled source is logged but not sent.
        if (discoverSource.isEnabled()) {
            MultiScreen.downloadDeviceDesUrls(discoverSource.ordinal(), json.toJSONString());
        }
    }

    /**
     * Cloud-only version of search: it has no engine check, but it opens the same 5 s window and
     * sends the same start notice.
     */
    public final void searchCloudDev() {
        if (isInSimulatedSearching()) {
            LogEx.i(tag(), "skip search, already in simulated searching");
        } else {
            String discoverSources = Appcfgs.getInst().getString("DLNA_DISCOVER_SOURCES", "");
            if (!discoverSources.equalsIgnoreCase("none")) {
                CloudMultiScreenCmdMgr.getInstance().search();

                mHandler.delayCall(MyHandler.MethodType.ON_DEV_UPDATE, 1500);

                mHandler.delayCall(MyHandler.MethodType.SIMULATED_DEV_SEARCH_STOP,
                        SIMULATED_DEV_SEARCH_INTERVAL);
                notifyDevSearchStat(true); // true:search start
            } else {
                LogEx.i(tag(), "will not search by Appcfgs");
            }
        }
    }

    /**
     * Device add and remove events are posted to the handler, so the refresh runs on the handler's
     * looper thread; the key travels as extras[0].
     */
    public void onDevAdded(String devKey) {
        mHandler.call(MyHandler.MethodType.ON_DEV_ADDED, devKey);
    }

    public void onDevRemoved(String devKey) {
        mHandler.call(MyHandler.MethodType.ON_DEV_REMOVED, devKey);
    }

    /**
     * The list is rebuilt from valid local devices, then qualifying cloud clients are prepended.
     * Diffs use Client.equals. Example: old mDevs [C1, A, B], old mCloudDevs [C1], collected [B,
     * D]: newDevs [D]; removedDevs [C1, A] minus cloud [C1] gives [A].
     */
    public void onDevsChanged() {
        LogEx.i(tag(), "hit");

        // newDevs is computed before cloud clients are added, so cloud devices never get
        // onDevAdded or a new-device UT event here.
        List<Client> devs = collectValidDevs();
        List<Client> newDevs = new ArrayList<>(devs);
        newDevs.removeAll(mDevs);
        for (Client newDev : newDevs) {
            commitNewDevUt(newDev);
        }

        List<Client> removedDevs = new ArrayList<>(mDevs);
        removedDevs.removeAll(devs);
        // Cloud devices from the previous refresh are never reported as removed.
        removedDevs.removeAll(mCloudDevs);

        // mDevs becomes a new list object here, so earlier references to the old list stop
        // tracking it.
        mDevs = devs;
        mCloudDevs = new ArrayList<>();

        if (SupportApiBu.api().orange().multiscreen().isSupport_ott_cloudcast()) {
            if (CloudMultiScreenCmdMgr.isInitialized()) {
                ArrayList<Client> clients = CloudMultiScreenCmdMgr.getInstance().getClientList();
                if (clients != null && clients.size() > 0) {
                    for (Client client : clients) {
                        // A cloud client is listed only if no local device already carries its
                        // uuid (that match marks the local entry type 3), it is version 2 or the
                        // manager's data-updated flag is set, and it is alive.
                        if (null != client && checkForAddCloudDevToDevList(mDevs, client) &&
                                (2 == client.getVersion()
                                 || CloudMultiScreenCmdMgr.getInstance().isDataUpdated())
                                && client.isAlived()) {
                            // Each accepted client is inserted at the front, so for accepted [X,
                            // Y] the list starts Y, X, then the local devices.
                            mDevs.add(0, client);
                            mCloudDevs.add(client);
                        }
                    }
                }
            }
        }

        // A snapshot array lets listeners unregister during callbacks. Ex listeners get adds, then
        // removes, before onDevsChanged.
        Object[] listeners = mListeners.toArray();
        for (Object listener : listeners) {
            if (listener instanceof DlnaPublic.IDlnaDevsListenerEx) {
                for (Client newDev : newDevs) {
                    ((DlnaPublic.IDlnaDevsListenerEx) listener).onDevAdded(newDev);
                }

                for (Client removedDev : removedDevs) {
                    ((DlnaPublic.IDlnaDevsListenerEx) listener).onDevRemoved(removedDev);
                }
            }

            ((DlnaPublic.IDlnaDevsListener) listener).onDevsChanged();
        }
    }

    @Override
    public Client getCloudCastDev() {
        // These cloud accessors return null or false when the manager is not initialised.
        if (CloudMultiScreenCmdMgr.isInitialized()) {
            return CloudMultiScreenCmdMgr.getInstance().getClient();
        }

        return null;
    }

    @Override
    public ArrayList<Client> getCloudCastDevs() {
        if (CloudMultiScreenCmdMgr.isInitialized()) {
            return CloudMultiScreenCmdMgr.getInstance().getClientList();
        }

        return null;
    }

    @Override
    public boolean isCloudCastDevAlived() {
        if (CloudMultiScreenCmdMgr.isInitialized()) {
            return CloudMultiScreenCmdMgr.getInstance().isDevAlived();
        }

        return false;
    }

    @Override
    public Client tryGetCloudCastDev() {
        if (CloudMultiScreenCmdMgr.isInitialized()) {
            return CloudMultiScreenCmdMgr.getInstance().getSupportedClient();
        }

        return null;
    }

    @Override
    public boolean isCloudCastRunning() {
        if (CloudMultiScreenCmdMgr.isInitialized()) {
            return CloudMultiScreenCmdMgr.getInstance().isStarted();
        }

        return false;
    }

    @Override
    public boolean searchCloudCastDev(String ssid) {
        if (CloudMultiScreenCmdMgr.isInitialized()) {
            return CloudMultiScreenCmdMgr.getInstance().bindDevice(ssid);
        }
        return false;
    }

    /**
     * Only sets the data-updated flag, which lets non-version-2 clients be listed at the next
     * refresh; it does not refresh itself.
     */
    @Override
    public void prepareCloudCastDev() {
        if (CloudMultiScreenCmdMgr.isInitialized()) {
            CloudMultiScreenCmdMgr.getInstance().markDataUpdated();
        }
    }

    @Override
    public void resetCloudCastDev() {
        if (CloudMultiScreenCmdMgr.isInitialized()) {
            // A refresh runs only if the flag was set, because clearing it can drop cloud clients
            // that passed only through the flag.
            boolean wasUpdated = CloudMultiScreenCmdMgr.getInstance().isDataUpdated();
            CloudMultiScreenCmdMgr.getInstance().clearDataUpdated();
            if (wasUpdated) {
                onDevsChanged();
            }
        }
    }

    @Override
    public void checkDeviceOnline() {
        MultiScreen.checkDeviceOnline();
    }

    /**
     * Runs on the handler thread; the uuid is only logged, and the whole list is recomputed. It is
     * a no-op while the engine is stopped.
     */
    public final void onDevAdded_mthread(String devUuid) {
        LogEx.i(tag(), "hit: " + devUuid + ", engine start: " + DlnaEntry.getInst().isStart());
        if (DlnaEntry.getInst().isStart()) {
            onDevsChanged();
        }
    }

    public final void onDevRemoved_mthread(String devUuid) {
        LogEx.i(tag(), "hit: " + devUuid + ", engine start: " + DlnaEntry.getInst().isStart());
        if (DlnaEntry.getInst().isStart()) {
            onDevsChanged();
        }
    }

    public void onDlnaEngineStarted() {
        // Must follow engine start. The immediate refresh shows already-known devices without
        // waiting for the 1.5 s refresh.
        AssertEx.logic(DlnaEntry.getInst().isStart());
        LogEx.i(tag(), "hit");
        search();
        onDevsChanged();
    }

    // commit UT once per device uuid
    public final void commitNewDevUt(Client newDev) {
        String devUuid = newDev.getDeviceUuid();
        // mCommitedDevUt is not cleared in this class, so a device that leaves and returns is
        // reported once per instance.
        if (!mCommitedDevUt.contains(devUuid)) {
            mCommitedDevUt.add(devUuid);
            Properties prop = newDev.toUtProp(new Properties(), "dev_info");
            SupportApiBu.api().ut().commitEvt("tp_new_dev", prop);
        }
    }

    public final void onSimulatedDevSearchStop() {
        LogEx.i(tag(), "hit");
        // By the time this runs, the stop message has been taken off the queue, so the window is
        // already closed.
        AssertEx.logic(!isInSimulatedSearching());
        notifyDevSearchStat(false);
        onDevsChanged();
    }

    public final void notifyDevSearchStat(boolean isStart) {
        LogEx.i(tag(), "hit, is start: " + isStart);

        // Only IDlnaDevsListenerEx listeners get search start and stop; true maps to
        // onDevSearchStart, false to onSimulatedDevSearchStop.
        for (Object listener : mListeners.toArray()) {
            if (listener instanceof DlnaPublic.IDlnaDevsListenerEx) {
                DlnaPublic.IDlnaDevsListenerEx listenerEx = (DlnaPublic.IDlnaDevsListenerEx) listener;

                if (isStart) {
                    listenerEx.onDevSearchStart();
                } else {
                    listenerEx.onSimulatedDevSearchStop();
                }
            }
        }
    }

    public final List<Client> collectValidDevs() {
        List<Client> devs = new ArrayList<>();
        ArrayList<Client> tvs = MultiScreen.getClients();
        // A null client list from the engine is treated as empty.
        if (null == tvs) {
            tvs = new ArrayList<>();
        }

        for (Client tv : tvs) {
            if (!tv.checkValid()) {
                LogEx.w(tag(), "invalid dev: " + tv.toString());
                continue;
            }

            // Type 0 is set on the engine's client before it is copied, so entries in the returned
            // list are new objects, and diffs in onDevsChanged rely on equals rather than
            // identity.
            tv.setType(0);
            devs.add(new Client(tv));
        }

        return devs;
    }

    // false if the cloud dev is already in the list; that entry is then marked as type 3
    public final boolean checkForAddCloudDevToDevList(List<Client> devs, Client client) {
        // Each device's model description is parsed as DeviceEntityExtInfo. The match against the
        // cloud uuid is case-sensitive, unlike getDevByUuidIf. Entries that parse to null are
        // skipped, and a null or empty list returns true.
        if (null != client && null != devs && devs.size() > 0) {
            for (Client dev : devs) {
                if (null != dev) {
                    DeviceEntityExtInfo extInfo = JsonUtil.safeParseObject(
                            dev.getModelDescription(),
                            DeviceEntityExtInfo.class);

                    if (null != extInfo && !TextUtils.isEmpty(extInfo.getUuid())
                            && extInfo.getUuid().equals(client.getDeviceUuid())) {
                        dev.setType(3);
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    /**
     * Messages carry the enum ordinal in what and the extras array in obj. The no-argument
     * constructor binds the handler to the looper of the thread that creates the DlnaDevs.
     */
    public static class MyHandler extends Handler {

        public DlnaDevs mThis;

        public enum MethodType {
            ON_DEV_ADDED,
            ON_DEV_REMOVED,
            SIMULATED_DEV_SEARCH_STOP,
            DELAY_SEARCH,
            ON_DEV_UPDATE
        }

        public MyHandler(DlnaDevs me) {
            super();
            AssertEx.logic(null != me);
            mThis = me;
        }

        public void call(MethodType type, Object... extras) {
            // With no extras, obj is an empty array; only add and remove read extras[0].
            sendMessage(obtainMessage(type.ordinal(), extras));
        }

        public void delayCall(MethodType type, int delayMillis, Object... extras) {
            sendMessageDelayed(obtainMessage(type.ordinal(), extras), delayMillis);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // what is mapped back through values(), so it must come from MethodType.ordinal().
            MethodType type = MethodType.values()[msg.what];
            Object[] extras = (Object[]) msg.obj;

            if (MethodType.ON_DEV_ADDED == type) {
                mThis.onDevAdded_mthread((String) extras[0]);
            } else if (MethodType.ON_DEV_REMOVED == type) {
                mThis.onDevRemoved_mthread((String) extras[0]);
            } else if (MethodType.SIMULATED_DEV_SEARCH_STOP == type) {
                mThis.onSimulatedDevSearchStop();
            } else if (MethodType.DELAY_SEARCH == type) {
                mThis.search();
            } else if (MethodType.ON_DEV_UPDATE == type) {
                mThis.onDevsChanged();
            }
        }

        public boolean isPending(MethodType type) {
            // True while any message of that type is queued.
            return hasMessages(type.ordinal());
        }

        public void reset() {
            // Clears every type, including the stop message, so callers that need a stop notice
            // must check isInSimulatedSearching first.
            for (MethodType type : MethodType.values()) {
                removeMessages(type.ordinal());
            }
        }
    }

    /**
     * Holds cloud devices first, then local ones; it is replaced by onDevsChanged and cleared on
     * disconnect.
     */
    public List<Client> mDevs = new LinkedList<>();
    public HashSet<String> mCommitedDevUt = new HashSet<>();
    /**
     * Cloud devices added at the last refresh, kept only to keep them out of the next removal
     * diff.
     */
    private List<Client> mCloudDevs = new ArrayList<>();
    /**
     * Field initializers run before the constructor body, so the handler and both listener objects
     * exist before the constructor registers them.
     */
    public MyHandler mHandler = new MyHandler(this);

    public ConnectivityMgr.IConnectivityListener mConnListener = new ConnectivityMgr.IConnectivityListener() {
        @Override
        public void onConnectivityChanged(ConnectivityMgr.ConnectivityType type) {
            LogEx.i(tag(), "conn type: " + type + ", caller: " + LogEx.getCaller());

            // On loss of connection the list is emptied and listeners are told; the mobile case
            // searches the cloud only when the 4G cloud-cast flag is on. Other connected types do
            // nothing here.
            if (!NetUtils.isConnExAvailable(type)) {
                // Read before reset, because reset removes the stop message that defines the
                // window.
                boolean inSimulateSearching = isInSimulatedSearching();

                mDevs.clear();

                mHandler.reset();

                if (inSimulateSearching) {
                    notifyDevSearchStat(false);
                }

                for (Object listener : mListeners.toArray()) {
                    ((DlnaPublic.IDlnaDevsListener) listener).onDevsChanged();
                }
            } else if (type == ConnectivityMgr.ConnectivityType.MOBILE && SupportApiBu.api().orange().multiscreen().isSupport_ott_cloudcast_4g()) {
                searchCloudDev();
                onDevsChanged();
            }
        }
    };

    public AppStatObserver.IAppStatListener mAppStatObserver = new AppStatObserver.IAppStatListener() {
        @Override
        public void onAppForeground() {
            LogEx.i(tag(), "hit");
            // Foreground schedules a search after 3 s and background posts one at once. Either
            // search still passes through the engine and window checks when it runs, so queued
            // duplicates inside a window are skipped.
            mHandler.delayCall(MyHandler.MethodType.DELAY_SEARCH, 3000);
        }

        @Override
        public void onAppBackground() {
            LogEx.i(tag(), "hit");
            mHandler.delayCall(MyHandler.MethodType.DELAY_SEARCH, 0);
        }
    };
}
