package unnamed;

/**
 * Makes an R from a T, as a recorder module provides it: a topic action for its callback.
 */
public interface ObjectFactory<T, R> extends CompositorCreator<T, R> {
}
