/*
 * Declares a Retrofit interface that the note feature calls from coroutines to reach the note
 * endpoints. Each suspend method POSTs to its path and returns the decoded response model. All
 * methods except getNoteAppInfo send a request object as the body. The list and recent calls take
 * a NoteRequest and return a NoteResponse whose marker can be fed into the next request to page
 * through results.
 */
package com.mivano.databox.biz.note.service.idl.api

import com.mivano.databox.biz.note.service.idl.model.NoteCreateRequest
import com.mivano.databox.biz.note.service.idl.model.NoteDetailRequest
import com.mivano.databox.biz.note.service.idl.model.NoteRequest
import com.mivano.databox.biz.note.service.idl.model.NoteResponse
import com.mivano.databox.biz.note.service.idl.model.NoteUpdateRequest
import com.mivano.databox.biz.note.service.idl.model.NoteUpdateResponse
import com.mivano.databox.exchanger.moduleinterface.notesearch.NoteSearchRequest
import com.mivano.databox.exchanger.moduleinterface.notesearch.NoteSearchResponse
import com.mivano.databox.filecore.idl.model.NoteModel
import retrofit2.http.Body
import retrofit2.http.POST

interface NoteService {
    /**
     * The paths have no leading slash, so Retrofit resolves each one relative to the base URL's
     * path.
     */
    @POST("anote/v1/note/getNote")
    suspend fun getNote(@Body request: NoteDetailRequest) : NoteModel

    // 获取笔记app信息
    @POST("anote/v1/drive/info")
    suspend fun getNoteAppInfo():NoteModel

    // 获取笔记列表
    @POST("anote/v1/note/list")
    suspend fun getNoteList(@Body request: NoteRequest) : NoteResponse

    // 最近笔记列表
    @POST("anote/v1/note/recent")
    suspend fun getRecentNoteList(@Body request: NoteRequest) : NoteResponse

    // 搜索笔记列表
    @POST("anote/v2/note/search")
    suspend fun searchNoteList(@Body request: NoteSearchRequest) : NoteSearchResponse

    //新建
    @POST("anote/v1/note/create")
    suspend fun createNote(@Body note: NoteCreateRequest) : NoteModel

    //编辑
    @POST("anote/v1/note/batchUpdate")
    suspend fun batchUpdate(@Body noteUpdateRequest: NoteUpdateRequest): NoteUpdateResponse
}
