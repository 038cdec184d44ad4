/*
 * Maps four "setting" paths to screens: album backup settings, the profile page, scan login
 * through MainActivity, and file backup settings. Unmatched paths fall to BaseNavigationHandler.
 * Matching is an exact comparison against "/" plus the lowercase constants, so "/OpenAlbumBackup"
 * would not match here. When supported, the ISurgeon dispatch replaces the whole method.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.MainActivity
import com.mivano.databox.exchanger.event.setting.OpenUpdateProfileEvent
import com.mivano.databox.flutter.DTFlutterManager
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.backup.BackupSettingActivity
import com.mivano.databox.transferpage.filebackup.BackupSettingSessionActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.Transient

object SettingNavigationHandler : BaseNavigationHandler("setting") {

    const val ACTION_OPEN_ALBUM_BACKUP = "openalbumbackup"
    const val ACTION_UPDATE_PROFILE = "updateprofile"
    const val ACTION_OPEN_SCAN_LOGIN = "scan"
    const val ACTION_OPEN_FILE_BACKUP = "openfilebackup"


    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        val surgeon = `$surgeonFlag`
        // 存在热修复补丁时交由补丁处理
        if (InstrumentAPI.support(surgeon, "1660217317")) {
            return suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                surgeon!!.`surgeon$dispatch`(
                    "1660217317",
                    arrayOf<Any?>(this, context, navigationUri, lowerPath, continuation)
                )
            }
        }
        when (lowerPath) {
            "/$ACTION_OPEN_ALBUM_BACKUP" -> {
                context.startActivity(Intent(context, BackupSettingActivity::class.java))
            }
            "/$ACTION_UPDATE_PROFILE" -> {
                // Both steps run. The Flutter page opens first, then an OpenUpdateProfileEvent is
                // posted on the RxBus for any subscribers.
                DTFlutterManager.instance.openFlutterPage(context, "profile_page");
                RxBusUtil.send(OpenUpdateProfileEvent())
            }
            "/$ACTION_OPEN_SCAN_LOGIN" -> {
                // Three nulls fill the leading parameters, and the single action string is spread
                // as a vararg.
                MainActivity.launch(context,null,null,null,*arrayOf("scheme_next_action_scan_login"))
            }
            "/$ACTION_OPEN_FILE_BACKUP" -> {
                // src is null when the query lacks it, and it is passed on as is.
                val src: String? = navigationUri.getQueryParameter("src")
                BackupSettingSessionActivity.start(context,src)
            }
            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }
}
