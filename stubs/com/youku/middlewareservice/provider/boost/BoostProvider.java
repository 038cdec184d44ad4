// Stands in for the player middleware's boost provider interface (com.youku.middlewareservice.provider.boost),
// not served: performance hints that an implementation forwards to the device vendor's service.
package com.youku.middlewareservice.provider.boost;

public interface BoostProvider {

    enum AType {
        ACTIVITY_SWITCH,
        DIALOG_SWITCH,
        TAB_SWITCH,
        LOAD_INFO,
        UPLOAD_INFO,
        OTHER_SWITCH
    }

    boolean registerClient(String strPackageName) throws Throwable;

    boolean appActionLoading(int intSceneId, AType a) throws Throwable;

    boolean appActionBurst(int intSceneId, AType a) throws Throwable;

    void appActionEnd() throws Throwable;

    void appBootCompleted();
}
