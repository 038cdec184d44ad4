/*
 * FileRpc extension that queries the intelligent service for one URL type and converts the raw
 * result into a ListFileResponseObject.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import com.mivano.databox.filepages.service.api.FileServiceProvider
import com.mivano.databox.filepages.service.idl.IntelligentRequest

suspend fun FileRpc.intelligentType(
    urlType: String,
    intelligentRequest: IntelligentRequest?
): ListFileResponseObject {
    val response = FileServiceProvider.INTELLIGENT_SERVICE.intelligentType(
        urlType,
        intelligentRequest
    )
    // The non-null assertion throws NullPointerException if the conversion yields null.
    return ListFileResponseObject.fromModel(response)!!
}
