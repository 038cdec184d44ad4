// Stands in for the Youku player service (com.youku.playerservice.axp), not served. The service drives the Alix
// player engine, which is not here: it keeps its interceptors and plays nothing, so there is no play info and an
// action starts nothing.
package com.youku.playerservice.axp;

import com.youku.playerservice.axp.interceptor.Interceptor;
import com.youku.playerservice.axp.playinfo.PlayInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayerService {
    private final List<Interceptor> interceptors = new ArrayList<>();

    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void doAction(String action, Map extras) {
    }

    public PlayInfo getPlayInfo() {
        return null;
    }
}
