// Stands in for the IM video uploader (its SDK is not served): no upload service runs here.
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The uploader's worker thread and a handler on it.
 */
public class WorkerThread {
    public final Handler handler;

    public WorkerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }
}
