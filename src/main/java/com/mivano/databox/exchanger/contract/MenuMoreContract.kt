/*
 * Declares an abstract activity-result contract taking a file id and source code and returning
 * success plus a recycled flag.
 */
package com.mivano.databox.exchanger.contract

import androidx.activity.result.contract.ActivityResultContract

abstract class MenuMoreContract : ActivityResultContract<MenuMoreContract.Input, MenuMoreContract.Output>() {
    companion object {
        /**
         * Process-wide holder that starts null; callers assign it before reading.
         */
        var instance: MenuMoreContract? = null
    }
    data class Input(val fileId: String, val dataFrom: Int)
    data class Output(val result: Boolean, val isRecycled: Boolean? = false)
}
