/*
 * Restarts the app; the Context extension only delegates to the top-level function.
 */
package com.mivano.common.util

import android.content.Context
import android.content.Intent
import android.os.Process

/**
 * 重启应用：清空任务栈后重新打开启动页，再结束当前进程。
 */
fun restart(context: Context) {
    // With no launch intent there is no restart and the process is not killed.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    context.startActivity(intent)
    Process.killProcess(Process.myPid())
}

@JvmName("restartFrom")
fun Context.restart() = restart(this)
