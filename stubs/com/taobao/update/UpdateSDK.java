// Stands in for the update SDK (com.taobao.update, not served): there is no update service here, so
// no update is ever found.

package com.taobao.update;

public class UpdateSDK {
    public UpdateSDK(UpdateBuilder builder) {
    }

    public void init(UpdateBuilder builder) {
    }

    public void onExit() {
    }

    public void onBackground() {
    }

    public void onForeground() {
    }
}
