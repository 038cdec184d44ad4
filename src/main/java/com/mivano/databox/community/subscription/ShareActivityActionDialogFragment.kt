/*
 * A bottom sheet offers actions on one shared-subscription activity item, which is passed in
 * through the arguments bundle. onAttach picks the host activity or the parent fragment as the
 * OnShareActivityActionListener. onCreateDialog inflates the binding and calls initView, which
 * shows the owner's panel or the plain share panel depending on item.isMine. Every action button
 * reports to the listener, if there is one, and then dismisses the sheet. Create the sheet through
 * newInstance so the item is in the arguments before the dialog is built.
 */
package com.mivano.databox.community.subscription

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.core.view.isVisible

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentBottomShareSubscriptionActionBinding
import com.mivano.databox.receive.subscription.ShareSubscriptionActivityItemObject
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

import java.util.LinkedHashMap

class ShareActivityActionDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val KEY_SHARE_ACTIVITY = "key_share_activity"

        /**
         * Stores the item as a Serializable under KEY_SHARE_ACTIVITY. initView reads it back with
         * the same key and casts it, so the two must stay in step.
         */
        @JvmStatic
        fun newInstance(item: ShareSubscriptionActivityItemObject) =
            ShareActivityActionDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_SHARE_ACTIVITY, item)
                }
            }
    }

    interface OnShareActivityActionListener {
        fun onActivityDelete(item: ShareSubscriptionActivityItemObject)

        fun onActivityTop(
            item: ShareSubscriptionActivityItemObject,
            action: ShareSubscriptionActivityItemObject.TopAction
        )

        fun onActivityShare(item: ShareSubscriptionActivityItemObject)
    }

    val binding by inflateViewBinding(FragmentBottomShareSubscriptionActionBinding::inflate)

    /**
     * Stays null when neither the context nor the parent fragment implements the interface; button
     * taps then only dismiss the sheet.
     */
    var mOnShareSubscriptionActionListener: OnShareActivityActionListener? = null
    private var mItem: ShareSubscriptionActivityItemObject? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so if both implement the listener,
        // the activity receives the callbacks.
        if (context is OnShareActivityActionListener) {
            mOnShareSubscriptionActionListener = context
        } else if (parentFragment is OnShareActivityActionListener) {
            mOnShareSubscriptionActionListener = parentFragment as OnShareActivityActionListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity, this returns the base dialog, and the inflated binding is
        // never added to it.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val root = binding.root
        // initView runs before the root is added, so visibility and click handlers are set before
        // the dialog is shown.
        initView()
        dialog.addView(root)
        return dialog
    }

    private fun initView() {
        // With no arguments, this returns before binding anything, and both action layouts keep
        // their inflated visibility.
        val arguments = arguments ?: return
        // The non-null cast assumes newInstance stored the item; if the value is missing, the cast
        // throws.
        val item = arguments.getSerializable(KEY_SHARE_ACTIVITY) as ShareSubscriptionActivityItemObject
        val isMine = item.isMine
        // Kept in a field so spmArgs can add share_id when delete is tapped.
        mItem = item
        binding.apply {
            if (isMine) bindMineAction(item) else bindAction(item)
        }
    }

    fun FragmentBottomShareSubscriptionActionBinding.bindAction(
        item: ShareSubscriptionActivityItemObject
    ) {
        layoutAction.isVisible = true
        layoutShare.setOnClickWithTracking {
            mOnShareSubscriptionActionListener?.onActivityShare(item)
            dismiss()
        }
    }

    fun FragmentBottomShareSubscriptionActionBinding.bindMineAction(
        item: ShareSubscriptionActivityItemObject
    ) {
        layoutMineAction.isVisible = true
        val isTop = item.isTop()
        val canTopUp = item.canTopUp()
        val canTopDown = item.canTopDown()
        // The reorder row is shown when the item can move in at least one direction, for example
        // up but not down.
        layoutMineActionTop.isVisible = canTopUp || canTopDown
        layoutDelete.setOnClickWithTracking {
            // The click is logged before the listener is called, so the event is recorded even
            // when no listener exists.
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_delete_feeds", spmArgs)
            mOnShareSubscriptionActionListener?.onActivityDelete(item)
            dismiss()
        }

        // isTop is read once, at bind time. The label, the icon and the TopAction sent all reflect
        // the state when the sheet opened: a pinned item shows the cancel label, uses ic_un_pin
        // and sends TOP_CANCEL.
        tvTop.setText(
            if (isTop) R.string.share_user_home_activity_action_top_cancel
            else R.string.share_user_home_activity_action_top
        )

        ivTop.setImageResource(
            if (isTop) { R.drawable.ic_un_pin } else { R.drawable.ic_pin }
        )

        layoutTop.setOnClickWithTracking {
            mOnShareSubscriptionActionListener?.onActivityTop(
                item,
                if (isTop) ShareSubscriptionActivityItemObject.TopAction.TOP_CANCEL else ShareSubscriptionActivityItemObject.TopAction.TOP
            )
            dismiss()
        }

        // Move up and move to top both depend on canTopUp; move down and move to bottom both
        // depend on canTopDown.
        listOf(layoutTopUp, layoutTopTop).forEach {
            it.isVisible = canTopUp
        }

        listOf(layoutTopDown, layoutTopBottom).forEach {
            it.isVisible = canTopDown
        }

        layoutTopUp.setOnClickWithTracking {
            mOnShareSubscriptionActionListener?.onActivityTop(
                item,
                ShareSubscriptionActivityItemObject.TopAction.TOP_UP
            )
            dismiss()
        }

        layoutTopDown.setOnClickWithTracking {
            mOnShareSubscriptionActionListener?.onActivityTop(
                item,
                ShareSubscriptionActivityItemObject.TopAction.TOP_DOWN
            )
            dismiss()
        }

        layoutTopTop.setOnClickWithTracking {
            mOnShareSubscriptionActionListener?.onActivityTop(
                item,
                ShareSubscriptionActivityItemObject.TopAction.TOP_TOP
            )
            dismiss()
        }

        layoutTopBottom.setOnClickWithTracking {
            mOnShareSubscriptionActionListener?.onActivityTop(
                item,
                ShareSubscriptionActivityItemObject.TopAction.TOP_BOTTOM
            )
            dismiss()
        }
    }

    override fun getPageSpmCnt(): String = "Page_feeds_management"

    override fun getPageName(): String = "smartdrive.b69994051"

    /**
     * Built fresh on each read, with spm-cnt first. share_id is added only when both mItem and its
     * shareModel are non-null.
     */
    private val spmArgs: Map<String, String>
        get() = LinkedHashMap<String, String>().apply {
            put("spm-cnt", getPageSpmCnt())
            mItem?.shareModel?.let {
                put("share_id", it.shareId)
            }
        }
}
