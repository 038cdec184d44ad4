package com.mivano.databox.exchanger.constants

/**
 * 传输列表页面
 */
enum class TransferListTab{

    /**
     * Declaration order sets ordinal(), so reordering shifts each tab's ordinal.
     */
    UPLOAD, //上传

    DOWNLOAD, //下载

    TRANSFER //转存
}
