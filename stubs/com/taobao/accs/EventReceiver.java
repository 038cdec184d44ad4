// Stands in for the ACCS push SDK (com.taobao.accs, not served): there is no push channel here, so
// nothing connects, binds or delivers data.

package com.taobao.accs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
