// Stands in for the UT analytics SDK's app settings contract (not served).
package com.ut.mini;

import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;

public interface IUTApplication {
    boolean isUTLogEnable();

    boolean isUTCrashHandlerDisable();

    boolean isAliyunOsSystem();

    String getUTAppVersion();

    String getUTChannel();

    IUTRequestAuthentication getUTRequestAuthInstance();

    IUTCrashCaughtListner getUTCrashCraughtListener();
}
