/*
 * Tracks the group ids in a face merge that is in progress, and never lets the set hold more than
 * two ids.
 */
package com.mivano.databox.photos.ai_features.faces.viewmodel

import androidx.lifecycle.ViewModel

import java.util.HashSet

class FacesMergingViewModel : ViewModel(){
    private val mMergeInProcessHashSet = HashSet<String>()

    fun getMergeInProcessHashSet(): HashSet<String> {
        return mMergeInProcessHashSet
    }

    /**
     * 已有两个及以上人物组在合并中时不再加入
     */
    fun addToInProcessHashSet(group1: String, group2: String): Boolean {
        // Example: with an empty set, adding a and b makes the union size 2, so the call succeeds.
        // While a and b are held, every further call is refused until clearMergeInProcessHashSet
        // runs.
        if (mMergeInProcessHashSet.size >= 2 || (mMergeInProcessHashSet + group1 + group2).size > 2) return false
        mMergeInProcessHashSet.add(group1)
        mMergeInProcessHashSet.add(group2)
        return true
    }

    fun clearMergeInProcessHashSet() {
        mMergeInProcessHashSet.clear()
    }
}
