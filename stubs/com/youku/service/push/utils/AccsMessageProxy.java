// Stands in for the push SDK's message proxy (com.youku.service.push.utils), not served: no push
// channel is connected here, so an upload request goes nowhere.
package com.youku.service.push.utils;

public class AccsMessageProxy {

    public static void applyUpload(String activity) {
    }
}
