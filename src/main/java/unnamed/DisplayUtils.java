/*
 * Static screen helpers: width and height read from the resources' display metrics, dp conversions
 * that all delegate to ScreenDensity.dp2px, a short toast on the Doraemon context, and Worker,
 * which runs a task on a new named thread.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.doraemon.Doraemon;

/**
 * Screen sizes for the photo kit; dp conversion and a worker thread for the district screen.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenDensity.dp2px(context, dp);
    }

    public static int dipToPixel(Context context, float dp) {
        return ScreenDensity.dp2px(context, dp);
    }

    public static void showToast(String text) {
        Toast.makeText(Doraemon.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static int dp2px(Context context, float dp) {
        return ScreenDensity.dp2px(context, dp);
    }

    /** A named background thread that runs one task. */
    public static Worker newWorker(String name) {
        // The worker holds only the name; no thread exists until start.
        return new Worker(name);
    }

    public static class Worker {
        private final String name;

        Worker(String name) {
            this.name = name;
        }

        /**
         * Each call starts a fresh thread named after the worker, so calling start twice runs two
         * threads at once.
         */
        public void start(Runnable task) {
            new Thread(task, name).start();
        }
    }
}
