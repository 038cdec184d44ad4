// Stand-in for the UT analytics SDK's page helper, which Maven Central doesn't serve: the name of
// the page shown last.
package com.ut.mini;

public class UTPageHitHelper {
    private static final UTPageHitHelper INSTANCE = new UTPageHitHelper();
    private volatile String currentPageName;

    public static UTPageHitHelper getInstance() {
        return INSTANCE;
    }

    public String getCurrentPageName() {
        return currentPageName;
    }

    void setCurrentPageName(String pageName) {
        currentPageName = pageName;
    }
}
