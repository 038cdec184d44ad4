/*
 * Persists the last chosen sort order for two share lists, the share manager and the
 * transferred-shares list, as strings in user settings under separate keys. Each getter turns the
 * stored string back into a sort type through DocumentSortType.fromValue, and each saver writes
 * the type's value, so the two directions must agree.
 */
package com.mivano.databox.community.share

import com.mivano.common.config.settting.UserSettings
import com.mivano.databox.filecore.sort.DocumentSortType

object ShareSettings {

    const val PREF_KEY_SHARE_MANAGE_LAST_ORDER = "key_share_manage_last_order"

    /**
     * 获取上次分享排列方式
     */
    @JvmStatic
    fun getShareManageLastOrder(): DocumentSortType {
        // With nothing saved yet, the share manager list sorts by browse count descending.
        return DocumentSortType.fromValue(
            UserSettings.getStringValue(
                PREF_KEY_SHARE_MANAGE_LAST_ORDER,
                DocumentSortType.BROWSE_COUNT_DESC.value
            )
        )
    }

    /**
     * 保存上次分享排列方式
     */
    @JvmStatic
    fun saveShareManageLastOrder(lastOrder: DocumentSortType) {
        UserSettings.putStringValue(PREF_KEY_SHARE_MANAGE_LAST_ORDER, lastOrder.value)
    }

    const val PREF_KEY_TRANSFERRED_SHARE_MANAGE_LAST_ORDER =
        "key_transferred_share_manage_last_order"

    /**
     * 获取上次 转存分享列表 排序方式
     */
    @JvmStatic
    fun getTransferredShareManageLastOrder(): DocumentSortType {
        // Unlike the share manager list, this one defaults to update time descending.
        return DocumentSortType.fromValue(
            UserSettings.getStringValue(
                PREF_KEY_TRANSFERRED_SHARE_MANAGE_LAST_ORDER,
                DocumentSortType.UPDATE_AT_DESC.value
            )
        )
    }

    /**
     * 保存 转存分享列表 排序方式
     */
    @JvmStatic
    fun saveTransferredShareManageLastOrder(lastOrder: DocumentSortType) {
        UserSettings.putStringValue(PREF_KEY_TRANSFERRED_SHARE_MANAGE_LAST_ORDER, lastOrder.value)
    }


}
