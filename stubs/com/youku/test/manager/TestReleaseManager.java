// Stands in for the Youku test-release manager, not served: no test release is offered, so no dialog shows.
package com.youku.test.manager;

import android.content.Context;

public class TestReleaseManager {
    public static void showTestReleaseDialog(Context context) {
    }
}
