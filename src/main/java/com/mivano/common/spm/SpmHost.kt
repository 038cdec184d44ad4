package com.mivano.common.spm

/**
 * A page that tells the tracking which page it is: its name, spm-cnt and arguments.
 */
interface SpmHost {
    fun getPageName(): String?

    fun getPageSpmCnt(): String?

    fun getPageArgs(): Map<String, String>?
}
