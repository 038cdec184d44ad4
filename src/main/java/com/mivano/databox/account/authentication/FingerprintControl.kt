/*
 * Shows biometric sign-in prompts and the dialogs around them, and reports each outcome to the
 * caller as a Boolean. The caller checks enableAuthenticate first. ENABLE leads to authenticate or
 * authenticateWithSafeBoxConfirm. ENABLE_NONE_ENROLLED suits showFingerprintSettingDialog. Both
 * authenticate overloads build a prompt with the same callback from buildCallback and share the
 * cached executor field.
 */
package com.mivano.databox.account.authentication

import android.app.Activity
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.IntentUtil
import com.mivano.databox.account.R
import com.mivano.databox.library.widgets.CustomToast
import java.util.concurrent.Executor
import kotlin.jvm.JvmStatic

object FingerprintControl {

    /**
     * Stays null until the first authenticate call stores the main-thread executor here. Later
     * prompts reuse it. A value assigned from outside is used instead.
     */
    @JvmField
    var executor: Executor? = null

    @JvmStatic
    fun showFingerprintSettingDialog(context: Activity, closeable: Boolean) {
        // Both buttons finish the activity when closeable is true. The positive button opens
        // settings first.
        MaterialDialog(context).apply {
            title(R.string.fingerprint_none_enrolled_alter_title)
            message(R.string.fingerprint_none_enrolled_alter_message) { lineSpacing(1.2f) }
            positiveButton(R.string.fingerprint_none_enrolled_alter_action_positive,
                click = {
                    with(IntentUtil) { context.launchSetting() }
                    if (closeable) {
                        context.finish()
                    }
                })
            negativeButton(R.string.fingerprint_none_enrolled_alter_action_negative,
                click = {
                    if (closeable) {
                        context.finish()
                    }
                })
        }.show()
    }


    /**
     * 可用状态
     * DISABLE 不可用
     * ENABLE 可用且在有录入信息
     * ENABLE_NONE_ENROLLED 可用但无录入信息
     */
    enum class EnableStatus {
        DISABLE, // 不可用
        ENABLE, // 可用, 有录入
        ENABLE_NONE_ENROLLED // 可用 但无录入信息
    }

    /**
     * 指纹登录是否可用
     */
    @JvmStatic
    fun enableAuthenticate(context: Context): EnableStatus {
        val biometricManager = BiometricManager.from(context)
        // Only BIOMETRIC_STRONG is checked, so a device with only weaker biometrics or only a
        // device credential does not get ENABLE.
        val checkResult = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        return when (checkResult) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                TraceUtil.trace("[BiometricManager] canAuthenticate", "App can authenticate using biometrics")
                EnableStatus.ENABLE
            }

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                TraceUtil.trace("[BiometricManager] canAuthenticate", "No biometric features available on this device")
                EnableStatus.DISABLE
            }

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                TraceUtil.trace("[BiometricManager] canAuthenticate", "Biometric features are currently unavailable")
                EnableStatus.DISABLE
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                TraceUtil.trace("[BiometricManager] canAuthenticate", "Biometric features are none rerolled")
                EnableStatus.ENABLE_NONE_ENROLLED
            }
            else -> {
                EnableStatus.DISABLE
            }
        }
    }

    @JvmStatic
    fun authenticateWithSafeBoxConfirm(
        fragmentActivity: FragmentActivity,
        negativeText: String,
        callbackResult: (Boolean) -> Unit
    ) {
        // The explanation dialog appears only while the onboarding flag allows it; otherwise the
        // prompt opens at once.
        if (!GuideSetting.isShowVaultFingerprintPermissionOnboarding()) {
            authenticate(fragmentActivity, negativeText, callbackResult)
            return
        }

        val dialog = MaterialDialog(fragmentActivity)
        dialog.apply {
            // The flag is used up before the dialog is shown. If the dialog closes without either
            // button being pressed, the callback is never called and the dialog will not appear
            // again.
            GuideSetting.consumeVaultFingerprintPermissionOnboarding()
            title(R.string.vault_fingerprint_permission_guide_alter_title)
            message(R.string.vault_fingerprint_permission_guide_alter_message) { lineSpacing(1.2f) }
            positiveButton(R.string.vault_fingerprint_permission_guide_alter_message_action_positive,
                click = {
                    authenticate(fragmentActivity, negativeText, callbackResult)
                })
            negativeButton(R.string.vault_fingerprint_permission_guide_alter_message_action_negative,
                click = {
                    callbackResult.invoke(false)
                })
            show()
        }
    }

    @JvmStatic
    fun authenticate(
        fragmentActivity: FragmentActivity, negativeText: String,
        callbackResult: (Boolean) -> Unit
    ) {
        val callback = buildCallback(callbackResult)
        // The executor is resolved from the application context, so the cached value does not hold
        // on to this activity.
        val executor = executor ?: ContextCompat.getMainExecutor(fragmentActivity.applicationContext).also {
            this.executor = it
        }
        val biometricPrompt: BiometricPrompt = BiometricPrompt(fragmentActivity, executor, callback)
        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragmentActivity.getString(R.string.fingerprint_hint_title))
            .setNegativeButtonText(negativeText)
            .build()
        biometricPrompt.authenticate(promptInfo)
    }
    @JvmStatic
    fun authenticate(
        fragment: Fragment, negativeText: String,
        callbackResult: (Boolean) -> Unit
    ) {
        // A fragment that is not attached, or that has no context, returns without opening a
        // prompt or invoking callbackResult.
        if (fragment.isAdded.not()) {
            return
        }

        val callback = buildCallback(callbackResult)
        val context = fragment.context?.applicationContext ?: return
        val executor = executor ?: ContextCompat.getMainExecutor(context).also {
            this.executor = it
        }
        val biometricPrompt: BiometricPrompt = BiometricPrompt(fragment, executor, callback)
        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragment.getString(R.string.fingerprint_hint_title))
            .setNegativeButtonText(negativeText)
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    private fun buildCallback(
        callbackResult: (Boolean) -> Unit
    ) = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(
            errorCode: Int,
            errString: CharSequence
        ) {
            super.onAuthenticationError(errorCode, errString)
            // Cancellations and the negative button still produce false below but show no toast.
            // For example, pressing the negative button gives ERROR_NEGATIVE_BUTTON, so
            // checkValidError returns false.
            if (checkValidError(errString, errorCode)) {
                CustomToast.showToast(errString.toString())
            }

            TraceUtil.trace("[BiometricPrompt] onAuthenticationError errorCode=$errorCode errString=$errString")
            callbackResult(false)
        }

        // True only for a non-empty message whose code is not one of the three cancel codes.
        fun checkValidError(errString: CharSequence, errorCode: Int) = errString.isNotEmpty()
                && errorCode != BiometricPrompt.ERROR_CANCELED
                && errorCode != BiometricPrompt.ERROR_USER_CANCELED
                && errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON


        override fun onAuthenticationSucceeded(
            result: BiometricPrompt.AuthenticationResult
        ) {
            super.onAuthenticationSucceeded(result)
            TraceUtil.trace("[BiometricPrompt] onAuthenticationSucceeded result=$result")
            callbackResult(true)
        }

        // A rejected biometric is only traced here and does not call callbackResult. The prompt
        // stays open, so the caller waits until a success or an error ends the attempt.
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            TraceUtil.trace("[BiometricPrompt] onAuthenticationFailed")
        }
    }
}
