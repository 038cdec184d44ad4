// Stand-in for the GL stage (the native renderer): it renders nothing. A data host keeps the latest per-frame data
// (such as face data) and its time.
package com.taobao.taopai.stage;

import com.taobao.taopai.stage.content.ResourceView;

public class DataHost {
    private ResourceView view;
    private long timestamp = Long.MIN_VALUE;

    public void set(ResourceView view, long timestamp) {
        this.view = view;
        this.timestamp = timestamp;
    }

    public void doClear() {
        this.view = null;
        this.timestamp = Long.MIN_VALUE;
    }
}
