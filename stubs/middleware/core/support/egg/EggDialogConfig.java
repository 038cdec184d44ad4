// Stands in for the egg-dialog config, not served: no egg dialog is configured here.
package middleware.core.support.egg;

public class EggDialogConfig {
    public static final String API = "";

    public static boolean isAvailable() {
        return false;
    }
}
