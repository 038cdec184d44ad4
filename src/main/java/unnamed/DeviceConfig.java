package unnamed;

/** Device models that the full-screen recorder treats apart. */
public final class DeviceConfig {
    /** Models (parts of Build.MODEL) on which the camera's default focus mode is kept. */
    public static final String[] focusModeBlacklist = {};

    private DeviceConfig() {
    }
}
