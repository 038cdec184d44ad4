/*
 * Holds one immutable integer app id for an event object.
 */
package com.mivano.databox.searchpages.event

class SearchSwitchAppEvent(
    val appId: Int
)
