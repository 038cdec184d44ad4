/*
 * Holds the page, event and optional view id of an exposure; extras is the only field that can be
 * replaced after construction.
 */
package com.mivano.databox.photos.design.recycler.objects

class Exposure(
        pageName: String,
        eventName: String,
        viewId: String? = null,
        extras: Map<String, String?> = mapOf()
) {

    val pageName = pageName

    val eventName = eventName

    val viewId = viewId

    var extras = extras

}
