/*
 * Callbacks from CustomOutputStream: the byte count of each successful write, and a notice after
 * the stream is closed.
 */
package com.mivano.common.network.http.io;

public interface CustomStreamListener {
    void onSizeChanged(int writeSize);
    void onClose();
}
