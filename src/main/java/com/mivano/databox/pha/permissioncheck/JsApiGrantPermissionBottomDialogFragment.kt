/*
 * Shows a bottom sheet asking the user to grant a tiny app access to either one JS API or a set of
 * scopes, and reports the choice through grantCallback. show() packs the inputs into the arguments
 * bundle and keeps the callback. onCreateDialog reads the bundle back through
 * bindDataWithArguments, binds the inflated views, then fills them. Agree sends a grant RPC in
 * lifecycleScope, and decline reports DECLINE. Both button paths clear grantCallback before
 * dismissing, so onDismiss reports CANCEL only for other dismissals.
 */
package com.mivano.databox.pha.permissioncheck

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.constants.IntentConstants
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.pha.R
import com.mivano.databox.pha.client.TinyAppRpc
import com.mivano.databox.pha.model.GrantScopeOfAccessToJsApiRequest
import com.mivano.databox.pha.model.JsApiScope
import com.mivano.databox.pha.model.TinyAppInfo
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.databox.uikit.widgets.ThemeClickableSpan

class JsApiGrantPermissionBottomDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * These four fields are set only by bindDataWithArguments; when scopeToBeGrant is non-null it
     * takes precedence over jsApiToBeGrant in the request.
     */
    private var appInfo: TinyAppInfo? = null
    private var jsApiToBeGrant: JsApiScope? = null
    private var scopeToBeGrant: List<JsApiScope>? = null
    private var fromType: String? = null

    companion object {
        const val TAG = "JsApiGrantPermissionBottomDialogFragment"
        const val TYPE_PHA_APP = "type_pha_app"
        const val TYPE_MINI_APP = "type_mini_app"

        const val ARG_KEY_JS_API = "ARG_KEY_JS_API"
        const val ARG_KEY_YUN_PAN_SCOPES = "ARG_KEY_YUN_PAN_SCOPES"
        const val ARG_KEY_APP_INFO_RESPONSE_JSON_STR = "ARG_KEY_APP_INFO_RESPONSE_JSON_STR"
        const val ARG_KEY_APP_TYPE = "arg_key_app_type"

        /**
         * CANCEL is reported both by onDismiss and by a failed grant request.
         */
        enum class GrantAction() {
            CANCEL,
            DECLINE,
            AGREE,
        }

    }


    /**
     * The order matters: arguments must be parsed before fulfillViewWithData reads the fields, and
     * bindView must run before it writes into the views. Without an activity the plain base dialog
     * is returned with no content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        bindDataWithArguments()
        val builder = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val contentView: View = View.inflate(context, R.layout.tinyapp_grant_js_api_permission, null)
        bindView(contentView)
        fulfillViewWithData()
        builder.addView(TAG, contentView, null)
        return builder
    }

    private var ivLogo: ImageView? = null
    private var tvDesc: TextView? = null
    private var tvTitle: TextView? = null
    private var tvDecline: TextView? = null
    private var tvAgree: TextView? = null
    /**
     * Cleared after each reported outcome so onDismiss cannot add a second result.
     */
    var grantCallback: ((GrantAction) -> Unit)? = null

    private fun fulfillViewWithData() {
        val context = context ?: return
        if (ivLogo != null && appInfo != null) {
            // The logo is loaded only when both the view and the app info exist.
            GlideExt.buildGlideRequest(this)?.load(appInfo?.logo)?.into(ivLogo!!)
        }
        tvTitle?.text = String.format(getString(R.string.js_api_request_permission_title), appInfo?.name)
        val pageBuilder = StringBuilder("")
        // For scopes named A and B the text becomes "• A \n• B \n• " followed by the agreement
        // string; otherwise it is one JS API line plus the agreement line.
        if (scopeToBeGrant != null && scopeToBeGrant!!.isNotEmpty()) {
            scopeToBeGrant?.forEach {
                pageBuilder.append("• ${it.name} \n")
            }
            pageBuilder.append("• ${context.getString(R.string.agreey_user_license_agreement)}")
        } else {
            pageBuilder.append("• ${jsApiToBeGrant?.name} \n• ${context.getString(R.string.agreey_user_license_agreement)}")
        }
        val spannableString = SpannableString(pageBuilder)
        // The link covers the first 《 through the first 》 in the whole text, which is why the end
        // index gets +1 (span ends are exclusive); if either bracket is missing, no link is added.
        val indexOfLeftBracket = spannableString.indexOf('《')
        val indexOfRightBracket = spannableString.indexOf('》')
        if (indexOfLeftBracket != -1 && indexOfRightBracket != -1) {
            spannableString.setSpan(
                ThemeClickableSpan {
                    WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(
                        context, IntentConstants.USER_TINY_POLICY_PROTOCOL
                    )
                },
                indexOfLeftBracket, indexOfRightBracket + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvDesc?.text = spannableString
        // Without LinkMovementMethod the clickable span would not receive taps.
        tvDesc?.movementMethod = LinkMovementMethod.getInstance()
        tvDecline?.setOnShakeProofClickListener {
            grantCallback?.invoke(GrantAction.DECLINE)
            this.grantCallback = null
            dismissAllowingStateLoss()
        }
        tvAgree?.setOnShakeProofClickListener {
            // The activity is captured before launching because the PHA grant call below needs it
            // after the RPC returns.
            val activity = activity ?: return@setOnShakeProofClickListener
            // launchWhenStarted holds the block until the fragment is at least STARTED, so the RPC
            // and the dismissal run only while it is visible.
            lifecycleScope.launchWhenStarted {
                TinyAppRpc.grantScopeOfAccessToJsApi(
                    GrantScopeOfAccessToJsApiRequest()
                        .also {
                            it.miniAppId = this@JsApiGrantPermissionBottomDialogFragment.appInfo?.miniAppId
                            it.appId = this@JsApiGrantPermissionBottomDialogFragment.appInfo?.appId
                            // With scopes, each scope string is sent, with null mapped to "";
                            // otherwise a one-element list holds the JS API's scope, or "" if it
                            // has none.
                            it.scopes =
                                this@JsApiGrantPermissionBottomDialogFragment.scopeToBeGrant?.map { scope ->
                                    scope.scope ?: ""
                                } ?: listOf(this@JsApiGrantPermissionBottomDialogFragment.jsApiToBeGrant?.scope
                                    ?: "")
                        }
                ).also { response ->
                    if (response.isSuccess) {
                        grantCallback?.invoke(GrantAction.AGREE)
                        // The extra grant through MainModuleApi happens only after a successful
                        // RPC and only when fromType is TYPE_PHA_APP and miniAppId is non-null.
                        appInfo?.miniAppId?.let { miniAppId ->
                            if (this@JsApiGrantPermissionBottomDialogFragment.fromType == TYPE_PHA_APP) {
                                MainModuleApi.getInstance()?.grantAlipayJsapi(activity, miniAppId)
                            }
                        }
                    }
                    // On an exception the user sees a toast and the caller gets CANCEL instead of
                    // AGREE.
                    response.exceptionOrNull()?.let {
                        CustomToast.showToast(R.string.tiny_permission_failure)
                        grantCallback?.invoke(GrantAction.CANCEL)
                    }
                    // Cleared after the outcome has been reported, so onDismiss does not add a
                    // second CANCEL after AGREE or after a failed request.
                    this@JsApiGrantPermissionBottomDialogFragment.grantCallback = null
                    dismissAllowingStateLoss()
                }
            }


        }
    }

    fun bindView(contentView: View?) {
        // as? leaves a field null when the id is absent or has another type, and
        // fulfillViewWithData skips null views.
        ivLogo = contentView?.findViewById<View>(R.id.ivLogo) as? ImageView
        tvTitle = contentView?.findViewById<View>(R.id.tvTitle) as? TextView
        tvDesc = contentView?.findViewById<View>(R.id.tvDesc) as? TextView
        tvDecline = contentView?.findViewById<View>(R.id.tvDecline) as? TextView
        tvAgree = contentView?.findViewById<View>(R.id.tvAgree) as? TextView
    }

    fun bindDataWithArguments() {
        // The dialog is dismissed at once when the app info or the JS API name is missing.
        appInfo = arguments?.getSerializable(ARG_KEY_APP_INFO_RESPONSE_JSON_STR) as? TinyAppInfo
        val jsApi = arguments?.getString(ARG_KEY_JS_API)
        val yunpanScopes = arguments?.getSerializable(ARG_KEY_YUN_PAN_SCOPES) as? ArrayList<String>
        // A missing type becomes "", so only an explicit TYPE_PHA_APP triggers the PHA grant.
        fromType = arguments?.getString(ARG_KEY_APP_TYPE) ?: ""
        if (appInfo == null || jsApi == null) {
            dismissAllowingStateLoss()
            return
        } else {
            when {
                // With no scopes, the first pre-scope whose jsApi contains the requested name is
                // chosen; with scopes, every pre-scope whose non-null scope is in the list is
                // kept.
                yunpanScopes.isNullOrEmpty() -> {
                    jsApiToBeGrant = appInfo?.preScopes?.find {
                        it.jsApi?.contains(jsApi) == true
                    }
                }

                else -> {
                    scopeToBeGrant = appInfo?.preScopes?.filter {
                        it.scope != null && yunpanScopes.contains(it.scope ?: "")
                    }
                }
            }
        }
        // For example, a JS API that matches no pre-scope leaves both fields null and closes the
        // dialog.
        if (jsApiToBeGrant == null && scopeToBeGrant == null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * fromType: 签约来源，小程序 or PHA
     */
    fun show(
        jsApi: String?,
        yunpanScopes: List<String>?,
        appInfo: TinyAppInfo?,
        activity: FragmentActivity?,
        fromType: String? = null,
        grantCallback: ((GrantAction) -> Unit)? = null
    ) {
        // The scopes are copied into an ArrayList because putSerializable needs a Serializable
        // value. When they are null the key is left out, so bindDataWithArguments takes the JS API
        // branch.
        val bundle = Bundle()
        bundle.putString(ARG_KEY_JS_API, jsApi)
        yunpanScopes?.let {
            bundle.putSerializable(ARG_KEY_YUN_PAN_SCOPES, ArrayList(yunpanScopes))
        }
        bundle.putSerializable(ARG_KEY_APP_INFO_RESPONSE_JSON_STR, appInfo)
        bundle.putString(ARG_KEY_APP_TYPE, fromType)
        // Arguments must be in place before showing, since onCreateDialog reads them back.
        arguments = bundle
        this.grantCallback = grantCallback
        show(activity, "")
    }

    /**
     * This reports CANCEL for any dismissal that happens while the callback is still set, such as
     * a swipe away or the early dismissals in bindDataWithArguments.
     */
    override fun onDismiss(dialog: DialogInterface) {
        grantCallback?.invoke(GrantAction.CANCEL)
        super.onDismiss(dialog)
    }


}
