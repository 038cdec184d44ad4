/*
 * Exposes the account's cloud config as LiveData and switches share-link update notifications. It
 * sends a config with only that flag set. On success it mirrors the flag into local account state,
 * and on failure it toasts the error message.
 */
package com.mivano.databox.community.share.receive

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.account.service.idl.user.UserCloudConfig
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.widgets.CustomToast
import kotlinx.coroutines.launch

class ShareReceiveCopySuccessViewModel : ViewModel() {

    fun getPushEnableLiveData(): LiveData<UserCloudConfig> {
        return AccountModuleApi.getInstance().userCloudConfigLiveData()
    }

    fun updateSharePushEnable(status: Boolean) {
        viewModelScope.launch {
            // A fresh config is sent, so its other fields keep their defaults.
            val config = UserCloudConfig()
            config.enableShareLinkUpdateNotify = status
            // Local state changes only after the server accepts the update.
            AccountRpc.updateUserConfig(config).onSuccess {
                AccountModuleApi.getInstance().setEnableShareUpdateNotify(status)
            }.onFailure { ce ->
                CustomToast.showToast(ce.message)
            }
        }
    }

}
