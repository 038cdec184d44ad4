/*
 * Sends one statistics record under module "vpm" through UtProxy. When the caller passes
 * isRegistered as false, it first registers the measure and dimension key sets taken from the
 * maps.
 */
package com.youku.vpm.proxy;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class VpmCommit {

    public static boolean commitStatistics(String name, boolean isRegistered, Map<String, String> dim, Map<String, Double> val) {
        if (dim == null || val == null) {
            throw new IllegalArgumentException("vpm dim or val is null");
        }

        // Returns true only when a registration happened in this call, so the caller can pass true
        // on later calls.
        boolean registerSuccess = false;
        if (!isRegistered) {
            // LinkedHashSet keeps the maps' key order in the registered sets.
            Set<String> dimensionSet = new LinkedHashSet<>();
            if (dim.size() > 0) {
                dimensionSet.addAll(dim.keySet());
            }
            Set<String> measureSet = new LinkedHashSet<>();
            if (val.size() > 0) {
                measureSet.addAll(val.keySet());
            }

            UtProxy.getInstance().register("vpm", name, measureSet, dimensionSet);
            registerSuccess = true;
        }

        // Commit failures are swallowed, so the return value reports registration only.
        try {
            UtProxy.getInstance().commit("vpm", name, dim, val);
        } catch (Exception e) {
        }

        return registerSuccess;
    }

}
