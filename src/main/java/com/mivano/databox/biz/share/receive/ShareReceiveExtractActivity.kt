/*
 * Shows a received share link either as an error page or as a details page with an extraction-code
 * field, and exchanges the entered code for a share token. onCreate reads the ShareReceiveResponse
 * from the intent extra. It then calls showErrorState when the response has no share id and
 * showContentState otherwise. On the content page, the button logs a tracking event and sends a
 * ShareReceiveRequest through ShareApi.getShareToken. A non-null token is saved together with the
 * response and the screen closes; a failure shows a toast and keeps the screen open so the code
 * can be entered again.
 */
package com.mivano.databox.biz.share.receive

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.mivano.databox.R
import com.mivano.databox.base.inflateActivityViewBinding
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.databinding.ActivityShareExtractBinding
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.ShareReceiveRequest
import com.mivano.databox.idl.model.ShareReceiveResponse
import com.mivano.databox.idl.model.ShareToken
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import unnamed.AnalyticsTracker
import unnamed.ExpirationFormatter
import unnamed.Logger
import unnamed.ShareApi
import unnamed.ToastUtil

class ShareReceiveExtractActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key under which callers put the serialized ShareReceiveResponse that
         * onCreate reads.
         */
        const val extraShareReceive = "extra_share_receive"
        /**
         * These error codes are compared against ShareReceiveResponse.errorCode in showErrorState;
         * any value outside this set falls to the not-found branch.
         */
        const val expiredErrorCode = "ShareLink.Expired"
        const val cancelledErrorCode = "ShareLink.Cancelled"
        const val globalDisabledErrorCode = "ShareLink.GlobalDisabled"
        const val notFoundErrorCode = "NotFound.ShareLink"
        const val contentInvalidErrorCode = "ShareLink.ContentInvalid"
        const val forbiddenErrorCode = "ShareLink.Forbidden"
    }

    private val binding by inflateActivityViewBinding(ActivityShareExtractBinding::inflate)
    /**
     * Assigned in onCreate before either state is shown; getPageParams and the click handler read
     * it, so they rely on onCreate having set it.
     */
    private lateinit var shareReceiveResponse: ShareReceiveResponse

    override fun getPageTrackId(): String {
        return "smartdrive.b27446671"
    }

    override fun getPageName2(): String {
        return "Page_input_code"
    }

    /**
     * Page tracking parameters always hold spm-cnt mapped to the track id, plus share_id when the
     * response carries one. The entries are copied into a LinkedHashMap, so spm-cnt stays first.
     * For shareId "s1" the result is {spm-cnt=<track id>, share_id=s1}; for a null shareId it is
     * the spm-cnt map alone.
     */
    override fun getPageParams(): Map<String, String> {
        return mutableMapOf(Pair("spm-cnt", getPageTrackId()))
            .let {
                shareReceiveResponse.shareId?.let { shareId ->
                    val result = LinkedHashMap(it)
                    result["share_id"] = shareId
                    result
                } ?: it
            }
    }

    /**
     * Back closes the screen directly, and the close icon is routed here as well.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = this.binding
        setContentView(binding.root)
        shareReceiveResponse =
            intent.getSerializableExtra(extraShareReceive) as? ShareReceiveResponse ?: return
        // A null or blank share id means the link could not be resolved, so the error page is
        // shown and errorCode decides its message.
        if (shareReceiveResponse.shareId.isNullOrBlank()) {
            showErrorState()
        } else {
            showContentState()
        }
        binding.closeImage.setOnClickListener { onBackPressed() }
    }

    private fun showErrorState() {
        val binding = this.binding
        binding.layoutError.also {
            it.root.isVisible = true
        }
        binding.layoutContent.isGone = true
        // Expired, cancelled and globally disabled links share the empty-document icon and the
        // expiry text. Content-invalid and forbidden links share the forbidden text. Not-found and
        // any other code, including null, get the broken-link icon with the not-found text.
        when (shareReceiveResponse.errorCode) {
            expiredErrorCode ->{
                binding.layoutError.also {
                    it.icon.setImageResource(R.drawable.ic_document_empty)
                    it.errorText.setText(R.string.share_error_expire)
                }
            }
            cancelledErrorCode -> { // 取消分享
                binding.layoutError.also {
                    it.icon.setImageResource(R.drawable.ic_document_empty)
                    it.errorText.setText(R.string.share_error_expire)
                }
            }
            globalDisabledErrorCode -> { // 分享被禁用
                binding.layoutError.also {
                    it.icon.setImageResource(R.drawable.ic_document_empty)
                    it.errorText.setText(R.string.share_error_expire)
                }
            }
            notFoundErrorCode -> { // 分享不存在
                binding.layoutError.also {
                    it.icon.setImageResource(R.drawable.ic_error_link)
                    it.errorText.setText(R.string.share_error_not_found)
                }
            }
            contentInvalidErrorCode -> { // 分享内容无效
                binding.layoutError.also {
                    it.icon.setImageResource(R.drawable.ic_error_link)
                    it.errorText.setText(R.string.share_error_forbidden)
                }
            }
            forbiddenErrorCode -> { // 分享被屏蔽
                binding.layoutError.also {
                    it.icon.setImageResource(R.drawable.ic_error_link)
                    it.errorText.setText(R.string.share_error_forbidden)
                }
            }
            else -> {
                binding.layoutError.also {
                    it.icon.setImageResource(R.drawable.ic_error_link)
                    it.errorText.setText(R.string.share_error_not_found)
                }
            }
        }
    }

    private fun showContentState() {
        val binding = this.binding
        val shareReceiveResponse = this.shareReceiveResponse
        binding.layoutError.root.isGone = true
        binding.layoutContent.isVisible = true
        // The title uses the creator name first, then the creator phone, each formatted into the
        // same string; when both are empty, a generic document title is used.
        binding.tvShareTitle.text = when {
            !shareReceiveResponse.creatorName.isNullOrEmpty() -> {
                getString(
                    R.string.share_receive_extract,
                    shareReceiveResponse.creatorName
                )
            }
            !shareReceiveResponse.creatorPhone.isNullOrEmpty() -> {
                getString(
                    R.string.share_receive_extract,
                    shareReceiveResponse.creatorPhone
                )
            }
            else -> {
                getString(R.string.share_info_title_document)
            }
        }
        if (!shareReceiveResponse.shareName.isNullOrEmpty()) {
            binding.tvShareDesc.isVisible = true
            // With more than one file, the share name is wrapped in the etc string; with zero or
            // one file, the bare name is shown.
            binding.tvShareDesc.text = if (shareReceiveResponse.fileInfos.size > 1) {
                getString(R.string.share_info_file_name_etc, shareReceiveResponse.shareName)
            } else {
                shareReceiveResponse.shareName
            }
        } else {
            binding.tvShareDesc.isGone = true
        }
        if (!shareReceiveResponse.avatar.isNullOrEmpty()) {
            // A remote avatar is loaded by Glide and cropped to a circle; a null or empty URL
            // falls back to the bundled default avatar.
            Glide.with(this)
                .load(shareReceiveResponse.avatar)
                .transform(CircleCrop())
                .into(binding.ivAvatar)
        } else {
            binding.ivAvatar.setImageResource(R.drawable.default_avatar)
        }
        val expirationInfo = ExpirationFormatter.getExpirationInfo(
            this,
            shareReceiveResponse.expiration
        )
        // A null result from the formatter hides the expiration row; otherwise its text is shown
        // and its active flag sets the view's activated state.
        if (expirationInfo != null) {
            binding.tvExpiration.isVisible = true
            binding.tvExpiration.text = expirationInfo.text
            binding.tvExpiration.isActivated = expirationInfo.active
        } else {
            binding.tvExpiration.isGone = true
        }
        binding.actionButton.setOnClickListener {
            AnalyticsTracker.track(
                getPageTrackId(),
                getPageName2(),
                "Button-click_get_document",
                getPageParams()
            )
            // The request carries the share id and whatever text is in the password field at the
            // moment of the click.
            val request = ShareReceiveRequest().apply {
                this.shareId = this@ShareReceiveExtractActivity.shareReceiveResponse.shareId
                this.sharePwd = binding.passwordEditText.text
            }
            ShareApi.getShareToken(
                request,
                object : AbstractApiEventListener<ShareToken?>() {
                    override fun onSuccess(data: ShareToken?) {
                        Logger.debug(
                            "ShareReceiveBottomSheetFragment",
                            "getShareToken",
                            data != null
                        )
                        // A null token is only logged: nothing is saved and the screen stays open.
                        data?.let {
                            ShareApi.saveShareToken(
                                this@ShareReceiveExtractActivity,
                                it,
                                shareReceiveResponse
                            )
                            // The screen closes only after the token has been saved together with
                            // the response.
                            finish()
                        }
                    }

                    // Every failure, whatever its code, is shown as an extraction code error and
                    // logged with the code and message, and the screen stays open for another
                    // attempt.
                    override fun onException(code: String?, message: String?) {
                        ToastUtil.show(
                            R.string.share_extraction_code_error
                        )
                        Logger.error(
                            "ShareReceiveBottomSheetFragment",
                            "getShareToken",
                            code,
                            message
                        )
                    }
                }
            )
        }
    }
}
