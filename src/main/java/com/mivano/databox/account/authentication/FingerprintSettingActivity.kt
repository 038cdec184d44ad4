/*
 * A dialog-style activity that runs one fingerprint check to turn a screen locker on, turn it off,
 * or just verify the user, then reports the outcome. launch puts the mode and an optional seed
 * into the intent. onCreate first asks FingerprintControl whether authentication can run, and only
 * the ENABLE status goes on to startAuth. Each mode method calls FingerprintControl.authenticate.
 * Its callback changes the locker through UserAuthManager only on success, and then always reaches
 * onResult, which sends the seed, the mode and the success flag back as RESULT_OK.
 */
package com.mivano.databox.account.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.mivano.common.activity.FlutterDialogContainerActivity
import com.mivano.databox.account.R
import com.mivano.databox.account.auth.UserAuthManager
import com.mivano.databox.library.widgets.CustomToast

class FingerprintSettingActivity : FlutterDialogContainerActivity() {

    companion object {

        const val KEY_MODE = "key_mode"
        const val RESULT_KEY_MODE = "result_key_mode"
        const val RESULT_KEY_SUCCESS = "result_key_success"
        const val REQUEST_CODE_FINGER_SETTING = 10116

        /**
         * The seed is stored only when it is given. Without a requestCode the activity is started
         * with startActivity, so the caller gets no result back.
         */
        @JvmStatic
        @JvmOverloads
        fun launch(
                context: Activity,
                mode: AuthenticationMode,
                seed: Long? = null,
                requestCode: Int? = null,
        ) {
            val intent = Intent(context, FingerprintSettingActivity::class.java)
            if (seed != null) {
                intent.putExtra("intent_key_seed", seed)
            }
            intent.putExtra(KEY_MODE, mode)
            if (requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no enrolled fingerprint, a settings dialog is shown and the activity is not
        // finished here. Any status other than the three handled ones leaves the activity as it
        // is.
        when (FingerprintControl.enableAuthenticate(this)) {
            FingerprintControl.EnableStatus.ENABLE_NONE_ENROLLED -> {
                FingerprintControl.showFingerprintSettingDialog(this, closeable = true)
            }
            FingerprintControl.EnableStatus.ENABLE -> {
                // The safe cast turns a missing or wrong-typed extra into null, which startAuth
                // handles.
                val mode = intent.getSerializableExtra(KEY_MODE)
                startAuth(mode as? AuthenticationMode)
            }
            FingerprintControl.EnableStatus.DISABLE -> {
                CustomToast.showToast(R.string.fingerprint_setting_disable)
                finish()
            }
            else -> {
                // ignore
            }
        }
    }

    /**
     * A null mode, or one not listed here, shows an error toast and finishes without setting a
     * result.
     */
    fun startAuth(mode: AuthenticationMode?) {
        when (mode) {
            AuthenticationMode.SETTING -> setLocker()
            AuthenticationMode.CLOSE -> clearLocker()
            AuthenticationMode.VERIFY -> verifyLocker()
            else -> {
                CustomToast.showToast(R.string.activity_args_error)
                finish()
            }
        }
    }

    fun verifyLocker() {
        FingerprintControl.authenticate(
                this,
            getString(R.string.close)
        ) {
            onResult(it)
        }
    }

    fun clearLocker() {
        FingerprintControl.authenticate(
                this,
            getString(R.string.close)
        ) {
            // A failed check skips clearScreenLocker but still reaches onResult with false.
            if (it) {
                UserAuthManager.getUserAuthFingerprintManager().clearScreenLocker()
            }
            onResult(it)
        }
    }

    fun setLocker() {
        FingerprintControl.authenticate(
                this,
            getString(R.string.close)
        ) {
            if (it) {
                UserAuthManager.getUserAuthFingerprintManager().setScreenLocker()
            }
            onResult(it)
        }
    }

    /**
     * Calling overridePendingTransition(0, 0) before super turns off the exit animation.
     */
    override fun onPause() {
        overridePendingTransition(0, 0)
        super.onPause()
    }

    fun onResult(success: Boolean) {
        // The seed defaults to 0 when launch was called without one.
        val seed = intent.getLongExtra("intent_key_seed", 0)
        // This hard cast holds on the paths in this class, since onResult is only reached from the
        // three mode branches, each of which had a non-null mode.
        val mode = (intent.getSerializableExtra(KEY_MODE)) as AuthenticationMode
        val data = Intent().apply {
            putExtra("intent_key_seed", seed)
            putExtra(RESULT_KEY_MODE, mode)
            putExtra(RESULT_KEY_SUCCESS, success)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
