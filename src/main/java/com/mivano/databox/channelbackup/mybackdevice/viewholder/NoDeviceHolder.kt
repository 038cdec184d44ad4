/*
 * Shows the empty state when there are no devices; tapping its image opens a backup guide web
 * page, with the URL built from the current environment's page host plus a fixed path. The
 * listener is set once in init, so this holder needs no bind step.
 */
package com.mivano.databox.channelbackup.mybackdevice.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.develop.DevEnvManager
import com.mivano.databox.channelbackup.R
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi

class NoDeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.findViewById<View>(R.id.imageView).setOnClickWithTracking {
            // If the web view module instance is null, the tap opens nothing.
            WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(
                this.itemView.context,
                DevEnvManager.getInstance().rpcBasePagesHost + "mobile-page/web/backupguide.html"
            )
        }
    }

    fun getItemView(): View = itemView
}
