package unnamed;

/**
 * Turns a value parsed from JSON into the type a document field has.
 */
public interface Converter<T> {
    T convert(Object value);
}
