/*
 * Immutable event carrying a list of FollowItem entries as its payload.
 */
package com.mivano.databox.receive.subscription.event

import com.mivano.databox.receive.subscription.service.idl.FollowItem

class FollowedUpdateEvent(
    val items: List<FollowItem>,
)
