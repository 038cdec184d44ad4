package com.mivano.databox.home.head.`object`

/**
 * What the head of the home page shows above the sections; exposureCode names the exposure event
 * reported when it is bound, with exposureExtras as its extras.
 */
abstract class HomeHeadBaseObject(
    val exposureCode: String?,
    val exposureExtras: Map<String, String>? = null
)
