package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Values the face check keeps for one session. */
public class CacheStore {
    private static final Map<String, Object> VALUES = new HashMap<>();

    public static void clear() {
        VALUES.clear();
    }
}
