/*
 * Holds the panel title and channel names that MorePanelShareV2 turns into panel items.
 */
package com.mivano.databox.share.socialisation.strategy

class MorePanelParams {

    /**
     * 弹出框的标题
     */
    var title = ""

    /**
     * 支持的渠道的名称
     */
    var channels: Array<String> ?= null
}
