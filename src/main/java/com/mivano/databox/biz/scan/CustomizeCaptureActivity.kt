/*
 * A scan screen that asks for the camera permission when it is created and then starts scanning
 * through the base class. It also lets the user pick one local image and decode it. The album path
 * runs openLocalAlbum, checkAlbumPermission, openAlbum, then the dialog callback, then
 * postScanImage, whose coroutine runs once the page is resumed. A decoded text goes back to the
 * caller through setResult and the page finishes. Each method first reads the shared companion
 * field `$surgeonFlag`; when InstrumentAPI.support accepts it for that method's key, the body is
 * skipped and the call is dispatched with an argument array whose slot 0 is the receiver.
 */
package com.mivano.databox.biz.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.LaunchHost
import com.mivano.common.log.TraceUtil
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmHost
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.R
import androidx.core.util.Consumer
import com.mivano.databox.biz.upload.album.BottomAlbumUploadDialog
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.upload.BottomAlbumMode
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.scan.ToolsCaptureActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 扫码页面：进入时申请相机权限，也支持从本地相册选取图片识别
 */
class CustomizeCaptureActivity : ToolsCaptureActivity(), LaunchHost, SpmHost {

    /**
     * Satisfies LaunchHost by handing back the activity itself.
     */
    override fun getContext(): Context {
        return this
    }

    /**
     * The page name, spm code and empty args are read back by trackPageEnter and trackPageLeave,
     * so enter and leave events carry the same identifiers.
     */
    override fun getPageName(): String = "Page_home_scan"
    override fun getPageSpmCnt(): String = "smartdrive.b21612927"
    override fun getPageArgs(): Map<String, String> = emptyMap()

    /**
     * The surgeon field lives here, so one value is shared by every instance and by the static
     * starter, and each method reads it afresh on entry.
     */
    companion object {

        // 非空时方法调用转交给 surgeon 分发
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

        const val TAG = "CustomizeCaptureActivity"

        // Starts the scan page so that its text comes back through the caller's onActivityResult
        // under requestCode.
        @JvmStatic
        fun startForResult(context: Activity, requestCode: Int) {
            val surgeon: ISurgeon? = `$surgeonFlag`
            if (!InstrumentAPI.support(surgeon, "-1713002294")) {
                // When isActivityActive reports false, nothing is launched and the caller gets no
                // result.
                if (!context.isActivityActive()) return
                context.startActivityForResult(
                    Intent(context, CustomizeCaptureActivity::class.java),
                    requestCode
                )
            } else {
                // Inside the companion, `this` is the companion object, so it takes slot 0 ahead
                // of the two parameters.
                val surgeonArgs = arrayOfNulls<Any>(3)
                surgeonArgs[0] = this
                surgeonArgs[1] = context
                surgeonArgs[2] = requestCode
                surgeon!!.`surgeon$dispatch`("-1713002294", surgeonArgs)
            }
        }
    }

    /**
     * super.onCreate must run before the permission check, because that check may build a dialog
     * on this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val surgeon: ISurgeon? = `$surgeonFlag`
        if (!InstrumentAPI.support(surgeon, "-1194519012")) {
            super.onCreate(savedInstanceState)
            checkCameraPermission()
        } else {
            val surgeonArgs = arrayOfNulls<Any>(2)
            surgeonArgs[0] = this
            surgeonArgs[1] = savedInstanceState
            surgeon!!.`surgeon$dispatch`("-1194519012", surgeonArgs)
        }
    }

    /**
     * Overrides the base class's album entry point so that the storage permission is checked
     * before anything is picked.
     */
    override fun openLocalAlbum() {
        val surgeon: ISurgeon? = `$surgeonFlag`
        if (!InstrumentAPI.support(surgeon, "-228660123")) {
            checkAlbumPermission()
        } else {
            val surgeonArgs = arrayOfNulls<Any>(1)
            surgeonArgs[0] = this
            surgeon!!.`surgeon$dispatch`("-228660123", surgeonArgs)
        }
    }

