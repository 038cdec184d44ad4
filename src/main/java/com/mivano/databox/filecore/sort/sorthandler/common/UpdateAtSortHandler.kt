/*
 * Compares two sortable file objects by last update time and returns -1, 0 or 1 inside a
 * SortHandleResult. A null object or equal times give 0.
 */
package com.mivano.databox.filecore.sort.sorthandler.common

import com.mivano.databox.filecore.sort.sorthandler.AbstractBaseSortHandler
import com.mivano.databox.filecore.sort.sorthandler.SortHandleRequest
import com.mivano.databox.filecore.sort.sorthandler.SortHandleResult

class UpdateAtSortHandler: AbstractBaseSortHandler() {

    override fun sortSortableFileObjects(request: SortHandleRequest): SortHandleResult {
        val result = SortHandleResult()
        result.sortResult = handleUpdateAtSort(request)
        return result
    }

    fun handleUpdateAtSort(request: SortHandleRequest):Int{
        // Descending order swaps the operands. updatedAt 300 and 100 give 1 ascending, but
        // descending compares 100 to 300 and gives -1.
        val sortObject1 = if (request.isAsc) request.sortFileObjectOne else request.sortFileObjectOther
        val sortObject2 = if (request.isAsc) request.sortFileObjectOther else request.sortFileObjectOne

        if(sortObject1 != null && sortObject2 != null){
            if(sortObject1.updatedAt < sortObject2.updatedAt){
                return -1
            }else if(sortObject1.updatedAt > sortObject2.updatedAt){
                return 1
            }
        }
        return 0
    }

}
