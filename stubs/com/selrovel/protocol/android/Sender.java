// Stands in for the LWP protocol SDK's sender, not held in the tree: the type a message records it was sent
// by.
package com.selrovel.protocol.android;

public interface Sender {
}
