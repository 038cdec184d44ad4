/*
 * Callback pair that reports whether opening a file of a given type succeeded.
 */
package com.lanvaza.utils

import java.io.File

interface OnOpenFileListener {
    fun onOpenFileSuccess(fileType: String, file: File)
    fun onOpenFileFailed(fileType: String, file: File)
}
