/*
 * Compares two sortable file objects by creation time and returns -1, 0 or 1 inside a
 * SortHandleResult. Descending order comes from swapping the operands rather than negating the
 * result.
 */
package com.mivano.databox.filecore.sort.sorthandler.common

import com.mivano.databox.filecore.sort.sorthandler.AbstractBaseSortHandler
import com.mivano.databox.filecore.sort.sorthandler.SortHandleRequest
import com.mivano.databox.filecore.sort.sorthandler.SortHandleResult

class CreateAtSortHandler: AbstractBaseSortHandler() {

    override fun sortSortableFileObjects(request: SortHandleRequest): SortHandleResult {
        val result = SortHandleResult()
        result.sortResult = handleCreateAtSort(request)
        return result
    }

    fun handleCreateAtSort(request: SortHandleRequest):Int{
        // Swapping flips the sign. With createdAt 100 and 200, ascending gives -1, while
        // descending compares 200 to 100 and gives 1.
        val sortObject1 = if (request.isAsc) request.sortFileObjectOne else request.sortFileObjectOther
        val sortObject2 = if (request.isAsc) request.sortFileObjectOther else request.sortFileObjectOne

        if(sortObject1 != null && sortObject2 != null){
            if(sortObject1.createdAt < sortObject2.createdAt){
                return -1
            }else if(sortObject1.createdAt > sortObject2.createdAt){
                return 1
            }
        }
        // Equal times or a null object give 0.
        return 0
    }

}
