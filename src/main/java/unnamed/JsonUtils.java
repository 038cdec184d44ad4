package unnamed;

import com.google.gson.Gson;

/**
 * JSON helpers.
 */
public class JsonUtils {

    /** The object as JSON, written by the given converter. */
    public static String toJson(Gson converter, Object obj) {
        return converter.toJson(obj);
    }
}
