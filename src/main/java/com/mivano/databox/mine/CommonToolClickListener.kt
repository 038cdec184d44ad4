/*
 * Listener for one CommonTool entry that routes a tap through MainModuleApi's navigate; the
 * fragment and the clicked view go unused.
 */
package com.mivano.databox.mine

import android.content.Context
import android.view.View
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.mine.service.idl.CommonTool

/**
 * Opens the tool's scheme; a tool without one does nothing.
 */
class CommonToolClickListener(
    private val item: CommonTool,
    private val fragment: MineTabFragment,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!item.scheme.isNullOrEmpty()) {
            // The safe call makes the tap a no-op when getInstance() returns null.
            MainModuleApi.getInstance()?.navigate(context, item.scheme)
        }
    }
}
