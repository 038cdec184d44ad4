// Stands in for the Honor video-service SDK (com.hihonor.mcs.media.video, its obfuscated names kept), a
// device SDK that is not served: this is no Honor device, so no service connects, none is supported or
// created, and a lightness client (a_2) is never handed out.
package com.hihonor.mcs.media.video;

import android.view.SurfaceView;

// the HDR lightness client
public interface a_2 {

    // HDR options of a view
    class d {
        public boolean floating;

        public void a(boolean floating) {
            this.floating = floating;
        }
    }

    // set the lightness callback
    void a(c callback);

    // clear the lightness callback
    void a();

    // turn HDR off on the view
    void a(SurfaceView view);

    // turn HDR on on the view
    void a(SurfaceView view, d options);
}
