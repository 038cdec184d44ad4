// Stands in for a channel of the LWP protocol SDK's long link, not held in the tree: what a connection opens,
// sends requests on and disconnects. No link runs here, so the pool hands out none.
package com.selrovel.protocol.android;

import com.selrovel.protocol.core.Request;

public interface Channel {
    String name();

    void open();

    void send(Request request);

    void disconnect(DisconnectReason reason);
}
