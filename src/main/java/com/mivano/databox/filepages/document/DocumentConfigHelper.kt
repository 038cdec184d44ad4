/*
 * Holds one compile-time flag, canEditTaskOnHome, which is set to false.
 */
package com.mivano.databox.filepages.document

object DocumentConfigHelper {
    const val canEditTaskOnHome = false
}
