package com.mivano.databox.biz.share.receive

/**
 * 分享来源
 */
enum class ShareSource {
    /**
     * 通过h5分享
     */
    H5,

    /**
     * 剪切板
     */
    Clipboard
}
