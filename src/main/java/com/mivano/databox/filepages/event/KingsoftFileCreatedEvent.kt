/*
 * Event describing a newly created file and where it sits.
 */
package com.mivano.databox.filepages.event

import com.mivano.databox.filepages.document.util.KingsoftUserTag

class KingsoftFileCreatedEvent @JvmOverloads constructor(
    var parentId: String,
    var folderId: String?,
    var fileExtension: String?,
    var contentHash: String?,
    var name: String?,
    var userTag: KingsoftUserTag? = null
)
