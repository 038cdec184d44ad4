package unnamed;

/**
 * A piece of housekeeping work, run when the host finds time for it.
 */
public interface MaintenanceJob {

    void run();
}
