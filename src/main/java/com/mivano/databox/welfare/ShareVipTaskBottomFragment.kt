/*
 * Shows a bottom sheet of share targets and shares a text that is passed in through the fragment
 * arguments. The targets are the third-party list plus a clipboard entry and a system "more"
 * entry. newInstance packs the text and a tag into the arguments. onCreateDialog builds the sheet,
 * calls initView to read those arguments and wire the clicks, then sizes the sheet once it is laid
 * out. A tapped target becomes a ShareChannel, and sharePlatform posts a VipShareActionEvent
 * carrying the tag, shares the text and dismisses the sheet.
 */
package com.mivano.databox.welfare

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.share.Type
import com.mivano.databox.share.TypeUI
import com.mivano.databox.share.channel.ShareChannel
import com.mivano.databox.share.channel.ShareChannelHelper
import com.mivano.databox.share.mThirdTypeUIList
import com.mivano.databox.share.widgets.ShareTypeFlexBoxLayout
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.welfare.databinding.FragmentBottomSheetShareVipTaskBinding
import com.mivano.databox.welfare.event.VipShareActionEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ShareVipTaskBottomFragment : BaseBottomSheetDialogFragment() {

    private val binding by inflateViewBinding(FragmentBottomSheetShareVipTaskBinding::inflate)

    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    private var mFromSourcePage: FileSourcePage? = null

    private var shareContent = ""

    private var shareTag = ""

    /**
     * The third-party entries come first, followed by PUBLIC and then MORE in that order, and
     * bindTypeList receives the list in this order.
     */
    private val mTypes =
        mThirdTypeUIList
            .plus(
                TypeUI(
                    R.string.share_action_public,
                    R.drawable.ic_share_public,
                    R.drawable.bg_share_action,
                    Type.PUBLIC
                )
            )
            .plus(
                TypeUI(
                    R.string.action_more,
                    R.drawable.ic_more,
                    R.drawable.bg_share_action,
                    Type.MORE
                )
            )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        // Without an activity the base dialog is returned as is, so initView never runs and
        // mBottomSheetBehavior is never assigned.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        val dialog = BottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        dialog.setDismissWithAnimation(true)
        val contentView = binding.root
        // initView runs before setContentView, and it reads the arguments and attaches listeners
        // to the binding's views.
        initView(arguments)
        dialog.setContentView(contentView)
        // BottomSheetDialog places the content inside its own FrameLayout sheet container.
        // Clearing that container's background leaves only the layout's own background visible.
        val parent = contentView.parent as FrameLayout
        parent.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from(parent)
        this.mBottomSheetBehavior = behavior
        // Hiding the sheet cancels the dialog, whether the user drags it away or closeDialog sets
        // STATE_HIDDEN, so the close button dismisses through this callback.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.cancel()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        // Size the sheet and its peek height to the laid-out content
        contentView.post {
            // The posted block runs after layout, so the height is real. Setting both the
            // container height and the peek height to it opens the sheet at full size; for
            // example, 600px of content gives a 600px container and a 600px peek.
            val measuredHeight = contentView.height
            val layoutParams = parent.layoutParams
            layoutParams.height = measuredHeight
            parent.layoutParams = layoutParams
            mBottomSheetBehavior.peekHeight = measuredHeight
        }
        return dialog
    }

    private fun initView(arguments: Bundle?) {
        val activity = activity?: return
        val bundle = arguments ?: return
        // A missing content string returns here and leaves the close button and the targets
        // without listeners. A missing tag becomes an empty string instead.
        shareContent = bundle.getString(ARG_KEY_SHARE_CONTENT) ?:return
        shareTag = bundle.getString(ARG_KEY_SHARE_TAG) ?: ""
        binding.ivClose.setOnClickWithTracking {
            closeDialog()
        }
        binding.shareTypeFlexBoxLayout.bindTypeList(mTypes)
        binding.shareTypeFlexBoxLayout.setOnClickTypeListener(object : ShareTypeFlexBoxLayout.OnClickTypeListener {
            override fun onClickType(typeUI: TypeUI) {
                // PUBLIC copies the text to the clipboard and MORE uses the system share. Any
                // other type needs an umengType; if it has none, the type is traced and nothing is
                // shared.
                val channel: ShareChannel? = when (typeUI.type) {
                    Type.PUBLIC -> ShareChannelHelper.getShareChannelClipboard(activity.getString(R.string.share_success_clipboard_title))
                    Type.MORE -> ShareChannelHelper.getShareChannelSystem(activity.getString(R.string.action_more))
                    else -> {
                        val umengType = typeUI.type.umengType
                        if (umengType != null) {
                            ShareChannelHelper.getShareChannel(umengType)
                        } else {
                            TraceUtil.trace("ShareVipTaskBottomFragment no support type")
                            null
                        }
                    }
                }
                if (channel != null) {
                    sharePlatform(activity, channel, shareContent)
                }
            }
        })
    }

    companion object {
        const val TAG = "ShareVipTaskBottomFragment"
        const val ARG_KEY_FROM_SOURCE_PAGE = "arg_key_from_source_page"
        const val ARG_KEY_SHARE_CONTENT = "arg_key_share_content"

        const val ARG_KEY_SHARE_TAG = "arg_key_share_tag"


        @JvmStatic
        @JvmOverloads
        fun newInstance(
            shareString: String,
            shareTag: String? = null,
            fromSourcePage: FileSourcePage? = null
        ): ShareVipTaskBottomFragment {
            val bundle = Bundle()
            bundle.putString(ARG_KEY_SHARE_CONTENT, shareString)
            // A null shareTag is stored as null, and initView later replaces it with an empty
            // string.
            bundle.putString(ARG_KEY_SHARE_TAG, shareTag)
            val shareVipTaskBottomFragment = ShareVipTaskBottomFragment()
            shareVipTaskBottomFragment.arguments = bundle
            return shareVipTaskBottomFragment
        }
    }


    private fun sharePlatform(
        context: FragmentActivity,
        shareChannel: ShareChannel,
        shareContent: String
    ) {
        // The block runs on the activity's lifecycle scope once that activity is at least CREATED.
        // The event is sent before the share, and the sheet is then dismissed even if its state
        // has already been saved.
        context.lifecycleScope.launchWhenCreated {
            RxBusUtil.send(VipShareActionEvent(shareTag))
            shareChannel.shareText(context, shareContent)
            dismissAllowingStateLoss()
        }
    }


    private fun closeDialog() {
        // STATE_HIDDEN moves the sheet away, and the state callback in onCreateDialog then cancels
        // the dialog.
        mBottomSheetBehavior.state = (BottomSheetBehavior.STATE_HIDDEN)
    }
}
