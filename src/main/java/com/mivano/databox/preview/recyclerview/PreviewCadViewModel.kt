/*
 * Decides whether the CAD preview can open for a file and publishes the outcome as a
 * CheckAppAvailableResult through LiveData. Callers either start with checkFileAndLoadData, which
 * first confirms the file exists and is not trashed, or call loadData directly. loadData sends
 * members through a trial-status check before the permission check, and sends everyone else
 * straight to the permission check. Both responses are cached in fields and merged by
 * buildAppAvailableResult, and all requests run in viewModelScope.
 */
package com.mivano.databox.preview.recyclerview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.exception.PanException
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.account.service.idl.AppAvailableNextAction
import com.mivano.databox.account.service.idl.CheckAppAvailableResult
import com.mivano.databox.account.service.idl.CheckAppPermissionRequest
import com.mivano.databox.account.service.idl.CheckAppPermissionResponse
import com.mivano.databox.account.service.idl.CheckAppTrialStatusRequest
import com.mivano.databox.account.service.idl.CheckAppTrialStatusResponse
import com.mivano.databox.account.service.idl.TrialStatus
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.preview.R

import kotlinx.coroutines.launch

class PreviewCadViewModel : ViewModel() {
    /**
     * Stays null until checkPermission succeeds, so results built before then carry a null allow
     * and empty URLs.
     */
    private var mCheckPermissionResult: CheckAppPermissionResponse? = null
    /**
     * Once set, later member loads skip the trial check and go straight to checkPermission;
     * nothing here resets it.
     */
    private var mCheckTrialStatusResult: CheckAppTrialStatusResponse? = null
    private val mAppAvailableResult = MutableLiveData<CheckAppAvailableResult>()
    fun getAppAvailableResult():LiveData<CheckAppAvailableResult>{
        return mAppAvailableResult
    }

    /**
     * A null or empty id only shows a toast and emits no result.
     */
    fun loadData(driveId:String?, fileId:String?, isAutoNextAction:Boolean){
        if (driveId == null || driveId.isEmpty() || fileId == null || fileId.isEmpty()){
            CustomToast.showToast(R.string.preview_cad_page_file_error)
            return
        }
        val isMember = AccountModuleApi.getInstance().isUserIdentityMember()
        if (isMember){
            loadMemberData(driveId, fileId, isAutoNextAction)
        }else{
            loadVIPData(driveId, fileId, isAutoNextAction)
        }
    }

    fun checkFileAndLoadData(driveId: String?, fileId: String?, isAutoNextAction: Boolean){
        if (driveId == null || driveId.isEmpty() || fileId == null || fileId.isEmpty()){
            CustomToast.showToast(R.string.preview_cad_page_file_error)
            return
        }
        viewModelScope.launch {
            val request = GetFileRequest()
            request.driveId = driveId
            request.fileId = fileId
            request.fields = "*"
            // A trashed file gets the same toast as a missing one; only a live file continues to
            // loadData.
            FileOperationRpc.get(request).onSuccess {
                if (it.trashed){
                    CustomToast.showToast(R.string.preview_cad_page_file_error)
                    return@onSuccess
                }
                loadData(driveId, fileId, isAutoNextAction)
            }.onFailure {
                // Not-found codes get the file-error toast; other PanExceptions show a non-empty
                // display message, else the network-error toast, which any other failure also
                // gets.
                if (it is PanException){
                    if ("NotFound.File" == it.code || "NotFound.FileId" == it.code) {
                        CustomToast.showToast(R.string.preview_cad_page_file_error)
                    }else{
                        if (it.displayMessage != null && it.displayMessage!!.isNotEmpty()){
                            CustomToast.showToast(it.displayMessage)
                        }else{
                            CustomToast.showToast(R.string.network_error)
                        }
                    }
                }else{
                    CustomToast.showToast(R.string.network_error)
                }
            }
        }
    }

