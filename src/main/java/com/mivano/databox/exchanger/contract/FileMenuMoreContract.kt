/*
 * Abstract activity result contract that takes a file id, drive id and source code, and returns a
 * success flag plus an optional recycled flag.
 */
package com.mivano.databox.exchanger.contract

import androidx.activity.result.contract.ActivityResultContract

abstract class FileMenuMoreContract :
    ActivityResultContract<FileMenuMoreContract.Input, FileMenuMoreContract.Output>() {

    companion object{
        /**
         * Shared mutable slot that stays null until assigned, so callers must handle null.
         */
        var instance : FileMenuMoreContract ?= null

    }

    data class Input(val fileId: String, val driveId: String, val dataFrom: Int) {}

    data class Output(val result: Boolean, val isRecycled: Boolean? = false) {}
}
