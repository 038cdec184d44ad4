// Stands in for the remote config fetcher of the player SDK (b.c.e.a.a), not served: no config
// server is reached here, so every key answers its default and a namespace holds no values.
package b.c.e.a.a;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    /** The one fetcher. */
    public static a_2 c() {
        return INSTANCE;
    }

    private final Set<String> mNamespaces = new HashSet<>();

    /** Adds a namespace to those whose values are cached. */
    public void a(String namespace) {
        mNamespaces.add(namespace);
    }

    /** The value of a key in a namespace, or the default. */
    public String a(String namespace, String key, String defaultValue) {
        return defaultValue;
    }

    /** The values of a namespace. */
    public Map<String, String> b(String namespace) {
        return new HashMap<>();
    }
}
