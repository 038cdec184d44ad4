/*
 * Collects and confirms a new safe-box password once the IVControl step succeeds, then passes it
 * to the presenter for submission. onViewCreated builds the presenter and an IVControl. Its
 * success callback swaps the web view for the password form. The confirm button passes both
 * entries and the current IV token to setPassword, which validates them before calling the
 * presenter. The presenter answers through onActivateSuccess or onShowToast. binding must be
 * inflated in onCreateView before onViewCreated reads it.
 */
package com.mivano.databox.safebox

import android.widget.Toast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.account.login.iv.IVControl
import com.mivano.databox.account.login.iv.IVType
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.safebox.databinding.FragmentSafeBoxPasswordBinding

internal class SafeBoxPasswordFragment : BaseSwitchFragment(), SafeBoxPasswordContract.View {

    /**
     * Assigned in onCreateView; because it is lateinit, any access before then throws.
     */
    lateinit var binding: FragmentSafeBoxPasswordBinding

    /**
     * Created in onViewCreated, so setPassword can only run after the view exists.
     */
    private lateinit var safeBoxPasswordPresenter: SafeBoxPasswordPresenter

    interface SafeBoxSetPasswordListener {
        fun onSetPasswordSuccess()
    }

    fun onSwitchNight(nightMode: Boolean) {
    }

    override fun setPresenter(presenter: SafeBoxPasswordContract.Presenter?) {
    }

    override fun onShowToast(text: String) {
        CustomToast.showToast(text, null, Toast.LENGTH_SHORT, null, activity = activity)
    }

    /**
     * Called by the presenter after VaultManager reports success; the visibility check drops the
     * toast and listener call if the fragment is no longer shown.
     */
    override fun onActivateSuccess() {
        if (isActive) {
            onShowToast(ContextUtils.getString(R.string.password_successfully))
            safeBoxSetPasswordListener?.onSetPasswordSuccess()
        }
    }

    override fun isActive(): Boolean {
        return isVisible
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errCode: String?, errMsg: String?) {
    }

    /**
     * Closes the whole host activity rather than popping this fragment; returning true marks the
     * back press as handled.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.checkPasswordView.setHint(getString(R.string.enter_the_password_again))
        // Missing arguments default to true, so a fragment made without newInstance takes the
        // first-setting path.
        val isFirstSetPin =
            arguments?.getBoolean(EXTRA_IS_FIRST_SETTING_PWD) ?: true

        safeBoxPasswordPresenter =
            SafeBoxPasswordPresenter(this, isFirstSetPin)


        // The same flag drives both the presenter and the IVControl step; for example,
        // newInstance(false) gives IVType.ChangePassword.
        val ivType =
            if (isFirstSetPin) {
                IVType.SetPassword
            } else {
                IVType.ChangePassword
            }

        val ivControl = IVControl(
            ivType,
            lifecycleScope,
            binding.smsWebView,
            object : IVControl.OnIVControlListener {
                // Identity verified: swap the verification page for the password form
                override fun onIVVerifySuccess(havanaIvToken: String) {
                    binding.layoutPassword.visibility = View.VISIBLE
                    binding.smsWebView.visibility = View.GONE
                }
            })

        // The token is read at click time, not captured at verification; if it is empty then, the
        // presenter returns without doing anything.
        binding.layoutSure.setOnClickWithTracking {
            setPassword(
                binding.passwordView.getPassWord(),
                binding.checkPasswordView.getPassWord(),
                ivControl.getIVToken()
            )
        }

        binding.ivClose.setOnClickWithTracking {
            onBackPressed()
        }
    }

    /**
     * Checks run in order: a mismatch such as "1234" vs "1243" shows a toast and stops, then
     * VaultManager.checkPasswordIsQualified may reject. Only when both checks pass is the
     * presenter called.
     */
    fun setPassword(pwd: String, checkPwd: String, havanaIvToken: String) {
        if (pwd != checkPwd) {
            onShowToast(ContextUtils.getString(R.string.password_error_hint_twice))
            return
        }
        if (!VaultManager.checkPasswordIsQualified(pwd, activity)) {
            return
        }
        safeBoxPasswordPresenter.setPassword(pwd, havanaIvToken)
    }

    companion object {
        const val EXTRA_IS_FIRST_SETTING_PWD = "isFirstSettingPwd"

        /**
         * Puts the flag in arguments so it survives fragment re-creation; onViewCreated reads it
         * back under the same key.
         */
        fun newInstance(isFirstSettingPwd: Boolean): SafeBoxPasswordFragment {
            val fragment = SafeBoxPasswordFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_IS_FIRST_SETTING_PWD, isFirstSettingPwd)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSafeBoxPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Set by the host; while null, success is shown only as a toast.
     */
    var safeBoxSetPasswordListener: SafeBoxSetPasswordListener? = null
}
