// Stands in for the play monitor's commit proxy, not served: each event goes to VpmCommit under its own name, registered on first commit.
package com.youku.vpm.proxy;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VpmProxy {
    private static final Set<String> sRegistered = new HashSet<>();

    private static synchronized void commit(String name, Map dimensions, Map measures) {
        if (VpmCommit.commitStatistics(name, sRegistered.contains(name), dimensions, measures)) {
            sRegistered.add(name);
        }
    }

    public static void commitBizError(Map dimensions, Map measures) {
        commit("bizError", dimensions, measures);
    }

    public static void commitOneBack(Map dimensions, Map measures) {
        commit("oneBack", dimensions, measures);
    }

    public static void commitAdPlayStatistics(Map dimensions, Map measures) {
        commit("adPlay", dimensions, measures);
    }

    public static void commitPlayPerformance(Map dimensions, Map measures) {
        commit("playPerformance", dimensions, measures);
    }

    public static void commitOneChange(Map dimensions, Map measures) {
        commit("oneChange", dimensions, measures);
    }
}
