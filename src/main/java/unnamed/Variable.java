package unnamed;

/**
 * A value of a drawing element that may be bound by name to a parameter of the document.
 */
public class Variable<T> {
    public String name;
    public T value;
}
