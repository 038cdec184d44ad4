package com.mivano.databox.biz.safebox

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mivano.databox.R
import com.mivano.databox.biz.BaseFragment
import com.mivano.databox.databinding.FragmentSafeBoxPasswordBinding
import unnamed.ContextUtils
import unnamed.Logger
import unnamed.PasswordValidator
import unnamed.SafeBoxPasswordContract
import unnamed.SafeBoxPasswordPresenter
import unnamed.ToastUtil

/**
 * @className: SafeBoxPasswordFragment
 * @description: 保险箱/设置保险箱密码UI
 */
class SafeBoxPasswordFragment : BaseFragment(), SafeBoxPasswordContract.View {

    lateinit var binding: FragmentSafeBoxPasswordBinding

    /**
     * Told through onPasswordSet after the presenter reports success; with no listener set, only
     * the toast appears.
     */
    var listener: PasswordSetListener? = null
    private lateinit var safeBoxPasswordPresenter: SafeBoxPasswordPresenter
    private var pageFinishedCount = 0
    /**
     * Filled only by onPageStarted from the verification redirect and empty until then;
     * savePassword passes it to the presenter either way.
     */
    private var token = ""
    private var maxAttempts = 3

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSafeBoxPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.checkPasswordView.setHint(getString(R.string.enter_the_password_again))
        // A fragment created without this argument, that is not through newInstance, is treated as
        // a first-time setup.
        val isFirstSettingPwd = arguments?.getBoolean(IS_FIRST_SETTING_PWD_KEY) ?: true
        safeBoxPasswordPresenter = SafeBoxPasswordPresenter(this, isFirstSettingPwd)
        safeBoxPasswordPresenter.start()
        binding.layoutSure.setOnClickListener {
            savePassword(binding.passwordView.getPassWord(), binding.checkPasswordView.getPassWord())
        }
        binding.ivClose.setOnClickListener {
            onBackPressed()
        }
    }

    private fun savePassword(pwd: String, checkPwd: String) {
        // Example: "1234" against "1243" shows the twice-error toast, and the presenter is never
        // called.
        if (pwd != checkPwd) {
            val errorMsg = ContextUtils.getString(R.string.password_error_hint_twice)
            showToast(errorMsg)
            return
        }
        // A password rejected by PasswordValidator returns here without any toast from this
        // method.
        if (!PasswordValidator.isValid(pwd)) return
        safeBoxPasswordPresenter.setPassword(pwd, token)
    }

    /**
     * Finishes the whole host activity rather than popping this fragment; returning true marks the
     * press as handled.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    override fun showSmsVerification(url: String?) {
        // Does nothing for a null or blank url, or when the fragment is not visible, so the
        // password form stays shown.
        if (url.isNullOrBlank() || !isActive()) return
        binding.layoutPassword.visibility = View.GONE
        binding.smsWebView.visibility = View.VISIBLE
        binding.smsWebView.settings.domStorageEnabled = true
        binding.smsWebView.settings.javaScriptEnabled = true
        binding.smsWebView.settings.blockNetworkImage = false
        binding.smsWebView.loadUrl(url)
        binding.smsWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(
                view: WebView?, url: String?, favicon: Bitmap?
            ) {
                // Take the token out of a redirect to the local address
                if (!url.isNullOrEmpty() && isLocalhostUrl(url) && url.contains(
                        TOKEN_PARAM_KEY
                    )
                ) {
                    val list = url.split(TOKEN_PARAM_KEY)
                    if (list.size >= 2) {
                        val end = list[1].indexOf('&')
                        token = if (end >= 0) list[1].substring(0, end) else list[1]
                        // Once a token is stored, this swaps the WebView back for the password
                        // form.
                        refreshVisibility()
                    }
                }
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                Logger.debug("[SafeBoxPasswordFragment] shouldOverrideUrlLoading url=", url)
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageFinishedCount++
            }
        }
        // Back walks the WebView history first. Back with no history left goes to
        // refreshVisibility, and the event is still not consumed.
        binding.smsWebView.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (binding.smsWebView.canGoBack()) {
                    binding.smsWebView.goBack()
                    return@OnKeyListener true
                }
                refreshVisibility()
            }
            false
        })
    }

    private fun isLocalhostUrl(url: String): Boolean {
        val host = try {
            Uri.parse(url).host
        } catch (e: Exception) {
            null
        }
        return host == LOCALHOST_ADDRESS
    }

    /**
     * Shared by the token redirect and the Back key. An empty token means verification never
     * completed, so the activity is closed instead of showing the form.
     */
    private fun refreshVisibility() {
        if (token.isEmpty()) {
            activity?.finish()
        } else {
            binding.layoutPassword.visibility = View.VISIBLE
            binding.smsWebView.visibility = View.GONE
        }
    }

    override fun onSetPasswordSuccess() {
        // Skipped entirely when the fragment is not visible, so neither the toast nor the listener
        // fires then.
        if (!isActive()) return
        val successfullyStr = ContextUtils.getString(R.string.password_successfully)
        showToast(successfullyStr)
        listener?.onPasswordSet()
    }

    /**
     * Visibility is the only test, and both showSmsVerification and onSetPasswordSuccess depend on
     * it.
     */
    override fun isActive(): Boolean {
        return isVisible
    }

    override fun showToast(text: String) {
        ToastUtil.showToast(text, activity = activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views so that findCachedView cannot hand out views from the destroyed
        // layout.
        clearViewCache()
    }

    override fun onCacheToken(cacheToken: SafeBoxPasswordContract.CacheToken?) {

    }

    override fun showCurrentPassword(currentPassword: String?, pwdType: String?) {

    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Created lazily on the first lookup and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun findCachedView(layoutId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing key and a stored null both read as null, so a lookup that once found nothing
        // is retried on the next call.
        var layout = viewCache!![layoutId]
        if (layout == null) {
            // Without a root view nothing is cached, and null is returned.
            view?.let {
                layout = it.findViewById(layoutId)
                viewCache!![layoutId] = layout
            }
        }
        return layout
    }

    interface PasswordSetListener {
        fun onPasswordSet()
    }

    companion object {

        private const val IS_FIRST_SETTING_PWD_KEY = "isFirstSettingPwd"

        private const val TOKEN_PARAM_KEY = "havana_iv_token="

        private const val LOCALHOST_ADDRESS = "127.0.0.1"


        /**
         * Packs the first-setup flag into the arguments that onViewCreated reads back.
         */
        fun newInstance(isFirstSettingPwd: Boolean) = SafeBoxPasswordFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_FIRST_SETTING_PWD_KEY, isFirstSettingPwd)
            }
        }
    }
}
