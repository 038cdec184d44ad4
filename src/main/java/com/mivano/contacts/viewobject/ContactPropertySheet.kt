/*
 * A plain holder for a titled content value, tagged with a property type.
 */
package com.mivano.contacts.viewobject

open class ContactPropertySheet(
    val title: String,
    val content: String,
    val propertyType: String
)
