/*
 * Shows a bottom sheet for sharing a user profile, with the avatar, name and description from the
 * fragment arguments above a row of share targets. newInstance packs the values into a Bundle, and
 * onCreateDialog builds the dialog and calls initView, which reads them back and wires the click
 * listener. Each click first sends a click event when mapperTrackName has a name for the type,
 * then copies the link, opens the share-card web page, or hands off to a third-party channel.
 * mUserId is set in initView and read by shareMore and the tracking arguments, so both see null if
 * initView returned early.
 */
package com.mivano.databox.community.share

import android.app.Dialog
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.community.subscription.ShareSubscriptionHelper
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentBottomSheetShareUserBinding
import com.mivano.databox.share.Type
import com.mivano.databox.share.TypeUI
import com.mivano.databox.share.channel.ShareChannelHelper
import com.mivano.databox.share.helper.ShareSaveHelper
import com.mivano.databox.share.mThirdTypeUIList
import com.mivano.databox.share.widgets.ShareTypeFlexBoxLayout
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareUserBottomFragment : BaseBottomSheetDialogFragment() {
    /**
     * Its root becomes the dialog's content in onCreateDialog.
     */
    val binding: FragmentBottomSheetShareUserBinding by inflateViewBinding(
        FragmentBottomSheetShareUserBinding::inflate
    )

    /**
     * The third-party entries from mThirdTypeUIList come first, then the two local actions: copy
     * link (Type.LINK) and QR card (Type.MORE). bindTypeList receives them in this order.
     */
    private val mTypes = mThirdTypeUIList + listOf(
        TypeUI(R.string.copy_link, R.drawable.ic_share_public, R.drawable.bg_share_action, Type.LINK),
        TypeUI(R.string.share_action_qr_card, R.drawable.ic_qr_code, R.drawable.bg_share_action, Type.MORE),
    )
    /**
     * Stays null until initView reads it, and also stays null when the share content argument is
     * missing.
     */
    private var mUserId: String? = null

    companion object {
        const val ARG_KEY_SHARE_CONTENT = "arg_key_share_content"
        const val ARG_KEY_SHARE_USER_ID = "arg_key_share_user_id"
        const val ARG_KEY_SHARE_USER_AVATAR = "arg_key_share_user_avatar"
        const val ARG_KEY_SHARE_USER_NAME = "arg_key_share_user_name"
        const val ARG_KEY_SHARE_USER_DESCRIPTION = "arg_key_share_user_description"

        /**
         * Avatar shadow elevation in dp, converted to pixels with dp2px.
         */
        const val DEFAULT_ELEVATION_DP = 30f

        @JvmStatic
        fun newInstance(
            shareString: String,
            userId: String,
            userAvatar: String?,
            userName: String?,
            userDescription: String?
        ): ShareUserBottomFragment {
            // Avatar, name and description may be null, and initView then reads null for them.
            val args = Bundle().apply {
                putString(ARG_KEY_SHARE_CONTENT, shareString)
                putString(ARG_KEY_SHARE_USER_ID, userId)
                putString(ARG_KEY_SHARE_USER_AVATAR, userAvatar)
                putString(ARG_KEY_SHARE_USER_NAME, userName)
                putString(ARG_KEY_SHARE_USER_DESCRIPTION, userDescription)
            }
            return ShareUserBottomFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Without an activity this falls back to the base dialog, and initView never runs.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val dialog = BaseBottomSheetDialog(it, R.style.BottomFileCreateDialogStyle)
            val content = binding.root
            // Fills the binding from the arguments before its root is added to the dialog.
            initView(arguments)
            dialog.addView(content)
            dialog
        } ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * 初始化图标
     * 设置监听
     */
    fun initView(arguments: Bundle?) {
        // A missing activity, arguments or share content stops setup before anything is bound, so
        // the sheet shows empty views and has no click listener.
        val activity = activity ?: return
        val bundle = arguments ?: return
        val shareContent = bundle.getString(ARG_KEY_SHARE_CONTENT) ?: return

        mUserId = bundle.getString(ARG_KEY_SHARE_USER_ID)
        val userAvatar = bundle.getString(ARG_KEY_SHARE_USER_AVATAR)
        val userName = bundle.getString(ARG_KEY_SHARE_USER_NAME)
        val userDescription = bundle.getString(ARG_KEY_SHARE_USER_DESCRIPTION)

        // 展示用户信息
        binding.run {
            // A null or empty avatar URL skips both the image load and the shadow setup.
            if (!userAvatar.isNullOrEmpty()) {
                GlideExt.buildGlideRequest(activity)?.load(userAvatar)?.circleCrop()?.into(ivAvatar)

                // iv有shadow
                ivAvatar.elevation = dp2px(activity, DEFAULT_ELEVATION_DP).toFloat()
                // The oval outline matches the view bounds, so the shadow and the clipping follow
                // the circle crop.
                ivAvatar.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setOval(0, 0, view.width, view.height)
                    }
                }
                ivAvatar.clipToOutline = true
            }
            // A null name or description clears the text instead of leaving the layout's default.
            tvUserName.text = userName ?: ""
            tvUserDesc.text = userDescription ?: ""
            shareTypeFlexBoxLayout.bindTypeList(mTypes)
            shareTypeFlexBoxLayout.setOnClickTypeListener(object : ShareTypeFlexBoxLayout.OnClickTypeListener {
                override fun onClickType(typeUI: TypeUI) {
                    // Tracking runs before the action. A type with no mapped name, such as MORE,
                    // sends no event.
                    mapperTrackName(typeUI.type)?.let {
                        SpmUtil.click(getPageSpmCnt(), getPageName(), it, getSpmArgs())
                    }
                    when (typeUI.type) {
                        Type.LINK -> {
                            shareClipboardText(activity, shareContent)
                        }

                        Type.MORE -> {
                            shareMore(activity)
                        }

                        else -> {
                            // Third-party types land here. A type without an umengType is only
                            // traced, and the sheet stays open.
                            if (typeUI.type.umengType != null) {
                                shareChannel(activity, typeUI.type.umengType!!, shareContent, userName, userAvatar)
                            } else {
                                TraceUtil.trace("ShareUserBottomFragment no support type")
                            }
                        }
                    }
                }
            })
        }
    }

    fun shareMore(activity: FragmentActivity) {
        // 生成分享的预览页面
        val userId = mUserId ?: return
        // The sheet closes first, then the share-card URL for this user opens in a web page.
        dismissAllowingStateLoss()
        WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(activity, ShareSubscriptionHelper.getUserShareCardUrl(userId))
    }

    fun shareClipboardText(activity: FragmentActivity, shareContent: String) {
        // 分享剪切板链接
        dismissAllowingStateLoss()
        ShareSaveHelper.shareClipboardText(activity, getString(R.string.share_success_clipboard_title), shareContent)
    }

    fun shareChannel(
        activity: FragmentActivity,
        umengType: SHARE_MEDIA,
        shareContent: String,
        userName: String?,
        userAvatar: String?
    ) {
        // 分享
        activity.lifecycleScope.launchWhenCreated {
            val shareChannel = ShareChannelHelper.getShareChannel(umengType)
            shareChannel.shareLink(
                activity,
                shareContent,
                getString(R.string.share_user_channel_title, userName ?: ""),
                getString(R.string.share_user_channel_desc),
                userAvatar
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * Maps a share type to its click event name. MORE and any type not listed return null, which
     * suppresses the event.
     */
    fun mapperTrackName(type: Type): String? {
        return when (type) {
            Type.LINK -> "Button-click_file_to_copy_link"
            Type.WECHAT -> "Button-click_file_toWX"
            Type.WECHAT_LINE -> "Button-click_file_toPYQ"
            Type.QQ -> "Button-click_file_toQQ"
            Type.QZONE -> "Button-click_file_QQspace"
            Type.DINGTALK -> "Button-click_file_toDingDing"
            Type.SINA -> "Button-click_file_toWB"
            else -> null
        }
    }

    override fun getPageName(): String {
        return "Page_file_sharing_homepage"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b11784120"
    }

    private fun getSpmArgs(): MutableMap<String, String> {
        // LinkedHashMap keeps insertion order: spm-cnt first, then subscriber_id, which is added
        // only when mUserId is not null.
        val argsMap = LinkedHashMap<String, String>()
        argsMap["spm-cnt"] = getPageSpmCnt()
        mUserId?.let {
            argsMap["subscriber_id"] = it
        }
        return argsMap
    }

    override fun getPageArgs(): Map<String, String> {
        // Page arguments match the click-event arguments, returned as a separate copy.
        return getSpmArgs().toMutableMap()
    }
}
