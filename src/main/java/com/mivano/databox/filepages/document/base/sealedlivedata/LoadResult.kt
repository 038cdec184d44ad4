/*
 * Models the outcomes of loading a document list as a closed set of states. The first-load and
 * load-more variants carry item lists, the error variant carries a code and a reason, and the enum
 * covers states that show no item data. Each variant overrides toString for short log text.
 */
package com.mivano.databox.filepages.document.base.sealedlivedata

import com.mivano.databox.documentsupport.documentItem.DocumentItem

/**
 * 加载结果密封类，此状态对应处理
 */
sealed interface LoadResult {

    /**
     * 首次加载成功 更新 列表
     */
    data class LoadFirstStatus(val result: List<DocumentItem>) : LoadResult {
        /**
         * Replaces the data-class default, which would print every item; an empty list gives
         * "resultSize=0".
         */
        override fun toString(): String {
            return "LoadFirstStatus resultSize=${result.size}"
        }
    }

    /**
     * 加载更多
     */
    data class LoadMoreStatus(val result: List<DocumentItem>) : LoadResult {
        /**
         * Like the first-load variant, only the list size is printed, never the items.
         */
        override fun toString(): String {
            return "LoadMoreStatus resultSize=${result.size}"
        }
    }

    /**
     * 加载失败，提示失败原因
     */
    data class LoadErrorStatus(
        val code: String,
        val reason: String,
    ) : LoadResult {
        override fun toString(): String {
            return "LoadErrorStatus code=$code reason=$reason"
        }
    }

    /**
     * 不展示实体数据，去提示 正在 加载 ，已经加载完成
     */
    enum class NoDataStatus : LoadResult {
        /**
         * 加锁
         */
        LOCK,

        /**
         * 初始化
         */
        INIT,

        /**
         * 正在加载
         */
        LOADING,

        /**
         * 空数据
         */
        EMPTY,


        /**
         * 加载更多完成
         */
        MORE_COMPLETE;

        /**
         * Prefixes the constant's name, so LOADING prints "NoDataStatus LOADING" instead of the
         * enum default "LOADING".
         */
        override fun toString(): String {
            return "NoDataStatus $name"
        }

    }
}
