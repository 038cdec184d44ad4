// Stands in for the Youku boot manager, not served: the Youku boot sequence doesn't run here, so no first activity is recorded.
package com.youku.phone.boot;

public class YkBootManager {
    public static final YkBootManager instance = new YkBootManager();

    public String getFirstActivityName() {
        return null;
    }
}
