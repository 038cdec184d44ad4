// Stands in for the UC web-view core's setup framework (com.uc.webview.export.internal.setup), not served. The
// UCM (the kernel's update/compat manager) is not here.
package com.uc.webview.export.internal.setup;

public class UcmAvailability {
    public static boolean isAvailable() {
        return false;
    }
}
