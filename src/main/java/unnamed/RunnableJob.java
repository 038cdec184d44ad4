package unnamed;

/**
 * A maintenance job that runs a Runnable.
 */
public class RunnableJob implements MaintenanceJob {
    private final Runnable runnable;

    public RunnableJob(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
