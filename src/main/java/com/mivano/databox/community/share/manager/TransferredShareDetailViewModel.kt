/*
 * Backs a detail screen for one transferred share: loadShare stores the model, onShareUrl
 * publishes its link, and onDeleteTransferredShareRecord asks the server to delete the copy record
 * and then reports the deleted model. getShareUrl joins the stored model with the published link
 * into a visibility flag and URL, so a real link appears only after both loadShare and onShareUrl
 * have set values. Every public method first asks InstrumentAPI whether surgeonFlag supports its
 * key and, if so, hands the call to that dispatcher and skips its own body.
 */
package com.mivano.databox.community.share.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.util.LiveDataUtils
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ListShareLinkDeleteCopyRecordRequest
import com.mivano.databox.community.share.model.TransferredShareModel
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import kotlinx.coroutines.launch

class TransferredShareDetailViewModel : ViewModel() {

    companion object {
        private var surgeonFlag: ISurgeon? = null
    }

    /**
     * Holds the model passed to loadShare; the delete and share actions do nothing while it is
     * empty.
     */
    private val mShareItem = MutableLiveData<TransferredShareModel>()

    /**
     * Set only after a successful delete, so observers learn which model's record was removed.
     */
    private val mCancelShareLinkItem = MutableLiveData<TransferredShareModel>()

    fun getShareItem(): LiveData<TransferredShareModel> =
        if (InstrumentAPI.support(surgeonFlag, "895956970")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "895956970",
                arrayOf(this)
            ) as LiveData<TransferredShareModel>
        } else mShareItem

    fun getCancelLiveData(): LiveData<TransferredShareModel> =
        if (InstrumentAPI.support(surgeonFlag, "-344794530")) surgeonFlag!!.`surgeon$dispatch`(
            "-344794530",
            arrayOf(this)
        ) as LiveData<TransferredShareModel> else mCancelShareLinkItem

    fun getShareUrl(): LiveData<Pair<Boolean, String>> {
        if (InstrumentAPI.support(
                surgeonFlag,
                "1032482654"
            )
        ) return surgeonFlag!!.`surgeon$dispatch`(
            "1032482654",
            arrayOf(this)
        ) as LiveData<Pair<Boolean, String>>
        // Each model/url pair maps to (isPublic, url); a missing model or an empty url yields
        // (true, "") instead.
        return LiveDataUtils.combineLatest(mShareItem, mShareUrlLiveData) { model, url ->
            if (model == null || url.isNullOrEmpty()) {
                true to ""
            } else {
                model.isPublic()!! to url
            }
        }
    }

    fun loadShare(transferredShareModel: TransferredShareModel) {
        if (InstrumentAPI.support(
                surgeonFlag,
                "-1581339186"
            )
        ) {
            surgeonFlag!!.`surgeon$dispatch`(
                "-1581339186",
                arrayOf(this, transferredShareModel)
            )
            return
        }
        mShareItem.value = transferredShareModel
    }

    fun onDeleteTransferredShareRecord() {
        if (InstrumentAPI.support(
                surgeonFlag,
                "-494356094"
            )
        ) {
            surgeonFlag!!.`surgeon$dispatch`(
                "-494356094",
                arrayOf(this)
            )
            return
        }
        // Without a loaded model there is no share id to send, so no request is made.
        val shareModel = mShareItem.value ?: return
        viewModelScope.launch {
            val cancelResult =
                CommunityRpc.shareLinkDeleteCopyRecord(ListShareLinkDeleteCopyRecordRequest().apply {
                    shareId = shareModel.getShareId()
                })
            // On success the cancel LiveData is updated before the success toast; any failure
            // shows only the network-failure toast.
            cancelResult.onSuccess {
                mCancelShareLinkItem.value = shareModel
                CustomToast.showToast(R.string.delete_transferred_share_record_success)
            }
            cancelResult.exceptionOrNull()?.let {
                CustomToast.showToast(R.string.update_network_fail)
            }
        }
    }


    /**
     * Written only by onShareUrl, and only with a non-blank link.
     */
    private val mShareUrlLiveData = MutableLiveData<String>()

    fun onShareUrl() {
        if (InstrumentAPI.support(
                surgeonFlag,
                "1113208711"
            )
        ) {
            surgeonFlag!!.`surgeon$dispatch`(
                "1113208711",
                arrayOf(this)
            )
            return
        }
        mShareItem.value ?: return
        val url = mShareItem.value?.getShareUrl()
        // A null or blank link shows a failure toast and leaves the published URL unchanged.
        if (url.isNullOrBlank()) {
            CustomToast.showToast(R.string.share_action_create_fail)
            return
        }
        mShareUrlLiveData.value = mShareItem.value?.getShareUrl()
    }

}
