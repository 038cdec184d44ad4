/*
 * Shows a received share as either an extraction-code form or an error page, depending on the
 * error code in the response passed through the intent. The companion launch method packs that
 * response and two optional file ids as extras. onCreate reads the response back into a lateinit
 * field that every later method uses. The form's button sends the typed code to
 * CommunityRpc.getShareToken. For a file-not-found error, the page offers a button that requests a
 * token with the stored code and opens the share's root list instead. getErrorMessage turns error
 * codes into text for both the page and the failure toasts.
 */
package com.mivano.databox.community.share.receive

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ShareTokenRequest
import com.mivano.databox.community.share.getVailName
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityShareExtractBinding
import com.mivano.databox.receive.databinding.ItemShareReceiveEmptyBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.LoadingView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import kotlinx.coroutines.launch

class ShareReceiveExtractActivity : BaseActivity() {

    /**
     * Assigned only in onCreate once the extra has been read. If onCreate returns early, the field
     * stays unassigned and any later read throws. openShare also overwrites its sharePwd after a
     * successful token call.
     */
    lateinit var shareReceiveResponse: ShareReceiveResponse

    val binding by inflateViewBinding(ActivityShareExtractBinding::inflate)

    companion object {
        // The three extra keys must match the ones read in onCreate and openShare. The two file
        // ids may be null, and openShare then reads null back from getStringExtra.
        fun launch(
            activity: Activity,
            shareReceiveResponse: ShareReceiveResponse,
            shareFileId: String? = null,
            shareParentFileId: String? = null
        ) {
            val intent = Intent(activity, ShareReceiveExtractActivity::class.java)
            // Read back in onCreate with getSerializableExtra and a safe cast to
            // ShareReceiveResponse.
            intent.putExtra("key_receive_response", shareReceiveResponse)
            intent.putExtra("key_share_parent_file_id", shareParentFileId)
            intent.putExtra("key_share_file_id", shareFileId)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The safe cast turns a missing extra, or one of another type, into null. onCreate then
        // returns before any branch or the close button is set up.
        val response = (intent.getSerializableExtra("key_receive_response") as? ShareReceiveResponse)
            ?: return
        shareReceiveResponse = response

        // A missing or wrong extraction code shows the input form; any other error shows the error page
        if ("InvalidResource.SharePwd" == shareReceiveResponse.errorCode) {
            initView()
        } else {
            initError()
        }

        binding.ivClose.setOnClickWithTracking {
            onBackPressed()
        }
    }

    /**
     * Back always just finishes this activity, and the close button routes here too.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Hides the form layout and fills the error text, icon and optional action, all from the same
     * stored error code.
     */
    fun initError() {
        val errorBinding = binding.layoutError
        errorBinding.root.visibility = View.VISIBLE
        binding.layoutContent.visibility = View.GONE
        binding.layoutError.tvError.text = getErrorMessage(shareReceiveResponse.errorCode)
        handleErrorIcon(errorBinding)
        handleErrorAction(errorBinding)
    }

    /**
     * Only "NotFound.FileId" makes the action visible, and every other code hides it. The suspend
     * call runs in lifecycleScope, so it is cancelled if the activity is destroyed.
     */
    fun handleErrorAction(errorBinding: ItemShareReceiveEmptyBinding) {
        when (shareReceiveResponse.errorCode) {
            // The shared file is gone; offer to open the share's root list instead
            "NotFound.FileId" -> {
                errorBinding.tvErrorAction.isVisible = true
                errorBinding.tvErrorAction.text =
                    getString(R.string.share_error_action_to_root_list)
                RxUtil.setOnShakeProofClickListener(errorBinding.tvErrorAction) {
                    lifecycleScope.launch {
                        handleLaunchFileRootList()
                    }
                }
            }
            else -> {
                errorBinding.tvErrorAction.isGone = true
            }
        }
    }

    /**
     * Reuses the sharePwd already stored in the response instead of asking for input. The loading
     * view is dismissed on both paths, and the activity closes only after launchFileList succeeds.
     */
    suspend fun handleLaunchFileRootList() {
        val loadingView = LoadingView()
        loadingView.show(this, true, true)
        CommunityRpc.getShareToken(
            ShareTokenRequest().apply {
                shareId = shareReceiveResponse.shareId
                sharePwd = shareReceiveResponse.sharePwd
            }
        ).onSuccess {
            ShareReceiveManager.launchFileList(
                this@ShareReceiveExtractActivity,
                ShareReceiveHelper.generateShareTokenObject(it, shareReceiveResponse),
                shareReceiveResponse,
                null
            )
            loadingView.dismiss()
            finish()
        }.onFailure {
            loadingView.dismiss()
            // A PanException carries a server code that getErrorMessage maps to text. Any other
            // failure gets the generic unknown-error string.
            when (it) {
                is PanException -> CustomToast.showToast(getErrorMessage(it.code))
                else -> CustomToast.showToast(R.string.error_hint_unknown)
            }
        }
    }

    /**
     * Four codes share the empty-document icon: Cancelled, GlobalDisabled, Expired and
     * NotFound.FileId. Any other code, such as "NotFound.ShareLink" or null, gets the failure
     * icon.
     */
    fun handleErrorIcon(errorBinding: ItemShareReceiveEmptyBinding) {
        when (shareReceiveResponse.errorCode) {
            "ShareLink.Cancelled" -> {
                errorBinding.ivError.setImageResource(R.drawable.ic_document_empty)
            }
            "ShareLink.GlobalDisabled" -> {
                errorBinding.ivError.setImageResource(R.drawable.ic_document_empty)
            }
            "ShareLink.Expired" -> {
                errorBinding.ivError.setImageResource(R.drawable.ic_document_empty)
            }
            "NotFound.FileId" -> {
                errorBinding.ivError.setImageResource(R.drawable.ic_document_empty)
            }
            else -> {
                errorBinding.ivError.setImageResource(R.drawable.icon_code_failed)
            }
        }
    }

    override fun getPageName(): String {
        return "Page_input_code"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b27446671"
    }

    /**
     * Example: a shareId of "s1" gives spm-cnt = smartdrive.b27446671 and share_id = s1. The same
     * map is passed to the tracking call on the form button.
     */
    override fun getPageArgs(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // getPageSpmCnt() is the value returned by getPageSpmCnt. share_id is added only when it is
        // non-null.
        map["spm-cnt"] = getPageSpmCnt()
        shareReceiveResponse.shareId?.let {
            map["share_id"] = it
        }
        return map
    }

    /**
     * Builds the extraction-code form. The title comes from ShareReceiveHelper with the two string
     * resources, and the description from getVailName.
     */
    private fun initView() {
        binding.layoutError.root.visibility = View.GONE
        binding.layoutContent.visibility = View.VISIBLE
        binding.tvShareTitle.text = ShareReceiveHelper.getValidShareCreateUserName(
            shareReceiveResponse,
            resources.getString(R.string.share_receive_extract),
            resources.getString(R.string.share_info_title_document)
        )

        binding.tvShareDesc.visibility = View.VISIBLE
        binding.tvShareDesc.text = shareReceiveResponse.getVailName()

        // A null or empty avatar uses the default drawable. Otherwise Glide loads it
        // circle-cropped, and if buildGlideRequest returns null the safe calls skip loading
        // entirely.
        if (shareReceiveResponse.avatar.isNullOrEmpty()) {
            binding.ivAvatar.setImageResource(R.drawable.default_avatar)
        } else {
            GlideExt.buildGlideRequest(this)
                ?.load(shareReceiveResponse.avatar)
                ?.transform(CircleCrop())
                ?.into(binding.ivAvatar)
        }

        ShareReceiveHelper.showShareReceiveTime(
            binding.tvExpiration,
            shareReceiveResponse.expiration
        )

        // Tracking is reported first with the current page args, and only then is the typed code
        // submitted.
        binding.btAction.setOnClickWithTracking {
            SpmUtil.click(
                this@ShareReceiveExtractActivity.getPageSpmCnt(),
                this@ShareReceiveExtractActivity.getPageName(),
                "Button-click_get_document",
                this@ShareReceiveExtractActivity.getPageArgs()
            )
            openShare(binding.etPwd.getText())
        }
    }

    /**
     * Unlike handleLaunchFileRootList, this sends the user's typed code. That code is copied into
     * the response only after the token call succeeds, so the stored sharePwd is always one the
     * server accepted. Both file ids from the launching intent go to ShareReceiveManager.launch.
     */
    fun openShare(inputPwd: String?) {
        lifecycleScope.launch {
            val loadingView = LoadingView()
            loadingView.show(this@ShareReceiveExtractActivity, true, true)

            CommunityRpc.getShareToken(
                ShareTokenRequest().apply {
                    shareId = shareReceiveResponse.shareId
                    sharePwd = inputPwd
                }
            ).onSuccess {
                // Storing the accepted code keeps it in the response object that
                // ShareReceiveManager.launch receives.
                shareReceiveResponse.sharePwd = inputPwd
                ShareReceiveManager.launch(
                    this@ShareReceiveExtractActivity,
                    ShareReceiveHelper.generateShareTokenObject(it, shareReceiveResponse),
                    shareReceiveResponse,
                    intent.getStringExtra("key_share_file_id"),
                    intent.getStringExtra("key_share_parent_file_id")
                )
                loadingView.dismiss()
                finish()
            }.onFailure {
                loadingView.dismiss()
                when (it) {
                    is PanException -> CustomToast.showToast(getErrorMessage(it.code))
                    else -> CustomToast.showToast(R.string.error_hint_unknown)
                }
            }
        }
    }

    /**
     * Several codes share one message: Expired, Cancelled and GlobalDisabled all map to
     * share_error_expire. A null or unlisted code falls through to share_error_not_found, the same
     * text as "NotFound.ShareLink".
     */
    fun getErrorMessage(errorCode: String?): String {
        return when (errorCode) {
            "ShareLink.Expired" -> getString(R.string.share_error_expire)
            "ShareLink.Cancelled" -> getString(R.string.share_error_expire)
            "ShareLink.GlobalDisabled" -> getString(R.string.share_error_expire)
            "NotFound.ShareLink" -> getString(R.string.share_error_not_found)
            "NotFound.FileId" -> getString(R.string.share_error_deleted)

            "InvalidResource.SharePwd" -> getString(R.string.share_extraction_code_error)
            "FilePunished.PdsFileCloseFiletype" -> getString(R.string.share_error_file_type)
            "ShareLinkPunished.PdsShareCloseFiletype" -> getString(R.string.share_error_file_type)
            "ShareLink.ContentInvalid" -> getString(R.string.share_error_forbidden)
            "ShareLink.Forbidden" -> getString(R.string.share_error_forbidden)
            "ShareLinkPunished.PdsShareCloseIp" -> getString(R.string.share_error_creator_ip)
            else -> getString(R.string.share_error_not_found)
        }
    }
}
