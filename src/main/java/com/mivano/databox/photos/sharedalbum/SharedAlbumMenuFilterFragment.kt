/*
 * Shows a bottom sheet of album filter actions and passes each choice to an optional callback.
 * onCreateDialog builds the sheet, createLayout inflates the layout into it, and initViews wires
 * up the three options. Each option calls its callback method and then dismisses the sheet. The
 * upload-by-me option is enabled only when there is no callback or the callback reports moment
 * mode.
 */
package com.mivano.databox.photos.sharedalbum

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class SharedAlbumMenuFilterFragment
@JvmOverloads
constructor(@JvmField val callback: IAlbumDetailsFilterCallback? = null) : BaseBottomSheetDialogFragment() {

    lateinit var bottomSheetDialog : BaseBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, the base dialog is returned and no layout is built, so
        // bottomSheetDialog stays uninitialised and reading it would throw.
        if(activity == null){
            return super.onCreateDialog(savedInstanceState)
        }
        bottomSheetDialog = BaseBottomSheetDialog(requireActivity(), R.style.BottomFileCreateDialogStyle)
        createLayout(bottomSheetDialog)
        return bottomSheetDialog
    }

    private fun createLayout(dialog: BaseBottomSheetDialog) {
        val rootView = View.inflate(context, R.layout.fragment_shared_album_menu, null)
        dialog.isFitToContents = true
        dialog.addView(rootView)
        initViews(rootView)
    }

    private fun initViews(rootView: View){
        val showAll : RadioButton = rootView.findViewById(R.id.tb_type_all)
        val showupLoadedByMe : RadioButton = rootView.findViewById(R.id.tb_i_upload)
        val selectImage : RelativeLayout = rootView.findViewById(R.id.rl_select_image)
        showAll.setOnClickWithTracking(listener = {
            callback?.showAll()
            dismiss()
        })
        showupLoadedByMe.setOnClickWithTracking(listener = {
            callback?.showUploadByMe()
            dismiss()
        })
        selectImage.setOnClickWithTracking(listener = {
            callback?.startSelectImage()
            dismiss()
        })
        // A null callback leaves the option enabled, but clicking it then only dismisses the
        // sheet.
        if(callback == null || callback.isMomentMode()){
            showupLoadedByMe.isEnabled = true
            showupLoadedByMe.setTextColor(resources.getColor(R.color.ui_context_primary))
        }else{
            showupLoadedByMe.isEnabled = false
            showupLoadedByMe.setTextColor(resources.getColor(R.color.ui_context_tertiary))
        }

    }

    interface IAlbumDetailsFilterCallback {

        fun isMomentMode(): Boolean

        fun showAll()

        fun showUploadByMe()

        fun startSelectImage()

    }
}
