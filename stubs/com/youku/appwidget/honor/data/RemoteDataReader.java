// Stands in for the Youku Honor widget updater, not served: the app has no such widgets, so there is none to update.
package com.youku.appwidget.honor.data;

public class RemoteDataReader {
    public static void updateAllWidgets() {
    }
}
