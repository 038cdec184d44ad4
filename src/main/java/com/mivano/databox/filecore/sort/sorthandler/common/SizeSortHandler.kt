/*
 * Compares two sortable file objects by size and puts -1, 0 or 1 in a SortHandleResult. A null
 * object or equal sizes give 0.
 */
package com.mivano.databox.filecore.sort.sorthandler.common

import com.mivano.databox.filecore.sort.sorthandler.AbstractBaseSortHandler
import com.mivano.databox.filecore.sort.sorthandler.SortHandleRequest
import com.mivano.databox.filecore.sort.sorthandler.SortHandleResult

/**
 * 文件大小排序
 */
class SizeSortHandler : AbstractBaseSortHandler() {

    override fun sortSortableFileObjects(request: SortHandleRequest): SortHandleResult {
        val result = SortHandleResult()
        result.sortResult = handleSizeSort(request)
        return result
    }

    fun handleSizeSort(request: SortHandleRequest): Int{
        // Descending order swaps the operands. Sizes 10 and 50 give -1 ascending, but descending
        // compares 50 to 10 and gives 1.
        val sortObject1 = if (request.isAsc) request.sortFileObjectOne else request.sortFileObjectOther
        val sortObject2 = if (request.isAsc) request.sortFileObjectOther else request.sortFileObjectOne
        if(sortObject1 != null && sortObject2 != null){
            if(sortObject1.size < sortObject2.size){
                return -1
            }else if(sortObject1.size > sortObject2.size){
                return 1
            }
        }
        return 0
    }

}
