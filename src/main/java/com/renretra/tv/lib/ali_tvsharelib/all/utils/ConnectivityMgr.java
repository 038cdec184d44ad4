/*
 * Keeps one process-wide instance that maps each network kind except NONE to its
 * ConnectivityManager type value and its interface-name prefixes, and forwards connectivity
 * queries and listener calls to _ConnMonitor and _ConnProp. createInst fills the table in the
 * constructor and then starts the monitor on the main thread, either directly or through the main
 * handler. freeInstIf clears the static reference before freeing the monitor. The enum's param()
 * reads the table through getInst, so it needs a live instance.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.net.ConnectivityManager;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.connectivity._ConnMonitor;
import com.renretra.tv.lib.ali_tvsharelib.all.connectivity._ConnProp;

import java.util.HashMap;
import java.util.Locale;

public class ConnectivityMgr {
    public enum ConnectivityType {
        NONE,
        ETHERNET,
        WIFI,
        MOBILE,
        PPPOE;

        public ConnectivityParam param() {
            // NONE never gets a table entry, so asking for its parameters is a logic error rather
            // than a lookup miss.
            AssertEx.logic(this != NONE);
            ConnectivityParam param = getInst().mParams.get( this);
            AssertEx.logic( "invalid type: " + this, param != null);
            return param;
        }
    }

    public interface IConnectivityListener {
        void onConnectivityChanged(ConnectivityType type);
    }

    /**
     * The single instance, set by createInst and cleared by freeInstIf; getInst asserts that it is
     * non-null.
     */
    public static ConnectivityMgr mInst;
    public HashMap<ConnectivityType, ConnectivityParam> mParams = new HashMap<>();

    // member function

    private ConnectivityMgr() {
        // The table is filled here, before start runs, so param() works as soon as createInst has
        // assigned mInst.
        LogEx.i( tag(), "hit");
        initConnectivityItems();
    }

    public final void closeObj() {
        LogEx.i( tag(), "hit");
        _ConnMonitor.freeInstIf();
    }

    public ConnectivityType getCurrentConnectivity() {
        return _ConnMonitor.getInst().getCurrentConnectivity();
    }

    public String getGatewayIp(ConnectivityType type) {
        return _ConnProp.getGatewayIp( type);
    }

    public String getGatewayIpOfCurrentConnectivity() {
        ConnectivityType type = getCurrentConnectivity();
        // Gives an empty string, not null, when there is no connection.
        return type == ConnectivityType.NONE ? "" : getGatewayIp( type);
    }

    public String getIPAddress(ConnectivityType type) {
        return _ConnProp.getIPAddress( type);
    }

    public String getIPAddressOfCurrentConnectivity() {
        ConnectivityType type = getCurrentConnectivity();
        return type == ConnectivityType.NONE ? "" : getIPAddress( type);
    }

    /**
     * Reads a TYPE_PPPOE field from the runtime class of the ConnectivityManager instance by
     * reflection; if the field is missing or inaccessible the result is -1, and the PPPOE entry is
     * still created with that value.
     */
    public final int getPppoeSdkVal() {
        int val;

        try {
            Class classType = SharelibCtx.connMgr().getClass();
            val = ReflectUtil.getInt( SharelibCtx.connMgr(), classType, "TYPE_PPPOE");
        }
        catch (IllegalAccessException | NoSuchFieldException e) {
            val = -1;

            LogEx.w(tag(), "get TYPE_PPPOE failed");
        }

        LogEx.i( tag(), "pppoe sdk value is: " + val );
        return val;
    }

    public boolean haveConnectivty() {
        return getCurrentConnectivity() != ConnectivityType.NONE;
    }

    public final void initConnectivityItems() {
        mParams.put( ConnectivityType.ETHERNET, new ConnectivityParam( ConnectivityManager.TYPE_ETHERNET, "eth"));
        mParams.put( ConnectivityType.WIFI, new ConnectivityParam( ConnectivityManager.TYPE_WIFI, "wlan"));
        // Mobile interfaces match either prefix, e.g. rmnet0 or ccmni1.
        mParams.put( ConnectivityType.MOBILE, new ConnectivityParam( ConnectivityManager.TYPE_MOBILE, "rmnet", "ccmni"));
        mParams.put( ConnectivityType.PPPOE, new ConnectivityParam( getPppoeSdkVal(), "ppp"));
    }

    public void registerConnectivityListener(IConnectivityListener listener) {
        _ConnMonitor.getInst().registerListener( listener);
    }

    public final void start() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                AssertEx.logic( ThreadUtil.isMainThread());

                LogEx.i( tag(), "start conn monitor");
                _ConnMonitor.createInst();
            }
        };

        // The runnable asserts it is on the main thread; from any other thread it is posted, so
        // the monitor may not exist yet when createInst returns.
        if ( ThreadUtil.isMainThread() )
            runnable.run();
        else
            SharelibCtx.mainHandler().post( runnable);
    }

    public final String tag() {
        return LogEx.tag("ConnectivityMgr", this);
    }

    public void unregisterConnectivityListenerIf(IConnectivityListener listener) {
        _ConnMonitor.getInst().unregisterListenerIf( listener);
    }

    // static function

    public static void createInst() {
        // A second createInst without freeInstIf in between trips this assertion.
        AssertEx.logic( mInst == null);
        mInst = new ConnectivityMgr();
        mInst.start();
    }

    public static void freeInstIf() {
        if ( mInst != null ) {
            // mInst is cleared before closeObj runs, so code reached during teardown sees
            // haveInst() as false.
            ConnectivityMgr inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    public static ConnectivityMgr getInst() {
        AssertEx.logic( mInst != null);
        return mInst;
    }

    public static boolean haveInst() {
        return mInst != null;
    }

    // static class

    public static class ConnectivityParam {
        public final int mSdkVal;
        /**
         * Prefixes are compared against the lower-cased interface name, so they must be lower case
         * themselves.
         */
        public final String[] mNiNamePrefixes;     // network interface name prefix

        public ConnectivityParam(int sdkVal, String... prefixes) {
            mSdkVal = sdkVal;
            mNiNamePrefixes = prefixes;
        }

        /**
         * Case-insensitive prefix test: "WLAN0" lower-cases to "wlan0" and matches "wlan"; names
         * rejected by StrUtil.isValidStr give false.
         */
        public boolean isNetworkInterfaceNameMatch(String ifName) {
            if ( StrUtil.isValidStr( ifName) ) {
                for (String prefix : mNiNamePrefixes) {
                    if ( ifName.toLowerCase( Locale.US).startsWith( prefix) ) {
                        return true;
                    }
                }
            }

            return false;
        }

        @Override
        public String toString() {
            // Each prefix is followed by a space, so WIFI prints as "[sdk val: 1, interface name:
            // wlan ]".
            String str = "";

            for ( String item : mNiNamePrefixes ) {
                str += item + " ";
            }

            return "[sdk val: " + mSdkVal + ", interface name: " + str + "]";
        }
    }
}
