// Stands in for the Agoo vendor push channels (org.android.agoo, not served): no vendor push service
// is here, so a channel registers nothing.

package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
