/*
 * Supplies subscriber and device identifier strings. Each method returns what $surgeonFlag's
 * surgeon$dispatch yields when InstrumentAPI.support accepts its key, and an empty string
 * otherwise, without reading any telephony service.
 */
package com.mivano.databox.aop.compliances;

import androidx.annotation.Keep;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

@Keep
public class TelephonyManagerWrapper {
    private static transient ISurgeon $surgeonFlag;

    public static String getSubscriberId() {
        if (InstrumentAPI.support($surgeonFlag, "-1717629714")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1717629714", new Object[0]);
        }
        return "";
    }

    public static String getImei() {
        if (InstrumentAPI.support($surgeonFlag, "820776339")) {
            return (String) $surgeonFlag.surgeon$dispatch("820776339", new Object[0]);
        }
        return "";
    }

    /**
     * The int argument is forwarded only to the dispatch; the fallback ignores it and returns the
     * same empty string as getImei().
     */
    public static String getImei(int flag) {
        if (InstrumentAPI.support($surgeonFlag, "773098858")) {
            return (String) $surgeonFlag.surgeon$dispatch("773098858", new Object[]{flag});
        }
        return "";
    }
}
