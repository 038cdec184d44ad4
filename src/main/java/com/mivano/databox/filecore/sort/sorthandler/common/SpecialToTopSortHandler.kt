/*
 * Puts objects flagged isSpecialToTop first, then orders objects whose flags match by
 * specialIndex, and stores the -1, 0 or 1 outcome in a SortHandleResult. isAsc is not read, so the
 * placement is the same in both directions.
 */
package com.mivano.databox.filecore.sort.sorthandler.common

import com.mivano.databox.filecore.sort.SortableFileObject
import com.mivano.databox.filecore.sort.sorthandler.AbstractBaseSortHandler
import com.mivano.databox.filecore.sort.sorthandler.SortHandleRequest
import com.mivano.databox.filecore.sort.sorthandler.SortHandleResult

class SpecialToTopSortHandler : AbstractBaseSortHandler() {

    override fun sortSortableFileObjects(request: SortHandleRequest): SortHandleResult {
        val result = SortHandleResult()
        result.sortResult = isSpecialToTop(request)
        return result
    }

    fun isSpecialToTop(request: SortHandleRequest): Int{
        val sortObject1 = request.sortFileObjectOne
        val sortObject2 = request.sortFileObjectOther
        if(sortObject1 != null && sortObject2 != null){
            if(sortObject1.isSpecialToTop && !sortObject2.isSpecialToTop){
                return -1
            }else if(!sortObject1.isSpecialToTop && sortObject2.isSpecialToTop){
                return 1
            }else {
                // Reached only when both flags are equal, whether both are set or both are clear.
                return compareSpecialNum(sortObject1,sortObject2)
            }
        }
        return 0
    }

    // Orders by special index; an object with a positive index goes before one without
    fun compareSpecialNum(sortOne: SortableFileObject, sortOther:SortableFileObject):Int{
        // Indices 2 and 5 give -1 here. A negative first index skips this branch, so -1 against 3
        // falls to the last check and gives 1, while 5 against -1 reaches the third check and
        // gives -1.
        if(sortOne.specialIndex >= 0 && sortOne.specialIndex<sortOther.specialIndex){
            return -1
        }else if(sortOther.specialIndex >= 0 && sortOne.specialIndex > sortOther.specialIndex){
            return 1
        }else if(sortOne.specialIndex > 0 && sortOther.specialIndex <= 0){
            return -1
        }else if(sortOne.specialIndex <= 0 && sortOther.specialIndex > 0){
            return 1
        }
        return 0
    }

}
