/*
 * Runnable that runs one network inspection of a captured InspectionInfo on a given
 * NetworkInspector. It sets the inspector's inspecting flag around the call and logs the info's id
 * before and after.
 */
package com.youku.arch.ntk;

import app.log.DebugLog;
import com.youku.arch.ntk.data.InspectionInfo;

public class NetworkInspector$2 implements Runnable {
    public final NetworkInspector this$0;
    public final InspectionInfo val$info;

    public NetworkInspector$2(NetworkInspector networkInspector, InspectionInfo info) {
        this.this$0 = networkInspector;
        this.val$info = info;
    }

    @Override
    public void run() {
        DebugLog.logError(NetworkInspector.getTag(), "start inspectNetwork:" + this.val$info.id);
        // Set before inspectNetwork and cleared after it returns normally, so the flag is true
        // only while that call runs.
        NetworkInspector.setInspecting(this.this$0, true);
        NetworkInspector.inspectNetwork(this.this$0, this.val$info);
        NetworkInspector.setInspecting(this.this$0, false);
        DebugLog.logError(NetworkInspector.getTag(), "finish inspectNetwork:" + this.val$info.id);
    }
}
