package unnamed;

/**
 * An object filled field by field from its encoded form: each decoded value arrives with the
 * field id it was tagged with.
 */
public interface FieldDecoder {
    void decode(int fieldId, Object fieldValue);
}
