/*
 * Abstract base for favorite-list adapters; it adds nothing to the document adapter it extends.
 */
package com.mivano.databox.favorite

import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter

abstract class FavoriteAdapter(viewModelStoreOwner: ViewModelStoreOwner) : BaseDocumentAdapter(viewModelStoreOwner) {
}
