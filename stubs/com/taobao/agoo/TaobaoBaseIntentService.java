// Stands in for the Agoo push SDK (com.taobao.agoo, not served): there is no push service here, so a
// registration or an alias call fails with a reason and no message arrives.

package com.taobao.agoo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** The service the SDK hands push messages and registration results to. */
public abstract class TaobaoBaseIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);
}
