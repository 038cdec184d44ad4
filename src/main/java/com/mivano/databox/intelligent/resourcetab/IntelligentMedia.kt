/*
 * Row model with a key, also passed to IntelligentUiModel, and an optional list of videos.
 */
package com.mivano.databox.intelligent.resourcetab

import com.mivano.databox.filecore.idl.`object`.file.AbsVideoRoomObject

data class IntelligentMedia(override var key: String?,
                            var videoObject: List<AbsVideoRoomObject>? = null
                            ) : IntelligentUiModel(key)
