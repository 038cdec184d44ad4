package com.mivano.databox.home.constants

/**
 * Home Module spm registe constant
 */
object HomeSpmConst {

    /**
     * Passed with PAGE_HOME_NEW as the page id and name of every manual home exposure.
     */
    const val PAGE_HOME_NEW_ID = "smartdrive.b21484027"

    const val PAGE_HOME_NEW = "Page_home_new"

}
