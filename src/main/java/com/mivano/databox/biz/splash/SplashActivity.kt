/*
 * Shows the splash layout and lets the user reach the login screen only after accepting the
 * privacy policy. A stored boolean picks the path: if it is unset, a dialog is shown, and if it is
 * set, the login screen opens at once. Declining the dialog closes the activity.
 */
package com.mivano.databox.biz.splash

import android.content.Intent
import android.os.Bundle
import com.mivano.databox.R
import com.mivano.databox.base.BaseUIActivity
import com.mivano.databox.biz.login.LoginActivity
import com.mivano.databox.biz.notification.PrivacyPolicyTipsDialogFragment
import unnamed.AppInitializer
import unnamed.PreferenceUtils

class SplashActivity : BaseUIActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.layout_splash)
    val alreadyTipsPrivacyPolicy = PreferenceUtils.getBoolean(this, privacyPolicyKey)
    if (!alreadyTipsPrivacyPolicy) {
      // 没有同意隐私协议,弹出隐私协议弹窗
      // 同意后,记录同意状态并完成初始化
      PrivacyPolicyTipsDialogFragment.newInstance({
        // The flag is saved before initialization, so every later launch takes the else branch. In
        // this activity, AppInitializer.init runs only on this accept path.
        PreferenceUtils.putBoolean(this, privacyPolicyKey, true)
        AppInitializer.init(application)
        navigateToLogin()
      }, {
        finish()
      }).show(supportFragmentManager, null)
    } else {
      navigateToLogin()
    }
  }

  private fun navigateToLogin() {
    startActivity(Intent(this, LoginActivity::class.java))
    // Passing zero for both resources turns off the transition animation. The finish() call then
    // removes the splash screen from the back stack.
    overridePendingTransition(0, 0)
    finish()
  }

  companion object {
    const val privacyPolicyKey = "pref_key_privacy_policy"
  }
}
