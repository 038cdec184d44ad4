/*
 * Holds paired tracking constants for preview pages: each page or preview has an ID string and a
 * page-name string, kept as compile-time constants so callers can use them without an instance.
 */
package com.mivano.databox.preview.constant

/**
 * @Decs： 预览页面的埋点
 *
 */
object PreviewSpmConst {

    //分层SPM
    /**
     * zip文件预览
     */
    const val SPM_ZIPFILE_PREVIEW_ID: String = "smartdrive.b90633117"

    /**
     * zip文件预览名
     */
    const val SPM_ZIPFILE_PREVIEW_NAME: String = "Page_zipfile_preview"

    /**
     * 文件页
     */
    const val SPM_FILE_DETAIL_ID: String = "smartdrive.b94129020"
    /**
     * Page-name partner of SPM_FILE_DETAIL_ID, used together with it for the file detail page.
     */
    const val SPM_FILE_DETAIL_PAGE_NAME: String = "Page_file_detail"

    /**
     * cad页面
     */
    const val SPM_CAD_PAGE_ID: String = "smartdrive.b69488088"

    /**
     * CAD名称
     */
    const val SPM_CAD_PAGE_NAME: String = "Page_cad"

    /**
     * CAD预览
     */
    const val SPM_CAD_PREVIEW_ID: String = "smartdrive.b73738045"

    /**
     * CAD预览名
     */
    const val SPM_CAD_PREVIEW_NAME: String = "Page_cad_view"

    /**
     * epub预览
     */
    const val EPUB_PAGE_ID: String = "smartdrive.b48563771"

    /**
     * epub预览名
     */
    const val EPUB_PAGE_NAME: String = "Page_epub_file"
}
