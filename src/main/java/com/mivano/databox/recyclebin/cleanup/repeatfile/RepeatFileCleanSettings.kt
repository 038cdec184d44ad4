/*
 * Singleton holding the current category filter: initCategory resets it to null, and
 * updateCategory replaces it.
 */
package com.mivano.databox.recyclebin.cleanup.repeatfile

object RepeatFileCleanSettings {

    var category: String? = null
        private set

    fun initCategory() {
        category = null
    }

    fun updateCategory(newCategory: String?) {
        category = newCategory
    }
}
