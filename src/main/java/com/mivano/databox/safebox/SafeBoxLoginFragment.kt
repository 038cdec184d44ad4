/*
 * Shows a safe box unlock screen and sends either a stored locker value, after a successful
 * fingerprint check, or the typed password to VaultLoginViewModel. The box info comes in through
 * fragment arguments set by newInstance. onViewCreated reads it back, gets the view model, casts
 * the host activity to the listener and wires the buttons. Unlock results return through
 * unlockLiveData: true tells the activity to enter the box, and false shows an error toast.
 * loginSafeBox needs safeBoxInfo and the view model, which are set only after onViewCreated passes
 * its argument check.
 */
package com.mivano.databox.safebox

import android.widget.Toast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.account.auth.UserAuthManager
import com.mivano.databox.account.authentication.FingerprintControl
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.safebox.databinding.FragmentSafeBoxLoginBinding
import com.mivano.databox.safebox.service.idl.SafeBoxInfo

class SafeBoxLoginFragment : BaseSwitchFragment() {

    lateinit var binding: FragmentSafeBoxLoginBinding
    lateinit var safeBoxInfo: SafeBoxInfo
    var safeBoxLoginListener: SafeBoxLoginListener? = null
    private lateinit var vaultLoginViewModel: VaultLoginViewModel

    companion object {
        /**
         * The info is stored under the same key that onViewCreated reads back, so it is restored
         * with the fragment's arguments when the fragment is recreated.
         */
        fun newInstance(safeBoxInfo: SafeBoxInfo): SafeBoxLoginFragment {
            val bundle = Bundle()
            bundle.putSerializable("extra_safe_box_info", safeBoxInfo)
            val fragment = SafeBoxLoginFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSafeBoxLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val safeBoxInfo = arguments?.getSerializable("extra_safe_box_info")
        // Without a SafeBoxInfo the method returns here, leaving the view model, listener and
        // buttons unset.
        this.safeBoxInfo = (safeBoxInfo as? SafeBoxInfo) ?: return
        vaultLoginViewModel = ViewModelProvider(this)[VaultLoginViewModel::class.java]

        // The host activity must implement SafeBoxLoginListener, or this cast throws.
        safeBoxLoginListener = activity as SafeBoxLoginListener
        val fingerPrintSafeBoxManager = UserAuthManager.getUserAuthFingerprintManager()
        val locker = fingerPrintSafeBoxManager.getVaultLocker()
        // Fingerprint unlock is offered only when the locker is enabled and a stored locker value
        // exists; if the check fails, the user can still type a password.
        if (fingerPrintSafeBoxManager.enableLocker() && !locker.isNullOrEmpty()) {
            FingerprintControl.authenticate(
                this,
                getString(R.string.close)
            ) { success ->
                if (success) {
                    loginSafeBox(locker)
                }
            }
        }
        binding.layoutSure.setOnClickWithTracking {
            loginSafeBox(binding.passwordView.getPassWord())
        }
        binding.tvHint.setOnClickWithTracking {
            showPage("safe_box_password")
        }
        binding.ivClose.setOnClickWithTracking {
            onBackPressed()
        }
        // The observer is bound to the view lifecycle, so results arriving after the view is
        // destroyed are not delivered.
        vaultLoginViewModel.unlockLiveData.observe(viewLifecycleOwner) {
            if (it) {
                safeBoxLoginListener?.onEnterSafeBox()
            } else {
                CustomToast.showToast(
                    ContextUtils.getString(R.string.safe_box_login_error), null, Toast.LENGTH_SHORT, null,
                    activity = activity
                )
            }
        }
    }

    fun loginSafeBox(pwd: String) {
        // Without a driveId nothing is sent and the user gets no feedback.
        if (safeBoxInfo.driveId.isNullOrEmpty()) {
            return
        }
        vaultLoginViewModel.unlock(safeBoxInfo.driveId, pwd, activity)
    }

    /**
     * Closes the whole activity and returns true to report the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    interface SafeBoxLoginListener {
        fun onForgotPassword()

        fun onEnterSafeBox()
    }
}
