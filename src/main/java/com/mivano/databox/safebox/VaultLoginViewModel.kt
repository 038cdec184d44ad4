/*
 * Unlocks a vault and reports the result through unlockLiveData. unlock checks the password with
 * VaultManager, then starts unlockVault in viewModelScope, so the request ends if the ViewModel is
 * cleared. It posts true on data received and false on an exception.
 */
package com.mivano.databox.safebox

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.ApiEventListener

class VaultLoginViewModel : ViewModel() {

    private val unlockLiveDataBacking = MutableLiveData<Boolean>()

    val unlockLiveData: LiveData<Boolean>
        get() = unlockLiveDataBacking

    fun unlock(driveId: String, pwd: String, activity: Activity? = null) {
        // An unqualified password returns without posting, so observers get no value for this
        // attempt.
        if (!VaultManager.checkPasswordIsQualified(pwd, activity)) return
        // 解锁
        VaultManager.unlockVault(viewModelScope, pwd, driveId, object :
            ApiEventListener<Void?> {
            override fun onProgress(data: Any?, progress: Int) {}

            override fun onException(code: String?, message: String?) {
                // postValue can be called from any thread, so the listener does not need to run on
                // the main thread.
                unlockLiveDataBacking.postValue(false)
                TraceUtil.error("SafeBoxLoginPresenter","unlock",code,message)
            }

            override fun onDataReceived(data: Void?) {
                unlockLiveDataBacking.postValue(true)
            }
        })
    }


}
