// Stand-in for the Doraemon SDK's app state listener (com.alibaba.doraemon.lifecycle), which Maven
// Central doesn't serve: told when the app comes to the foreground or goes to the background.
package com.alibaba.doraemon.lifecycle;

public interface APPStateListener {
    void onEnterForeground();

    void onEnterBackground();
}
