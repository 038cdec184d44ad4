/*
 * Forwards photo and album requests to one DataCenter held in mDataCenter, so every call shares
 * the same DataCenter instance. Each method hands over its request together with an
 * AbstractApiEventListener, and results come back through that listener rather than as a return
 * value. getInstance creates a single process-wide DataProvider on first use, and so also a single
 * DataCenter. Apart from that field and the cached singleton, the class keeps no state of its own.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.network.EmptyRequest
import com.mivano.databox.photos.idl.model.AlbumCacheInfoRequest
import com.mivano.databox.photos.idl.model.AlbumCacheInfoResponse
import com.mivano.databox.photos.idl.model.AlbumsInfoResponse
import com.mivano.databox.photos.idl.model.GetLastCursorRequest
import com.mivano.databox.photos.idl.model.GetLastCursorResponse
import com.mivano.databox.photos.idl.model.ImageFaceGroupsRequest
import com.mivano.databox.photos.idl.model.ImageFaceGroupsResponse
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateRequest
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateResponse
import com.mivano.databox.photos.idl.model.ListDeltaRequest
import com.mivano.databox.photos.idl.model.ListDeltaResponse
import com.mivano.databox.photos.idl.model.MergeFaceGroupsRequest
import com.mivano.databox.photos.idl.model.MergeFaceGroupsResponse
import com.mivano.databox.photos.idl.model.ScanRequest
import com.mivano.databox.photos.idl.model.ScanResponse
import com.mivano.databox.photos.idl.model.aims.AimsListTagRequest
import com.mivano.databox.photos.idl.model.aims.AimsListTagResponse
import com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheRequest
import com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheResponse
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountResponse
import com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsResponse
import com.mivano.databox.search.service.idl.model.SearchFileRequest
import com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject

import kotlin.jvm.JvmStatic

class DataProvider {
    @JvmField
    val mDataCenter = DataCenter()

    fun getFileImagesRecommendations(request: FileImagesRecommendationsRequest, listener: AbstractApiEventListener<FileImagesRecommendationsResponse>) {
        mDataCenter.getFileImagesRecommendations(request, listener)
    }

    /**
     * The listener parameter is nullable, but the !! throws NullPointerException on null before
     * DataCenter is ever reached. A null searchFileRequest is passed on unchanged.
     */
    fun fileSearch(searchFileRequest: SearchFileRequest?, listener: AbstractApiEventListener<SearchFileResponseObject>?) {
        mDataCenter.fileSearch(searchFileRequest, listener!!)
    }

    fun aimsTags(request: AimsListTagRequest?, listener: AbstractApiEventListener<AimsListTagResponse>) {
        mDataCenter.aimsTags(request, listener)
    }

    fun updateFaceGroupInfo(request: ImageFaceGroupsUpdateRequest?, listener: AbstractApiEventListener<ImageFaceGroupsUpdateResponse>) {
        mDataCenter.updateFaceGroupInfo(request, listener)
    }

    fun mergeFaceGroups(request: MergeFaceGroupsRequest?, listener: AbstractApiEventListener<MergeFaceGroupsResponse>) {
        mDataCenter.mergeFaceGroups(request, listener)
    }

    /**
     * Here the listener's type argument is ImageFaceGroupsResponse?, so this callback can receive
     * a null response, unlike the other listeners in this class.
     */
    fun listFaceGroups(request: ImageFaceGroupsRequest?, listener: AbstractApiEventListener<ImageFaceGroupsResponse?>) {
        mDataCenter.listFaceGroups(request, listener)
    }

    /**
     * A null request or a null listener is passed to DataCenter as it stands, so how null is
     * handled depends on DataCenter.
     */
    fun albumsInfo(request: EmptyRequest?, listener: AbstractApiEventListener<AlbumsInfoResponse>?) {
        mDataCenter.albumsInfo(request, listener)
    }

    /**
     * Unlike most forwarders here, this method and the two album-cache methods below require
     * non-null requests and listeners. UserService, by contrast, declares its album-cache requests
     * as nullable.
     */
    fun getClutterRemovalItemsCount(request: ClutterRemovalItemsCountRequest, listener: AbstractApiEventListener<ClutterRemovalItemsCountResponse>) {
        mDataCenter.getClutterRemovalItemsCount(request, listener)
    }

    fun albumCacheInfo(request: AlbumCacheInfoRequest, listener: AbstractApiEventListener<AlbumCacheInfoResponse>) {
        mDataCenter.albumCacheInfo(request, listener)
    }

    fun clearAlbumCache(request: ClearAlbumCacheRequest, listener: AbstractApiEventListener<ClearAlbumCacheResponse>) {
        mDataCenter.clearAlbumCache(request, listener)
    }

    companion object {
        @Volatile
        @JvmField
        var sInstance: DataProvider? = null

        @JvmStatic
        fun getInstance(): DataProvider {
            // The outer check skips the lock once the instance exists. The inner check stops two
            // threads that both saw null from each creating a DataProvider, and so a second
            // DataCenter.
            if (sInstance == null) {
                synchronized(DataProvider::class.java) {
                    if (sInstance == null) {
                        sInstance = DataProvider()
                    }
                }
            }
            return sInstance!!
        }
    }

    /**
     * This method, scan and listDelta all accept null for both request and listener and pass both
     * on unchanged.
     */
    fun getLastCursor(request: GetLastCursorRequest?, listener: AbstractApiEventListener<GetLastCursorResponse>?) {
        mDataCenter.getLastCursor(request , listener)
    }
    
    fun scan(request: ScanRequest?, listener: AbstractApiEventListener<ScanResponse>?) {
        mDataCenter.scan(request , listener)
    }

    fun listDelta(request: ListDeltaRequest?, listener: AbstractApiEventListener<ListDeltaResponse>?) {
        mDataCenter.listDelta(request , listener)
    }
}