    private fun openAlbum() {
        val surgeon: ISurgeon? = `$surgeonFlag`
        if (!InstrumentAPI.support(surgeon, "-1309576974")) {
            // Only local images can be chosen, and only one of them.
            val dialog = BottomAlbumUploadDialog(
                FileSource.ALBUM_LOCAL,
                AlbumSourceType.IMAGE_ONLY,
                BottomAlbumMode.SINGLE_PICK
            )
            // The picked item's contentPath is handed to the scan and the dialog is dismissed
            // right away; the scan itself finishes later, on resume.
            // The dialog calls back only for an item with a content path.
            dialog.singleSelectCallback = Consumer {
                postScanImage(it.contentPath!!)
                dialog.dismiss()
            }
            // The empty string is passed as the tag for show.
            dialog.show(this, "")
        } else {
            val surgeonArgs = arrayOfNulls<Any>(1)
            surgeonArgs[0] = this
            surgeon!!.`surgeon$dispatch`("-1309576974", surgeonArgs)
        }
    }

    /**
     * With storage access already held, the picker opens at once; otherwise a rationale dialog
     * comes first, and the system request is made only after the user taps its positive button.
     */
    fun checkAlbumPermission() {
        val surgeon: ISurgeon? = `$surgeonFlag`
        if (!InstrumentAPI.support(surgeon, "-1664942819")) {
            if (PermissionRequestHelper.hasStoragePermission()) {
                openAlbum()
            } else {
                MaterialDialog(this).title(R.string.open_album_permission_title)
                    .message(R.string.open_album_permission_message) {
                        lineSpacing(1.2F)
                    }.positiveButton(R.string.open_camera_permission_positive_button) {
                        // Only a grant value of 0 reopens the picker; any other value, or Cancel
                        // on the dialog, leaves the page scanning as before.
                        PermissionRequestHelper.requestStoragePermission(this) { _, _, grant ->
                            if (grant == 0) {
                                openAlbum()
                            }
                        }
                    }.negativeButton(R.string.btn_cancel).show()
            }
        } else {
            val surgeonArgs = arrayOfNulls<Any>(1)
            surgeonArgs[0] = this
            surgeon!!.`surgeon$dispatch`("-1664942819", surgeonArgs)
        }
    }

    /**
     * Decodes the image at contentPath and either returns its text to the caller or shows a toast;
     * calling it more than once queues one block per call.
     */
    fun postScanImage(contentPath: String) {
        val surgeon: ISurgeon? = `$surgeonFlag`
        if (!InstrumentAPI.support(surgeon, "-59054845")) {
            // The block waits until the lifecycle is resumed, so a call made while the picker
            // still covers the page runs after the page returns.
            lifecycleScope.launchWhenResumed {
                // scanImage runs on the IO dispatcher inside runCatching, so a throw becomes a
                // failed Result instead of crashing the coroutine.
                val result = withContext(Dispatchers.IO) {
                    runCatching {
                        scanImage(contentPath)
                    }
                }
                if (result.isSuccess) {
                    val text = result.getOrNull()
                    // A scan that returns null or "" counts as no code found, and the page stays
                    // open.
                    if (text.isNullOrEmpty()) {
                        CustomToast.showToast(R.string.scan_code_local_album_failed)
                    } else {
                        val data = Intent()
                        val bundle = Bundle().apply {
                            putString("qr_scan_result", text)
                        }
                        data.putExtras(bundle)
                        // The text is stored under "qr_scan_result" with RESULT_OK before finish,
                        // so the starter of startForResult receives it.
                        setResult(RESULT_OK, data)
                        finish()
                    }
                } else {
                    val error = result.exceptionOrNull()
                    // Only a RuntimeException gets the error toast, a trace log with the path and
                    // an exception report; any other Throwable falls through to the plain failure
                    // toast without a log.
                    if (error is RuntimeException) {
                        CustomToast.showToast(R.string.scan_code_local_album_error)
                        TraceUtil.error(TAG, "scanImage error path = $contentPath", error)
                        HolmesUtil.reportException(
                            "CustomizeCaptureActivity scanImage error",
                            error
                        )
                    } else {
                        CustomToast.showToast(R.string.scan_code_local_album_failed)
                    }
                }
            }
        } else {
            val surgeonArgs = arrayOfNulls<Any>(2)
            surgeonArgs[0] = this
            surgeonArgs[1] = contentPath
            surgeon!!.`surgeon$dispatch`("-59054845", surgeonArgs)
        }
    }

