// Stands in for the BehaviX user-action tracker, not served. Its collector and upload channel are not here: a plain
// stand-in that records nothing.
package com.taobao.android.behavix;

import android.view.View;

public class UserActionTrack {
    public static void trackAppear(String eventName, String pageName, String todoId, View view, String[] variable) {
    }

    public static void trackDisAppear(String eventName, String pageName, String todoId, View view, String[] variable) {
    }
}
