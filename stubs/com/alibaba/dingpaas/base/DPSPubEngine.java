// Stand-in for the IM SDK's engine (com.alibaba.dingpaas), which Maven Central doesn't serve: no IM engine runs here, so there is none to log in to
package com.alibaba.dingpaas.base;

public abstract class DPSPubEngine {
    /** The running IM engine; none runs here. */
    public static DPSPubEngine getDPSEngine() {
        return null;
    }

    /** Logs uid in with the tokens the app's server issued; the listener hears of the connection. */
    public abstract void login(String uid, String accessToken, String refreshToken, DPSAuthListener listener);
}