    /**
     * Shares its permission-dialog shape with checkAlbumPermission, but here both paths end in the
     * base class's verifyPermissionAndStartScan.
     */
    fun checkCameraPermission() {
        val surgeon: ISurgeon? = `$surgeonFlag`
        if (!InstrumentAPI.support(surgeon, "1157230811")) {
            if (PermissionRequestHelper.hasCameraPermission()) {
                super.verifyPermissionAndStartScan()
            } else {
                MaterialDialog(this).title(R.string.open_camera_permission_title)
                    .message(R.string.open_camera_permission_message) {
                        lineSpacing(1.2F)
                    }.positiveButton(R.string.open_camera_permission_positive_button) {
                        // The callback ignores its three arguments and calls
                        // verifyPermissionAndStartScan whatever the request returned.
                        PermissionRequestHelper.requestCameraPermission(this) { _, _, _ ->
                            super.verifyPermissionAndStartScan()
                        }
                    }.negativeButton(R.string.btn_cancel).show()
            }
        } else {
            val surgeonArgs = arrayOfNulls<Any>(1)
            surgeonArgs[0] = this
            surgeon!!.`surgeon$dispatch`("1157230811", surgeonArgs)
        }
    }

    override fun onResume() {
        val surgeon: ISurgeon? = `$surgeonFlag`
        if (!InstrumentAPI.support(surgeon, "610550503")) {
            super.onResume()
            // A page-enter event is sent on every resume, including the return from the album
            // dialog or the permission prompt.
            trackPageEnter()
        } else {
            val surgeonArgs = arrayOfNulls<Any>(1)
            surgeonArgs[0] = this
            surgeon!!.`surgeon$dispatch`("610550503", surgeonArgs)
        }
    }

    override fun onPause() {
        val surgeon: ISurgeon? = `$surgeonFlag`
        if (!InstrumentAPI.support(surgeon, "1906203424")) {
            super.onPause()
            // Paired with the enter event in onResume, so each pause closes the visit that the
            // last resume opened.
            trackPageLeave()
        } else {
            val surgeonArgs = arrayOfNulls<Any>(1)
            surgeonArgs[0] = this
            surgeon!!.`surgeon$dispatch`("1906203424", surgeonArgs)
        }
    }

    /**
     * Sends the enter event with the identifiers from the three page getters.
     */
    private fun trackPageEnter() {
        val surgeon: ISurgeon? = `$surgeonFlag`
        if (!InstrumentAPI.support(surgeon, "-915220075")) {
            SpmUtil.trackPageEnter(
                this,
                pageName,
                pageSpmCnt,
                pageArgs
            )
        } else {
            val surgeonArgs = arrayOfNulls<Any>(1)
            surgeonArgs[0] = this
            surgeon!!.`surgeon$dispatch`("-915220075", surgeonArgs)
        }
    }

    /**
     * Sends the leave event with the same identifiers as trackPageEnter, so the two events can be
     * matched.
     */
    fun trackPageLeave() {
        val surgeon: ISurgeon? = `$surgeonFlag`
        if (!InstrumentAPI.support(surgeon, "-1526689450")) {
            SpmUtil.trackPageLeave(
                this,
                pageName,
                pageSpmCnt,
                pageArgs
            )
        } else {
            val surgeonArgs = arrayOfNulls<Any>(1)
            surgeonArgs[0] = this
            surgeon!!.`surgeon$dispatch`("-1526689450", surgeonArgs)
        }
    }
}
