/*
 * Shares text, images, web links and mini-program cards to one social platform through the Umeng
 * ShareAction API, as an implementation of ShareChannel. Every public share entry first checks
 * that the target app is installed, then checks the content, builds the matching media object and
 * calls share(). Both image paths go through umShareBitmapAction, which compresses the bitmap and
 * picks a compression style from its aspect ratio. When a share fails, the callback falls back to
 * opening the target app, after first saving the image in the base64 case. Mini-program shares
 * fall back to shareLink on any platform other than the two WeChat targets.
 */
package com.mivano.databox.share.channel

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.securityguard.SecurityGuardHelper
import com.mivano.common.util.BitmapUtil
import com.mivano.common.util.IntentUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.R
import com.mivano.databox.share.helper.ShareSaveHelper
import com.mivano.databox.share.launch.ShareSuccessBottomSheetFragment
import com.mivano.databox.share.util.Base64Util
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

/**
 * platformName is used only in the not-installed toast, while platform is the target of every
 * ShareAction built here.
 */
class ShareChannelPlatform(val platformName: String, val platform: SHARE_MEDIA) :
    ShareChannel {

    override fun checkInstall(context: FragmentActivity, showUninstall: Boolean): Boolean {
        //QQ空间用QQ检测安装，朋友圈用微信检测安装
        var checkPlatform = platform
        // Only the install check uses the mapped value; the share calls below still target the
        // original platform, so a QZONE channel still shares to QZONE.
        when (checkPlatform) {
            SHARE_MEDIA.QZONE -> {
                checkPlatform = SHARE_MEDIA.QQ
            }
            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                checkPlatform = SHARE_MEDIA.WEIXIN
            }
            else -> {}
        }
        val install = UMShareAPI.get(context).isInstall(context, checkPlatform)
        // Passing showUninstall as false lets a caller check for the app without a toast
        // appearing.
        if (!install && showUninstall) {
            CustomToast.showToast(
                context.getString(
                    R.string.share_action_open_platform_fail,
                    platformName
                )
            )
        }
        return install
    }

    override fun shareText(context: FragmentActivity, text: String?) {
        if (!checkInstall(context, true)) {
            return
        }
        if (!text.isNullOrEmpty()) {
            // shareText is not suspend, so it starts a coroutine that waits until the activity is
            // at least CREATED before building the share.
            context.lifecycleScope.launchWhenCreated {
                val action = ShareAction(context).setPlatform(platform)
                // QQ receives the text as a web card: the text from handleQQShareText becomes the
                // URL, the raw text becomes the description and the app name becomes the title.
                if (platform == SHARE_MEDIA.QQ) {
                    val realText = ShareSaveHelper.handleQQShareText(text)
                    val web: UMWeb = UMWeb(realText)
                    web.title = context.getString(R.string.app_name)
                    web.description = text
                    action.withMedia(web)
                } else {
                    action.withText(text)
                }
                action.share()
            }
        } else {
            CustomToast.showToast(R.string.share_channel_content_empty)
        }
    }

    override suspend fun shareImage(context: FragmentActivity, imageContext: String?) {
        if (!checkInstall(context, true)) {
            return
        }
        if (imageContext.isNullOrEmpty()) {
            CustomToast.showToast(R.string.share_channel_content_empty)
            return
        }
        // A null bitmap, from a refused permission or a failed decode, ends the share without a
        // toast.
        val bitmap = getBitMapFromBase64String(context, imageContext) ?: return
        val umShareAction = umShareBitmapAction(context, bitmap) ?: return
        umShareAction.setCallback(object : UMShareListener {
            override fun onStart(p0: SHARE_MEDIA?) {}
            override fun onResult(p0: SHARE_MEDIA?) {}
            override fun onCancel(p0: SHARE_MEDIA?) {}

            // onError is not a suspend context, so the suspending fallback is launched on the
            // activity's lifecycle scope, and the exception report is sent straight away without
            // waiting for it.
            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                context.lifecycleScope.launchWhenCreated {
                    shareImageDegraded(context, imageContext)
                }
                // When p1 or its cause is null, p1?.cause.toString() gives the string "null", so
                // the report is still sent.
                HolmesUtil.reportException(
                    "$p0 shareImageError",
                    p1?.message,
                    p1?.cause.toString()
                )
            }
        }).share()
    }

    /**
     * Both copies are compressed from the original bitmap rather than one from the other. If
     * either compression returns null, the whole action is null, and callers then return without
     * sharing or showing a toast.
     */
    fun umShareBitmapAction(
        context: FragmentActivity,
        originalBitmap: Bitmap
    ): ShareAction? {
        val bitmap =
            BitmapUtil.ImageCompress(originalBitmap, 1024.0) ?: return null
        val bitmapSmall =
            BitmapUtil.ImageCompress(originalBitmap, 18.0)
                ?: return null
        val bitmapToShare = UMImage(context, bitmap)
        val bitmapThumbToShare = UMImage(context, bitmapSmall)
        bitmapToShare.thumb = bitmapThumbToShare
        val action = ShareAction(context).setPlatform(platform)
        // The aspect ratio is taken from the original bitmap, not from the compressed copy.
        if (isLongImage(originalBitmap)) {
            //对于长条要用质量压缩
            bitmapToShare.compressStyle = UMImage.CompressStyle.QUALITY
        } else {
            //其他要用缩放压缩
            bitmapToShare.compressStyle = UMImage.CompressStyle.SCALE
        }
        return action.withMedia(bitmapToShare)
    }

    /**
     * Example: 1080x3240 gives 3.0 and counts as long, while 1080x1920 gives about 1.78 and does
     * not. coerceAtLeast(1) keeps a zero width or height from causing a division by zero.
     */
    fun isLongImage(bitmap: Bitmap): Boolean {
        //长边/短边 >= 3 视为长条
        val width = bitmap.width.coerceAtLeast(1)
        val height = bitmap.height.coerceAtLeast(1)
        return max(width.toFloat() / height, height.toFloat() / width) >= 3
    }


    suspend fun getBitMapFromBase64String(
        context: FragmentActivity,
        base64String: String
    ): Bitmap? {
        //检测读写权限 未允许则返回 null
        if (!Base64Util.requestStoragePermissions(context)) {
            return null
        }
        return withContext(Dispatchers.IO) {
            val stringToTypeBitmap = Base64Util.stringToTypeBitmap(base64String)
            stringToTypeBitmap?.second
        }
    }

    /**
     * Reached only from the onError callback in shareImage. If saving fails and the path is null,
     * nothing is shown.
     */
    suspend fun shareImageDegraded(context: FragmentActivity, imageContext: String) {
        //保存图片后弹窗提示，点击确认后跳转目标应用
        val savePath = Base64Util.makeSurePermissionSaveImage(context, imageContext)
        if (savePath != null) {
            CustomToast.showToast(
                context.getString(
                    R.string.web_action_save_image_success_with_path,
                    savePath
                )
            )
            ShareSuccessBottomSheetFragment.newInstance().apply {
                setListener(object : ShareSuccessBottomSheetFragment.OnShareSuccessListener {
                    override fun onConfirm() {
                        // This path uses the channel's own platform. If no degraded intent exists
                        // for it, confirming only closes the sheet.
                        val intent = ShareChannelHelper.mapperDegradedIntent(platform)
                        if (intent != null) {
                            if (IntentUtil.checkTargetAppInstalled(context, intent)) {
                                context.startActivity(intent)
                            } else {
                                CustomToast.showToast(R.string.share_channel_content_launch_failed)
                            }
                        }
                    }
                })
            }.show(context, ShareSuccessBottomSheetFragment::class.java.simpleName)
        }
    }

    /**
     * Unlike shareImage there is no base64 decode or save step here, and on error the target app
     * is opened right away with no dialog.
     */
    override suspend fun shareImageDirectly(context: FragmentActivity, bitmap: Bitmap?) {
        if (!checkInstall(context, true)) {
            return
        }
        if (bitmap == null) {
            CustomToast.showToast(R.string.share_channel_content_empty)
            return
        }
        val umShareAction = umShareBitmapAction(context, bitmap) ?: return
        umShareAction.setCallback(object : UMShareListener {
            override fun onStart(p0: SHARE_MEDIA?) {}
            override fun onResult(p0: SHARE_MEDIA?) {}
            override fun onCancel(p0: SHARE_MEDIA?) {}

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                // This uses the platform reported by the callback instead of this channel's
                // platform field.
                val intent = ShareChannelHelper.mapperDegradedIntent(p0)
                if (intent != null) {
                    if (IntentUtil.checkTargetAppInstalled(context, intent)) {
                        context.startActivity(intent)
                    } else {
                        CustomToast.showToast(R.string.share_channel_content_launch_failed)
                    }
                }
                HolmesUtil.reportException(
                    "$p0 shareImageError",
                    p1?.message,
                    p1?.cause.toString()
                )
            }

        }).share()
    }

    override suspend fun shareLink(
        context: FragmentActivity,
        url: String?,
        title: String?,
        description: String?,
        thumbnail: String?,
        thumbnailRes: Int
    ) {
        if (!checkInstall(context, true)) {
            return
        }
        if (url.isNullOrEmpty()) {
            CustomToast.showToast(R.string.share_channel_content_empty)
            return
        }
        val action = ShareAction(context).setPlatform(platform)
        val web: UMWeb = UMWeb(url)
        // Empty or null title and description fall back to the app name and the generic share-link
        // string.
        web.title = if (title.isNullOrEmpty()) context.getString(R.string.app_name) else title
        web.description =
            if (description.isNullOrEmpty()) context.getString(R.string.share_action_share_link) else description
        // When loadShareImageFile gives null, the launcher icon becomes the thumbnail.
        val umImage = ShareSaveHelper.loadShareImageFile(
            context,
            thumbnail,
            thumbnailRes
        )?.let { UMImage(context, it) } ?: UMImage(context, R.mipmap.ic_acloud_launcher)
        web.setThumb(umImage)
        action.withMedia(web)
        action.share()
    }

    override suspend fun shareMiniApp(
        context: FragmentActivity,
        appPagePath: String?,
        url: String?,
        title: String?,
        description: String?,
        thumbnail: String?,
        thumbnailRes: Int
    ) {
        if (!checkInstall(context, true)) {
            return
        }
        if (appPagePath.isNullOrEmpty() || url.isNullOrEmpty()) {
            CustomToast.showToast(R.string.share_channel_content_empty)
            return
        }
        // A non-WeChat platform gets an ordinary link share with the same url, title, description
        // and thumbnail; appPagePath is dropped.
        if (!checkSupportMiniApp()) {
            shareLink(context, url, title, description, thumbnail, thumbnailRes)
            return
        }
        val action = ShareAction(context).setPlatform(platform)

        val umMin = UMMin(url)
        // Unlike in shareLink, title and description are passed as given, with no default text for
        // null or empty values.
        umMin.title = title
        umMin.description = description
        umMin.path = appPagePath
        // The mini-program user name is read from SecurityGuardHelper's extra data each time a
        // share is made.
        umMin.setUserName(SecurityGuardHelper.getExtraData("wechat_mini_app_origin_id"))
        val umImage = ShareSaveHelper.loadShareImageFile(
            context,
            thumbnail,
            thumbnailRes,
        )?.let { UMImage(context, it) } ?: UMImage(context, R.mipmap.ic_acloud_launcher)
        umMin.setThumb(umImage)
        action.withMedia(umMin)
        action.share()
    }

    /**
     * Returns true only for WEIXIN and WEIXIN_CIRCLE; shareMiniApp uses it to choose between a
     * mini-program card and a link.
     */
    fun checkSupportMiniApp(): Boolean {
        return platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE
    }
}
