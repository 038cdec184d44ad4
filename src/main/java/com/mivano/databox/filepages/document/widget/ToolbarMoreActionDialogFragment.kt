/*
 * Shows a bottom sheet of toolbar actions built from item builders passed through the fragment
 * arguments. newInstance stores the builders under KEY_ITEM_RES_BUILDER, and onCreateDialog reads
 * them back and builds a bottom sheet with no padding. It then inflates the binding and calls
 * createLayoutView, which fills sectionLayout10 with one row per builder through initChildView and
 * bindViewItem. A click on a row goes through its pay-wall layout and reports the item's tag to
 * the listener, which comes from the host context in onAttach or, if still null, from the parent
 * fragment.
 */
package com.mivano.databox.filepages.document.widget

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import androidx.core.view.isVisible
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.settting.UserSettings
import com.mivano.databox.account.widgets.PayWallRelativeLayout
import com.mivano.databox.documentsupport.toolbar.ToolbarActionListHelper
import com.mivano.databox.documentsupport.toolbar.ToolbarFlexBoxType
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.DialogToolbarMoreActionBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.databox.uikit.widgets.DotFrameLayout
import kotlin.jvm.JvmStatic

class ToolbarMoreActionDialogFragment: BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogToolbarMoreActionBinding

    /**
     * Stays null when neither the host context nor the parent fragment implements the interface,
     * so clicks notify nobody.
     */
    var listener: OnClickToolbarMoreActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(listener == null) {
            listener = context as? OnClickToolbarMoreActionListener
        }
    }

    /**
     * With no activity, or a missing or empty builder list, the base dialog is returned and
     * binding is never assigned, so createLayoutView and initChildView must not run on that path.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = run {
        if(listener == null) {
            listener = parentFragment as? OnClickToolbarMoreActionListener
        }
        val activity = this.activity ?: return super.onCreateDialog(savedInstanceState)
        val itemBuilders = arguments?.getSerializable(KEY_ITEM_RES_BUILDER) as?
        ArrayList<ToolbarPopupWindow.ItemResBuilder>
        // The lambda returns from run, so a null list gives the base dialog instead of throwing.
        requireNotNull(itemBuilders) {
            return@run super.onCreateDialog(savedInstanceState)
        }
        if (itemBuilders.isEmpty()) {
            return@run super.onCreateDialog(savedInstanceState)
        }
        val dialog = BaseBottomSheetDialog(
            activity,
            R.style.BottomFileCreateDialogStyle,
            dimAmount = 0f
        )
        dialog.dismissWithAnimation = false
        // 去掉dialog的padding
        dialog.viewContainer?.also {
            if (it is ViewGroup) {
                it.setPadding(0, 0, 0, 0)
            }
        }
        // Must come before createLayoutView, which adds binding.root to the dialog and fills
        // sectionLayout10.
        binding = DialogToolbarMoreActionBinding.inflate(LayoutInflater.from(activity))
        createLayoutView(dialog, itemBuilders)
        dialog
    }

    fun createLayoutView(dialog: BaseBottomSheetDialog, itemBuilders: List<ToolbarPopupWindow.ItemResBuilder>) {
        dialog.addView(binding.root)
        initChildView(itemBuilders)
        // 当sectionLayout在全部被item隐藏的情况下，需要隐藏后，否则底部会占一个空白行
        listOf(binding.sectionLayout10).forEach {
            if (it.children.any { child -> child.isVisible }) {
                it.isVisible = true
            }
        }
    }

    fun initChildView(itemBuilders: List<ToolbarPopupWindow.ItemResBuilder>?) {
        if (itemBuilders.isNullOrEmpty()) return

        val builderList = itemBuilders.filterNotNull()
        binding.sectionLayout10.run {
            // Clearing first makes a repeated call replace the rows instead of appending
            // duplicates.
            removeAllViews()
            for (builder in builderList) {
                val itemView = LayoutInflater.from(this@ToolbarMoreActionDialogFragment.context)
                    .inflate(R.layout.item_dialog_toolbar_more_action, this, false)
                bindViewItem(itemView, builder)
                addView(itemView)
            }
        }
    }

    fun bindViewItem(itemView: View, builder: ToolbarPopupWindow.ItemResBuilder) {
        val iconText = itemView.findViewById<TextView>(R.id.dt_item_icon)
        val ivItemIcon = itemView.findViewById<ImageView>(R.id.iv_item_icon)

        val iconColor = builder.mIconColor
        // The text icon wins: with mIcon "A" the text shows and the drawable is hidden by passing
        // a null resource; with mIcon empty the drawable resource is used instead.
        val hasIcon = setIconText(iconText, builder.mIcon, iconColor)
        if (!hasIcon) {
            setIconDrawable(ivItemIcon, builder.mIconDrawableRes, iconColor)
        } else {
            // 当iconText不为空，则需要隐藏ivItemIcon
            setIconDrawable(ivItemIcon, null, null)
        }

        itemView.findViewById<TextView> (R.id.tv_item_title).run {
            text = builder.mText
            setTextColor(builder.mTextColor)
            // A null or empty mText hides the title view.
            isVisible = !TextUtils.isEmpty(builder.mText)
        }
        val dotMarkView = itemView.findViewById<DotFrameLayout> (R.id.dotMark)

        if (builder.mIsShowDotMark) {
            dotMarkView.setDotShow(true)
        } else {
            dotMarkView.setDotShow(false)
        }

        val payLayout = itemView.findViewById<PayWallRelativeLayout> (R.id.payWallLayout)
        // Only the ONLINE_UNCOMPRESS item gets the "cloud.unzip" business code; every other item
        // gets an empty code.
        payLayout.setBusinessCode(if(builder.mTag == ToolbarFlexBoxType.ONLINE_UNCOMPRESS.type)"cloud.unzip" else "")
        itemView.setOnClickWithTracking {
            payLayout.onAllowedClick {
                // A null tag returns from the whole onAllowedClick lambda, so neither the listener
                // call nor the dot-mark save happens.
                listener?.onItemClick(builder.mTag?:return@onAllowedClick,it)
                // For a new-function item, the click is saved under its tag in UserSettings
                // whether or not a listener is set.
                if (ToolbarActionListHelper.isNewFunction(builder.mTag)) {
                    UserSettings.saveIsToolbarDotMarkClick(builder.mTag ?: "", true)
                }
            }
        }
    }

    /**
     * Returns true only when the view exists and icon is non-empty; without iconColor the text
     * keeps its current color.
     */
    fun setIconText(tvIcon: TextView?, icon: String?, iconColor: Int?): Boolean {
        if (tvIcon != null && !icon.isNullOrEmpty()) {
            tvIcon.isVisible = true
            tvIcon.text = icon
            if (iconColor != null) {
                tvIcon.setTextColor(iconColor)
            }
            return true
        }
        tvIcon?.isVisible = false
        return false
    }

    fun setIconDrawable(
        ivItemIcon: ImageView,
        mIconDrawableRes: Int?,
        iconColor: Int?
    ): Boolean {
        // Without a resource or an attached context, the image is hidden and false is returned;
        // SRC_IN tints the drawable's drawn pixels with iconColor.
        if (mIconDrawableRes != null && context != null) {
            ivItemIcon.isVisible = true
            val drawable: Drawable? = AppCompatResources.getDrawable(context!!, mIconDrawableRes)
            ivItemIcon.setImageDrawable(drawable)
            if (iconColor != null) {
                ivItemIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
            }
            return true
        }
        ivItemIcon.isVisible = false
        return false
    }
    interface OnClickToolbarMoreActionListener {
        fun onItemClick(itemTag: String, view: View)
    }

    companion object {
        const val KEY_ITEM_RES_BUILDER = "key_item_res_builder"

        @JvmStatic
        fun newInstance(itemBuilders: List<ToolbarPopupWindow.ItemResBuilder>) =
            ToolbarMoreActionDialogFragment().apply {
                arguments = Bundle().apply {
                    // Nulls are dropped and the list is copied into an ArrayList so it can go into
                    // the Bundle; onCreateDialog reads it back under the same key.
                    putSerializable(KEY_ITEM_RES_BUILDER, ArrayList(itemBuilders.filterNotNull()))
                }
            }
    }
}
