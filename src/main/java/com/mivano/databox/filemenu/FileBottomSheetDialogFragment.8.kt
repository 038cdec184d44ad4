package com.mivano.databox.filemenu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.documentsupport.util.MultiDriveDocumentMoveHelper
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.filemenu.databinding.FragmentBottomSheetFileBinding

class FileBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Every member has a default, so implementers override only the actions they support.
     */
    interface OnFileBottomSheetCallback {
        fun onEnterSelectMode(fileObject: DocumentItem) {}
        fun onFileMove(fileObject: DocumentItem): Boolean {
            return false
        }

        fun canFileMultiDriveMove(): Boolean {
            return false
        }

        fun onFileDelete(fileObject: DocumentItem): Boolean {
            return false
        }

        fun onSetAsCover(item: DocumentItem, albumId: String) {}
        fun onViewDetails(): Boolean {
            return false
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class TraceSource

    companion object {
        /**
         * Shared by every instance. While it is null, sharing does nothing and the page name and
         * spm values fall back to empty strings.
         */
        var actionDelegate: FileBottomSheetActionDelegate? = null

        @JvmStatic
        fun newInstance(
            callback: OnFileBottomSheetCallback?,
            documentItem: DocumentItem,
            enableSelect: Boolean = false,
            fileSource: FileSource,
            fromSourcePage: FileSourcePage? = null,
            @TraceSource traceSource: String? = null,
            albumId: String? = null,
        ): BaseBottomSheetDialogFragment {
            val fragment = FileBottomSheetDialogFragment()
            val args = Bundle()
            args.putSerializable("arg_key_document_item", documentItem)
            args.putBoolean("arg_key_enable_select", enableSelect)
            args.putSerializable("arg_key_share_file_source", fileSource)
            args.putSerializable("arg_key_from_page", fromSourcePage)
            fragment.arguments = args
            // The callback, trace source and album id are plain fields, not arguments, so only the
            // Bundle values are restored when the fragment is recreated.
            fragment.mOnFileBottomSheetCallback = callback
            fragment.traceSource = traceSource
            fragment.albumId = albumId
            return fragment
        }
    }

    var mFileSourcePage: FileSourcePage? = null
    lateinit var mDocumentItem: DocumentItem
    var mOnFileBottomSheetCallback: OnFileBottomSheetCallback? = null
    @TraceSource
    var traceSource: String? = null
    var albumId: String? = null
    lateinit var binding: FragmentBottomSheetFileBinding
    lateinit var mFileSource: FileSource

    fun showActionShareActivityIcon() {
        binding.iconShare.setImageResource(R.drawable.ic_share_3)
    }

    fun shareFile(isAlbum: Boolean, shareType: ShareType) {
        val activity = activity ?: return
        actionDelegate?.shareFile(
            activity,
            mDocumentItem,
            mFileSourcePage,
            isAlbum,
            shareType
        ) {
            // Runs only when the delegate calls back, so the sheet stays open if the share never
            // completes.
            dismissAllowingStateLoss()
        }
    }

    fun disableLayout(layout: View) {
        // Does nothing while detached, because the color lookup needs a context.
        val context = context ?: return
        val disableColor = ContextCompat.getColor(context, R.color.ui_context_quarternary)
        // Only direct children are recolored; nested groups keep their colors, and a non-group
        // view is left unchanged.
        if (layout is ViewGroup) {
            layout.children.forEach { view ->
                when (view) {
                    is TextView -> {
                        view.setTextColor(disableColor)
                    }
                    is ImageView -> {
                        view.imageTintList = ColorStateList.valueOf(disableColor)
                    }
                }
            }
        }
    }

    fun interceptItemClick(): Boolean {
        val list = listOf(mDocumentItem)
        // Reports the click as not intercepted while detached.
        val activity = activity ?: return false
        return FileObjectUtils.backupFileOperateSafeLockCheck(list, activity, dialog)
    }

    fun traceClick(ctrlName: String) {
        // Unlike getClickArgs, these extras are built without the source page.
        SpmUtil.click(getPrevPageSpmCnt(), getPrevPageName(), ctrlName, mDocumentItem.fileObject.buildExtras())
    }

    fun getPrevPageSpmCnt(): String {
        return actionDelegate?.getPageSpmCnt(traceSource, mFileSource, mFileSourcePage) ?: ""
    }

    fun getPrevPageName(): String {
        return actionDelegate?.getPageName(traceSource, mFileSource, mFileSourcePage) ?: ""
    }

    fun getClickArgs(): MutableMap<String, String?> {
        return mDocumentItem.fileObject.buildExtras(mFileSourcePage)
    }

    override fun getPageName(): String {
        return "Page_file_operate_single"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b11754637"
    }

    override fun getPageArgs(): MutableMap<String, String> {
        // Records the page that opened this sheet as its source.
        return mutableMapOf("source" to getPrevPageName())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored, and the sheet is not dismissed.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // folder picked as move target
                100 -> {
                    MultiDriveDocumentMoveHelper.handleDocumentMoveByParams(
                        listOf(mDocumentItem),
                        mDocumentItem.fileObject.driveId,
                        data.getStringExtra("result_selected_folder_drive_id") ?: return,
                        data.getStringExtra("result_selected_folder_id") ?: return,
                        data.getStringExtra("result_selected_folder_name") ?: "",
                        data.getStringExtra("result_select_mode_type") ?: return,
                    )
                }
            }
            dismiss()
        }
    }
}
