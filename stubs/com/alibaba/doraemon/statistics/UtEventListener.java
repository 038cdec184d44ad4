// Stand-in for the Doraemon SDK's UT event listener, which Maven Central doesn't serve: told of
// each tracked click, page and exposure.
package com.alibaba.doraemon.statistics;

import java.util.Map;

public interface UtEventListener {
    void onCtrlClicked(String pageName, String controlHit, Map<String, String> args);

    void onItemClicked(String pageName, String controlHit, Map<String, String> args);

    void onEnterPage(Object pageInstance, String page, Map<String, String> args);

    void onLeavePage(Object pageInstance, String page, Map<String, String> args);

    void onCtrlClickedWithBtn(String controlHit, Map<String, String> args);

    void onExposureManual(String page, String arg1, String arg2, String arg3, Map<String, String> args);
}
