package unnamed;

/**
 * A model filled field by field from the wire: each value arrives with the number of its field
 * (the model's @FieldId).
 */
public interface FieldDecodable {
    void decode(int fieldId, Object object);
}
