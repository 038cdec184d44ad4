/*
 * Holds a summary of shared albums with counts, sizes, a red-dot flag and the album list, which
 * fastjson fills from the JSON keys given in each JSONField.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbum
import java.io.Serializable

class SharedAlbumSummaryResponse : Serializable {
    /**
     * Read from the createdCount key, not from a key named createCount.
     */
    @JSONField(name = "createdCount")
    var createCount:Int=0

    @JSONField(name = "items")
    var items:List<SharedAlbum>?=null

    @JSONField(name = "joinedCount")
    var joinedCount:Int=0

    @JSONField(name = "showRedDot")
    var showRedDot:Boolean=false

    @JSONField(name = "totalCount")
    var totalCount:Int=0

    @JSONField(name = "totalSize")
    var totalSize:Long=0

    @JSONField(name = "usedSize")
    var usedSize:Long=0

}
