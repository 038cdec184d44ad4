// Stands in for the update SDK (com.taobao.update, not served): there is no update service here, so
// no update is ever found.

package com.taobao.update;

public class UpdateBuilder {
    final Config config;
    boolean checkUpdateOnStartup;

    public UpdateBuilder(Config config) {
        this.config = config;
    }

    public UpdateBuilder enableMonitor(Object monitor) {
        return this;
    }

    public UpdateBuilder enableCheckUpdateOnStartup() {
        checkUpdateOnStartup = true;
        return this;
    }
}
