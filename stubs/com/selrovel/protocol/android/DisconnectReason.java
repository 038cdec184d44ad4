// Stands in for the LWP protocol SDK's reasons for closing a channel, not held in the tree: the one the
// connections give.
package com.selrovel.protocol.android;

public enum DisconnectReason {
    CANCELED
}
