/*
 * Wraps BookService for the reading room with suspend functions. It packs caller arguments into
 * request objects (ShelfRequest, BatchUpdateRequestV2) and returns the service's Result as it is.
 * No state is kept between calls.
 */
package com.mivano.databox.readroom

import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.readroom.service.BookService
import com.mivano.databox.readroom.service.idl.BatchUpdateRequestV2
import com.mivano.databox.readroom.service.idl.BookListResponse
import com.mivano.databox.readroom.service.idl.ShelfRequest
import retrofit2.Response

object ReadRoomManager {
    /**
     * Default page size for shelf queries when the caller gives none.
     */
    const val BOOK_PAGE_SIZE = 48
    const val ORDER_BY_CREATED = "created_at desc"

    /**
     * 获取书架上的书籍
     * @param driveIds drive id 列表
     * @param nextMarker 下一页书签
     */
    suspend fun getShelfBooks(
        driveIds: List<String>,
        orderBy: String = ORDER_BY_CREATED,
        pageSize: Int = BOOK_PAGE_SIZE,
        progressType: String,
        nextMarker: String = ""
    ): Result<BookListResponse> {
        // Arguments go in by position, so their order must match ShelfRequest's constructor; the
        // fourth is always false here.
        return BookService.getShelfBooks(
            ShelfRequest(
                orderBy,
                pageSize,
                nextMarker,
                false,
                progressType,
                driveIds
            )
        )
    }

    /**
     * UN SHELF books
     * @param fileObjects  book file list
     */
    suspend fun removeShelfBooks(fileObjects: Array<FileObject>): Result<Response<Unit>> {
        // Each FileObject becomes one SimpleDriveFile of its driveId and fileId, in input order;
        // an empty array still sends a request with an empty list.
        val list = mutableListOf<SimpleDriveFile>()
        fileObjects.forEach {
            list.add(
                SimpleDriveFile(it.driveId, it.fileId)
            )
        }
        return BookService.batchUpdateBooks(BatchUpdateRequestV2(2, list))
    }

    /**
     * A null driveId is forwarded unchanged to the service.
     */
    suspend fun getRecentBooks(driveId: String? = null): Result<BookListResponse> {
        return BookService.getRecentBooks(driveId)
    }
}
