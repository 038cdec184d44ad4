package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.databox.photos.idl.model.AlbumCreateRequest
import com.mivano.databox.photos.idl.model.AlbumInfoResponse
import com.mivano.databox.photos.idl.model.AlbumPhotoAddedResponse
import com.mivano.databox.photos.idl.model.AlbumPhotoRequest
import com.mivano.databox.photos.idl.model.AlbumSelfRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumSummaryResponse
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbum
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * Suspending remote calls that work on albums. Each call first asks the surgeon
 * hook whether it is overridden, and otherwise runs its request on the IO dispatcher.
 */
class AlbumRemoteRpc : AbsRemoteRpc() {

    /**
     * The id checked by support must equal the one passed to surgeon$dispatch. Each method has its
     * own id, so a copied method needs both changed together.
     */
    suspend fun getAlbum(
        request: AlbumSelfRequest,
    ): Result<AlbumInfoResponse> = if (InstrumentAPI.support(`$surgeonFlag`, "615356568")) {
        // The hook's return value becomes this call's result. If it returns COROUTINE_SUSPENDED,
        // the hook must resume the continuation itself. No dispatcher switch happens on this path.
        suspendCoroutineUninterceptedOrReturn { continuation ->
            `$surgeonFlag`!!.`surgeon$dispatch`("615356568", arrayOf(this, request, continuation))
        }
    } else {
        // Runs the request on the IO dispatcher so a blocking call does not hold the caller's
        // thread. The result comes back on the caller's context.
        withContext(Dispatchers.IO) {
            getAlbumRequest(request)
        }
    }

    suspend fun deleteAlbum(
        request: AlbumSelfRequest,
    ): Result<Unit> = if (InstrumentAPI.support(`$surgeonFlag`, "1891863163")) {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            `$surgeonFlag`!!.`surgeon$dispatch`("1891863163", arrayOf(this, request, continuation))
        }
    } else {
        withContext(Dispatchers.IO) {
            deleteAlbumRequest(request)
        }
    }

    suspend fun deletePhotoFromAlbum(
        request: AlbumPhotoRequest,
    ): Result<Unit> = if (InstrumentAPI.support(`$surgeonFlag`, "-609789997")) {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            `$surgeonFlag`!!.`surgeon$dispatch`("-609789997", arrayOf(this, request, continuation))
        }
    } else {
        withContext(Dispatchers.IO) {
            deletePhotoFromAlbumRequest(request)
        }
    }

    suspend fun createAlbum(
        request: AlbumCreateRequest,
    ): Result<AlbumInfoResponse> = if (InstrumentAPI.support(`$surgeonFlag`, "664916186")) {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            `$surgeonFlag`!!.`surgeon$dispatch`("664916186", arrayOf(this, request, continuation))
        }
    } else {
        withContext(Dispatchers.IO) {
            createAlbumRequest(request)
        }
    }

    /**
     * The empty request is still passed so the hook gets the same three-element array as every
     * other method: instance, request, continuation.
     */
    suspend fun listSharedAlbumSummary(
        request: EmptyRequest,
    ): Result<SharedAlbumSummaryResponse> = if (InstrumentAPI.support(`$surgeonFlag`, "1165260008")) {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            `$surgeonFlag`!!.`surgeon$dispatch`("1165260008", arrayOf(this, request, continuation))
        }
    } else {
        withContext(Dispatchers.IO) {
            listSharedAlbumSummaryRequest(request)
        }
    }

    suspend fun createSharedAlbum(
        request: AlbumCreateRequest,
    ): Result<SharedAlbum> = if (InstrumentAPI.support(`$surgeonFlag`, "-684516043")) {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            `$surgeonFlag`!!.`surgeon$dispatch`("-684516043", arrayOf(this, request, continuation))
        }
    } else {
        withContext(Dispatchers.IO) {
            createSharedAlbumRequest(request)
        }
    }

    suspend fun addPhotoToAlbum(
        request: AlbumPhotoRequest,
    ): Result<AlbumPhotoAddedResponse> = if (InstrumentAPI.support(`$surgeonFlag`, "1254633814")) {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            `$surgeonFlag`!!.`surgeon$dispatch`("1254633814", arrayOf(this, request, continuation))
        }
    } else {
        withContext(Dispatchers.IO) {
            addPhotoToAlbumRequest(request)
        }
    }

    companion object {
        /**
         * One hook shared by every instance of the class, null until something assigns it.
         */
        @JvmStatic
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
