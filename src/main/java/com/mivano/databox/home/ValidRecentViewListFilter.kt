/*
 * Removes recent-view entries whose fileId appears in an ignore set, keeping a failed or null
 * Result as it is.
 */
package com.mivano.databox.home

import com.mivano.databox.home.service.idl.model.AppRecentViewFileModelResponse

internal val validRecentViewListFilter: (Result<List<AppRecentViewFileModelResponse>>?, Set<String>?) -> Result<List<AppRecentViewFileModelResponse>>? = { result, ignoreList ->
    when {
        // A null or empty set skips filtering entirely.
        ignoreList.isNullOrEmpty() -> result
        else -> result?.map { list ->
            list.filterNot { model ->
                ignoreList.contains(model.fileId)
            }
        }
    }
}
