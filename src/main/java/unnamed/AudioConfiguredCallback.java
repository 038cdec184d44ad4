package unnamed;

/**
 * Told that a device was configured with a format.
 */
public interface AudioConfiguredCallback<D, F> {
    void accept(D device, F format);
}
