/*
 * Gates Wi-Fi connection details, with each method first deferring to $surgeonFlag's dispatch.
 * Otherwise getSSID and getConnectionInfo read from the platform only while neither
 * ComplianceInterceptor.isInBackground() nor MainPageComplianceGate.isBeforeMainPage() is true.
 */
package com.mivano.databox.aop.compliances;

import android.annotation.SuppressLint;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.Keep;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.compliance.ComplianceInterceptor;

@Keep
public class WifiInfoWrapper {
    private static transient ISurgeon $surgeonFlag;

    @SuppressLint("HardwareIds")
    public static String getSSID(WifiInfo wifiInfo) {
        if (InstrumentAPI.support($surgeonFlag, "1274313718")) {
            return (String) $surgeonFlag.surgeon$dispatch("1274313718", new Object[]{wifiInfo});
        }
        // A gated call yields an empty string, whereas a null wifiInfo below yields null, so
        // callers must handle both.
        if (ComplianceInterceptor.isInBackground() || MainPageComplianceGate.isBeforeMainPage()) {
            return "";
        }

        return wifiInfo == null ? null : wifiInfo.getSSID();
    }

    @SuppressLint("HardwareIds")
    public static String getBSSID(WifiInfo wifiInfo) {
        if (InstrumentAPI.support($surgeonFlag, "161717200")) {
            return (String) $surgeonFlag.surgeon$dispatch("161717200", new Object[]{wifiInfo});
        }
        // The fallback returns this fixed string and never reads wifiInfo.
        return "00:00:00:00:00:00";
    }

    @SuppressLint("MissingPermission")
    public static WifiInfo getConnectionInfo(WifiManager wifiManager) {
        if (InstrumentAPI.support($surgeonFlag, "-2117407584")) {
            return (WifiInfo) $surgeonFlag.surgeon$dispatch("-2117407584", new Object[]{wifiManager});
        }
        // Gated calls return null, the same as a null wifiManager, so callers cannot tell the two
        // cases apart.
        if (ComplianceInterceptor.isInBackground() || MainPageComplianceGate.isBeforeMainPage()) {
            return null;
        }
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}
