// Stands in for the Youku Solid SO loader (com.youku.arch.solid), not served. It downloads SO groups from the app's
// remote storage, which is not here: no group is downloaded, no SO file has a path, and a listener is kept but never
// called.
package com.youku.arch.solid;

import com.youku.arch.solid.lifecycle.OnSoGroupStatusChangeListener;
import com.youku.arch.solid.lifecycle.SolidRequest;
import com.youku.arch.solid.lifecycle.SolidResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SolidServer {
    private static final Map<String, OnSoGroupStatusChangeListener> LISTENERS = new ConcurrentHashMap<>();

    public static SolidResponse checkSoFilePath(SolidRequest request) {
        return new SolidResponse();
    }

    public static Status checkSoGroupStatus(SolidRequest request) {
        return Status.NOT_DOWNLOADED;
    }

    public static void registerListener(SolidRequest request, OnSoGroupStatusChangeListener listener) {
        if (request.name != null) {
            LISTENERS.put(request.name, listener);
        }
    }
}
