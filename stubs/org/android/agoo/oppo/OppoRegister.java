// Stands in for the Agoo vendor push channels (org.android.agoo, not served): no vendor push service
// is here, so a channel registers nothing.

package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
