/*
 * Fetches the recent video list with an empty request and converts the raw model into a search
 * file response object.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.filepages.service.api.FileServiceProvider
import com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject

class RecentVideoListCall{
    suspend operator fun invoke(): SearchFileResponseObject = SearchFileResponseObject.fromModel(FileServiceProvider.FILE_MODULE_SERVICE.recentVideoList(EmptyRequest()))
}
