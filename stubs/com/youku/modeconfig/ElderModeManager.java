// Stands in for the app mode SDK's elder mode manager (com.youku.modeconfig), not served: no elder
// mode can be switched on here.
package com.youku.modeconfig;

public class ElderModeManager {

    private static final ElderModeManager INSTANCE = new ElderModeManager();

    public static ElderModeManager getInstance() {
        return INSTANCE;
    }

    public boolean isElderMode() {
        return false;
    }
}
