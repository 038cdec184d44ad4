/*
 * Runs a verification step of a given IVType for a calling Activity and reports the outcome as an
 * activity result. launch passes the type and an optional seed. onCreate reads the type back and
 * hands the web view, lifecycle scope and a listener to IVControl. Either listener callback ends
 * in onResult, which returns status, type, an optional token and the echoed seed, then closes the
 * screen.
 */
package com.mivano.databox.account.verify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.account.databinding.ActivityIvVerifyBinding
import com.mivano.databox.account.login.iv.IVControl
import com.mivano.databox.account.login.iv.IVType
import com.mivano.databox.uikit.activity.inflateViewBinding

class IVVerifyActivity : BaseActivity() {

    companion object {

        const val EXTRA_TYPE = "key_type"

        @JvmStatic
        fun launch(context: Activity, type: IVType, seed: Long? = null) {
            val intent = Intent(context, IVVerifyActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            seed?.let { intent.putExtra("intent_key_seed", it) }
            context.startActivityForResult(intent, REQUEST_CODE_IV_VERIFY)
        }

        const val REQUEST_CODE_IV_VERIFY = 10117
        const val RESULT_KEY_STATUS = "result_key_status"
        const val RESULT_KEY_TOKEN = "result_key_token"
        const val RESULT_KEY_TYPE = "result_key_type"
    }

    val binding: ActivityIvVerifyBinding by inflateViewBinding(ActivityIvVerifyBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
        // The cast throws if the activity was started without an IVType under EXTRA_TYPE, so it
        // has to be opened through launch or with that extra set.
        val type  = intent.getSerializableExtra(EXTRA_TYPE) as IVType
        // The IVControl instance is not kept in a field. The listener sends both outcomes to
        // onResult with the same type that was read above.
        IVControl(type, lifecycleScope, binding.webView, object : IVControl.OnIVControlListener {
            override fun onIVVerifySuccess(havanaIvToken: String) {
                onResult(type, true, havanaIvToken)
            }

            override fun onIVVerifyFailed(error: Throwable) {
                // The error itself is not passed on, so the caller only sees status false with no
                // token.
                onResult(type, false)
            }
        })
    }

    private fun initView() {
        binding.llBack.setOnClickWithTracking {
            onBackPressed()
        }
    }

    fun onResult(type: IVType, status: Boolean, token: String? = null) {
        // Echo the caller's seed back so it can match the result to its request
        val seed = intent.getLongExtra("intent_key_seed", 0)
        val resultIntent = Intent()
        resultIntent.putExtra("intent_key_seed", seed)
        resultIntent.putExtra(RESULT_KEY_STATUS, status)
        resultIntent.putExtra(RESULT_KEY_TYPE, type)
        token?.let {
            resultIntent.putExtra(RESULT_KEY_TOKEN, it)
        }
        // RESULT_OK is set for success and for failure alike, so callers must read
        // RESULT_KEY_STATUS. setResult has to run before finish for the result to reach the
        // caller.
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
