/*
 * Shows a consent screen before a verification step, with wording that depends on the Mode passed
 * in, and returns a pass or fail status to the calling Activity. onCreate calls initView, which
 * picks the initiative or passiveness content, sets up the protocol checkbox and wires the two
 * buttons. The OK button only calls RpVerifyManager.startVerify once the checkbox is ticked. Its
 * callback ends in onRpVerify, which returns the status together with the echoed seed and closes
 * the screen.
 */
package com.mivano.databox.account.verify

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.account.R
import com.mivano.databox.account.databinding.ActivityRpVerifyBinding
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.activity.inflateViewBinding

class RpVerifyActivity: BaseActivity() {

    companion object {

        const val EXTRA_MODE = "key_mode"

        @JvmStatic
        fun launch(context: Activity, mode: Mode, seed: Long? = null) {
            val intent = Intent(context, RpVerifyActivity::class.java)
            intent.putExtra(EXTRA_MODE, mode)
            seed?.let { intent.putExtra("intent_key_seed", it) }
            context.startActivityForResult(intent, REQUEST_CODE_RP_VERIFY)
        }

        const val REQUEST_CODE_RP_VERIFY = 10114
        const val RESULT_KEY_STATUS = "result_key_status"
    }

    /**
     * Selects the screen content. INITIATIVE shows only a title and hides the subtitle, while
     * PASSIVENESS adds a tappable title with a help icon plus a visible subtitle.
     */
    enum class Mode {
        INITIATIVE, PASSIVENESS
    }

    val binding: ActivityRpVerifyBinding by inflateViewBinding(ActivityRpVerifyBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        // The cast throws if EXTRA_MODE is missing. Since Mode has exactly two values, one of the
        // two branches below always runs.
        val mode = intent.getSerializableExtra(EXTRA_MODE) as Mode
        binding.run {
            if (mode == Mode.PASSIVENESS) {
                showPassivenessContent()
            } else if (mode == Mode.INITIATIVE) {
                showInitiativeContent()
            }

            initCheckBox()

            ivBack.setOnClickWithTracking {
                onBackPressed()
            }
            tvOk.setOnClickWithTracking {
                // The protocol must be accepted before verification starts
                if (!protocolsCheckbox.isCheck()) {
                    // The toast joins the agreement tip and the protocol name with a space.
                    // return@ leaves only this click handler, so verification is not started.
                    CustomToast.showToast(getString(R.string.aliuser_agree_protocol_tip) +
                            " " + getString(R.string.aliuser_policy_protocal))
                    return@setOnClickWithTracking
                }
                RpVerifyManager.startVerify(object : RpVerifyManager.OnVerifyCallback {
                    override fun onVerify(isPass: Boolean?) {
                        onRpVerify(isPass)
                    }
                })
            }
        }
    }

    fun initCheckBox() {
        // The protocol name is used both inside the displayed text and as the map key, so the map
        // ties that same name to its page address. The last argument is passed as null.
        val key = getString(R.string.aliuser_policy_protocal)
        val url = "https://terms.alicdn.com/legal-agreement/terms/suit_bu1_alibaba_group/suit_bu1_alibaba_group202102022125_53871" +
                ".html"
        binding.protocolsCheckbox.updateProtocol(
            getString(R.string.aliuser_protocol_checktext) +
                    " " + key,
            HashMap<String, String>().apply { put(key, url) },
            null
        )
    }

    fun showInitiativeContent() {
        binding.tvVerifyTitle.setText(R.string.rp_verify_initiative_title)
        binding.tvVerifyTitleSub.visibility = View.GONE
    }

    fun showPassivenessContent() {
        val titleView = binding.tvVerifyTitle
        titleView.setText(R.string.rp_verify_passiveness_title)
        // Tapping does nothing when MainModuleApi.getInstance() returns null.
        titleView.setOnClickListener {
            val manager = MainModuleApi.getInstance()
            manager?.openFeedbackPage(this)
        }
        val drawableHelpIcon = ContextCompat.getDrawable(this, R.drawable.ic_info)
        if (drawableHelpIcon != null) {
            drawableHelpIcon.setTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.ui_theme_primary)
                )
            )
            // Converts 20 dp to pixels with the display metrics, for example 60 px at density 3.0.
            // toInt truncates any fraction.
            val size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                getDefaultDisplayMetric(this)
            ).toInt()
            // setCompoundDrawables draws the drawable at its own bounds, so they must be set
            // first. With unset, empty bounds the icon would not show.
            drawableHelpIcon.setBounds(0, 0, size, size)
            titleView.setCompoundDrawables(null, null, drawableHelpIcon, null)
        }

        binding.tvVerifyTitleSub.run {
            visibility = View.VISIBLE
            setText(R.string.rp_verify_passiveness_title_sub)
        }
    }

    /**
     * A null isPass is reported as false. As in IVVerifyActivity, RESULT_OK is set for either
     * outcome, so the caller must check RESULT_KEY_STATUS. The seed falls back to 0 when the
     * activity was launched without one.
     */
    fun onRpVerify(isPass: Boolean?) {
        // Echo the caller's seed back so it can match the result to its request
        val seed = intent.getLongExtra("intent_key_seed", 0)
        val resultIntent = Intent()
        resultIntent.putExtra("intent_key_seed", seed)
        resultIntent.putExtra(RESULT_KEY_STATUS, isPass ?: false)
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
