package unnamed;

import com.google.gson.Gson;
import java.nio.charset.StandardCharsets;

/**
 * Packs a model into bytes and back, in one plain consistent encoding (JSON in UTF-8).
 */
public class Packer {
    private static final Gson GSON = new Gson();

    public byte[] pack(Object value, boolean flag) {
        return GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    public Object unpack(byte[] data, Class<?> type) {
        if (data == null) {
            return null;
        }
        return GSON.fromJson(new String(data, StandardCharsets.UTF_8), type);
    }
}
