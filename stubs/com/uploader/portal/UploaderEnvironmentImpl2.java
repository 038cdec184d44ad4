// Stands in for the file-uploader SDK (com.uploader, not served): there is no upload service here.

package com.uploader.portal;

import android.content.Context;

public class UploaderEnvironmentImpl2 {
    private int environment;

    public UploaderEnvironmentImpl2(Context context) {
    }

    public void setEnvironment(int env) {
        environment = env;
    }

    public int getEnvironment() {
        return environment;
    }
}
