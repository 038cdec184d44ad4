// Stands in for the IM SDK's long-link engine (not served): hears the link's connection state and
// reads it as a NetworkState. No link runs here, so no event comes.
package com.selrovel.protocol.android;

import com.selrovel.protocol.network.Network;

public interface NetworkListener {
    void onConnected();

    void onDisconnected(Exception e);

    void onStartConnect();

    void onNetworkConnected();

    class NetworkListenerAdapter implements NetworkListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(Exception e) {
        }

        @Override
        public void onStartConnect() {
        }

        @Override
        public void onNetworkConnected() {
        }
    }

    /** The device's network and the link's state (LINK_DISCONNECTED or LINK_CONNECTED). */
    class NetworkState {
        public static final int LINK_DISCONNECTED = 0;
        public static final int LINK_CONNECTED = 1;

        public Network.State networkState;
        public int lwpConnectState;

        public NetworkState(Network.State networkState, int lwpConnectState) {
            this.networkState = networkState;
            this.lwpConnectState = lwpConnectState;
        }
    }
}
