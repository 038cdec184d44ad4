/*
 * Wraps SensorManager lookups. Each method first hands its call to $surgeonFlag's surgeon$dispatch
 * when InstrumentAPI.support accepts its key. Otherwise it looks sensors up only when the manager
 * is non-null and MainPageComplianceGate.isBeforeMainPage() is false, and returns an empty list or
 * null in every other case.
 */
package com.mivano.databox.aop.compliances;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.annotation.Keep;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.Collections;
import java.util.List;

@Keep
public class SensorManagerWrapper {
    private static transient ISurgeon $surgeonFlag;

    public static List<Sensor> getSensorList(SensorManager manager, int sensorType) {
        if (InstrumentAPI.support($surgeonFlag, "1045833880")) {
            return (List )$surgeonFlag.surgeon$dispatch("1045833880", new Object[]{manager, sensorType});
        } else {
            // When gated, getSensorList returns an immutable empty list rather than
            // getDefaultSensor's null, so callers can iterate the result without a null check.
            return manager != null && !MainPageComplianceGate.isBeforeMainPage() ? manager.getSensorList(sensorType) : Collections.emptyList();
        }
    }

    public static Sensor getDefaultSensor(SensorManager manager, int type) {
        try {
            if (InstrumentAPI.support($surgeonFlag, "-865178838")) {
                return (Sensor) $surgeonFlag.surgeon$dispatch("-865178838", new Object[]{manager, type});
            }
            return manager != null && !MainPageComplianceGate.isBeforeMainPage() ? com.alibaba.wireless.security.aopsdk.replace.android.hardware.SensorManager.getDefaultSensor(manager, type) : null;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows whatever was caught, checked or not, as it is. The leading
            // throw lets this statement end the method, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the given throwable unchanged, without wrapping checked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
