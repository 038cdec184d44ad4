/*
 * Wraps the data provider's batch recycling call for the selected items as a suspend function that
 * takes a coroutine scope. The caller gets the provider's Result, and the list inside it may be
 * null.
 */
package com.mivano.databox.documentsupport.util

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.DocumentSupportDataProvider
import com.mivano.databox.filecore.idl.model.FileModel

import kotlinx.coroutines.CoroutineScope

class RecyclingFileAction(private val selectedFileObjects: List<DocumentItem>): suspend (CoroutineScope) -> Result<List<FileModel>?>{

    override suspend fun invoke(scope: CoroutineScope):Result<List<FileModel>?> {
      return  DocumentSupportDataProvider.batchRecyclingFile(
            selectedFileObjects
        )
    }
}
