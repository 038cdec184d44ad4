// Stands in for the player SDK's core memory reader (b.c.a), not served: no player core runs here, so there are no memory reports.
package b.c.a;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** The reader over a core registry. */
    public static a_2 a(b.c.d.b.a_2 registry) {
        return new a_2();
    }

    /** One parameter string per running core. */
    public List<String> a() {
        return new ArrayList<>();
    }
}