    private fun loadMemberData(driveId:String, fileId:String, isAutoNextAction:Boolean){
        if (mCheckTrialStatusResult == null){//判断三方服务是否可用
            checkTrialStatus(driveId, fileId, isAutoNextAction)
        }else{
            checkPermission(driveId, fileId, isAutoNextAction)
        }
    }

    private fun loadVIPData(driveId:String, fileId:String, isAutoNextAction:Boolean){
        checkPermission(driveId, fileId, isAutoNextAction)//VIP判断权限
    }

    /**
     * Missing cached values fall back to defaults. Example: if only a trial response with
     * trialTimes 3 is cached, the result is (null, "", "", its status, 3, next).
     */
    private fun buildAppAvailableResult(next: AppAvailableNextAction):CheckAppAvailableResult{
        return CheckAppAvailableResult(
            mCheckPermissionResult?.allow,
            mCheckPermissionResult?.authorizeURL ?: "",
            mCheckPermissionResult?.previewURL ?: "",
            mCheckTrialStatusResult?.trialStatus ?: "",
            mCheckTrialStatusResult?.trialTimes ?: 0,
            next
        )
    }

    private fun checkPermission(driveId:String, fileId:String, isAutoNextAction:Boolean) {
        viewModelScope.launch {
            val request = CheckAppPermissionRequest(APP_ID, driveId, fileId)
            AccountRpc.checkAppPermission(request).onSuccess {
                mCheckPermissionResult = it
                // allow is nullable, so null counts as denied. When isAutoNextAction is false,
                // both branches emit ACTION_NONE; when it is true, the result is ACTION_PREVIEW if
                // allowed and ACTION_AUTHORIZE otherwise.
                if (it.allow == true) {
                    mAppAvailableResult.value =
                        buildAppAvailableResult(if (isAutoNextAction) AppAvailableNextAction.ACTION_PREVIEW else AppAvailableNextAction.ACTION_NONE)
                } else {
                    mAppAvailableResult.value =
                        buildAppAvailableResult(if (isAutoNextAction) AppAvailableNextAction.ACTION_AUTHORIZE else AppAvailableNextAction.ACTION_NONE)
                }
            }.onFailure {
                // A failure only shows a toast; observers receive no new value.
                handleErrorMessage(it)
            }
        }
    }

    private fun checkTrialStatus(driveId:String, fileId:String, isAutoNextAction:Boolean) {
        viewModelScope.launch {
            val request = CheckAppTrialStatusRequest(APP_ID, driveId, fileId)
            AccountRpc.checkAppTrialStatus(request).onSuccess {
                mCheckTrialStatusResult = it
                // During a trial, observers get two values: ACTION_NONE first, then the permission
                // outcome. Outside a trial, auto mode emits ACTION_BUSINESS and no permission
                // check runs.
                if (it.trialStatus == TrialStatus.TRIAL_STATUS_TRIAL.statusType){//会员、三方服务可用判断权限
                    mAppAvailableResult.value =
                        buildAppAvailableResult(AppAvailableNextAction.ACTION_NONE)
                    checkPermission(driveId, fileId, isAutoNextAction)
                }else{
                    mAppAvailableResult.value =
                        buildAppAvailableResult(if (isAutoNextAction) AppAvailableNextAction.ACTION_BUSINESS else AppAvailableNextAction.ACTION_NONE)
                }
            }.onFailure {
                handleErrorMessage(it)
            }
        }
    }

    /**
     * Shared by both checks; unlike checkFileAndLoadData, it gives not-found codes no special
     * handling.
     */
    fun handleErrorMessage(error: Throwable?) {
        if (error is PanException && error.displayMessage != null && error.displayMessage!!.isNotEmpty()) {
            CustomToast.showToast(error.displayMessage)
        } else {
            CustomToast.showToast(R.string.network_error)
        }
    }

    companion object {
        // App id of the CAD preview service
        private const val APP_ID = "YOUR_APP_ID"
    }
}
