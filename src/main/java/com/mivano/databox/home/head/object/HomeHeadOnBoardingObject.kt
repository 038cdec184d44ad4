package com.mivano.databox.home.head.`object`

/**
 * A banner built from an onboarding response: a HomeHeadBannerObject or a
 * HomeHeadBusinessBannerObject.
 */
abstract class HomeHeadOnBoardingObject(
    exposureCode: String?,
    exposureExtras: Map<String, String>? = null
) : HomeHeadBaseObject(exposureCode, exposureExtras)
