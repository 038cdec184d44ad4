/*
 * Shows a failed scan-code login page that is opened for a result. The close button goes back
 * without setting a result here, while re-scan sets RESULT_OK and finishes, so the caller can tell
 * the two choices apart by the returned code.
 */
package com.mivano.databox.account.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.account.databinding.ActivityScanCodeFailedBinding
import kotlin.jvm.JvmStatic

/**
 * title:
 * 扫码登录失败页
 */
class ScanCodeFailedActivity constructor() : BaseActivity() {


    companion object {

        @JvmStatic
        fun startForResult(context: Activity, requestCode: Int) {
            val intent = Intent(context, ScanCodeFailedActivity::class.java)
            // The caller receives the outcome in onActivityResult under this requestCode.
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var viewBinding: ActivityScanCodeFailedBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityScanCodeFailedBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.buttonClose.setOnClickWithTracking {
            onBackPressed()
        }
        viewBinding.reScanCode.setOnClickWithTracking {
            setResult(RESULT_OK)
            finish()
        }

    }

}
