/*
 * Event carrying an error title and an optional subtitle, null by default.
 */
package com.mivano.databox.recyclebin.event

class RecycleBinFileListErrorEvent(

    val errorTitle: String,
    val errorSubtitle: String? = null

)
