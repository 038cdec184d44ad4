/*
 * Adapts an optional lambda to the lucky bottle dialog listener, running it on dismiss.
 */
package com.mivano.databox

import com.mivano.databox.community.luckybottle.dialog.LuckyBottleDialogFragment

class LuckyBottleDismissListener(val dismissCallback: (() -> Unit)?) :
    LuckyBottleDialogFragment.OnLuckyBottleDialogClickListener {
    override fun onDismiss() {
        // A null callback makes dismissal a no-op.
        dismissCallback?.invoke()
    }
}
