/*
 * Shows a short-lived loading screen that turns a share link into either the share content flow or
 * an extract page, and then closes itself. onCreate reads the intent extras, picks a path and runs
 * it in lifecycleScope. The id path looks up the share anonymously, attaches the id and password
 * to the result, and passes it to the response path. The response path opens the extract page when
 * an error code is set; otherwise it requests a share token and hands the token and response to
 * ShareReceiveManager. A PanException code always leads to the extract page, and any other failure
 * shows the unknown-error toast.
 */
package com.mivano.databox.community.share.receive

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ShareTokenRequest
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityShareLoadingBinding
import com.mivano.databox.receive.idl.model.ShareReceiveRequest
import com.mivano.databox.uikit.activity.inflateViewBinding
import kotlinx.coroutines.launch

class ShareReceiveLoadingActivity : BaseActivity() {

    val binding by inflateViewBinding(ActivityShareLoadingBinding::inflate)

    companion object {
        private const val KEY_SHARE_PWD = "key_share_pwd"
        private const val KEY_SHARE_ID = "key_share_id"
        private const val KEY_RECEIVE_RESPONSE = "key_receive_response"
        private const val KEY_SHARE_FILE_ID = "key_share_file_id"
        private const val KEY_SHARE_PARENT_FILE_ID = "key_share_parent_file_id"
        private const val KEY_SPM_FROM = "key_spm_param_from"

        // Starts the screen from a share id. Null optional values are still put as extras and read
        // back as null in onCreate.
        fun launch(
            context: Activity,
            shareId: String,
            sharePwd: String? = null,
            shareFileId: String? = null,
            shareParentFileId: String? = null,
            spmFrom: String? = null
        ) {
            var intent = Intent(context, ShareReceiveLoadingActivity::class.java)
            intent.putExtra(KEY_SHARE_ID, shareId)
            intent.putExtra(KEY_SHARE_PWD, sharePwd)
            intent.putExtra(KEY_SHARE_PARENT_FILE_ID, shareParentFileId)
            intent.putExtra(KEY_SHARE_FILE_ID, shareFileId)
            intent.putExtra(KEY_SPM_FROM, spmFrom)
            context.startActivity(intent)
        }

        // Starts the screen from a response that is already built. It is read back with
        // getSerializableExtra. No share id or spmFrom is set, so onCreate takes the response path
        // and ShareReceiveManager later receives a null spmFrom.
        fun launch(
            context: Activity,
            shareReceiveResponse: ShareReceiveResponse,
            shareFileId: String? = null,
            shareParentFileId: String? = null
        ) {
            val intent = Intent(context, ShareReceiveLoadingActivity::class.java)
            intent.putExtra(KEY_RECEIVE_RESPONSE, shareReceiveResponse)
            intent.putExtra(KEY_SHARE_PARENT_FILE_ID, shareParentFileId)
            intent.putExtra(KEY_SHARE_FILE_ID, shareFileId)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()

        // a share id takes precedence over a passed-in response
        val shareId = intent.getStringExtra(KEY_SHARE_ID)
        val sharePwd = intent.getStringExtra(KEY_SHARE_PWD)
        val shareFileId = intent.getStringExtra(KEY_SHARE_FILE_ID)
        val shareParentFileId = intent.getStringExtra(KEY_SHARE_PARENT_FILE_ID)
        val shareReceiveResponse =
            intent.getSerializableExtra(KEY_RECEIVE_RESPONSE) as? ShareReceiveResponse
        // finish() runs only after the suspending launch returns, so this screen stays up while
        // the RPCs run. It then closes on every outcome: hand-off, extract page or toast.
        lifecycleScope.launch {
            // isNullOrEmpty means an empty id counts as absent, so an empty string falls through
            // to the response branch.
            if (!shareId.isNullOrEmpty()) {
                launch(shareId, sharePwd, shareFileId, shareParentFileId)
            } else if (shareReceiveResponse != null) {
                launch(shareReceiveResponse, shareFileId, shareParentFileId)
            } else {
                CustomToast.showToast(R.string.error_hint_unknown)
            }
            finish()
        }
    }

    suspend fun launch(
        shareId: String?,
        sharePwd: String?,
        shareFileId: String?,
        shareParentFileId: String?
    ) {
        // The lookup request carries only the share id. The password is attached to the returned
        // response afterwards so that the token request in the other overload can send both.
        val result = CommunityRpc.getShareByAnonymous(ShareReceiveRequest().apply {
            this.shareId = shareId
        })
        if (result.isSuccess) {
            val it = result.getOrThrow()
            it.shareId = shareId
            it.sharePwd = sharePwd
            launch(it, shareFileId, shareParentFileId)
        }
        // A PanException is turned into a response carrying its error code. Any other failure
        // shows the unknown-error toast.
        result.exceptionOrNull()?.let { throwable ->
            if (throwable !is PanException) {
                CustomToast.showToast(R.string.error_hint_unknown)
                // This return is a non-local return from the inline let block, so it exits the
                // whole suspend function.
                return
            }
            val code = throwable.code
            // The new response carries only errorCode, so the other overload takes its early
            // branch straight to the extract page and never requests a token.
            launch(ShareReceiveResponse().apply {
                errorCode = code
            }, shareFileId, shareParentFileId)
        }
    }

    suspend fun launch(
        shareReceiveResponse: ShareReceiveResponse,
        shareFileId: String?,
        shareParentFileId: String?
    ) {
        // if error code exists, launch extract page
        if (!shareReceiveResponse.errorCode.isNullOrEmpty()) {
            ShareReceiveExtractActivity.launch(
                this,
                shareReceiveResponse,
                shareFileId,
                shareParentFileId
            )
            return
        }
        // For the id path, these values were set on the response just after the anonymous lookup
        // succeeded.
        val result = CommunityRpc.getShareToken(ShareTokenRequest().apply {
            shareId = shareReceiveResponse.shareId
            sharePwd = shareReceiveResponse.sharePwd
        })
        if (result.isSuccess) {
            result.getOrThrow().let {
                val shareTokenObject =
                    ShareReceiveHelper.generateShareTokenObject(it, shareReceiveResponse)
                ShareReceiveManager.launch(
                    this, shareTokenObject, shareReceiveResponse, shareFileId, shareParentFileId,
                    intent.getStringExtra(KEY_SPM_FROM)
                )
            }
        }
        result.exceptionOrNull()?.let { throwable ->
            // if exception is PanException, launch extract page
            if (throwable is PanException) {
                // apply changes the caller's response in place, writing the exception code into
                // its errorCode before the extract page receives it.
                ShareReceiveExtractActivity.launch(this, shareReceiveResponse.apply {
                    errorCode = throwable.code
                }, shareFileId, shareParentFileId)
            } else {
                CustomToast.showToast(R.string.error_hint_unknown)
            }
        }
    }

    private fun initView() {
        binding.ivClose.setOnClickWithTracking { onBackPressed() }
    }

    override fun onPause() {
        // Passing 0 for both animations turns off the transition as this screen finishes, which
        // keeps the brief loading page from flashing.
        overridePendingTransition(0, 0)
        super.onPause()
    }

}
