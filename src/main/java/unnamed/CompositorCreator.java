package unnamed;

import java.io.Serializable;

/**
 * Makes an R from a T: a compositor from a command queue, or an object handed over in an intent.
 */
public interface CompositorCreator<T, R> extends Serializable {
    R apply(T t);
}
