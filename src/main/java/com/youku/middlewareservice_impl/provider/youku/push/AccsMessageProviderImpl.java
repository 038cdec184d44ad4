/*
 * Hands an upload request, with the caller's string argument, straight to the static
 * AccsMessageProxy.applyUpload, with no checks and no state.
 */
package com.youku.middlewareservice_impl.provider.youku.push;

import service.device.telemetry.TelemetryMarker;

import com.youku.service.push.utils.AccsMessageProxy;

public class AccsMessageProviderImpl implements TelemetryMarker {
    @Override
    public void applyUpload(String activity) {
        AccsMessageProxy.applyUpload(activity);
    }
}
