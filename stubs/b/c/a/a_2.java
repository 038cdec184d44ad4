// Stands in for the player SDK's core memory reader (b.c.a), not served: no player core runs here, so there are no memory reports.
package b.c.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** The reader for a context. */
    public static a_2 a(Context context) {
        return new a_2();
    }

    /** One parameter string per running core. */
    public List<String> a() {
        return new ArrayList<>();
    }
}
