/*
 * Routes app monitoring through one shared instance. Rate, count and statistic points go to
 * AppMonitor's Alarm, Counter and Stat calls. Control clicks are built as UT control hits and sent
 * through the default tracker.
 */
package unnamed;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Map;

/**
 * Monitoring points (rates, counts, statistics) and click events of the app.
 */
public class Monitor {
    private static final Monitor sInstance = new Monitor();

    public static Monitor getInstance() {
        return sInstance;
    }

    public void commitRateSuccess(String module, String point) {
        // A success carries no extra argument, so the third parameter is passed as null.
        AppMonitor.Alarm.commitSuccess(module, point, null);
    }

    public void commitRateFail(String module, String point, String errorCode, String errorMsg) {
        AppMonitor.Alarm.commitFail(module, point, errorCode, errorMsg);
    }

    public void commitCountEvent(String module, String point, double value) {
        // Counts are also committed without an extra argument; null is passed before the value.
        AppMonitor.Counter.commit(module, point, null, value);
    }

    public void commit(String module, String point, DimensionValueSet dimensions, MeasureValueSet measures) {
        AppMonitor.Stat.commit(module, point, dimensions, measures);
    }

    public void ctrlClicked(String page, String control, Map<String, String> args) {
        // Without a page, the hit is built from the control name alone.
        UTHitBuilders.UTControlHitBuilder builder = page == null
                ? new UTHitBuilders.UTControlHitBuilder(control)
                : new UTHitBuilders.UTControlHitBuilder(page, control);
        // Null args leave the hit without extra properties.
        if (args != null) {
            builder.setProperties(args);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
}
