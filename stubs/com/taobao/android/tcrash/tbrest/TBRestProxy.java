// Stands in for the crash SDK's report channel (com.taobao.android.tcrash, not served): there is no
// report server here, so nothing is sent.
package com.taobao.android.tcrash.tbrest;

import android.content.Context;

public class TBRestProxy {
    public static void initial(Context context, String appId, String appKey, String appVersion,
                               String channel, String userNick) {
    }
}
