// Stands in for OPPO's performance-hint service client (com.oppo.oiface.OifaceManager), a device SDK that
// is not served: no such service runs here, so registering and every hint are refused (false) and the
// rest do nothing.
package com.oppo.oiface;

public class OifaceManager {

    public enum AType {
        ACTIVITY_SWITCH,
        DIALOG_SWITCH,
        TAB_SWITCH,
        LOAD_INFO,
        UPLOAD_INFO,
        OTHER_SWITCH
    }

    private static final OifaceManager INSTANCE = new OifaceManager();

    public static OifaceManager d() {
        return INSTANCE;
    }

    // register the app as a client
    public boolean a(String packageName) {
        return false;
    }

    // loading hint
    public boolean b(int sceneId, AType type) {
        return false;
    }

    // burst hint
    public boolean a(int sceneId, AType type) {
        return false;
    }

    // action end
    public void a() {
    }

    // boot completed
    public void b() {
    }
}
