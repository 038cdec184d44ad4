/*
 * Reports elder mode by asking the ElderModeManager singleton on each call, so the answer reflects
 * its state at that moment.
 */
package com.youku.middlewareservice_impl.provider.youku.mode;

import service.device.power.PowerMarkerA;

import com.youku.modeconfig.ElderModeManager;

public class ElderModeProviderImpl implements PowerMarkerA {

    @Override
    public boolean isElderMode() {
        return ElderModeManager.getInstance().isElderMode();
    }
}
