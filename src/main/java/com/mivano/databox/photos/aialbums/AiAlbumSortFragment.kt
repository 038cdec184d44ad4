/*
 * Bottom-sheet dialog for picking ascending or descending album order. The caller passes the
 * current order with setOrderBy before showing it. onCreateDialog then builds the sheet, inflates
 * its layout and pre-checks the matching option. Each option's click reports its order constant to
 * the callback.
 */
package com.mivano.databox.photos.aialbums

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

/**
 * JvmOverloads also provides a no-argument constructor; with a null callback, clicks report
 * nothing.
 */
class AiAlbumSortFragment @JvmOverloads constructor(private val callback: IAlbumOrderCallback? = null) :
    BaseBottomSheetDialogFragment() {
    lateinit var bottomSheetDialog: BaseBottomSheetDialog
    /**
     * The empty default matches neither constant, so no option starts checked.
     */
    private var orderBy = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity, the plain base dialog is returned with no sort layout.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        bottomSheetDialog =
            BaseBottomSheetDialog(requireActivity(), R.style.BottomFileCreateDialogStyle)
        createLayout(bottomSheetDialog)
        return bottomSheetDialog
    }

    private fun createLayout(dialog: BaseBottomSheetDialog) {
        val view: View =
            View.inflate(context, R.layout.fragment_ai_album_sort, null)
        dialog.addView(view)
        initViews(view)
    }

    /**
     * Must be called before the dialog is created, because initViews reads the value only once.
     */
    fun setOrderBy(value: String) {
        orderBy = value
    }

    private fun initViews(view: View) {
        val aes = view.findViewById<RadioButton>(R.id.aes)
        val des = view.findViewById<RadioButton>(R.id.des)
        val typeRadioGroup = view.findViewById<RadioGroup>(R.id.tg_type)
        // Any unrecognised value leaves both options unchecked.
        if (orderBy == AiAlbumGalleryFragment.ORDER_BY_ASC) {
            typeRadioGroup.check(R.id.aes)
        } else if (orderBy == AiAlbumGalleryFragment.ORDER_BY_DESC) {
            typeRadioGroup.check(R.id.des)
        }
        // A click reports its order even if that option was already selected, which triggers
        // another reload.
        aes.setOnClickWithTracking {
            callback?.loadItem(AiAlbumGalleryFragment.ORDER_BY_ASC)
        }
        des.setOnClickWithTracking {
            callback?.loadItem(AiAlbumGalleryFragment.ORDER_BY_DESC)
        }
    }

    interface IAlbumOrderCallback {
        fun loadItem(orderBy: String)
    }
}
