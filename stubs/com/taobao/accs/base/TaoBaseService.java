// Stands in for the ACCS push SDK (com.taobao.accs, not served): there is no push channel here, so
// nothing connects, binds or delivers data.

package com.taobao.accs.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;

/** A service the SDK delivers a bound service id's data to. */
public abstract class TaoBaseService extends Service {
    public enum ExtHeaderType {TYPE_BUSINESS}

    public static class ExtraInfo {
        public Map<ExtHeaderType, String> extHeader;
    }

    public static class ConnectInfo {
        public String host;
        public boolean connected;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onData(String serviceId, String userId, String dataId, byte[] bytes, ExtraInfo extraInfo);

    public abstract void onBind(String serviceId, int errorCode, ExtraInfo extraInfo);

    public abstract void onUnbind(String serviceId, int errorCode, ExtraInfo extraInfo);

    public abstract void onSendData(String serviceId, String dataId, int errorCode, ExtraInfo extraInfo);

    public abstract void onResponse(String serviceId, String dataId, int errorCode, byte[] bytes, ExtraInfo extraInfo);
}
