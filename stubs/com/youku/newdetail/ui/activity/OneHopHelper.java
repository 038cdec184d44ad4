// Stands in for the Youku detail page's one-hop helper, not served: it keeps the last callback it is given.
package com.youku.newdetail.ui.activity;

public class OneHopHelper {
    private static final OneHopHelper INSTANCE = new OneHopHelper();
    private String callback;

    public static OneHopHelper getInstance() {
        return INSTANCE;
    }

    public void updateOneHopCallback(String callback) {
        this.callback = callback;
    }
}
