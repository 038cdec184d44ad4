/*
 * Shows the settings screen for one safe box, which is opened through launch with a SafeBoxInfo
 * extra. onCreate reads that extra back and hands it to initView, which wires the close button,
 * the password row and the fingerprint switch. The fingerprint row appears only when the
 * fingerprint locker is enabled and VaultManager holds a non-empty password. Toggling the switch
 * first requires a confirmation authentication, then stores or clears the vault locker, and
 * updateCheckState keeps the switch image in step with its activated flag.
 */
package com.mivano.databox.safebox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.account.auth.UserAuthManager
import com.mivano.databox.account.authentication.FingerprintControl
import com.mivano.databox.safebox.R
import com.mivano.databox.safebox.databinding.ActivitySafeBoxSettingBinding
import com.mivano.databox.safebox.service.idl.SafeBoxInfo
import com.mivano.databox.uikit.activity.inflateViewBinding

class SafeBoxSettingActivity : BaseActivity() {

    companion object {

        const val EXTRA_SAFE_BOX_INFO = "extra_safe_box_info"

        @JvmStatic
        fun launch(context:Context,safeBoxInfo: SafeBoxInfo){
            val intent = Intent(context, SafeBoxSettingActivity::class.java)
            // onCreate reads this back with getSerializableExtra under the same key.
            intent.putExtra(EXTRA_SAFE_BOX_INFO, safeBoxInfo)
            context.startActivity(intent)
        }

    }
    val binding: ActivitySafeBoxSettingBinding by inflateViewBinding(ActivitySafeBoxSettingBinding::inflate)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one of another type, returns before setContentView, so nothing is
        // shown.
        val safeBoxInfo = intent.getSerializableExtra(EXTRA_SAFE_BOX_INFO) as? SafeBoxInfo ?: return
        setContentView(binding.root)
        initView(safeBoxInfo)

    }


    fun initView(safeBoxInfo: SafeBoxInfo){
        // The password is read once here, and later switch toggles store this captured value.
        val password = VaultManager.password
        binding.ivClose.setOnClickWithTracking {
            onBackPressed()
        }

        val fingerprintManager = UserAuthManager.getUserAuthFingerprintManager()
        binding.layoutPassword.setOnClickWithTracking {
            val isFromSafeBox = true
            SafeBoxLoginActivity.launch(this,safeBoxInfo,null, isFromSafeBox)
        }
        // The row is hidden when there is no password in memory, because enabling the locker needs
        // a password to pass to setVaultLocker.
        if (!fingerprintManager.enableLocker() || password.isEmpty()){
            binding.layoutFingerprint.visibility = View.GONE
        }else{
            binding.layoutFingerprint.visibility = View.VISIBLE
            // The initial switch state reflects whether a vault locker is already stored.
            binding.ivFingerprintSwitch.isActivated = fingerprintManager.hasVaultLocker()
            updateCheckState(binding.ivFingerprintSwitch.isActivated)

            binding.ivFingerprintSwitch.setOnClickWithTracking { view ->
                val action = getString(R.string.close)

                // The switch and the stored locker change only when success is true, so a failed
                // or cancelled confirmation leaves both as they were.
                FingerprintControl.authenticateWithSafeBoxConfirm(this, action){ success ->
                    if (success){
                        // The new state is the inverse of the current one, so an activated switch
                        // leads to clearVaultLocker and an activated flag of false.
                        val isActivated = !view.isActivated

                        if (isActivated){
                            // enable Fingerprint Login safe box
                            fingerprintManager.setVaultLocker(password)
                        }else{
                            // disable Fingerprint Login
                            fingerprintManager.clearVaultLocker()
                        }
                        view.isActivated = isActivated
                        updateCheckState(isActivated)
                    }
                }
            }
        }
    }

    fun updateCheckState(isActivated: Boolean){
        // A negated attribute means the state is absent, so false yields a set holding only
        // -state_checked.
        val states = intArrayOf(if (isActivated) android.R.attr.state_checked else -android.R.attr.state_checked)
        binding.ivFingerprintSwitch.setImageState(states, true)
    }
}
