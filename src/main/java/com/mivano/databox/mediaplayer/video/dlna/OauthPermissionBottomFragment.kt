/*
 * Shows a bottom sheet that asks the user to grant an app OAuth access, and reports the result
 * through a callback. The show overload stores the callback, then displays the sheet.
 * onCreateDialog inflates the binding and calls fulfillViewWithData, which fetches app info over
 * RPC to fill the title, logo and a bulleted scope list, and wires the decline and agree buttons.
 * Each button path clears the callback and then dismisses the sheet.
 */
package com.mivano.databox.mediaplayer.video.dlna

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.constants.IntentConstants
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.LayoutGrantTvOauthPermissionBinding
import com.mivano.databox.mediaplayer.rpc.MediaPlayerRpc
import com.mivano.databox.mediaplayer.rpc.idl.oauth.OauthAccessTokenRequest
import com.mivano.databox.mediaplayer.rpc.idl.oauth.UserOauthAccessTokenRequest
import com.mivano.databox.mediaplayer.rpc.idl.oauth.UserOauthAccessTokenResponse
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.databox.uikit.widgets.ThemeClickableSpan
import kotlinx.coroutines.launch

class OauthPermissionBottomFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: LayoutGrantTvOauthPermissionBinding
    /**
     * Set by show before the sheet appears, and nulled after it is invoked so that a later click
     * cannot report again.
     */
    var grantCallback: ((isSuccess: Boolean, response: UserOauthAccessTokenResponse?)->Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no host activity, the base dialog is returned, and binding is never assigned or
        // filled.
        activity ?: return super.onCreateDialog(savedInstanceState)

        val dialog = BaseBottomSheetDialog(
            requireActivity(),
            R.style.BottomFileCreateDialogStyle
        )

        // binding must be assigned before fulfillViewWithData, which reads it right away.
        binding = LayoutGrantTvOauthPermissionBinding.inflate(LayoutInflater.from(context));
        fulfillViewWithData()
        dialog.getViewContainer().setBackgroundColor(resources.getColor(R.color.ui_background_dark_primary))
        dialog.getCloseImageView()?.imageTintList = ContextCompat.getColorStateList(requireContext(),
            R.color.ui_basic_white)
        // The inflated root is placed in the sheet's container under TAG.
        dialog.addView(TAG, binding.root, null)
        return dialog
    }

    fun fulfillViewWithData() {
        // This local copy is what the coroutine and the click lambdas capture.
        val binding = binding
        // Without a context, no data is loaded and neither button gets a listener.
        val context = context ?: return

        // Runs in lifecycleScope, so the fetch is cancelled when the fragment is destroyed. On
        // failure, the views keep their layout defaults.
        lifecycleScope.launch {
            val result = MediaPlayerRpc.getOauthAppInfo(OauthAccessTokenRequest("YOUR_OAUTH_CLIENT_ID"))
            if (result.isSuccess) {
                val response = result.getOrThrow()
                binding.tvTitle.text = response.name
                GlideExt.buildGlideRequest(context)?.load(response.logo)?.into(binding.ivLogo)

                val sb = StringBuilder("")

                // Each scope becomes one bullet line, and the license bullet is added only when
                // there is at least one scope. For example, two scopes give three lines, and no
                // scopes leave the description empty.
                if (!response.scopes.isNullOrEmpty()) {
                    response.scopes!!.forEach {
                        sb.append("\u2022 ${it.description} \n")
                    }
                    sb.append("\u2022 ${context.getString(R.string.agreey_user_license_agreement)}")
                }

                val spannableString = SpannableString(sb)

                // The text between the book title marks links to the policy page
                val start = spannableString.indexOf('\u300A')
                val end = spannableString.indexOf('\u300B')

                // Uses the first occurrence of each mark. end + 1 makes the span include the
                // closing mark.
                if (start != -1 && end != -1) {
                    spannableString.setSpan(
                        ThemeClickableSpan {
                            WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(context, IntentConstants.USER_TINY_POLICY_PROTOCOL)
                        },
                        start,
                        end + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.tvDesc.text = spannableString
                // Without LinkMovementMethod, taps would not reach the clickable span.
                binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // Decline makes no RPC call; it reports false with a null response and closes.
        RxUtil.setOnShakeProofClickListener(binding.tvDecline) {
            grantCallback?.invoke(false, null)
            grantCallback = null
            dismissAllowingStateLoss()
        }
        RxUtil.setOnShakeProofClickListener(binding.tvAgree) {
            // launchWhenStarted holds off the token request until the fragment is at least
            // started.
            lifecycleScope.launchWhenStarted {
                val result = MediaPlayerRpc.getUserOauthAccessToken(UserOauthAccessTokenRequest("YOUR_OAUTH_CLIENT_ID"))
                if (result.isSuccess) {
                    val response = result.getOrThrow()
                    grantCallback?.invoke(true, response)
                }
                // On failure the caller hears false with no response; the toast shows and the
                // dialog still closes.
                if (result.exceptionOrNull() != null) {
                    grantCallback?.invoke(false, null)
                    CustomToast.showToast("操作失败，请重试")
                }
                // The callback is cleared on both success and failure before the sheet is
                // dismissed.
                grantCallback = null
                dismissAllowingStateLoss()
            }
        }
    }

    fun show(
        activity: FragmentActivity?,
        grantCallback: ((isSuccess: Boolean, response: UserOauthAccessTokenResponse?) -> Unit)? = null
    ) {
        // Must be stored before the sheet is shown, because the button handlers read this field
        // when clicked.
        this.grantCallback = grantCallback
        show(activity, TAG)
    }

    companion object {
        /**
         * Serves as both the fragment tag and the key for the view added to the sheet.
         */
        const val TAG = "OauthPermissionBottomFragment"
    }
}
