/*
 * Holds contacts judged to be the same person and merges the selected ones into one
 * FakeRemoteContact. merge returns null unless isQualifiedToMerge finds more than one selected
 * member.
 */
package com.mivano.contacts.viewobject.mergesimilar

import com.mivano.contacts.viewobject.FakeRemoteContact
import com.mivano.contacts.viewobject.RemoteContact

/**
 * 存储判定为相同联系人的分组.
 */
class SimilarContactGroup(
        val members: List<RemoteContact>,         // 所有相似联系人
        var approved: Boolean = true // approved 字段, 默认所有的分组组合都是 approved.
) {

    /**
     * 合并.
     */
    fun merge(): FakeRemoteContact? {
        val mergedContacts = members.filter { it.isSelected }
        val fakeRemoteContact = if (isQualifiedToMerge()) {
            // Starts from an empty FakeRemoteContact and merges each selected member into it in
            // list order.
            mergedContacts.fold(FakeRemoteContact()) { mergedContact: FakeRemoteContact, nextContact: RemoteContact ->
                mergedContact.mergeWith(nextContact)
            }
        } else {
            null
        }
        return fakeRemoteContact
    }

    fun isQualifiedToMerge(): Boolean {
        return members.filter { it.isSelected }.size > 1
    }
}
