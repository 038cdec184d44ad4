/*
 * Collects the group ids of one merge pair, never more than two distinct ids; clearPair empties
 * it, and getPair returns the live set itself.
 */
package com.mivano.databox.biz.discovery.faces.viewmodel

import androidx.lifecycle.ViewModel

import java.util.HashSet

class FacesMergingViewModel : ViewModel() {

    private val selectedGroups = HashSet<String>()

    fun tryAddPair(group1: String, group2: String): Boolean {
        // With {a} held, (a, b) is accepted but (b, c) is rejected; with the set empty, (a, a) is
        // accepted and leaves only {a}.
        if (selectedGroups.size >= 2 || (selectedGroups + group1 + group2).size > 2) {
            return false
        }
        selectedGroups.add(group1)
        selectedGroups.add(group2)
        return true
    }

    fun clearPair() {
        selectedGroups.clear()
    }

    fun getPair(): HashSet<String> {
        return selectedGroups
    }
}
