/*
 * Shows a bottom-sheet dialog that unlocks a safe box in one of two ways: with a typed password,
 * or, when fingerprint locking is enabled, with the stored vault locker after a successful
 * fingerprint check. onCreateDialog builds the views and sends both the keyboard Done action and
 * the confirm button into onSurePwd. onCreateView starts the fingerprint prompt and creates the
 * view model. That view model's unlock result either closes the dialog or shows an error toast.
 * onSurePwd needs a driveId from safeBoxInfo and does nothing until onCreateView has created the
 * view model.
 */
package com.mivano.databox.safebox

import android.widget.Toast
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.account.auth.UserAuthManager
import com.mivano.databox.account.authentication.FingerprintControl
import com.mivano.databox.filepages.event.SafeBoxOpenEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.safebox.service.idl.SafeBoxInfo
import com.mivano.databox.safebox.widgets.PasswordView
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class VaultUnlockDialogFragment : BaseBottomSheetDialogFragment() {
    private var passwordView: PasswordView? = null

    /**
     * Set by the caller before the dialog is shown; its driveId is required to unlock, and it is
     * passed on to SafeBoxLoginActivity from the hint link.
     */
    var safeBoxInfo: SafeBoxInfo? = null
    private lateinit var vaultLoginViewModel: VaultLoginViewModel
    private val safeBoxMode: SafeBoxMode = SafeBoxMode.PASS_VERIFY

    companion object {
        const val TAG = "VaultUnlockDialogFragment"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a host activity the default dialog is returned, so no layout or listeners are
        // attached.
        val hostActivity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(
            hostActivity,
            R.style.BottomFileCreateDialogStyle,
            type = 1
        )
        dialog.setPaddingTopVisible(false)
        val view = View.inflate(context, R.layout.fragment_valut_unlock, null)
        dialog.addView(TAG, view, null)
        passwordView = view.findViewById(R.id.passwordView)
        // Only IME_ACTION_DONE submits and consumes the event; returning false for other actions
        // leaves the default editor handling in place.
        passwordView?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onSurePwd(passwordView?.getPassWord())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        val layoutSure: View = view.findViewById(R.id.layoutSure)
        layoutSure.setOnClickWithTracking {
            onSurePwd(passwordView?.getPassWord())
        }

        val tvHint: View = view.findViewById(R.id.tvHint)
        // Opens the full login activity with the same safe box and mode, then closes this sheet.
        tvHint.setOnClickWithTracking {
            context?.let {
                SafeBoxLoginActivity.launch(it, safeBoxInfo, safeBoxMode, true)
            }
            dismiss()
        }
        return dialog
    }

    fun onSurePwd(password: String?) {
        // A missing driveId or an empty password is dropped silently, with no toast.
        if (safeBoxInfo?.driveId.isNullOrEmpty() || password.isNullOrEmpty()) return
        // The view model is only set up once onCreateView has run
        if (::vaultLoginViewModel.isInitialized) {
            vaultLoginViewModel.unlock(safeBoxInfo?.driveId!!, password, activity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val userAuthFingerprintManager = UserAuthManager.getUserAuthFingerprintManager()
        val vaultLocker = userAuthFingerprintManager.getVaultLocker()

        // On fingerprint success the stored vault locker is submitted as the password; a failed
        // check leaves only the typed-password path.
        if (userAuthFingerprintManager.enableLocker() && !vaultLocker.isNullOrEmpty()) {
            FingerprintControl.authenticate(
                this,
                getString(R.string.close)
            ) { ret: Boolean ->
                if (ret) {
                    onSurePwd(vaultLocker)
                }
            }
        }
        vaultLoginViewModel = ViewModelProvider(this).get(VaultLoginViewModel::class.java)
        // Observed with the fragment as lifecycle owner; safeBoxMode is always PASS_VERIFY, so a
        // true result broadcasts SafeBoxOpenEvent and dismisses the dialog.
        vaultLoginViewModel.unlockLiveData.observe(this) { b ->
            if (b) {
                when (safeBoxMode) {
                    SafeBoxMode.PASS_VERIFY -> RxBusUtil.send(SafeBoxOpenEvent())
                    else -> {
                        CustomToast.showToast(R.string.safe_box_login_failure_network)
                    }
                }
                dismiss()
            } else {
                CustomToast.showToast(
                    ContextUtils.getString(R.string.safe_box_login_error), null, Toast.LENGTH_SHORT, null,
                    activity = activity
                )
            }
        }
        // The dialog content comes from onCreateDialog, so the base view is returned unchanged.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
