/*
 * Exposes DocumentCompactListAdapter under an open base type, passing the view-model owner and
 * more-action flag through unchanged.
 */
package com.mivano.databox.filepages.document.base

import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.databox.filepages.document.adapter.DocumentCompactListAdapter

open class BaseFileListAdapter(
        viewModelStoreOwner: ViewModelStoreOwner, disableFileMoreAction: Boolean = false
) : DocumentCompactListAdapter(viewModelStoreOwner, disableFileMoreAction)
