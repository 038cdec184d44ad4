package unnamed;

/**
 * Takes a description of images (a frame's or a device's), or the object that has one.
 */
public interface ImageDescriptionConsumer<T> {

    void accept(T value);
}
