package com.mivano.databox.filepages.event

import com.mivano.databox.filecore.sort.DocumentSortType

/**
 * 排序方式更新事件
 */
class SortTypeUpdateEvent(val sortType: DocumentSortType)
