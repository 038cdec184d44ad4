package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads a field declared with an interface type as the implementation type mapped to it.
 */
public class ImplTypeDeserializer implements ObjectDeserializer {
    public final Map<Type, Type> typeMap;

    public ImplTypeDeserializer(Map<Type, Type> typeMap) {
        this.typeMap = typeMap;
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        return parser.parseObject(typeMap.get(type));
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LBRACE;
    }
}
