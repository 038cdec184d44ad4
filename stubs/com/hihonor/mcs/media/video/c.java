// Stands in for the Honor video-service SDK (com.hihonor.mcs.media.video, its obfuscated names kept), a
// device SDK that is not served: this is no Honor device, so no service connects, none is supported or
// created, and a lightness client (a_2) is never handed out.
package com.hihonor.mcs.media.video;

// the lightness callback
public interface c {
    void onLightnessChanged(float lightness);
}
