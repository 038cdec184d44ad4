package com.mivano.databox.home.service.idl.model

//Request
data class AppRecentBrowseRecordRequest(
    val fileId:String,
    val driveId:String
)
