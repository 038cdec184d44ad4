// Stands in for the IM SDK's long-link client (com.selrovel.protocol.android.LWP), an engine that keeps a
// connection to the messaging server and is not served: no link runs here, and none runs in another
// process either (remote is false). Each request is answered at once with NETWORK_BROKEN, the status
// that the callers' error paths take; listeners are kept, and no event comes to them.
package com.selrovel.protocol.android;

import android.content.Context;
import com.selrovel.protocol.ResetListener;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.network.Network;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LWP {
    public static boolean remote = false;

    private static final List<ResetListener> logoutListeners = new CopyOnWriteArrayList<>();
    private static final List<NetworkListener> networkListeners = new CopyOnWriteArrayList<>();
    private static final List<ConfigListener> configListeners = new CopyOnWriteArrayList<>();

    /** The server's clock as the link last learnt it; with no link, 0 (unknown). */
    public static long currentServerTime() {
        return 0;
    }

    /** The link's session; with no link, none. */
    public static String getSessionId() {
        return null;
    }

    public static void ask(Request request, Reply<Response> reply) {
        askOnce(request, reply);
    }

    public static void askOnce(Request request, Reply<Response> reply) {
        if (reply != null) {
            reply.on(Response.response(request, Constants.Status.NETWORK_BROKEN).build());
        }
    }

    public static void addLogoutListener(ResetListener listener) {
        logoutListeners.add(listener);
    }

    public static void addNetworkListener(NetworkListener listener) {
        networkListeners.add(listener);
    }

    public static void addConfigListener(ConfigListener listener) {
        configListeners.add(listener);
    }

    public static void removeConfigListener(ConfigListener listener) {
        configListeners.remove(listener);
    }

    public static NetworkListener.NetworkState getNetworkState(Context context) {
        return new NetworkListener.NetworkState(new Network.State(Network.Type.NONE, null),
                NetworkListener.NetworkState.LINK_DISCONNECTED);
    }
}
