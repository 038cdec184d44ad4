package com.mivano.databox.intelligent.constants

/**
 * 智能空间SPM关键字
 */
object IntelligentSpmConst {
    /**
     * Spm注册页面页面ID
     */
    const val SMART_SPACE_PAGE_ID = "smartdrive.b2976252"

    /**
     * Spm注册页面页面名称
     */
    const val SMART_SPACE_PAGE_NAME = "Page_smart_space"

    /**
     * Spm注册页面页面ID
     */
    const val SMART_SPACE_SUB_PAGE_ID = "smartdrive.b3070855"

    /**
     * Spm注册页面页面名称
     */
    const val SMART_SPACE_SUB_PAGE_NAME = "Page_smart_space_list"

    /**
     * Spm注册页面页面ID
     */
    const val SMART_SPACE_RANKING_LIST_PAGE_ID = "smartdrive.b92095324"

    /**
     * Spm注册页面页面名称
     */
    const val SMART_SPACE_RANKING_LIST_PAGE_NAME = "Page_rannking_list"

    /**
     * Spm注册页面页面ID
     */
    const val SMART_SPACE_RECENTLY_PAGE_ID = "smartdrive.b3051840"

    /**
     * Spm注册页面页面名称
     */
    const val SMART_SPACE_RECENTLY_PAGE_NAME = "Page_recently_used"
}
