// Stands in for the Youku back-intercept SDK, not served: it keeps the session flag and the registered scenes; with no intercept content (and no Youku video played) it never intercepts the back key.
package com.youku.backintercept;

import com.youku.backintercept.protocol.IBackInterceptScene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackInterceptHelper {
    private static final BackInterceptHelper INSTANCE = new BackInterceptHelper();
    private final List<IBackInterceptScene> scenes = new CopyOnWriteArrayList<>();
    private volatile boolean appSessionStarted;

    public static BackInterceptHelper getInstance() {
        return INSTANCE;
    }

    public static boolean isVVHappened() {
        return false;
    }

    public static boolean isPlayerPageVVHappend() {
        return false;
    }

    public boolean isAppSessionStarted() {
        return appSessionStarted;
    }

    public void appSessionStart() {
        appSessionStarted = true;
    }

    public void appSessionEnd() {
        appSessionStarted = false;
    }

    public boolean interceptBack(IBackInterceptScene scene) {
        return false;
    }

    public void regist(IBackInterceptScene scene) {
        if (scene != null && !scenes.contains(scene)) {
            scenes.add(scene);
        }
    }

    public void unregist(IBackInterceptScene scene) {
        scenes.remove(scene);
    }
}
