// Stands in for UtdidProvider of the Youku middleware (com.youku.middlewareservice.provider.device), not
// served: the device id, from the UT device SDK.
package com.youku.middlewareservice.provider.device;

import com.ut.device.UTDevice;
import com.youku.middlewareservice.provider.app.AppKeyProvider;

public class UtdidProvider {

    public static String getUtdid() {
        return UTDevice.getUtdid(AppKeyProvider.getContext());
    }
}
