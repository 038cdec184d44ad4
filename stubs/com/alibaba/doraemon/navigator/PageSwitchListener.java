// Stand-in for the Doraemon SDK's page-switch listener, which Maven Central doesn't serve: told the
// URL of each page the navigator starts.
package com.alibaba.doraemon.navigator;

public interface PageSwitchListener {
    void onPageSwitch(String url);
}
