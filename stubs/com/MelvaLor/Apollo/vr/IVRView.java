// Stands in for the Apollo player SDK's VR view contract, not served: the members its VR view forwards.
package com.MelvaLor.Apollo.vr;

import android.view.View;

public interface IVRView {
    enum VRViewState {
        ANIMATING
    }

    VRViewState getVRViewState();

    View asView();
}
