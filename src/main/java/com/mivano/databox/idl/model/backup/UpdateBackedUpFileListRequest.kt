/*
 * Pairs a utdid with a list of file entries, which defaults to empty.
 */
package com.mivano.databox.idl.model.backup

import java.io.Serializable

class UpdateBackedUpFileListRequest(
    var utdid: String? = null,
    var file_infos: List<UpdateBackedUpFileRequest> = emptyList()
) : Serializable
