/*
 * Shows a verification bottom sheet inside an otherwise empty activity and turns its outcome into
 * an activity result for the caller. launch starts the activity for result with REQUEST_CODE and
 * passes a seed and a subtitle flag. onCreate shows the sheet once. If the sheet reports a result,
 * the activity sets RESULT_OK carrying the seed and the pass flag, then finishes. If the sheet is
 * only dismissed, the activity finishes without calling setResult, so Android hands the caller
 * RESULT_CANCELED.
 */
package com.mivano.databox.biz.verify

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.mivano.databox.R
import com.mivano.common.activity.FlutterDialogContainerActivity
import unnamed.RpVerifyManager

class RpVerifyActivity : FlutterDialogContainerActivity(), DialogInterface.OnDismissListener, RpVerifyBottomSheetDialogFragment.ResultCallback {

    companion object {
        private const val DEBUG_MODE = false

        private const val ARG_KEY_TITLE_SUB_SHOW = "arg_key_title_sub_show"

        const val RESULT_KEY_STATUS = "result_key_status"

        const val REQUEST_CODE = 10114

        @JvmStatic
        fun launch(context: Activity, showSubTitle: Boolean = false, seed: Long) {
            val data = Intent(context, RpVerifyActivity::class.java)
            data.putExtra(ARG_KEY_TITLE_SUB_SHOW, showSubTitle)
            data.putExtra("intent_key_seed", seed)
            context.startActivityForResult(data, REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the fragment manager restores the existing
        // sheet, and showing another here would stack a second one.
        if (savedInstanceState == null) {
            RpVerifyBottomSheetDialogFragment.newInstance(
                RpVerifyManager.instance.getVerifyTitle() ?: getString(R.string.rp_verify_title),
                RpVerifyManager.instance.getVerifyDesc(), intent.getBooleanExtra(ARG_KEY_TITLE_SUB_SHOW, false)
            )
                .show(supportFragmentManager, null)
        }
    }


    override fun onDismiss(dialog: DialogInterface?) {
        finish()
    }

    override fun onPause() {
        // Runs before super so that no transition animation plays when the activity leaves the
        // foreground.
        overridePendingTransition(0, 0)
        super.onPause()
    }

    override fun onVerifyResult(isPass: Boolean?) {
        // Echoes back the seed given to launch unchanged, or 0 if the extra is absent.
        val seed = intent.getLongExtra("intent_key_seed", 0L)
        setResult(Activity.RESULT_OK, Intent().also {
            it.putExtra("intent_key_seed", seed)
            // A null outcome from the verifier is reported as false.
            it.putExtra(RESULT_KEY_STATUS, isPass ?: false)
        })

        finish()
    }
}
