/*
 * Immutable event holding a single user id string and nothing else.
 */
package com.mivano.databox.receive.subscription.event

class FollowUserReadEvent(
    val userId: String,
)
