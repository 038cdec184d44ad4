/*
 * Keeps an in-memory, paged cache of face groups for the backup drive, fetched 100 per request
 * from DataProvider, and starts a first load when the object initializes. loadFaces queues callers
 * in mPendingCallbacks and lets only one request run at a time through mIsOnGoing. Each reply
 * appends its items, stores the next marker and notifies every queued callback. getFaceGroups
 * resets the cache and bumps mGeneration, so a reply from an older request is dropped and a fresh
 * load starts. loadMoreFaceGroups continues from the stored marker.
 */
package com.mivano.databox.photos.ai_features.faces

import android.net.Uri

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.DateUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.idl.DataProvider
import com.mivano.databox.photos.idl.model.ImageFaceGroupsRequest
import com.mivano.databox.photos.idl.model.ImageFaceGroupsResponse
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.mivano.databox.photos.privacy.AlbumPrivacyManager

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

object FacesManager {
    /**
     * Empty means start from the first page, or, after a reply, that no further page exists.
     */
    private var mNextMarker = ""
    private var mFaceGroups: List<ImageFacesItem>? = null
    private val mPendingCallbacks = CopyOnWriteArrayList<AbstractApiEventListener<List<ImageFacesItem>?>?>()
    /**
     * True while a request is in flight; later calls only queue their callback and are served by
     * that request's reply.
     */
    private var mIsOnGoing = AtomicBoolean(false)
    /**
     * Incremented by each reset; a reply whose captured generation differs is discarded.
     */
    @Volatile
    private var mGeneration = 0

    init {
        loadFaces()
    }

    /**
     * 判断当前用户是否是新用户
     */
    fun isNewUser(): Boolean {
        val userAccountCreatedAt = AccountModuleApi.getInstance().getUserAccountCreatedAt()
        if (userAccountCreatedAt != null) {
            // A missing config value means the user is treated as not new.
            val newUserCreationDate = OrangeCenter.get("new_user_timestamp", "new_user_creation_date") ?: return false
            return userAccountCreatedAt > DateUtil.convertISO8601DateToLong(newUserCreationDate + "Z", false)
        }
        return false
    }

    fun loadFaces(callback: AbstractApiEventListener<List<ImageFacesItem>?>? = null) {
        if (callback != null) {
            mPendingCallbacks.add(callback)
        }
        // The callback is queued before this check, so concurrent callers all receive the
        // in-flight result.
        if (mIsOnGoing.get()) return
        mIsOnGoing.set(true)
        val generation = mGeneration
        val request = ImageFaceGroupsRequest().apply {
            driveId = AlbumBackupManager.getInstance().driveId
            limit = 100
            marker = mNextMarker
        }
        DataProvider.getInstance().listFaceGroups(request, object : AbstractApiEventListener<ImageFaceGroupsResponse?>() {
            override fun onDataReceived(response: ImageFaceGroupsResponse?) {
                // A reset happened while this request was pending: clear the flag and reload from
                // the reset marker, keeping queued callbacks for the new request.
                if (generation != mGeneration) {
                    mIsOnGoing.set(false)
                    loadFaces()
                    return
                }
                // A null cache means first page, so items are taken as-is, possibly null; later
                // pages concatenate, e.g. 100 cached plus 40 new gives 140.
                if (mFaceGroups == null) {
                    mFaceGroups = response?.items
                } else if (response?.items != null) {
                    mFaceGroups = mFaceGroups?.let { group->
                        group + response.items
                    }
                }
                // A missing nextMarker ends paging, making loadMoreFaceGroups a no-op.
                mNextMarker = response?.nextMarker ?: ""
                mPendingCallbacks.forEach { it?.onDataReceived(mFaceGroups) }
                mPendingCallbacks.clear()

                mIsOnGoing.set(false)
            }

            override fun onException(code: String?, reason: String?) {
                TraceUtil.error("FacesManager", "loadFaces", code, reason)
                mFaceGroups = null
                // Only the callback of the call that started this request gets onException; it is
                // removed so it is not also notified, and the rest receive null data.
                callback?.onException(code, reason)
                mPendingCallbacks.remove(callback)
                mPendingCallbacks.forEach { it?.onDataReceived(mFaceGroups) }
                mPendingCallbacks.clear()
                mIsOnGoing.set(false)
            }
        })
    }

    fun getFaceGroups(callback: AbstractApiEventListener<List<ImageFacesItem>?>?) {
        // With face features off, the caller gets an empty list and the cache is dropped without
        // any request.
        if (!AlbumPrivacyManager.isFaceOn) {
            callback?.onDataReceived(emptyList())
            clearFaces()
            return
        }
        mNextMarker = ""
        mFaceGroups = null
        mGeneration++
        loadFaces(callback)
    }




    fun loadMoreFaceGroups(callback: AbstractApiEventListener<List<ImageFacesItem>?>?) {
        // With no marker, nothing is requested and the callback is never invoked.
        if (mNextMarker.isNotEmpty()) {
            loadFaces(callback)
        }
    }

    fun clearFaces() {
        mFaceGroups = null
    }

    // Only the first group's cover URL expiry is checked
    fun hasFacesExpired(): Boolean {
        // x-oss-expires is in seconds, so 1700000000 expires after 1700000000000 ms; a missing or
        // non-numeric value, or an empty or null cache, gives false.
        mFaceGroups?.forEach { item ->
            val expires = Uri.parse(item.groupCoverUrl).getQueryParameter("x-oss-expires")?.toLongOrNull()
                ?: return false
            return System.currentTimeMillis() > expires * 1000
        }
        return false
    }

    fun updateFace(face: ImageFacesItem) {
        mFaceGroups?.run {
            toMutableList().apply {
                // The group with the same groupId is replaced in a copy, which then becomes the
                // cache; with no match the cache is left unchanged.
                val index = indexOfFirst { it.groupId == face.groupId }
                if (index > -1) {
                    set(index, face)
                    mFaceGroups = this
                }
            }
        }
    }
}
