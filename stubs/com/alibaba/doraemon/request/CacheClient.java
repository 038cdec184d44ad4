// Stands in for the Doraemon SDK's cache client (com.alibaba.doraemon.request, not served): where a
// request's response is cached; only the members that the app's implementations override.
package com.alibaba.doraemon.request;

import java.io.InputStream;

public interface CacheClient {
    Response onReadData(Request request);

    boolean onRemoveData(Request request);

    boolean onSaveData(Request request, InputStream inputStream, long size, byte[] cacheDescription);

    boolean onSaveSegmentData(Request request, long offset, InputStream inputStream, boolean end, byte[] cacheDescription);
}
