package unnamed;

/**
 * Hears of an object once it is ready, such as a camera once it has opened.
 */
public interface ObjectCallback<T> extends ImageDescriptionConsumer<T> {
}
