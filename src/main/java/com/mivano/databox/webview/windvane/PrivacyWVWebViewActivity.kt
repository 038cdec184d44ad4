/*
 * WebView screen for the privacy center. After each page finishes, it shows a system settings
 * button on the right of the toolbar only if the page URL contains one of the sysAuth fragments in
 * the set. Otherwise it clears the right side. The launch method opens the SDK privacy URL, and
 * that URL itself contains the second fragment.
 */
package com.mivano.databox.webview.windvane

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivano.common.R
import com.mivano.common.util.IntentUtil
import com.mivano.databox.library.util.dp2px

class PrivacyWVWebViewActivity : WVWebViewActivity() {

    override fun setToolbarRightView(url: String?) {
        if (url.isNullOrBlank()) {
            return
        }
        // firstOrNull gives the first fragment found in the URL, or null; since no fragment is
        // empty, a non-empty result means a match. For example, URL_PRIVACY_SDK contains
        // "/app/msd/m-privacy-center/index.html#/sysAuth", so the button is shown.
        val isSupportSystemSettings = SUPPORT_SYSTEM_SETTING_URL_SET.firstOrNull {
            url.contains(it)
        }.isNullOrEmpty().not()
        if (!isSupportSystemSettings) {
            // This clears a button left by an earlier sysAuth page after the WebView moves to a
            // page without a match.
            binding.layoutRight.removeAllViews()
            return
        }

        // onPageFinished can run more than once for a page, so the old views are cleared first to
        // keep buttons from stacking up.
        binding.layoutRight.removeAllViews()

        val rightView = TextView(this).apply {
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
            setPadding(
                dp2px(15f), 0, dp2px(15f), 0
            )
            textSize = 14f
            setText(R.string.web_view_system_settings)
            setOnClickListener {
                // Tries this app's details settings first and opens the general settings screen
                // only when that launch returns false.
                if (IntentUtil.run { this@PrivacyWVWebViewActivity.launchApplicationDetailsSetting() }.not()) {
                    IntentUtil.run { this@PrivacyWVWebViewActivity.launchSetting() }
                }
            }
        }
        binding.layoutRight.addView(rightView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        const val URL_PRIVACY_SDK =
            "https://market.m.taobao.com/app/msd/m-privacy-center/index.html#/sysAuth"

        @JvmField
        val SUPPORT_SYSTEM_SETTING_URL_SET = setOf(
            "/app/dsp_orange_shield_front/privacy-center-h5/index.html#/sysAuth",
            "/app/msd/m-privacy-center/index.html#/sysAuth"
        )

        fun launch(activity: Activity) {
            val intent = Intent(activity, PrivacyWVWebViewActivity::class.java)
            // This key must match the one WVWebViewActivity.onCreate reads; otherwise the screen
            // closes as a blank-URL error.
            intent.putExtra("intent_key_url", URL_PRIVACY_SDK)
            activity.startActivity(intent)
        }
    }
}
