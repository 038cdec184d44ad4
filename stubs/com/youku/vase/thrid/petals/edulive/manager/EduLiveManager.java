// Stands in for the Youku education live manager (com.youku.vase.thrid.petals.edulive.manager), not
// served: no grade has been chosen here.
package com.youku.vase.thrid.petals.edulive.manager;

public class EduLiveManager {
    private static final EduLiveManager INSTANCE = new EduLiveManager();

    public static EduLiveManager getInstance() {
        return INSTANCE;
    }

    public String getGrade() {
        return null;
    }
}
