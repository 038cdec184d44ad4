/*
 * Holds the page name and page ID string constants for the multiple file operation page.
 */
package com.mivano.databox.documentsupport.constant

object DocumentSupportSpmConst {
    const val FILE_OPERATE_MULTIPLE_PAGE_NAME:String = "Page_file_operate_multiple"
    const val FILE_OPERATE_MULTIPLE_PAGE_ID:String = "smartdrive.b11731746"
}
