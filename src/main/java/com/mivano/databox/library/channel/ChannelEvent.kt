/*
 * Holds one event as a namespace, an event name and an optional payload.
 */
package com.mivano.databox.library.channel

data class ChannelEvent(
    val namespace: String,
    val event: String,
    val data: Any?
)
