// Stands in for the Xiaomi push SDK (com.xiaomi.push, not served): its network receiver, which has
// no push connection to look after here.
package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
