// Stands in for the OPR engine's remote-library helper (com.youku.android.utils.OPRUtils), not served: it
// fetches native libraries through the app's dynamic-delivery service, which is not here, so no library
// is ever delivered and the listener is not called.
package com.youku.android.utils;

public class OPRUtils {

    public interface OnRemoteSoListener {
        void onRemoteSoDownloaded(String path);
    }

    public static void getRemoteSo(String group, String soName, OnRemoteSoListener listener) {
    }
}
