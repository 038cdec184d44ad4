// Stands in for the security guard SDK's flow-control callback
// (com.alibaba.wireless.security.open.middletier.fc).
package com.alibaba.wireless.security.open.middletier.fc;

import java.util.HashMap;

public interface IFCActionCallback {
    void onAction(long sessionId, FCAction.FCMainAction action, long subAction, HashMap<?, ?> actionInfo);

    void onPreAction(long sessionId, boolean isHit);
}
