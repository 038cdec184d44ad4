/*
 * Presents the safe box login screen. A presenter is built from the SafeBoxInfo argument, and the
 * confirm, hint and close views are wired to it. Confirm sends the typed password to the presenter
 * only if SafeBoxPasswordChecker accepts it. The presenter answers through the LoginView
 * callbacks, and verification is passed on to the host's listener. Hint asks the host for the
 * password screen, and close finishes the host activity.
 */
package com.mivano.databox.biz.safebox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivano.databox.biz.BaseFragment
import com.mivano.databox.databinding.FragmentSafeBoxLoginBinding
import com.mivano.databox.idl.model.SafeBoxInfo
import unnamed.SafeBoxLoginContract
import unnamed.SafeBoxLoginPresenter
import unnamed.SafeBoxPasswordChecker
import unnamed.ToastUtil

class SafeBoxLoginFragment : BaseFragment(), SafeBoxLoginContract.LoginView {
    lateinit var binding: FragmentSafeBoxLoginBinding

    private lateinit var safeBoxLoginPresenter: SafeBoxLoginPresenter

    companion object {
        fun newInstance(safeBoxInfo: SafeBoxInfo): SafeBoxLoginFragment {
            val args = Bundle()
            // This key string equals the activity's EXTRA_SAFE_BOX_INFO and is read back in
            // onViewCreated.
            args.putSerializable("extra_safe_box_info", safeBoxInfo)
            val fragment = SafeBoxLoginFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Tied to isVisible, which is true only while the fragment is added, not hidden and has an
     * attached view.
     */
    override fun isActive(): Boolean = isVisible

    /**
     * Finishes the whole host activity instead of popping a back stack, and returns true to mark
     * the press handled.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentSafeBoxLoginBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (arguments?.getSerializable("extra_safe_box_info") as? SafeBoxInfo)?.let {
            safeBoxLoginPresenter = SafeBoxLoginPresenter(this, it)
            with(binding) {
                layoutSure.setOnClickListener {
                    // The password is read at click time, so it is whatever is typed at that
                    // moment.
                    submitPassword(binding.passwordView.getPassWord())
                }
                tvHint.setOnClickListener {
                    listener?.onShowPassword()
                }

                ivClose.setOnClickListener {
                    onBackPressed()
                }
            }
        }
    }

    private fun submitPassword(pwd: String) {
        // A rejected password is dropped with no message, and the presenter is not called.
        if (!SafeBoxPasswordChecker.isValid(pwd)) {
            return
        }
        safeBoxLoginPresenter.login(pwd)
    }

    /**
     * Of the LoginView callbacks, only onPasswordVerified and showToast do anything.
     */
    override fun onResult(result: SafeBoxLoginContract.LoginResult?) {}
    override fun dismissLoading() {}
    override fun onPasswordVerified() {
        // The host reacts by opening the safe box and finishing itself.
        listener?.onLoginSuccess()
    }

    override fun showLoading() {}
    override fun showFieldError(field: String?, errorInfo: String?) {}
    override fun showToast(text: String) {
        ToastUtil.showToast(text, activity = activity)
    }

    /**
     * Set by the host when it creates or restores this fragment. While it is null, hint clicks and
     * verified logins have no effect.
     */
    var listener: LoginListener? = null

    interface LoginListener {
        fun onLoginSuccess()
        fun onShowPassword()
    }

}
