/*
 * Ranks folders and compilations ahead of other objects and puts the -1, 0 or 1 outcome in a
 * SortHandleResult. The request's isAsc flag is never read, so they lead in both directions.
 */
package com.mivano.databox.filecore.sort.sorthandler.common

import com.mivano.databox.filecore.sort.sorthandler.AbstractBaseSortHandler
import com.mivano.databox.filecore.sort.sorthandler.SortHandleRequest
import com.mivano.databox.filecore.sort.sorthandler.SortHandleResult

class FolderOrCompilationSortHandler : AbstractBaseSortHandler() {

    override fun sortSortableFileObjects(request: SortHandleRequest): SortHandleResult {
        val result = SortHandleResult()
        result.sortResult = folderOrCompilation(request)
        return result
    }

    fun folderOrCompilation(request: SortHandleRequest): Int{
        val sortObject1 = request.sortFileObjectOne
        val sortObject2 = request.sortFileObjectOther
        val forceMixSort = request.forceMixSort
        if(sortObject1 != null && sortObject2 != null){
            // forceMixSort turns the grouping off, returning 0 before either flag is read.
            if(forceMixSort){
                return 0
            }
            // A folder against a plain file gives -1 and the reverse gives 1. Two folders, two
            // plain files or a null object give 0.
            if((sortObject1.isFolder && !sortObject2.isFolder)||(sortObject1.isCompilation && !sortObject2.isCompilation)){
                return -1
            }else if((!sortObject1.isFolder && sortObject2.isFolder)||(!sortObject1.isCompilation && sortObject2.isCompilation)){
                return 1
            }
        }
        return 0
    }
}
