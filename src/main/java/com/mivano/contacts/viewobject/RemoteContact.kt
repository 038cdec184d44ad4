/*
 * Merges two remote contacts into one FakeRemoteContact. mergeWith takes each single-valued vCard
 * field from whichever side has a usable value, and falls back on compareTo, which orders by
 * creation date, when both or neither do. Multi-valued fields are pooled from both sides without
 * duplicates. The shown code fills only the new object's vCard and leaves both sources unmodified.
 */
package com.mivano.contacts.viewobject

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.contacts.R

import ezvcard.VCard

open class RemoteContact(val id: Long, vCard: VCard, val gmtCreatedDate: Long? = null, @Transient var isSelected: Boolean = false) :
    Contact(vCard), Comparable<RemoteContact> {
    fun mergeWith(other: RemoteContact): FakeRemoteContact {
        // The result keeps the later creation date, and a tie goes to other. For example, 5 vs 5
        // keeps other's date, which may be null.
        FakeRemoteContact(if (compareTo(other) > 0) gmtCreatedDate else other.gmtCreatedDate).also {
            val vCard = it.vCard

            run {
                // Every single-valued block follows one rule: if only one side has a value, take
                // it, otherwise take this only when it is strictly newer. For example, if this is
                // newer without a name and other has one, then lhs=false and rhs=true, so other's
                // name is copied.
                vCard.formattedName = (when (Pair(this.vCard.formattedName != null, other.vCard.formattedName != null).let { (lhs, rhs) ->
                    if (lhs != rhs) lhs
                    else compareTo(other) > 0
                }) {
                    true -> this.vCard
                    else -> other.vCard
                }).formattedName?.copy()
            }

            run {
                // A structuredNameRepr equal to the localized unnamed placeholder counts as having
                // no name.
                val empty = ContextUtils.getString(R.string.contact_unnamed)
                vCard.structuredName = (when (Pair(structuredNameRepr != empty, other.structuredNameRepr != empty).let { (lhs, rhs) ->
                    if (lhs != rhs) lhs
                    else compareTo(other) > 0
                }) {
                    true -> this.vCard
                    else -> other.vCard
                }).structuredName?.copy()
            }


            run {
                // A nickname counts only if at least one of its values is non-empty.
                vCard.nickname = (when (Pair(
                    this.vCard.nickname?.values?.any { !it.isNullOrEmpty() } == true,
                    other.vCard.nickname?.values?.any { !it.isNullOrEmpty() } == true
                ).let { (lhs, rhs) ->
                    if (lhs != rhs) lhs
                    else compareTo(other) > 0
                }) {
                    true -> this.vCard
                    else -> other.vCard
                }).nickname?.copy()
            }


            run {
                vCard.organization = (when (Pair(
                    this.vCard.organization?.values?.any { !it.isNullOrEmpty() } == true,
                    other.vCard.organization?.values?.any { !it.isNullOrEmpty() } == true
                ).let { (lhs, rhs) ->
                    if (lhs != rhs) lhs
                    else compareTo(other) > 0
                }) {
                    true -> this.vCard
                    else -> other.vCard
                }).organization?.copy()
            }


            // Only the first title of the chosen side is added.
            run {
                (when (Pair(this.vCard.titles?.any { !it.value.isNullOrEmpty() } == true, other.vCard.titles?.any { !it.value.isNullOrEmpty() } == true).let { (lhs, rhs) ->
                    if (lhs != rhs) lhs
                    else compareTo(other) > 0
                }) {
                    true -> this.vCard
                    else -> other.vCard
                }).titles?.firstOrNull()?.copy()?.let { vCard.addTitle(it) }
            }



            run {
                // A birthday property without a date counts as absent.
                vCard.birthday = (when (Pair(this.vCard.birthday?.date != null, other.vCard.birthday?.date != null).let { (lhs, rhs) ->
                    if (lhs != rhs) lhs
                    else compareTo(other) > 0
                }) {
                    true -> this.vCard
                    else -> other.vCard
                }).birthday?.copy()
            }


            // Only the first photo of the chosen side is carried over.
            run {
                (when (Pair(!this.vCard.photos.isNullOrEmpty(), !other.vCard.photos.isNullOrEmpty()).let { (lhs, rhs) ->
                    if (lhs != rhs) lhs
                    else compareTo(other) > 0
                }) {
                    true -> this.vCard
                    else -> other.vCard
                }).photos?.firstOrNull()?.let { vCard.addPhoto(it) }
            }


            // The pooled lists take this first, then other, and contains relies on each property's
            // equals. Two contacts sharing one phone number therefore yield a single copy, plus
            // the numbers only one side has.
            listOf(this, other).forEach { contact ->
                contact.vCard.relations?.forEach { relation ->
                    if (vCard.relations?.contains(relation) != true) vCard.addRelated(relation)
                }

                contact.vCard.telephoneNumbers?.forEach { telephoneNumber ->
                    if (vCard.telephoneNumbers?.contains(telephoneNumber) != true) vCard.addTelephoneNumber(
                        telephoneNumber
                    )
                }

                contact.vCard.emails?.forEach { email ->
                    if (vCard.emails?.contains(email) != true) vCard.addEmail(email)
                }

                contact.vCard.addresses?.forEach { address ->
                    if (vCard.addresses?.contains(address) != true) vCard.addAddress(address)
                }

                contact.vCard.impps?.forEach { impp ->
                    if (vCard.impps?.contains(impp) != true) vCard.addImpp(impp)
                }

                contact.vCard.notes?.forEach { note ->
                    if (vCard.notes?.contains(note) != true) vCard.addNote(note)
                }
            }
            // This non-local return leaves mergeWith from inside also.
            return it
        }
    }

    /**
     * A null date is treated as 0, so an undated contact sorts before one with a positive
     * timestamp and ties with another undated one.
     */
    override fun compareTo(other: RemoteContact): Int {
        return (gmtCreatedDate ?: 0L).compareTo(other.gmtCreatedDate ?: 0L)
    }
}
