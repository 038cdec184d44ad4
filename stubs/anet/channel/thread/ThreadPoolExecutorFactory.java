// Stands in for the network SDK's thread pools, not served: one scheduled pool runs the submitted tasks.
package anet.channel.thread;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ThreadPoolExecutorFactory {
    private static final ScheduledExecutorService SCHEDULED = new ScheduledThreadPoolExecutor(1);

    public static Future<?> submitScheduledTask(Runnable task) {
        return SCHEDULED.submit(task);
    }
}
