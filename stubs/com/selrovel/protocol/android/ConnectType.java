// Stands in for the LWP protocol SDK's connect types, not held in the tree: the type a message records it
// needs.
package com.selrovel.protocol.android;

public enum ConnectType {
}
