package service.device.telemetry;

/**
 * Asks the push channel to upload for an activity.
 */
public interface TelemetryMarker {
    void applyUpload(String activity);
}
