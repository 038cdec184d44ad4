package unnamed;

/**
 * Told that a device could not be configured with a format, and why (the error may be null).
 */
public interface AudioConfigureFailedCallback<D, F, E> {
    void accept(D device, F format, E error);
}
