/*
 * Builds a ContactPropertySheet holding only a property type, with both other arguments empty.
 */
package com.mivano.contacts.viewobject

class ContactPropertySheetGroup(propertyType: String) : ContactPropertySheet("", "", propertyType)
