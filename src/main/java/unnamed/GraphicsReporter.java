package unnamed;

import android.content.Context;

import com.taobao.taopai.tracking.Tracker;

/**
 * Reports the graphics device to the tracker once it is known.
 */
public class GraphicsReporter {

    public static void report(Context context, Tracker tracker, GraphicsDeviceDescription description) {
        tracker.sendDeviceReport("glVersion", description.versionMajor + "." + description.versionMinor);
        tracker.sendDeviceReport("glVendor", description.vendor);
        tracker.sendDeviceReport("glRenderer", description.renderer);
    }
}
