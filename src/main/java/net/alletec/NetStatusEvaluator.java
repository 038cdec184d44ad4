/*
 * Scores the network from NetConnMonitorPlugin readings: 3 when a loading began under
 * loadingThreshold seconds ago or a count reaches vvThreshold, else 0 to 3 from three speed values
 * compared to speedThreshold. Readings stay -1 when the plugin is absent and then count as
 * missing. Repository samples are tallied only for the log.
 */
package net.alletec;

import com.taobao.tlog.adapter.AdapterForTLog;
import com.youku.arch.probe.plugins.NetConnMonitorPlugin;
import com.youku.arch.probe.plugins.b_2;

import java.util.Iterator;
import java.util.List;

/**
 * 网络状态
 */
public class NetStatusEvaluator {
    public int loadingThreshold = 300;
    public int vvThreshold = 2;
    public int speedThreshold = 1500;

    public static class NetStatusEvaluatorHolder {
        public static final NetStatusEvaluator INSTANCE = new NetStatusEvaluator();

        public static NetStatusEvaluator getInstance() {
            return INSTANCE;
        }
    }

    public static NetStatusEvaluator getInstance() {
        return NetStatusEvaluatorHolder.getInstance();
    }

    public int evaluate() {
        double hBw = -1;
        double lSpeed = -1;
        double loadingStart = -1;
        double loading = -1;
        double vvL = -1;
        double lVVSpeed = -1;
        if (b_2.a(NetConnMonitorPlugin.Q) != null) {
            NetConnMonitorPlugin netConnMonitorPlugin = (NetConnMonitorPlugin) b_2.a(NetConnMonitorPlugin.Q);
            hBw = netConnMonitorPlugin.d();
            lSpeed = netConnMonitorPlugin.f();
            loadingStart = netConnMonitorPlugin.e();
            vvL = netConnMonitorPlugin.k();
            lVVSpeed = netConnMonitorPlugin.g();
        }
        // loading becomes seconds since loadingStart, taken as epoch milliseconds: a start 120000
        // ms ago gives 120.0, below the default 300, so ls becomes 3.
        if (loadingStart >0) {
            loading = ((System.currentTimeMillis() - loadingStart)) * 1.0 / 1000;
        }
        AdapterForTLog.loge("ZrealNetStatus", "hBw=" + hBw + ";lSpeed=" + lSpeed + ";loading=" + loading + ";vvL=" + vvL + ";lVVSpeed:" + lVVSpeed);
        int ls = 1;
        int vv = 1;
        int sp = 1;
        int hs = 1;
        int sn = 0;
        if (loading >= 0 && loading < loadingThreshold) {
            ls  = 3;
        }

        if (vvL >= vvThreshold) {
            ls = 3;
        }

        // Each speed maps to 1 above speedThreshold, 3 when positive but not above it, and 0 when
        // missing; e.g. 800 against the default 1500 gives 3.
        if (lSpeed > speedThreshold) {
            vv  = 1;
        } else if(lSpeed > 0){
            vv = 3;
        } else {
            vv = 0;
        }

        if (hBw > speedThreshold) {
            hs = 1;
        } else if(hBw > 0){
            hs = 3;
        } else {
            hs = 0;
        }

        if (lVVSpeed > speedThreshold) {
            sp  = 1;
        } else if(lVVSpeed > 0){
            sp = 3;
        } else {
            sp = 0;
        }

        int min2 = minNonZero(vv, sp);
        int max2 = maxNonZero(vv, sp);

        // The helpers skip zeros. A fast hBw (1) gives 2 only when every present other speed is 3,
        // else 1; a slow hBw (3) gives 2 only when every present one is 1, else 3, also when none
        // is present; with no hBw the smallest present code is kept, 0 if none.
        if (hs == 1) {
            vv = (min2 == 3) ? 2 : 1;
        } else if (hs == 3) {
            vv = (max2 == 1) ? 2 : 3;
        } else {
            vv = min2;
        }

        // The tally feeds only the log line; values other than 0 and 1 are skipped, and any
        // exception is printed without stopping evaluation.
        try {
            int vv0 = 0;
            int vv1 = 0;
            List<Integer> list = NetSampleRepository.getInstance().samples();
            Iterator<Integer> iterator = list.iterator();
            while (iterator.hasNext()) {
                int v = iterator.next();
                if (1 == v) {
                    ++vv1;
                } else if (0 == v) {
                    ++vv0;
                }
            }
            AdapterForTLog.loge("ZrealNetStatus", "score bad=" + vv1 + ";good=" + vv0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A recent loading or a reached count overrides speed; otherwise sn is 0, so minNonZero
        // returns vv and the result equals vv.
        int mm = 1;
        if (ls == 3) {
            mm = 3;
        } else if (vv == 1) {
            mm = 1;
        } else {
            mm = minNonZero(vv, sn);
        }

        AdapterForTLog.loge("ZrealNetStatus", "result=" + mm + ";loading=" + ls + ";speed=" + vv + ";score=" + sn);
        return mm;
    }

    public final int maxNonZero(int a1, int a2) {
        if (0 == a1) {
            return a2;
        }
        if (0 == a2) {
            return a1;
        }
        return Math.max(a1, a2);
    }

    public final int minNonZero(int a1, int a2) {
        if (0 == a1) {
            return a2;
        }
        if (0 == a2) {
            return a1;
        }
        return Math.min(a1, a2);
    }

    public void setThresholds(int loading, int vv, int speed) {
        loadingThreshold = loading;
        vvThreshold = vv;
        speedThreshold = speed;
    }

}
