/*
 * Builds a bottom-sheet menu with share, subscribe or unsubscribe, and report actions for one
 * FollowItem. newInstance stores the item in the fragment arguments. onCreateDialog reads it back,
 * fills in the avatar, name and subscription row, then wires each button. Each button click sends
 * a SpmUtil click event built from spmArgs, passes the item to the optional actionListener and
 * dismisses the sheet. The listener is a plain field, so the host must set it on the instance it
 * shows; without it, clicks only log and close.
 */
package com.mivano.databox.community.follow

import android.app.Dialog
import android.os.Bundle
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.DialogFollowMoreActionBinding
import com.mivano.databox.receive.subscription.service.idl.FollowItem
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class FollowMoreActionBottomDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateDialog, so anything that reads it earlier must check isInitialized
     * first, as spmArgs does.
     */
    private lateinit var followItem: FollowItem

    var actionListener: ActionListener? = null
    val binding: DialogFollowMoreActionBinding by inflateViewBinding(DialogFollowMoreActionBinding::inflate)

    override fun getPageName(): String = "Page_personal_homepage_more"
    override fun getPageSpmCnt(): String = "smartdrive.b69604695"

    /**
     * Returns a fresh map on every read, so the extra entries added in the click handlers never
     * carry over into later events.
     */
    val spmArgs: MutableMap<String, String>
        get() = mutableMapOf<String, String>().apply {
            put("spm-cnt", getPageSpmCnt())
            if (::followItem.isInitialized) {
                put("subscriber_id", followItem.userId)
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the arguments hold no FollowItem, the base dialog is returned without any of this
        // content and followItem stays uninitialized.
        followItem = arguments?.getSerializable(KEY_FOLLOW_ITEM) as? FollowItem
            ?: return super.onCreateDialog(savedInstanceState)

        // followItem is already set at this point, so spmArgs includes subscriber_id even when no
        // activity is attached and the plain dialog is returned.
        val thisContext = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(thisContext, R.style.BottomFileCreateDialogStyle)
        dialog.setPaddingHorizontal(0f)
        dialog.setPaddingTopVisible(false)

        // Inside run, `this` is the FollowItem handed to the listener, while dismiss() and
        // getPageSpmCnt() still belong to the fragment.
        followItem.run {

            val contentView = binding.root

            // A null avatar shows the default drawable directly; otherwise the avatar is loaded
            // circle-cropped, with the same drawable as placeholder.
            if (this.avatar == null) {
                binding.imgCover.setImageResource(R.drawable.default_avatar)
            } else {
                GlideExt.buildGlideRequest(thisContext)?.load(this.avatar)?.circleCrop()
                    ?.placeholder(R.drawable.default_avatar)?.into(binding.imgCover)
            }

            binding.tvName.text = nickName

            RxUtil.setOnShakeProofClickListener(binding.tvShare) {
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_share_homepage", spmArgs.apply {
                    put("subscriber_id", userId)
                })
                actionListener?.onClickShare(this)
                dismiss()
            }

            // The label shows the following state as it was when the sheet opened; the sheet never
            // refreshes it, because every click dismisses it.
            if (this.isFollowing) {
                binding.ivSubscription.setImageResource(R.drawable.ic_user_forbidden)
                binding.tvSubscription.setText(R.string.follow_more_action_subscribe_cancel)
            } else {
                binding.ivSubscription.setImageResource(R.drawable.ic_add_circle)
                binding.tvSubscription.setText(R.string.follow_more_action_subscribe)
            }
            RxUtil.setOnShakeProofClickListener(binding.tvSubscription) {
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_subscription", spmArgs.apply {
                    put("subscriber_id", userId)
                    // isFollowing is read before the listener runs, so this logs "1" when the user
                    // was not following (a subscribe tap) and "0" otherwise.
                    put("subcribe", if (!isFollowing) "1" else "0")
                })
                actionListener?.onSubscription(this)
                dismiss()
            }

            RxUtil.setOnShakeProofClickListener(binding.tvReport) {

                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_report_user", spmArgs.apply {
                    put("subscriber_id", userId)
                })
                actionListener?.onClickReport(this)

                dismiss()
            }

            dialog.addView(contentView)
        }

        return dialog
    }

    interface ActionListener {
        fun onClickShare(item: FollowItem)
        fun onClickReport(item: FollowItem)
        fun onSubscription(item: FollowItem)
    }

    companion object {

        /**
         * Argument key shared by newInstance and onCreateDialog; both must use it for the item to
         * make the round trip.
         */
        const val KEY_FOLLOW_ITEM = "key_follow_item"

        /**
         * Use this instead of the constructor so the item survives fragment recreation through the
         * arguments Bundle.
         */
        @JvmStatic
        fun newInstance(subscriptionItem: FollowItem): FollowMoreActionBottomDialogFragment {
            return FollowMoreActionBottomDialogFragment().apply {
                this.arguments = Bundle().apply {
                    putSerializable(KEY_FOLLOW_ITEM, subscriptionItem)
                }
            }
        }
    }
}
