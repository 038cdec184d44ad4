/*
 * An immutable payload wrapping one read-only Map from String keys to Int values.
 */
package com.mivano.databox.exchanger.event.message

class MessageConversationUnreadCountChangeEvent(val cidUnreadMap: Map<String, Int>)
