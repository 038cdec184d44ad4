/*
 * Shows one of several native dialogs, or a permission prompt, and hands the outcome back to the
 * caller through a callback. launchActivity stores the callback in the static map under the sheet
 * tag and starts this activity with that tag. onCreate then picks what to show from the tag.
 * callBackResult later looks up the callback by the same tag, invokes it, removes the entry and
 * finishes the activity. Because the map is keyed only by tag, a second launch with the same tag
 * before the first result arrives replaces the earlier callback.
 */
package com.mivano.databox.flutter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.FlutterDialogContainerActivity
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.databox.biz.upload.PickAlbumFileDialog
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.photos.backup.AutoBackupDialogFragment
import com.mivano.pantransfer.util.BackUpSetting
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

class FlutterBottomSheetActivity : FlutterDialogContainerActivity() {
    /**
     * Callbacks travel through the static map, not through the intent extras.
     */
    interface FlutterBottomSheetCallback : Serializable {
        fun callBack(result: Any?)
    }

    companion object {
        const val EXTRA_BOTTOM_SHEET_TAG = "extra_bottom_sheet_tag"

        /**
         * Shared by every instance and thread and keyed by sheet tag. An entry lives from
         * launchActivity until callBackResult removes it.
         */
        @JvmField
        val map = ConcurrentHashMap<String, FlutterBottomSheetCallback>()

        const val SHEET_PICK_ALBUM_FILE_DIALOG = "PickAlbumFileDialog"

        const val SHEET_REQUEST_RECORD_AUDIO_PERMISSION = "requestRecordAudioPermission"

        const val SHEET_AUTO_BACKUP_DIALOG_FRAGMENT = "AutoBackupDialogFragment"

        fun launchActivity(
            context: Context?,
            bottomSheetTag: String,
            paramsBundle: Bundle? = null,
            callback: FlutterBottomSheetCallback
        ) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1179533108")) {
                surgeon!!.`surgeon$dispatch`("-1179533108", arrayOf<Any?>(this, context, bottomSheetTag, paramsBundle, callback))
            } else {
                // The callback is stored before the null check. With a null context it stays in
                // the map and no activity starts.
                map[bottomSheetTag] = callback
                if (context == null) return
                Intent(context, FlutterBottomSheetActivity::class.java)
                    .apply {
                        // All of paramsBundle is copied into the extras, and the tag is written
                        // afterwards, so any tag key inside paramsBundle is overwritten.
                        putExtras(paramsBundle ?: Bundle())
                        putExtra(EXTRA_BOTTOM_SHEET_TAG, bottomSheetTag)
                    }
                    .let { context?.startActivity(it) }
            }
        }

        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1111453317")) {
            surgeon!!.`surgeon$dispatch`("-1111453317", arrayOf<Any?>(this, savedInstanceState))
        } else {
            super.onCreate(savedInstanceState)
            // A missing or unrecognised tag matches no branch, so nothing is shown, no callback
            // runs and the activity stays open.
            val bottomSheetTag = intent.getStringExtra(EXTRA_BOTTOM_SHEET_TAG).orEmpty()
            val extras = intent.extras ?: Bundle()
            when (bottomSheetTag) {
                SHEET_PICK_ALBUM_FILE_DIALOG -> {
                    // getInt returns 0 for an absent key, and values below 1 are raised to 1, so a
                    // missing count allows exactly one selection.
                    val maxSelectedCount = extras.getInt("maxSelectedCount")
                        .let { if (it < 1) 1 else it }
                    PickAlbumFileDialog(
                        sourceType = AlbumSourceType.IMAGE_ONLY,
                        maxSelectCount = maxSelectedCount,
                        callback = { list ->
                            callBackResult(bottomSheetTag, list)
                        }
                    ).show(this, "")
                }
                SHEET_REQUEST_RECORD_AUDIO_PERMISSION -> {
                    // Only the grant result reaches the callback; the other two lambda arguments
                    // are ignored.
                    PermissionRequestHelper.requestRecordAudioPermission(this) { _, _, grantResult ->
                        callBackResult(bottomSheetTag, grantResult)
                    }
                }
                SHEET_AUTO_BACKUP_DIALOG_FRAGMENT -> {
                    AutoBackupDialogFragment().apply {
                        // The result is read at dismissal time: it reports whether auto backup is
                        // allowed once the dialog has closed, not which button was tapped.
                        setOnDismissListener {
                            callBackResult(bottomSheetTag, BackUpSetting.isAllowAutoBackup(this@FlutterBottomSheetActivity))
                        }
                        setFromSource("flutter_page")
                    }.show(this, SHEET_AUTO_BACKUP_DIALOG_FRAGMENT)
                }
            }
        }
    }

    /**
     * Every sheet's result ends here. The activity finishes even when no callback is registered
     * for the tag.
     */
    fun callBackResult(bottomSheetTag: String, result: Any?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "738160408")) {
            surgeon!!.`surgeon$dispatch`("738160408", arrayOf<Any?>(this, bottomSheetTag, result))
        } else {
            map[bottomSheetTag]?.callBack(result)
            map.remove(bottomSheetTag)
            finish()
        }
    }
}
