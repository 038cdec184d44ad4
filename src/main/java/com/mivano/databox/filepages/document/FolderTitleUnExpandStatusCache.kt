/*
 * Keeps the un-expand flag of each folder title in an in-memory map keyed by folder id. Calling
 * remove returns that folder to the default.
 */
package com.mivano.databox.filepages.document

class FolderTitleUnExpandStatusCache {
    val mCache: HashMap<String, Boolean> = HashMap();

    fun remove(folderId: String) {
        mCache.remove(folderId);
    }

    fun getUnExpandState(folderId: String): Boolean {
        //默认都是展开
        return mCache.get(folderId) ?: false;
    }

    fun addUnExpandState(folderId: String, unExpand: Boolean) {
        mCache.put(folderId, unExpand);
    }

}
