/*
 * Sends a new or changed safe-box password, with an IV token, to VaultManager and relays the
 * outcome to the view. isFirstSetPin is fixed at construction and passed through unchanged.
 * Success calls view.onActivateSuccess. Failure shows a fixed error toast and logs the code and
 * reason. The lifecycle methods are empty.
 */
package com.mivano.databox.safebox

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener

internal class SafeBoxPasswordPresenter(
    val view: SafeBoxPasswordContract.View,
    private val isFirstSetPin: Boolean
) : SafeBoxPasswordContract.Presenter {

    fun setPassword(pwd: String, havanaIvToken: String) {
        // An empty token returns without calling VaultManager or notifying the view, so the user
        // gets no feedback.
        if (havanaIvToken.isEmpty()) {
            return
        }

        VaultManager.setVaultPassword(
            havanaIvToken,
            pwd,
            isFirstSetPin,
            object :
                AbstractApiEventListener<Void?>() {
                override fun onDataReceived(data: Void?) {
                    view.onActivateSuccess()
                }

                // The code and reason are only logged; the user sees the same generic string for
                // every failure.
                override fun onException(code: String?, reason: String?) {
                    view.onShowToast(ContextUtils.getString(R.string.safe_box_activate_error))
                    TraceUtil.error(
                        "SafeBoxPasswordPresenter", "setPassword,getPublicKey",
                        code, reason
                    )
                }
            }
        )
    }

    override fun destroy() {
    }

    override fun pause() {
    }

    override fun resume() {
    }
}
