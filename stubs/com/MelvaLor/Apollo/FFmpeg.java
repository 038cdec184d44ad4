// Stands in for the Apollo player SDK's FFmpeg command runner (com.MelvaLor.Apollo), not served: the
// native library that runs the commands is not here, so no command is supported and none runs.
package com.MelvaLor.Apollo;

import android.content.Context;

public class FFmpeg {
    public static boolean checkIsSupportCommandBySo(Context context) {
        return false;
    }

    /** Returns the command's exit code; -1, as no native library is loaded to run it. */
    public static int executeCommandInSameProcess(Context context, String command) {
        return -1;
    }
}
