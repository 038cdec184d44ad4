// Stands in for the update SDK (com.taobao.update, not served): there is no update service here, so
// no update is ever found.

package com.taobao.update;

import android.app.Application;

public class Config {
    public Application application;
    public String group;
    public String appName;
    public int logoResourceId;
    public boolean autoStart;
    public boolean foregroundRequest;
    public boolean clickBackViewExitDialog;
    public boolean forceInstallAfaterDownload;
    public boolean enabledSoLoader;
    public String ttid;

    public Config(Application application) {
        this.application = application;
    }
}
