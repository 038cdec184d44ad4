/*
 * Implements the common null handling for sort handlers. handle reads the two file objects from a
 * SortHandleRequest, and only when both are present does it call sortSortableFileObjects, which
 * subclasses override to do the real comparison. A present object sorts before a missing one, and
 * two missing objects are equal. Each method first offers the call to the surgeon dispatcher and
 * runs its own body only when InstrumentAPI.support reports false.
 */
package com.mivano.databox.filecore.sort.sorthandler

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

/**
 * 抽象
 */
abstract class AbstractBaseSortHandler : BaseSortHandler {
    override fun handle(request: SortHandleRequest): SortHandleResult {
        // When the shared flag supports this id, the receiver and request go to surgeon$dispatch
        // and its return value is cast to the result type; otherwise the body below runs.
        if (InstrumentAPI.support(
                `$surgeonFlag`,
                "-1076824467"
            )
        ) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "-1076824467",
                arrayOf(this, request)
            ) as SortHandleResult
        }
        val sortResult: SortHandleResult
        val sortableFileObjectOne = request.sortFileObjectOne
        val sortableFileObjectOther = request.sortFileObjectOther
        // Examples: one set and other null gives -1 (one before other); one null and other set
        // gives 1; both null gives 0.
        sortResult = if (sortableFileObjectOne != null && sortableFileObjectOther != null) {
            sortSortableFileObjects(request)
        } else if (sortableFileObjectOne != null) {
            SortHandleResult().apply {
                this.sortResult = SortChainHelper.SORT_RESULT_ONE_BEFORE_OTHER
            }
        } else if (sortableFileObjectOther != null) {
            SortHandleResult().apply {
                this.sortResult = SortChainHelper.SORT_RESULT_OTHER_BEFORE_ONE
            }
        } else {
            SortHandleResult().apply {
                this.sortResult = SortChainHelper.SORT_RESULT_EQUAL
            }
        }
        return sortResult
    }

    open fun sortSortableFileObjects(request: SortHandleRequest): SortHandleResult {
        if (InstrumentAPI.support(
                `$surgeonFlag`,
                "-2116618725"
            )
        ) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "-2116618725",
                arrayOf(this, request)
            ) as SortHandleResult
        }
        // Base fallback returns a fresh result, which reads as equal (0) with nextSortIndex 0
        // unless a subclass overrides this.
        return SortHandleResult()
    }

    companion object {
        /**
         * Shared by all instances and checked at the start of each method.
         */
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
