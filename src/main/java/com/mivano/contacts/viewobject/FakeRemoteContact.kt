/*
 * Wraps an empty vCard 4.0; without gmtCreatedDate, the first argument becomes the current time
 * and the third stays null.
 */
package com.mivano.contacts.viewobject

import ezvcard.VCard
import ezvcard.VCardVersion
import java.util.Date

class FakeRemoteContact(gmtCreatedDate: Long? = null) :
    RemoteContact(gmtCreatedDate ?: Date().time, VCard(VCardVersion.V4_0), gmtCreatedDate)
