/*
 * Shared abstract adapter type for the recycle bin lists; it adds no members to
 * BaseDocumentAdapter.
 */
package com.mivano.databox.recyclebin.recycle

import androidx.lifecycle.ViewModelStoreOwner

import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter

abstract class RecycleBinAdapter(viewModelStoreOwner: ViewModelStoreOwner) : BaseDocumentAdapter(viewModelStoreOwner) {

}
