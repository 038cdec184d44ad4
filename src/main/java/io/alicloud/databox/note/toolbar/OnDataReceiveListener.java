package io.alicloud.databox.note.toolbar;

import java.util.HashMap;

/**
 * The interface On data receive listener.
 */
public interface OnDataReceiveListener {
    /**
     * On data received.
     *
     * @param data the data
     */
    void onDataReceived(HashMap<String, Object> data);
}
