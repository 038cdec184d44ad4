/*
 * Represents a contact group as a RemoteContact with an empty vCard, identified and named by its
 * title.
 */
package com.mivano.contacts.viewobject

import ezvcard.VCard

/**
 * 联系人组
 */
class RemoteContactGroup(val title: String, id: Long = -1) : RemoteContact(id, VCard()) {

    override val rawIdentifier: String
        get() = "${RemoteContactGroup::class.java.simpleName}_$title"

    override val structuredNameRepr: String
        get() = title
}
