/*
 * Shows a bottom-sheet dialog that confirms a file recovery: a root title picked from the
 * companion's shared source value, and a folder name made from a string resource plus today's
 * date. Cancel and confirm taps go to a listener taken from the host activity or, failing that,
 * the parent fragment. newInstance must set the source before the dialog is built, and the binding
 * is inflated in onCreateDialog before renderLayoutView reads it.
 */
package com.mivano.databox.recyclebin.filerecovery

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.databinding.DialogFileRecoveryConfirmBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileRecoveryConfirmDialogFragment : BaseBottomSheetDialogFragment() {

    var listener: OnClickFileRecoveryConfirmListener? = null

    lateinit var binding: DialogFileRecoveryConfirmBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An explicitly assigned listener is kept; the parent fragment is only tried later, in
        // onCreateDialog.
        if (listener == null && context is OnClickFileRecoveryConfirmListener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (listener == null) {
            listener = parentFragment as? OnClickFileRecoveryConfirmListener
        }

        // With no activity the base dialog is returned, so the binding is never inflated and no
        // layout or listeners are set.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val context = activity
        val dialog = BaseBottomSheetDialog(context, R.style.BottomFileCreateDialogStyle)
        dialog.dismissWithAnimation = false
        (dialog.getViewContainer() as? ViewGroup)?.setPadding(0,0,0,0)
        binding = DialogFileRecoveryConfirmBinding.inflate(LayoutInflater.from(context))
        renderLayoutView(dialog)
        return dialog
    }

    fun renderLayoutView(dialog: BaseBottomSheetDialog) {
        dialog.addView(
            binding.root
        )
        // For any source other than these three, the root title keeps whatever text the layout
        // gives it.
        val isFileSource = mFileSource == FileSource.BACK_UP_DOCUMENT_TAB || mFileSource == FileSource.ALBUM_CLOUD
        if (isFileSource) {
            configViewForBackupAndAlbum()
        } else if (mFileSource == FileSource.RESOURCE_DOCUMENT_TAB) {
            configViewForResource()
        }
        binding.fileRecoveryFolder.text = buildFileRecoveryFolderName()
        // The shake-proof wrapper suppresses rapid repeated taps, so one tap gives one callback.
        RxUtil.setOnShakeProofClickListener(binding.buttonNegative) {
            listener?.onClickCancel()
        }
        RxUtil.setOnShakeProofClickListener(binding.buttonPositive) {
            // Logs the confirm click under this page's identifiers before the listener is told.
            SpmUtil.click(pageSpmCnt, pageName, "Button-click_comfirm_recovery")
            listener?.onClickConfirm()
        }
    }

    fun configViewForBackupAndAlbum() {
        binding.fileRecoveryRoot.text = context?.getString(R.string.backup_space_title)
    }

    fun configViewForResource() {
        binding.fileRecoveryRoot.text = context?.getString(R.string.resource_space_title)
    }

    fun buildFileRecoveryFolderName(): String {
        // Eight digits, year then month then day, in the device locale, appended to the resource
        // text with no separator.
        val dateStr = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()) ?: ""
        return "${context?.getString(R.string.file_recovery)}$dateStr"
    }

    interface OnClickFileRecoveryConfirmListener {
        fun onClickCancel()
        fun onClickConfirm()
    }

    companion object {
        // Shared by all instances; set through newInstance before showing the dialog
        @JvmField
        var mFileSource: FileSource = FileSource.BACK_UP_DOCUMENT_TAB
        @JvmStatic
        fun newInstance(fileSource: FileSource): FileRecoveryConfirmDialogFragment {
            // The value is static, so every instance renders with whichever source was set last.
            mFileSource = fileSource
            return FileRecoveryConfirmDialogFragment()
        }
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b69227503"
    }

    override fun getPageName(): String {
        return "Page_file_recovery_comfirmation_popup"
    }
}
