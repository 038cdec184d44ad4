/*
 * Shows a blocking screen for an account in an abnormal state. The user can only open the feedback
 * page to appeal, or log out, and Back presses are swallowed.
 */
package com.mivano.databox.account.user

import android.os.Bundle
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.account.databinding.ActivityUserAccountExceptionBinding
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.uikit.activity.inflateViewBinding

/**
 * 用户账号异常页
 */
class UserAccountExceptionActivity: BaseActivity() {

    private val bindingDelegate = inflateViewBinding(ActivityUserAccountExceptionBinding::inflate)

    val binding get() = bindingDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.actionAppeal.setOnClickWithTracking {
            // getInstance may return null, and then the tap does nothing.
            MainModuleApi.getInstance()?.openFeedbackPage(this)
        }

        binding.actionLogout.setOnClickWithTracking {
            UserStatusManager.logout(this)
        }
    }

    /**
     * Left empty without calling super, so Back never finishes this screen and the user must
     * appeal or log out.
     */
    override fun onBackPressed() {
        // do nothing.
    }
}
