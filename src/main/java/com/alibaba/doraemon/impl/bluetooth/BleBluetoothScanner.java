/*
 * Lets callers watch for Bluetooth beacons in AltBeacon regions. Each caller supplies a listener,
 * and the code forwards region enter and exit events and ranged beacons to it. Listeners are
 * stored per region in mRegionMap. A small state machine (STOPED, STARTED, BINDED) tracks binding
 * to the beacon service: regions requested while a bind is in flight wait in mPendingRegion and
 * start in onBeaconServiceConnect. Library callbacks and registration changes are posted to a
 * main-looper Handler, so the listener lists are read and changed on one thread. Scan timing
 * switches between normal ScanPeriod values and faster QuickScanPeriod values. Screen-on,
 * foreground entry and flagged BleBeacons trigger the fast values, and delayed runnables restore
 * the normal ones.
 */
package com.alibaba.doraemon.impl.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.bluetooth.BeaconMonitorListener;
import com.alibaba.doraemon.bluetooth.BeaconScanListener;
import com.alibaba.doraemon.bluetooth.BleBeaconScanListener;
import com.alibaba.doraemon.bluetooth.BluetoothMagician;
import com.alibaba.doraemon.impl.bluetooth.utils.BleTrace;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BleAdvertisementParser;
import org.altbeacon.beacon.BleBeacon;
import org.altbeacon.beacon.BleRegion;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.RunningAverageRssiFilter;

public class BleBluetoothScanner implements BeaconConsumer {

    private static final String TAG = "BleBluetoothScanner";
    /**
     * Passed to BleAdvertisementParser together with BLE_LAYOUT whenever startFind resets the
     * manager's parser list.
     */
    private static final int BLE_SERVICE_UUID = 0xfe3c;
    /**
     * Layout given to setBeaconLayout on the parser that startFind installs; it is the only parser
     * left in the list after the reset.
     */
    public static final String BLE_LAYOUT = "m:0-1=0001,p:2-2,i:3-4,i:5-8,i:9-12,i:13-14,i:15-16,i:17-17,i:18-18,i:19-21";
    /**
     * STARTED means bind() has been called but onBeaconServiceConnect has not run yet; BINDED is
     * set only at the end of onBeaconServiceConnect.
     */
    private final int STARTED = 1;
    private final int BINDED = 2;
    private final int STOPED = 0;
    /**
     * Main-looper handler; listener registration, state transitions and callback dispatch are all
     * posted here so they run in the order they were posted.
     */
    private Handler mHandler;
    private BeaconManager mBeaconManager;
    private int mState = STOPED;
    /**
     * Keyed by Region, so stopFind's freshly built Region only finds an entry if Region equality
     * matches the one passed to startFind. A key is removed once its list empties, so an absent
     * key means no listener wants that region.
     */
    private Map<Region, List<BeaconMonitorListener>> mRegionMap = new ConcurrentHashMap<Region, List<BeaconMonitorListener>>();
    /**
     * Regions waiting for a bind to complete; onBeaconServiceConnect starts monitoring and ranging
     * for each and then clears the list.
     */
    private List<Region> mPendingRegion = new ArrayList<Region>();
    private APPStateListener mAPPStateListener;
    private BroadcastReceiver mScreenReceiver;
    private BluetoothMagician.QuickScanPeriod mQuickScanPeriod;
    private BluetoothMagician.ScanPeriod mScanPeriod;
    /**
     * While true, ensureScanPeriod returns early, so normal periods are not reapplied until
     * highRecoveryRunnable or highFrequencyScanMode(false) clears it.
     */
    private boolean isHighFrequencySanMode = false;

