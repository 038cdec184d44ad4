/*
 * Holds a push notification's title and body text as an immutable value pair.
 */
package com.mivano.databox.agoo

data class PushMessage(
    val title: String,
    val text: String,
)
