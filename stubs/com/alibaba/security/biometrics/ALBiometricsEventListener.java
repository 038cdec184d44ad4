// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// the listener the SDK reports a face check's end to.
package com.alibaba.security.biometrics;

import com.alibaba.security.common.track.model.TrackLog;

public interface ALBiometricsEventListener {
    void onCancel(int reason);

    void onLogTrack(TrackLog log);
}