    private RangeNotifier mRangeNotifier = new RangeNotifier() {

        @Override
        public void didRangeBeaconsInRegion(final Collection<Beacon> collection, final Region paramRegion) {
            // Empty or region-less results are dropped, so listeners are never called with an
            // empty list from here.
            if (collection.isEmpty() || paramRegion == null) {
                return;
            }
            // Posted so that mRegionMap's lists are read on the same thread that adds and removes
            // listeners.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<BleBeacon> bleBeacons = new ArrayList<BleBeacon>();
                    List<Beacon> otherBeacons = new ArrayList<Beacon>();
                    // a BleBeacon with bit 0 of mDevAttr set switches on high frequency scanning
                    boolean startHighScan = false;
                    // Sorts beacons by type. Example: [BleBeacon with mDevAttr 3, plain Beacon,
                    // BleBeacon with mDevAttr 0] gives two bleBeacons and one otherBeacon, and
                    // startHighScan is true because 3 & 1 == 1.
                    for (Beacon beacon : collection) {
                        if (beacon == null) {
                            continue;
                        }

                        if (beacon instanceof BleBeacon) {
                            BleBeacon bleBeacon = (BleBeacon) beacon;
                            bleBeacons.add(bleBeacon);
                            // The beacon is already added above; once one flagged beacon is found,
                            // the remaining ones are not tested.
                            if (startHighScan) {
                                continue;
                            }
                            startHighScan = (bleBeacon.mDevAttr & 1) == 1;
                        } else {
                            otherBeacons.add(beacon);
                        }
                    }

                    List<BeaconMonitorListener> listeners = mRegionMap.get(paramRegion);
                    if (listeners != null) {
                        for (BeaconMonitorListener listener : listeners) {
                            if (listener == null) {
                                continue;
                            }

                            // BleBeaconScanListener is tested first, so a listener that is both
                            // types receives only the BleBeacon list.
                            if (listener instanceof BleBeaconScanListener) {
                                if (!bleBeacons.isEmpty()) {
                                    ((BleBeaconScanListener) listener).onBeaconRangeChange(bleBeacons);
                                }
                            } else if (listener instanceof BeaconScanListener) {
                                if (!otherBeacons.isEmpty()) {
                                    ((BeaconScanListener) listener).onBeaconRangeChange(otherBeacons);
                                }
                            }
                        }
                    }
                    // Runs after dispatch; each range result that contains a flagged BleBeacon
                    // restarts the ten-second high-frequency window.
                    if (startHighScan) {
                        highFrequencyScanMode(true);
                    }
                }
            });
        }
    };

    /**
     * ArrayList allows duplicates: adding the same listener twice delivers every callback twice
     * and needs two removals. The list is created lazily on first use for a region.
     */
    private void addBluetoothScanListener(final BeaconMonitorListener listener, final Region paramRegion) {
        if (paramRegion == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<BeaconMonitorListener> listeners = mRegionMap.get(paramRegion);
                if (listeners == null) {
                    listeners = new ArrayList<BeaconMonitorListener>();
                    mRegionMap.put(paramRegion, listeners);
                }
                listeners.add(listener);
            }
        });
    }

    /**
     * Copies the four normal periods into the manager, creating a default ScanPeriod if none was
     * set. updateScanPeriods is only called while bound; otherwise the values are just stored for
     * the next bind. Exceptions are printed and swallowed.
     */
    private void ensureScanPeriod() {
        if (isHighFrequencySanMode) {
            return;
        }
        if (mScanPeriod == null) {
            mScanPeriod = new BluetoothMagician.ScanPeriod();
        }
        mBeaconManager.setForegroundScanPeriod(mScanPeriod.getForegroundScanPeriod());
        mBeaconManager.setForegroundBetweenScanPeriod(mScanPeriod.getForegroundBetweenScanPeriod());
        mBeaconManager.setBackgroundScanPeriod(mScanPeriod.getBackgroundScanPeriod());
        mBeaconManager
            .setBackgroundBetweenScanPeriod(mScanPeriod.getBackgroundBetweenScanPeriod());
        if (mBeaconManager.isBound(this)) {
            try {
                mBeaconManager.updateScanPeriods();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private BluetoothMagician.QuickScanPeriod getQuickScanPeriod() {
        if (mQuickScanPeriod == null) {
            mQuickScanPeriod = new BluetoothMagician.QuickScanPeriod();
        }
        return mQuickScanPeriod;
    }

    /**
     * Used only for the debug log in stopFind; creates a default ScanPeriod as a side effect.
     */
    private int getScanMode() {
        if (mScanPeriod == null) {
            mScanPeriod = new BluetoothMagician.ScanPeriod();
        }
        return mScanPeriod.getScanMode().value();
    }

    private MonitorNotifier mMonitorNotifier = new MonitorNotifier() {
        @Override
        public void didEnterRegion(final Region region) {
            if (region == null) {
                return;
            }
            // Like ranging, enter and exit callbacks are posted to mHandler, so they run on the
            // main thread that changes mRegionMap.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<BeaconMonitorListener> listeners = mRegionMap.get(region);
                    if (listeners != null) {
                        for (BeaconMonitorListener listener : listeners) {
                            if (listener != null) {
                                listener.didEnterRegion(region);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void didExitRegion(final Region region) {
            if (region == null) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<BeaconMonitorListener> listeners = mRegionMap.get(region);
                    if (listeners != null) {
                        for (BeaconMonitorListener listener : listeners) {
                            if (listener != null) {
                                listener.didExitRegion(region);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void didDetermineStateForRegion(int i, Region region) {

        }
    };

    /**
     * Scheduled ten seconds after each start of high-frequency mode. It clears the flag before
     * calling ensureScanPeriod, which would otherwise return early.
     */
    private Runnable highRecoveryRunnable = new Runnable() {
        @Override
        public void run() {
            isHighFrequencySanMode = false;
            if (Doraemon.getDebugMode()) {
                DoraemonLog.i(TAG, "stop high frequency scan mode");
            }
            ensureScanPeriod();
        }
    };

    /**
     * Restores normal periods after a quick scan. If high-frequency mode began in the meantime,
     * ensureScanPeriod does nothing and highRecoveryRunnable restores them later.
     */
    private Runnable recoveryRunnable = new Runnable() {
        @Override
        public void run() {
            ensureScanPeriod();
        }
    };

    /**
     * set to true to put app in background mode
     */
    public void setBackgroundMode(boolean background) {
        mBeaconManager.setBackgroundMode(background);
    }

    /**
     * Null is ignored. The new values are read on the next quick scan or high-frequency start and
     * do not change periods already applied.
     */
    public void setQuickScanPeriod(BluetoothMagician.QuickScanPeriod quickScanPeriod) {
        if (quickScanPeriod != null) {
            this.mQuickScanPeriod = quickScanPeriod;
        }
    }

    /**
     * Reapplies the periods at once, unless high-frequency mode is active.
     */
    public void setScanMode(BluetoothMagician.ScanPeriod.ScanMode mode) {
        if (mode != null) {
            if (mScanPeriod == null) {
                mScanPeriod = new BluetoothMagician.ScanPeriod();
            }
            mScanPeriod.setScanMode(mode);
            ensureScanPeriod();
        }
    }

    /**
     * Null is ignored; the replacement is applied right away unless high-frequency mode is active.
     */
    public void setScanPeriod(BluetoothMagician.ScanPeriod scanPeriod) {
        if (scanPeriod != null) {
            this.mScanPeriod = scanPeriod;
            ensureScanPeriod();
        }
    }

    /**
     * The listener is registered through a post that comes before the state-machine post on the
     * same handler, so it is in mRegionMap before monitoring can begin. The receivers are
     * registered only once and stay until stopFind empties the map.
     */
    public void startFind(BeaconMonitorListener listener, final Region paramRegion) {
        if (Doraemon.getDebugMode()) {
            DoraemonLog.d(TAG, "start find with region");
        }
        ensureScanPeriod();
        registerScreenReceiver();
        registerAppStateListener();

        addBluetoothScanListener(listener, paramRegion);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mBeaconManager.isBound(BleBluetoothScanner.this)
                    || mState == STOPED) {
                    // The parser list is reset only when not bound or stopped, so an active
                    // binding keeps the parsers it started with.
                    mBeaconManager.getBeaconParsers().clear();
                    mBeaconManager.getBeaconParsers().add(
                        new BleAdvertisementParser(BLE_SERVICE_UUID)
                            .setBeaconLayout(BLE_LAYOUT));
                }

                // A bind is already in flight, so the region is queued for onBeaconServiceConnect.
                if (mState == STARTED) {
                    mPendingRegion.add(paramRegion);
                } else if (mState == BINDED) {
                    // If the state says bound but the manager no longer reports a binding, the
                    // code rebinds from scratch and waits for onBeaconServiceConnect again.
                    if (mBeaconManager.isBound(BleBluetoothScanner.this)) {
                        postScan(paramRegion);
                    } else {
                        mPendingRegion.clear();
                        mPendingRegion.add(paramRegion);
                        mBeaconManager.unbind(BleBluetoothScanner.this);
                        mBeaconManager.bind(BleBluetoothScanner.this);
                        mState = STARTED;
                    }
                } else if (mState == STOPED) {
                    // First use or after unbinding: the region is queued and a bind is requested.
                    mPendingRegion.clear();
                    mPendingRegion.add(paramRegion);
                    mBeaconManager.bind(BleBluetoothScanner.this);
                    mState = STARTED;
                }
            }
        });
    }

    /**
     * Posted again, so it runs after anything already queued on mHandler. A RemoteException is
     * logged through BleTrace and the region is left unscanned.
     */
    private void postScan(final Region paramRegion) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mBeaconManager.startMonitoringBeaconsInRegion(paramRegion);
                    mBeaconManager.startRangingBeaconsInRegion(paramRegion);
                } catch (RemoteException e) {
                    BleTrace.log(TAG,
                        CommonUtils.getAppendString("post scan error, ", CommonUtils.getStackMsg(e)));
                }
            }
        });
    }

    /**
     * The Region's unique id is the uuid string, and its identifiers are uuid, major and minor in
     * that order. A BleRegion is built for BleBeaconScanListener listeners so their ranging uses
     * the BLE region type.
     */
    public void startFind(BeaconMonitorListener listener, String uuid, int major, int minor) {
        if (Doraemon.getDebugMode()) {
            DoraemonLog.d(TAG, "start find with uuid");
        }
        List<Identifier> identifiers = Arrays.asList(Identifier.parse(uuid), Identifier.fromInt(major), Identifier.fromInt(minor));

        final Region region;
        if (listener instanceof BleBeaconScanListener) {
            region = new BleRegion(uuid, identifiers);
        } else {
            region = new Region(uuid, identifiers);
        }
        startFind(listener, region);
    }

    /**
     * Registered once. Entering the background reapplies normal periods; entering the foreground
     * runs a quick scan before leaving background mode. Background mode is first synced with the
     * lifecycle monitor's current state.
     */
    private void registerAppStateListener() {
        if (mAPPStateListener == null) {
            mAPPStateListener = new APPStateListener() {
                @Override
                public void onEnterBackground() {
                    ensureScanPeriod();
                    mBeaconManager.setBackgroundMode(true);
                }

                @Override
                public void onEnterForeground() {
                    quickScan();
                    mBeaconManager.setBackgroundMode(false);
                }
            };
            LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
            lifecycleMonitor.registerAppStateListener(mAPPStateListener);
            mBeaconManager.setBackgroundMode(lifecycleMonitor.isBackground());
        }
    }

    /**
     * Failures are logged through BleTrace rather than thrown.
     */
    private void unRegisterScreenReceiver() {
        try {
            if (mScreenReceiver != null) {
                Doraemon.getContext().unregisterReceiver(mScreenReceiver);
            }
            mScreenReceiver = null;
        } catch (Throwable t) {
            BleTrace.log(TAG,
                CommonUtils.getAppendString("unregister screen on error, ", CommonUtils.getStackMsg(t)));
        }
    }

    /**
     * On screen-on, a quick scan runs using the screen-on recovery time instead of the default
     * recovery time. Registration failures are logged, not thrown.
     */
    private void registerScreenReceiver() {
        if (mScreenReceiver == null) {
            mScreenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                        BluetoothMagician.QuickScanPeriod quickScanPeriod = getQuickScanPeriod();
                        quickScan(quickScanPeriod.getScreenOnRecoveryTime());
                    }
                }
            };
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                Doraemon.getContext().registerReceiver(mScreenReceiver, intentFilter);
            } catch (Throwable t) {
                BleTrace.log(TAG,
                    CommonUtils.getAppendString("register screen on error, ", CommonUtils.getStackMsg(t)));
            }
        }
    }

    /**
     * List.remove drops one occurrence. When the last listener goes, the region key is removed,
     * which is what stopFind checks before stopping the scan.
     */
    private void removeBluetoothScanListener(final BeaconMonitorListener listener, final Region paramRegion) {
        if (paramRegion == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<BeaconMonitorListener> listeners = mRegionMap.get(paramRegion);
                if (listeners != null) {
                    listeners.remove(listener);
                    if (listeners.size() == 0) {
                        mRegionMap.remove(paramRegion);
                    }
                }
            }
        });

    }

    /**
     * Always builds a plain Region; the debug line logs the numeric scan mode.
     */
    public void stopFind(final BeaconMonitorListener listener, String uuid, int major, int minor) {
        if (Doraemon.getDebugMode()) {
            DoraemonLog.d(TAG, CommonUtils.getAppendString("stopFind mode ", getScanMode()));
        }
        stopFind(listener, new Region(uuid, Identifier.parse(uuid), Identifier.fromInt(major), Identifier.fromInt(minor)));
    }

    /**
     * The removal post runs before the state post, so containsKey sees the list after this
     * listener is gone. Monitoring and ranging stop only when no listener remains for the region.
     * In STOPED state nothing is done, and unbinding is left to tryUnbindBeaconServiceIfNotWork.
     */
    public void stopFind(final BeaconMonitorListener listener, final Region paramRegion) {
        if (Doraemon.getDebugMode()) {
            DoraemonLog.d(TAG, "stop find");
        }
        ensureScanPeriod();
        removeBluetoothScanListener(listener, paramRegion);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == STARTED || mState == BINDED) {
                    mPendingRegion.remove(paramRegion);
                    try {
                        if (paramRegion != null &&
                            !mRegionMap.containsKey(paramRegion)) {
                            mBeaconManager.stopMonitoringBeaconsInRegion(paramRegion);
                            mBeaconManager.stopRangingBeaconsInRegion(paramRegion);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // When no region has listeners, the screen and app-state hooks are dropped,
                    // and leaving high-frequency mode restores normal periods.
                    if (mRegionMap.isEmpty()) {
                        unRegisterScreenReceiver();
                        unregisterAppStateListener();
                        highFrequencyScanMode(false);
                    }
                }
            }
        });
    }

    /**
     * Uses the QuickScanPeriod default recovery time.
     */
    public void quickScan() {
        BluetoothMagician.QuickScanPeriod quickScanPeriod = getQuickScanPeriod();
        quickScan(quickScanPeriod.getRecoveryTime());
    }

    /**
     * Ignored during high-frequency mode. Otherwise it applies quick periods and restarts the
     * recovery timer, so calls close together extend it. Example: screen-on at 0 s with recovery
     * R, then foreground at 1 s with recovery R2, gives normal periods again at 1 s + R2.
     */
    private void quickScan(long recoveryTime) {
        if (!isHighFrequencySanMode) {
            updateHighFrequencySanPeriods();

            mHandler.removeCallbacks(recoveryRunnable);
            if (!isHighFrequencySanMode) {
                mHandler.postDelayed(recoveryRunnable, recoveryTime);
            }
        }
    }

    /**
     * Each start cancels and reschedules the ten-second timer, but only a false-to-true change
     * reapplies quick periods. Example: flagged beacons at 0 s and 4 s keep fast scanning until 14
     * s. Stopping clears the flag and reapplies normal periods.
     */
    private void highFrequencyScanMode(boolean start) {
        mHandler.removeCallbacks(highRecoveryRunnable);
        boolean isFast = isHighFrequencySanMode;
        isHighFrequencySanMode = start;
        if (start) {
            mHandler.postDelayed(highRecoveryRunnable, 10000);
            if (!isFast) {
                if (Doraemon.getDebugMode()) {
                    DoraemonLog.i(TAG, "start high frequency scan mode");
                }
                updateHighFrequencySanPeriods();
            }
        } else {
            if (Doraemon.getDebugMode()) {
                DoraemonLog.i(TAG, "stop high frequency scan mode");
            }
            ensureScanPeriod();
        }
    }

    /**
     * Unlike ensureScanPeriod, this calls updateScanPeriods without checking the binding; any
     * exception is printed and swallowed.
     */
    private void updateHighFrequencySanPeriods() {
        BluetoothMagician.QuickScanPeriod quickScanPeriod = getQuickScanPeriod();
        mBeaconManager.setForegroundScanPeriod(quickScanPeriod.getForegroundScanPeriod());
        mBeaconManager.setForegroundBetweenScanPeriod(quickScanPeriod.getForegroundBetweenScanPeriod());
        mBeaconManager.setBackgroundScanPeriod(quickScanPeriod.getBackgroundScanPeriod());
        mBeaconManager
            .setBackgroundBetweenScanPeriod(quickScanPeriod.getBackgroundBetweenScanPeriod());

        try {
            mBeaconManager.updateScanPeriods();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterAppStateListener() {
        if (mAPPStateListener != null) {
            LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
            lifecycleMonitor.unregisterAppStateListener(mAPPStateListener);
            mAPPStateListener = null;
        }
    }

    /**
     * Returns bits 32 to 47 of the UUID's most significant half. Example:
     * 0000fe3c-0000-1000-8000-00805f9b34fb has high bits 0x0000fe3c00001000; masking and shifting
     * by 32 gives 0xfe3c.
     */
    public static int getServiceIdentifierFromParcelUuid(UUID uuid) {
        long value = (uuid.getMostSignificantBits() & 0x0000FFFF00000000L) >>> 32;
        return (int) value;
    }

    /**
     * The RSSI filter class is set statically before the manager instance is fetched. Beacons are
     * tracked for up to 5000 ms. Construction does not bind; the first startFind does.
     */
    public BleBluetoothScanner() {
        BeaconManager.setRssiFilterImplClass(RunningAverageRssiFilter.class);
        mBeaconManager = BeaconManager.getInstanceForApplication(Doraemon.getContext());
        mBeaconManager.setRegionStatePeristenceEnabled(false);
        mBeaconManager.setMaxTrackingAge(5000);

        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Installs the notifiers before scanning starts. highFrequencyScanMode(false) also cancels any
     * pending high recovery and applies normal periods. Each queued region is then started; a
     * failure on one is logged and the others continue.
     */
    @Override
    public void onBeaconServiceConnect() {
        if (Doraemon.getDebugMode()) {
            DoraemonLog.i(TAG, "bind beaconService success");
        }

        mBeaconManager.setRangeNotifier(mRangeNotifier);
        mBeaconManager.setMonitorNotifier(mMonitorNotifier);
        highFrequencyScanMode(false);
        for (Region region : mPendingRegion) {
            try {
                mBeaconManager.startMonitoringBeaconsInRegion(region);
                mBeaconManager.startRangingBeaconsInRegion(region);
            } catch (RemoteException e) {
                BleTrace.log(TAG,
                    CommonUtils.getAppendString("beacon service connect error, ", CommonUtils.getStackMsg(e)));
            }
        }
        mPendingRegion.clear();
        mState = BINDED;
    }

    /**
     * Unbinds only when BINDED with no listeners; a bind still in flight (STARTED) is left alone.
     * Afterwards the next startFind rebinds from STOPED.
     */
    public void tryUnbindBeaconServiceIfNotWork() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == BINDED && mRegionMap.isEmpty()) {
                    if (Doraemon.getDebugMode()) {
                        DoraemonLog.i(TAG, "unbind beaconService");
                    }
                    if (mBeaconManager.isBound(BleBluetoothScanner.this)) {
                        mBeaconManager.unbind(BleBluetoothScanner.this);
                    }
                    mState = STOPED;
                }
            }
        });
    }

    /**
     * BeaconConsumer binding goes through the Doraemon context, and so does unbinding below.
     */
    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int i) {
        return Doraemon.getContext().bindService(intent, serviceConnection, i);
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        Doraemon.getContext().unbindService(serviceConnection);
    }

    @Override
    public Context getApplicationContext() {
        return Doraemon.getContext().getApplicationContext();
    }
}
