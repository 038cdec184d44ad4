/*
 * Hosts a bridge web view for bookmark pages. launchUrl puts the URL in the intent under
 * "loadUrl". onCreate gets a CollectViewModel tied to this activity. The base class then asks
 * getBridgeWebViewFragment for the page fragment, which is built from the URL alone.
 */
package com.mivano.databox.webview.bookmark

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.databox.webview.jsbridge.BridgeArgs
import com.mivano.databox.webview.jsbridge.BridgeWebViewActivity
import com.mivano.databox.webview.jsbridge.BridgeWebViewFragment

class CollectWebViewActivity : BridgeWebViewActivity() {

    lateinit var collectViewModel: CollectViewModel
    var isDisable: Boolean = false

    companion object {
        @JvmStatic
        fun launchUrl(context: Context?, url: String?) {
            // A missing context or URL is reported and the launch is dropped.
            if (context == null || url == null) {
                HolmesUtil.reportException("CollectWebViewActivity.launchUrl", "InvalidParameterException", "context or url is null")
                return
            }

            val bundle = Bundle()

            bundle.putString("loadUrl", url)
            val intent = Intent(context, CollectWebViewActivity::class.java)
            intent.putExtras(bundle)
            // If this activity is already on top, the existing instance is reused instead of a new
            // one being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so it survives configuration changes.
        collectViewModel = ViewModelProvider(this).get(CollectViewModel::class.java)
    }

    override fun getBridgeWebViewFragment(loadUrl: String?, loadContent: String?, args: BridgeArgs?): BridgeWebViewFragment {
        // loadContent and args are ignored here.
        return CollectWebViewFragment.newInstance(loadUrl)
    }
}
