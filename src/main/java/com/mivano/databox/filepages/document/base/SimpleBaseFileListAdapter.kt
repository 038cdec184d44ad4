/*
 * Open subclass of SimpleDocumentCompactListAdapter that passes both constructor arguments through
 * unchanged; disableFileMoreAction defaults to false.
 */
package com.mivano.databox.filepages.document.base

import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.databox.filepages.document.adapter.SimpleDocumentCompactListAdapter

open class SimpleBaseFileListAdapter(
    viewModelStoreOwner: ViewModelStoreOwner,
    disableFileMoreAction: Boolean = false
) : SimpleDocumentCompactListAdapter(viewModelStoreOwner, disableFileMoreAction)
