/*
 * Keeps, for the whole process, the ids of items recently updated in one share.
 * updateRecentUpdateIdSet records the share and fills the set, and lookups answer only for that
 * same share.
 */
package com.mivano.databox.community.share.receive

import com.mivano.databox.community.service.idl.model.RecentUpdateResponse

object ShareReceiveDataCenter {

    @JvmField
    var mCurrentShareId: String? = null

    @JvmField
    val mRecentUpdateIdSet: MutableSet<String> = mutableSetOf()

    fun updateRecentUpdateIdSet(shareId: String?, data: RecentUpdateResponse?) {
        // Empty input clears the ids but keeps the previous share id.
        if (shareId.isNullOrEmpty() || data?.items.isNullOrEmpty()) {
            clearRecentUpdateSet()
            return
        }
        mCurrentShareId = shareId
        clearRecentUpdateSet()
        // Every path segment is added. For example, idPath "a/b/c" adds a, b and c, so parent
        // folders also count as updated.
        data?.items?.map { it.idPath }?.filterNotNull()
            ?.map { it.split("/") }
            ?.flatMap { it.toSet() }
            ?.let {
                mRecentUpdateIdSet.addAll(it)
            }
    }

    fun isRecentUpdateSetContains(shareId: String?, id: String?): Boolean {
        // A lookup for a different share, or with an empty id, returns false.
        if (shareId.isNullOrEmpty() || shareId != mCurrentShareId || id.isNullOrEmpty()) {
            return false
        }
        return mRecentUpdateIdSet.contains(id)
    }

    fun clearRecentUpdateSet() {
        mRecentUpdateIdSet.clear()
    }

    fun clearAll() {
        mCurrentShareId = null
        mRecentUpdateIdSet.clear()
    }
}
