/*
 * Callback contract that reports whether a browse succeeded, with an optional error code and
 * message.
 */
package com.mivano.databox.filepages.document.browse

interface CloudFileBrowseListener {

    fun browseStatus(isSuccess: Boolean,errorCode: Int= 0 ,errorMessage : String?= null )

}
