/*
 * Shows a prompt for a web link that triggers a download. launch puts the URL into an intent
 * extra, and onCreate reads it back and formats it into the tips text. One button closes the
 * screen; the other passes the URL to another app and shows a toast when no app could be launched.
 */
package com.mivano.databox.webview.jsbridge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.IntentUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.widgets.CommonButton
import com.mivano.databox.webview.R

/**
 * H5 触发下载文件提示
 */
class BridgeWebViewDownloadActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bridge_webview_download)

        val url = intent.getStringExtra(EXTRA_URL)
        val tvTips = findViewById<TextView>(R.id.tvWebViewDownloadTips)
        val btnStopAccessing = findViewById<CommonButton>(R.id.btnWebViewDownloadStopAccessing)
        val btnStopToAccess = findViewById<CommonButton>(R.id.btnWebViewDownloadStopToAccess)
        val tip = ContextUtils.getString(R.string.external_link_tips)
        // If the activity is started without launch, url is null, and a %s placeholder in the tips
        // string would show the text null.
        val tipWithUrl = String.format(tip, url,)
        tvTips.text = tipWithUrl
        btnStopAccessing.setOnClickWithTracking {
            finish()
        }
        btnStopToAccess.setOnClickWithTracking {
            // launchAppWithUrl runs with this activity as its receiver, and a false result means
            // the link could not be opened by another app.
            if (IntentUtil.run { this@BridgeWebViewDownloadActivity.launchAppWithUrl(url) }.not()) {
                CustomToast.showToast(ContextUtils.getString(R.string.open_url_by_other_app_failed))
            }
        }
    }

    companion object {
        const val EXTRA_URL = "url"
        fun launch(context: Activity?, url: String?) {
            // Returns quietly when there is no activity to start from or no URL to show.
            if (context == null || url.isNullOrEmpty()) {
                return
            }
            val intent = Intent(context, BridgeWebViewDownloadActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }
    }
}
