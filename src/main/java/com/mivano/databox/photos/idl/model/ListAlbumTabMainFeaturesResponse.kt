/*
 * The album tab's main response, with one field per section that stays null when its key is
 * missing. Memory, AI album and shared album use their own summary types, while tags, photos,
 * faces, locations, quick access and more each wrap a list in GeneralSectionResponse.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumSummaryResponse
import com.mivano.databox.photos.idl.model.aialbum.AiMemorySummaryResponse
import com.mivano.databox.photos.idl.model.aims.AimsItemTag
import com.mivano.databox.photos.idl.model.album.SharedAlbumSummaryResponse
import java.io.Serializable

class ListAlbumTabMainFeaturesResponse : Serializable {
    /**
     * These first three keys are camelCase, while quick_access below is snake_case.
     */
    @JSONField(name = "aiMemory")
    var aiMemory: AiMemorySummaryResponse? = null

    @JSONField(name = "aiAlbum")
    var aiAlbum: AiAlbumSummaryResponse? = null

    @JSONField(name = "sharedAlbum")
    var sharedAlbum: SharedAlbumSummaryResponse? = null

    @JSONField(name = "tags")
    var tags: GeneralSectionResponse<AimsItemTag>? = null

    /**
     * Read from the "photos" key, with each item being a section that carries its own file list.
     */
    @JSONField(name = "photos")
    var gallery: GeneralSectionResponse<GallerySectionResponse>? = null

    @JSONField(name = "faces")
    var faces: GeneralSectionResponse<ImageFacesItem>? = null

    @JSONField(name = "locations")
    var locations: GeneralSectionResponse<ListAddressGroupModel>? = null

    @JSONField(name = "quick_access")
    var quickAccess: GeneralSectionResponse<AlbumQuickAccessItem>? = null

    @JSONField(name = "more")
    var more: GeneralSectionResponse<AlbumMoreItem>? = null
}
