// Stands in for the player SDK's context holder (b.c.d.b), not served: it answers the app's own context.
package b.c.d.b;

import android.content.Context;

import com.mivano.databox.library.AppContext;

public class a_2 {
    /** The app's context. */
    public static Context c() {
        return AppContext.get();
    }
}
