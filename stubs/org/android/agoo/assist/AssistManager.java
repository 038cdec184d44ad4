// Stands in for the Agoo vendor push channels (org.android.agoo, not served): no vendor push service
// is here, so a channel registers nothing.

package org.android.agoo.assist;

import android.content.Context;

/** Asks the callback to register the channel of the device's vendor; no vendor channel is known here. */
public class AssistManager {
    public static Context appContext;

    public static void init(Context context, AssistCallback callback) {
        appContext = context.getApplicationContext();
    }
}
