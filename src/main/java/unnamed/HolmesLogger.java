package unnamed;

/**
 * The Holmes service's log.
 */
public class HolmesLogger {
    public static final LogUtil.Logger instance = LogUtil.logger;

    private HolmesLogger() {
    }
}
