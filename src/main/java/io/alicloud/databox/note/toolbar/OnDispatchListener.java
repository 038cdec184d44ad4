package io.alicloud.databox.note.toolbar;

import java.util.HashMap;

/**
 * The interface On dispatch listener.
 */
public interface OnDispatchListener {
    /**
     * On dispatch data.
     *
     * @param data the data
     */
    void onDispatchData(HashMap<String, Object> data);
}
