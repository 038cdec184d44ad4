/*
 * Wraps album, cleanup, face-group, tag and search remote calls in callback-style methods. Each
 * method first asks the instrumentation layer whether the companion's flag supports that method's
 * ID string. If it does, the method hands itself and its arguments to the patch and returns
 * without doing its own work. Otherwise it launches a coroutine in GlobalScope on the main
 * dispatcher, calls the matching AlbumRemoteRpc or SearchRpc method, and passes either the success
 * value or a PanException's code and message to the listener. updateAutoBackupSwitchStatus takes
 * no listener and returns its Job instead, and the patch flag is the only state the methods share.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.mivano.common.exception.PanException
import com.mivano.common.network.ApiEventListener
import com.mivano.common.network.EmptyRequest
import com.mivano.databox.search.service.SearchRpc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds no instance state, so any number of instances behave alike; every method reads only the
 * static patch flag.
 */
class DataCenter {
    /**
     * Fetches the delta listing; because both parameters are nullable, a null listener still
     * triggers the remote call, but its result is then dropped by the safe calls.
     */
    fun listDelta(request: com.mivano.databox.photos.idl.model.ListDeltaRequest?, listener: com.mivano.common.network.ApiEventListener<com.mivano.databox.photos.idl.model.ListDeltaResponse>?) {
        // Each method checks its own ID string, and no two methods here share one, so one method
        // can be patched without touching the others.
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`, "-772862338")) {
            // The argument array always starts with this, followed by the parameters in
            // declaration order; the non-null assertion throws if the flag is null at this point.
            `$surgeonFlag`!!.`surgeon$dispatch`("-772862338", arrayOf(this, request, listener))
            return
        }
        // GlobalScope ties the coroutine to no lifecycle, so the call keeps running, and the
        // listener may still be invoked, after the caller has gone away; Dispatchers.Main runs
        // both callbacks on the main thread.
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            AlbumRemoteRpc.listDelta(
                request
            ).onSuccess {
                // On success the listener gets the response object unchanged; it receives no
                // loading or completion callback beyond this.
                listener?.onDataReceived(it)
            }.onFailure {
                // Only a PanException is passed on, as its code and message; any other failure
                // ends the coroutine without calling the listener.
                if (it is PanException) {
                    listener?.onException(it.code, it.message)
                }
            }
        }
    }

    /**
     * Same dispatch-then-launch path as listDelta, with a scan request and response type.
     */
    fun scan(request: com.mivano.databox.photos.idl.model.ScanRequest?, listener: com.mivano.common.network.ApiEventListener<com.mivano.databox.photos.idl.model.ScanResponse>?) {
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`, "726449460")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("726449460", arrayOf(this, request, listener))
            return
        }
        // The listener is nullable here as well, so a caller may fire the scan and ignore its
        // outcome.
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            AlbumRemoteRpc.scan(
                request
            ).onSuccess {
                listener?.onDataReceived(it)
            }.onFailure {
                if (it is PanException) {
                    listener?.onException(it.code, it.message)
                }
            }
        }
    }

    /**
     * Asks for the last cursor; the listener is optional, and a null one makes the result
     * unobservable.
     */
    fun getLastCursor(request: com.mivano.databox.photos.idl.model.GetLastCursorRequest?, listener: com.mivano.common.network.ApiEventListener<com.mivano.databox.photos.idl.model.GetLastCursorResponse>?) {
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`, "-844749698")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-844749698", arrayOf(this, request, listener))
            return
        }
        // Uses the imported short names, but the scope and dispatcher are the same as in the fully
        // qualified calls above.
        GlobalScope.launch(Dispatchers.Main) {
            AlbumRemoteRpc.getLastCursor(request).onSuccess {
                listener?.onDataReceived(it)
            }.onFailure {
                if (it is PanException) {
                    listener?.onException(it.code, it.message)
                }
            }
        }
    }

    /**
     * 获取清理数据统计
     * @param request ClutterRemovalItemsCountRequest.
     */
    fun getClutterRemovalItemsCount(
            request: com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountRequest, listener: com.mivano.common.network.ApiEventListener<com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountResponse>) {
        // From here on most listeners are non-null, so callbacks are made directly rather than
        // through safe calls.
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`, "-1094006140")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1094006140", arrayOf(this, request, listener))
            return
        }
        // The request is passed through as given; this method does no validation of its own.
        GlobalScope.launch(Dispatchers.Main) {
            AlbumRemoteRpc.getClutterRemovalItemsCount(
                request
            ).onSuccess {
                // The count response is handed over as is; any interpretation of its fields is
                // left to the listener.
                listener.onDataReceived(it)
            }.onFailure {
                if (it is PanException) {
                    listener.onException(it.code, it.message)
                }
            }
        }
    }

    /**
     * 清除相册缓存信息
     * @param request ClearAlbumCacheRequest.
     */
    fun clearAlbumCache(
            request: com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheRequest, listener: com.mivano.common.network.ApiEventListener<com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheResponse>) {
        // Same patch check and launch path as the other listener methods; only the ID and the RPC
        // target differ.
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`, "1961101960")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("1961101960", arrayOf(this, request, listener))
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            AlbumRemoteRpc.clearAlbumCache(
                request
            ).onSuccess {
                listener.onDataReceived(it)
            }.onFailure {
                if (it is PanException) {
                    listener.onException(it.code, it.message)
                }
            }
        }
    }

    /**
     * 服务端缓存相册文件信息
     * @param request AlbumCacheInfoRequest.
     */
    fun albumCacheInfo(
            request: com.mivano.databox.photos.idl.model.AlbumCacheInfoRequest, listener: com.mivano.common.network.ApiEventListener<com.mivano.databox.photos.idl.model.AlbumCacheInfoResponse>) {
        // Asks for the cached album file information; this follows the shared pattern, with a
        // non-null request and listener.
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`, "14373692")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("14373692", arrayOf(this, request, listener))
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            AlbumRemoteRpc.albumCacheInfo(request).onSuccess {
                listener.onDataReceived(it)
            }.onFailure {
                if (it is PanException) {
                    listener.onException(it.code, it.message)
                }
            }
        }
    }

    /**
     * Switches the automatic backup setting on the server side; callers get no callback and can
     * only join or cancel the returned Job.
     */
    fun updateAutoBackupSwitchStatus(autoBackupStatus: Boolean): Job {
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`, "1856401314")) {
            // The patched path must itself return a Job, since the result is cast to one and a
            // different type would fail the cast.
            return `$surgeonFlag`!!.`surgeon$dispatch`("1856401314", arrayOf(this, autoBackupStatus)) as Job
        }
        // Without a dispatcher argument, launch in GlobalScope runs on Dispatchers.Default rather
        // than on the main thread, and the RPC's result is discarded.
        return GlobalScope.launch {
            AlbumRemoteRpc.updateAutoBackupSwitchStatus(autoBackupStatus)
        }
    }

    /**
     * 获取相册集合
     */
    fun albumsInfo(
            request: EmptyRequest?, listener: ApiEventListener<com.mivano.databox.photos.idl.model.AlbumsInfoResponse>?) {
        // A nullable EmptyRequest is passed straight through, so whether null is acceptable is
        // decided by AlbumRemoteRpc.albumsInfo.
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`, "-1489227694")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1489227694", arrayOf(this, request, listener))
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // With a nullable listener, a null one makes this a fire-and-forget fetch of the album
            // set.
            AlbumRemoteRpc.albumsInfo(request).onSuccess {
                listener?.onDataReceived(it)
            }.onFailure {
                if (it is PanException) {
                    listener?.onException(it.code, it.message)
                }
            }
        }
    }

    /**
     * 人物面部分组列表
     */
    fun listFaceGroups(
            request: com.mivano.databox.photos.idl.model.ImageFaceGroupsRequest?, listener: com.mivano.common.network.ApiEventListener<com.mivano.databox.photos.idl.model.ImageFaceGroupsResponse?>) {
        // The response type parameter is nullable here, so onDataReceived may be given null when
        // the RPC yields a null value.
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`, "-80534923")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-80534923", arrayOf(this, request, listener))
            return
        }
        // Runs on the main dispatcher like the other listener methods, so the face-group list
        // reaches the listener on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            AlbumRemoteRpc.listFaceGroups(request).onSuccess {
                listener.onDataReceived(it)
            }.onFailure {
                if (it is PanException) {
                    listener.onException(it.code, it.message)
                }
            }
        }
    }

    /**
     * 合并面部分组
     */
    fun mergeFaceGroups(
            request: com.mivano.databox.photos.idl.model.MergeFaceGroupsRequest?, listener: com.mivano.common.network.ApiEventListener<com.mivano.databox.photos.idl.model.MergeFaceGroupsResponse>) {
        // The merge request is nullable and is forwarded without checks, while the listener must
        // be supplied.
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`, "258298654")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("258298654", arrayOf(this, request, listener))
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            AlbumRemoteRpc.mergeFaceGroups(request).onSuccess {
                listener.onDataReceived(it)
            }.onFailure {
                if (it is PanException) {
                    listener.onException(it.code, it.message)
                }
            }
        }
    }

    /**
     * 修改分组信息
     */
    fun updateFaceGroupInfo(
            request: com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateRequest?, listener: com.mivano.common.network.ApiEventListener<com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateResponse>) {
        // Same pattern as mergeFaceGroups: a nullable request, a required listener, and only
        // PanException failures are reported.
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`, "-1187925524")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1187925524", arrayOf(this, request, listener))
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            AlbumRemoteRpc.updateFaceGroupInfo(request).onSuccess {
                listener.onDataReceived(it)
            }.onFailure {
                if (it is PanException) {
                    listener.onException(it.code, it.message)
                }
            }
        }
    }

    /**
     * Fetches recommendations for file images; unlike most methods here, both the request and the
     * listener are non-null.
     */
    fun getFileImagesRecommendations(
            request: com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsRequest, listener: com.mivano.common.network.ApiEventListener<com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsResponse>
    ) {
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`, "-2074655307")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-2074655307", arrayOf(this, request, listener))
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            AlbumRemoteRpc.getFileImagesRecommendations(
                request
            ).onSuccess {
                listener.onDataReceived(it)
            }.onFailure {
                if (it is PanException) {
                    listener.onException(it.code, it.message)
                }
            }
        }
    }

    /**
     * AIMS标签列表
     */
    fun aimsTags(
            request: com.mivano.databox.photos.idl.model.aims.AimsListTagRequest?, listener: com.mivano.common.network.ApiEventListener<com.mivano.databox.photos.idl.model.aims.AimsListTagResponse>) {
        // Lists the AIMS tags; the request may be null, and the tag response reaches a required
        // listener on the main thread.
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`, "471443502")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("471443502", arrayOf(this, request, listener))
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            AlbumRemoteRpc.aimsTags(request).onSuccess {
                listener.onDataReceived(it)
            }.onFailure {
                if (it is PanException) {
                    listener.onException(it.code, it.message)
                }
            }
        }
    }

    /**
     * 综合搜索
     */
    fun fileSearch(searchFileRequest: com.mivano.databox.search.service.idl.model.SearchFileRequest?, listener: com.mivano.common.network.ApiEventListener<com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject>) {
        // This is the only method that calls SearchRpc rather than AlbumRemoteRpc, yet it keeps
        // the same patch check and callback contract.
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`, "1701175445")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("1701175445", arrayOf(this, searchFileRequest, listener))
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // The search response object is forwarded unchanged, and only a PanException from the
            // search call reaches onException.
            SearchRpc.fileSearch(searchFileRequest).onSuccess {
                listener.onDataReceived(it)
            }.onFailure {
                if (it is PanException) {
                    listener.onException(it.code, it.message)
                }
            }
        }
    }

    /**
     * Keeps the patch flag at class level so every instance and every method consults the same
     * hook.
     */
    companion object {
        // Hot-patch hook; when a patch supports a method, the call is dispatched to it instead.
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
