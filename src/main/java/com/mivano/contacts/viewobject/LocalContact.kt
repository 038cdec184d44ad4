/*
 * Pairs a vCard-backed Contact with a contactId that may be null.
 */
package com.mivano.contacts.viewobject

import ezvcard.VCard

class LocalContact(val contactId: String?, vCard: VCard) : Contact(vCard)
