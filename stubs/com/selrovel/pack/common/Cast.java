// Stands in for the IM SDK's pack format (not served): turns call arguments and models into bytes
// and back. With no server to talk to, it uses one plain consistent encoding, JSON in UTF-8.
package com.selrovel.pack.common;

import com.google.gson.Gson;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class Cast {
    private static final Gson GSON = new Gson();

    public byte[] cast(Object value, boolean flag) {
        return GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    public Object cast(byte[] data, Type type) {
        if (data == null) {
            return null;
        }
        return GSON.fromJson(new String(data, StandardCharsets.UTF_8), type);
    }
}
