/*
 * Shows a screen after a failed code scan. The close control simply goes back. The rescan button
 * sets RESULT_OK and finishes, so the calling fragment's onActivityResult can tell a rescan
 * request from a dismissal. Views are looked up once and then kept in a map keyed by id.
 */
package com.mivano.databox.biz.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mivano.databox.R
import com.mivano.databox.biz.BaseActivity
import kotlin.jvm.JvmStatic

/**
 * @property
 * - viewCache(HashMap<Int,View?>?)
 */
class ScanCodeFailedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_scan_code_failed)

        (getCachedView(R.id.buttonClose) as TextView).setOnClickListener { onBackPressed() }

        (getCachedView(R.id.reScanCode) as Button).setOnClickListener {
            // RESULT_OK is the only result this screen sets; backing out leaves the default
            // canceled result.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.context, ScanCodeFailedActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun getCachedView(id: Int): View? {
        // The map is created on first lookup. A miss falls back to findViewById and stores
        // whatever that returns.
        if (viewCache == null) viewCache = HashMap()

        return viewCache?.get(id) ?: run {
            findViewById<View>(id).apply {
                viewCache?.set(id, this)
            }
        }
    }
}
