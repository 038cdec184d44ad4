// Stand-in for the update SDK's data source, which Maven Central doesn't serve: with no update
// service here, an update offered to it is not fetched.
package com.taobao.update.datasource;

public class UpdateDataSource {
    private static final UpdateDataSource INSTANCE = new UpdateDataSource();

    public static UpdateDataSource getInstance() {
        return INSTANCE;
    }

    public void addUpdateInfo(String url) {
    }

    /** Nothing is cached, as no update is fetched. */
    public void clearCache() {
    }
}
