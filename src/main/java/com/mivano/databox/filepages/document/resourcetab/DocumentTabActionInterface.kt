/*
 * Declares the actions a document tab offers: more-button clicks, back presses, intents, tab
 * reselection and upload dialogs.
 */
package com.mivano.databox.filepages.document.resourcetab

import android.content.Intent
import android.view.View

interface DocumentTabActionInterface {

    fun onClickMore(view: View)

    fun onBackPressed(): Boolean

    fun handleIntent(intent: Intent)

    fun onTabReselected()

    fun openFileUploadDialog(uploadBarVisibleType: String?)

}
