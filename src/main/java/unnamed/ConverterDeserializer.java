/*
 * A fastjson deserializer that parses the raw JSON value and hands it to the converter registered
 * for the field's declared type.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads a field whose type has a converter: parses the JSON value and converts it.
 */
public class ConverterDeserializer implements ObjectDeserializer {
    public final Map<Type, Converter<?>> converterMap;

    public ConverterDeserializer(Map<Type, Converter<?>> converterMap) {
        this.converterMap = converterMap;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        Object value = parser.parse();
        // A JSON null returns null without reaching a converter.
        if (value == null) {
            return null;
        }
        // The type must have an entry in converterMap; its converter's result is returned as T.
        return (T) converterMap.get(type).convert(value);
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LITERAL_STRING;
    }
}
