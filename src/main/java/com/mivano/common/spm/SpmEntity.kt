package com.mivano.common.spm

/**
 * One tracked event: the page's spm code, the page name, the event name and its extra properties.
 */
data class SpmEntity @JvmOverloads constructor(
    var pageSpmCnt: String? = null,
    var pageName: String? = null,
    var eventName: String? = null,
    var extras: Map<String, String?>? = null
)
