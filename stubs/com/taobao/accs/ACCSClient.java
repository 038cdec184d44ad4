// Stands in for the ACCS push SDK (com.taobao.accs, not served): there is no push channel here, so
// nothing connects, binds or delivers data.

package com.taobao.accs;

import android.content.Context;

import com.taobao.accs.base.AccsAbstractDataListener;
import com.taobao.accs.base.AccsConnectStateListener;

import java.util.HashMap;
import java.util.Map;

public class ACCSClient {
    private static final Map<String, ACCSClient> CLIENTS = new HashMap<>();

    public static void setEnvironment(Context context, int env) {
    }

    /** Keeps a client for the config's tag; it never connects. */
    public static synchronized void init(Context context, AccsClientConfig config) throws AccsException {
        CLIENTS.put(config.tag, new ACCSClient());
    }

    public static synchronized ACCSClient getAccsClient(String tag) throws AccsException {
        ACCSClient client = CLIENTS.get(tag);
        if (client == null) {
            throw new AccsException("no ACCS client for tag " + tag);
        }
        return client;
    }

    public void bindApp(String ttid, IAppReceiver receiver) {
    }

    public void bindService(String serviceId) {
    }

    public void bindUser(String userId) {
    }

    public void unbindUser() {
    }

    public void setLoginInfo(ILoginInfo loginInfo) {
    }

    public void registerConnectStateListener(AccsConnectStateListener listener) {
    }

    /** Keeps the service's listener; with no push channel it is never called. */
    public void registerDataListener(String serviceId, AccsAbstractDataListener listener) {
        dataListeners.put(serviceId, listener);
    }

    private final Map<String, AccsAbstractDataListener> dataListeners = new HashMap<>();
}
