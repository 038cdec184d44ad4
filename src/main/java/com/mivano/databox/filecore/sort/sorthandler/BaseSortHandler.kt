package com.mivano.databox.filecore.sort.sorthandler

/**
 * 排序处理器 大体格式
 */
interface BaseSortHandler {
    /**
     * 排序处理
     *
     * @param request 排序内容
     * @return 排序结果
     */
    fun handle(request: SortHandleRequest): SortHandleResult
}
