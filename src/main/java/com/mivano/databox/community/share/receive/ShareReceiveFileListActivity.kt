/*
 * Shows the file list of one received share. `launch` packs the share token, the share response,
 * an optional file id and a source tag into the intent. `buildPresenter` reads those extras back,
 * creates the subscription control, wires the toolbar, and hands everything to the presenter. Page
 * tracking uses the share id, and `onDestroy` clears the shared receive data and the keyboard.
 */
package com.mivano.databox.community.share.receive

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.InputMethodManager

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.databox.community.share.receive.search.ShareReceiveSearchBottomSheetDialogFragment
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.filecore.idl.`object`.file.ShareTokenObject
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.utils.ShareReceiveSubscriptionControl

/**
 * 分享的内容的文件列表页
 */
class ShareReceiveFileListActivity : BaseReceiveFileListActivity(), BaseReceiveFileListContract.View,
    ShareReceiveActionDialogFragment.OnShareActionListener,
    ShareReceiveFileListSortDialogFragment.OnShareReceiveFileListSortListener {

    companion object {
        fun launch(
            activity: Activity,
            shareTokenObject: ShareTokenObject,
            shareReceiveResponse: ShareReceiveResponse,
            shareFileId: String?,
            spmFrom: String? = null
        ) {
            // The monitor start is recorded before the intent is built, so the measured launch
            // time includes activity startup.
            BizLaunchMonitor.recordStart("page_share_receive_file_list")
            val intent = Intent(activity, ShareReceiveFileListActivity::class.java)
            intent.putExtra("key_share_token", shareTokenObject)
            intent.putExtra("key_share_user_info", shareReceiveResponse)
            intent.putExtra("key_share_file_id", shareFileId)
            intent.putExtra("key_spm_param_from", spmFrom)
            activity.startActivity(intent)
        }
    }

    private var mShareId: String? = null
    /**
     * This is assigned only in `buildPresenter`. Reading it before that throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var mShareReceiveResponse: ShareReceiveResponse

    var mShareReceiveSubscriptionControl: ShareReceiveSubscriptionControl? = null

    override fun getShareId(): String? {
        // Returns null when the extras are absent or the token extra is not a `ShareTokenObject`.
        // Otherwise it returns the token's `shareId`, which may itself be null.
        intent.extras?.apply {
            val shareTokenObject = getSerializable("key_share_token") as? ShareTokenObject
            return shareTokenObject?.shareId
        }
        return null
    }

    override fun buildPresenter(): BaseReceiveFileListContract.Presenter {
        val extras = this.intent.extras
        if (extras != null) {
            // These are hard casts, so a missing token or response extra makes presenter creation
            // fail. Only completely absent extras reach the explicit exception below.
            val shareTokenObject = extras.getSerializable("key_share_token") as ShareTokenObject
            val shareReceiveResponse = extras.getSerializable("key_share_user_info") as ShareReceiveResponse
            mShareReceiveResponse = shareReceiveResponse
            val shareFileId = extras.getString("key_share_file_id")
            val spmParamFrom = extras.getString("key_spm_param_from")
            mShareId = shareTokenObject.shareId
            // The subscription state starts from the response, with null counting as not
            // subscribed. The callback writes each change back into the same response object.
            mShareReceiveSubscriptionControl = ShareReceiveSubscriptionControl(
                lifecycleCoroutineScope = lifecycleScope,
                isUserSubscribed = shareReceiveResponse.isUserSubscribed == true,
                userId = shareReceiveResponse.creatorId,
                callback = {
                    shareReceiveResponse.isUserSubscribed = it
                    if (it) {
                        // Tracking fires only when the user subscribes, so the flag sent here is
                        // always "1". An absent creator id is sent as an empty string.
                        track(
                            "Button-click_subscribe",
                            "subscriber_id" to (shareReceiveResponse.creatorId ?: ""),
                            "subcribe" to (if (it) "1" else "0"),
                        )
                    }
                }
            )
            // The toolbar is wired here, inside presenter construction, because this is where the
            // parsed response first becomes available.
            initListener(shareReceiveResponse)
            return ShareReceiveFileListPresenter(
                this, mAdapter, shareTokenObject, shareReceiveResponse, shareFileId, spmParamFrom
            )
        } else {
            throw IllegalArgumentException("extras is null")
        }
    }

    override fun getCurrentDriveId(): String {
        // A drive id stored in preferences takes priority. Only when none is stored does this fall
        // back to the account's resource drive.
        return ShareReceiveSharedPreferences.loadNullableShareReceiveDriveId() ?: getDefaultDriveId()
    }

    override fun getDefaultDriveId(): String {
        AccountModuleApi.getInstance().apply {
            return resourceDriveId()
        }
    }

    private fun initListener(shareReceiveResponse: ShareReceiveResponse) {
        binding.also {
            it.ivMore.isVisible = true
            it.ivSearch.isVisible = true

            it.ivMore.setOnClickWithTracking {
                ShareReceiveActionDialogFragment.newInstance(shareReceiveResponse).show(this, null)
            }
            it.ivSearch.setOnClickWithTracking {
                // The search is scoped to this page's share id and uses the localized "search in
                // share" title.
                ShareReceiveSearchBottomSheetDialogFragment.openSearchDialogInActivity(
                    this, getString(R.string.search_result_in_share), null, null, null, mShareId
                )
            }
            // The server-supplied save label replaces the default only when it is present and
            // non-empty.
            shareReceiveResponse.saveButton?.text?.also { text ->
                if (text.isNotEmpty()) {
                    binding.layoutBottomAction.tvSave.text = text
                }
            }
        }
    }

    override fun getPageName(): String {
        return "Page_sharing_file"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b27544979"
    }

    override fun getPageArgs(): Map<String, String?> {
        // `share_id` may be null here if the extras lacked a token.
        return mutableMapOf(
            "spm-cnt" to getPageSpmCnt(),
            "share_id" to mShareId
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shared receive data is cleared on every destroy of this page.
        ShareReceiveDataCenter.clearAll()
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only if some view still holds focus. That view then loses its
        // focus.
        currentFocus?.apply {
            inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
            clearFocus()
        }
    }

    override fun onClickSave() {
        // Saving always copies the whole share through the presenter, not a selection.
        mPresenter.onActionAllCopy()
    }
}
