// Stand-in for the Doraemon SDK's calendar source, which Maven Central doesn't serve: a new
// calendar for the default zone each call.
package com.alibaba.doraemon.performance;

import java.util.Calendar;

public class CalendarProxy {
    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }
}
