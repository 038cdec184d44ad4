// Stands in for the Honor video-service SDK (com.hihonor.mcs.media.video, its obfuscated names kept), a
// device SDK that is not served: this is no Honor device, so no service connects, none is supported or
// created, and a lightness client (a_2) is never handed out.
package com.hihonor.mcs.media.video;

import android.content.Context;

public class HnVideoClient {

    public enum ServiceType {
        HNVIDEO_SERVICE_LIGHT_INFO
    }

    private final Context context;
    private final b_2 callback;

    public HnVideoClient(Context context, b_2 callback) {
        this.context = context;
        this.callback = callback;
    }

    // connect to the video service
    public void a() {
    }

    // whether the service type is supported
    public boolean b(ServiceType type) {
        return false;
    }

    // create the service's client
    public Object a(ServiceType type) {
        return null;
    }
}
