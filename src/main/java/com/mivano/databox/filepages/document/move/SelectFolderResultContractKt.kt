/*
 * Lets a Fragment register SelectFolderResultContract in one call, so its callback receives the
 * picked folder or null.
 */
@file:JvmName("SelectFolderResultContractKt")

package com.mivano.databox.filepages.document.move

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.mivano.databox.filecore.move.BaseSelectFileParams

/**
 * Register callback to open file move page.
 */
fun Fragment.registerSelectFolder(
    callback: ActivityResultCallback<SimpleFolderInfo?>
): ActivityResultLauncher<BaseSelectFileParams> {
    // As with any registerForActivityResult call, this must run before the fragment is started,
    // for example in a property initializer.
    return registerForActivityResult(SelectFolderResultContract(), callback)
}
