// Stands in for the TV share library's app config builder
// (com.renretra.tv.lib.ali_tvsharelib.all.appcfgs), not served.
package com.renretra.tv.lib.ali_tvsharelib.all.appcfgs;

public class AppcfgsBuilder {

    String mFilePath;

    public AppcfgsBuilder setFilePath(String filePath) {
        mFilePath = filePath;
        return this;
    }
}
