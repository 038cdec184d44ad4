/*
 * Records the bandwidth sampler's current net speed as one AppMonitor stat, tagged by module name
 * and monitor type. The first call registers the stat schema, and every call then commits a sample
 * against it.
 */
package com.youku.mtop.monitor;

import anet.channel.monitor.BandWidthSampler;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

public class NetworkStatMonitor {

    public static volatile boolean registered;

    public static void recordNetSpeed(String moduleName, MonitorType monitorType) {
        try {
            // The flag flips before register runs, so a failing register is never retried; later
            // calls still go on to commit.
            if (!registered) {
                registered = true;
                DimensionSet dimensionSet = DimensionSet.create()
                        .addDimension("moduleName").addDimension("monitorType");
                AppMonitor.register("nubmer_mtop", "request_number",
                        MeasureSet.create().addMeasure("netSpeed"), dimensionSet);
            }

            DimensionValueSet dimensionValueSet = DimensionValueSet.create();
            dimensionValueSet.setValue("moduleName", moduleName);
            // The lower-cased enum name, e.g. NUMBER_OKHTTP_NETWORK becomes
            // "number_okhttp_network".
            dimensionValueSet.setValue("monitorType", monitorType.name().toLowerCase());

            MeasureValueSet measureValueSet = MeasureValueSet.create();

            // One netSpeed sample per call. Any exception is printed and the sample is dropped.
            measureValueSet.setValue("netSpeed", BandWidthSampler.getInstance().getNetSpeedValue());
            AppMonitor.Stat.commit("nubmer_mtop", "request_number", dimensionValueSet, measureValueSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum MonitorType {
        NUBMER_MTOP,
        NUMBER_NETWORKSDK_PHENIX,
        NUBMER_XCDN_PHENIX,
        NUMBER_NETWORKSDK_NETWORK,
        NUMBER_OKHTTP_NETWORK,
        NUMBER_OKHTTP5_NETWORK
    }
}
