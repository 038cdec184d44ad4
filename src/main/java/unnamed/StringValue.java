package unnamed;

/**
 * A text read from a document: a literal, or a reference by name to a parameter.
 */
public class StringValue<T> extends Variable<T> {
    public StringValue(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
