// Stands in for the Youku push work service, not served: no push connection is made here, so no work is queued.
package com.youku.service.push.service;

import android.content.Context;
import android.content.Intent;

public class PushUtilService {
    public static void enqueueWork(Context context, Intent intent) {
    }
}
