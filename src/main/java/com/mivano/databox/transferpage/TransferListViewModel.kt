/*
 * Fetches a download-speed benefit, a download coupon and a top-right coupon from RemoteRpc, each
 * in its own coroutine, and posts every successful result to a matching MutableLiveData. Failures
 * are only logged through TraceUtil, so the LiveData keeps its previous value. Callers observe the
 * LiveData, either through the public fields or the getters, which return the same instances.
 * useDownloadBenefit reports back through callbacks instead of LiveData.
 */
package com.mivano.databox.transferpage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.log.TraceUtil
import com.mivano.databox.transferpage.idl.RemoteRpc
import com.mivano.databox.transferpage.idl.model.DownloadBenefitRequest
import com.mivano.databox.transferpage.idl.model.DownloadBenefitResponse
import com.mivano.databox.transferpage.idl.model.GetCouponRequest
import com.mivano.databox.transferpage.idl.model.GetCouponResponse
import com.mivano.databox.transferpage.idl.model.GetCouponTopRightResponse
import kotlinx.coroutines.launch

class TransferListViewModel : ViewModel() {
    @JvmField
    val mDownloadBenefitDetail = MutableLiveData<DownloadBenefitResponse>()
    @JvmField
    val mDownloadCoupon = MutableLiveData<GetCouponResponse>()
    @JvmField
    val mTopRightCoupon = MutableLiveData<GetCouponTopRightResponse>()

    fun getDownloadBenefitData() = mDownloadBenefitDetail

    fun getDownloadCouponData(): MutableLiveData<GetCouponResponse> {
        return mDownloadCoupon
    }

    fun getTopRightCouponData(): MutableLiveData<GetCouponTopRightResponse> {
        return mTopRightCoupon
    }

    fun getDownloadBenefit() {
        // Launching in viewModelScope ties the request to this ViewModel, so it is cancelled when
        // the ViewModel is cleared.
        viewModelScope.launch {
            val request = DownloadBenefitRequest().apply {
                benefit = "downloadSpeed"
            }
            // postValue works from any thread, but if several values are posted before the main
            // thread runs, observers get only the last one.
            RemoteRpc.getDownloadBenefit(request)
                .onSuccess { detail -> mDownloadBenefitDetail.postValue(detail) }
                .onFailure { e -> TraceUtil.error(TAG, "getDownloadBenefit", e) }
        }
    }

    /**
     * onSuccess runs on success and onFailed on failure; either may be null. A failure is also logged.
     */
    fun useDownloadBenefit(onSuccess: (() -> Unit)?, onFailed: (() -> Unit)? = null) {
        viewModelScope.launch {
            val request = DownloadBenefitRequest().apply {
                benefit = "downloadSpeed"
            }
            // A successful use does not refresh mDownloadBenefitDetail, so getDownloadBenefit must
            // be called again to see updated benefit data.
            RemoteRpc.useDownloadBenefit(request)
                .onSuccess { onSuccess?.invoke() }
                .onFailure { e ->
                    TraceUtil.error(TAG, "getUseDownloadBenefit", e)
                    onFailed?.invoke()
                }
        }
    }

    fun getDownloadCoupon() {
        viewModelScope.launch {
            val request = GetCouponRequest().apply {
                type = "download"
            }
            RemoteRpc.getDownloadCoupon(request)
                .onSuccess { detail -> mDownloadCoupon.postValue(detail) }
                .onFailure { e -> TraceUtil.error(TAG, "getDownloadCoupon", e) }
        }
    }

    fun getTopRightCoupon() {
        viewModelScope.launch {
            // This builds the same request type as the download coupon but with a different type
            // value, and sends it through a separate RPC method.
            val request = GetCouponRequest().apply {
                type = "topRight"
            }
            RemoteRpc.getDownloadTopRightCoupon(request)
                .onSuccess { detail -> mTopRightCoupon.postValue(detail) }
                .onFailure { e -> TraceUtil.error(TAG, "getTopRightCoupon", e) }
        }
    }

    companion object {
        /**
         * TAG is the log tag for every error logged here.
         */
        const val TAG = "TransferListViewModel"
    }
}
