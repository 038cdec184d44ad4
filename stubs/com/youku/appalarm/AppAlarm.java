// Stands in for the Youku app-alarm entry, not served: it hands the alarm to the reporter, which records nothing.
package com.youku.appalarm;

public class AppAlarm {
    public static void alarm(String moduleId, String pageName, String function, String alarmInfo) {
        AppAlarmManager.getInstance().alarm(moduleId, pageName, function, alarmInfo);
    }
}
