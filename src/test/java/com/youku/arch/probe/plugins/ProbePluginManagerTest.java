/*
 * Checks that ProbePluginManager.loadConfig writes fixed values into all three thresholds of the
 * shared NetStatusEvaluator instance.
 */
package com.youku.arch.probe.plugins;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import net.alletec.NetStatusEvaluator;

public class ProbePluginManagerTest {

    @Test
    public void theNetStatusThresholdsAreAppliedWithoutRemoteConfig() {
        NetStatusEvaluator evaluator = NetStatusEvaluator.getInstance();
        // Each threshold starts at 1, so the asserts pass only if loadConfig itself overwrote all
        // three.
        evaluator.loadingThreshold = 1;
        evaluator.vvThreshold = 1;
        evaluator.speedThreshold = 1;

        ProbePluginManager.loadConfig();

        assertEquals(300, evaluator.loadingThreshold);
        assertEquals(2, evaluator.vvThreshold);
        assertEquals(1500, evaluator.speedThreshold);
    }
}
