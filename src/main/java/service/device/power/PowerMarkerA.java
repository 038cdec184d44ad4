package service.device.power;

/**
 * Whether the elder mode is on.
 */
public interface PowerMarkerA {
    boolean isElderMode();
}
