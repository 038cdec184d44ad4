/*
 * A singleton gives suspend functions for note operations: getting app info, listing, recent
 * listing, searching, creating, batch updating and fetching details. Each one switches to
 * Dispatchers.IO and passes one call on a shared Retrofit-created NoteService to
 * invoker.handleRequest, which returns its Result.
 */
package com.mivano.databox.biz.note.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.biz.note.service.idl.api.NoteService
import com.mivano.databox.biz.note.service.idl.model.NoteCreateRequest
import com.mivano.databox.biz.note.service.idl.model.NoteDetailRequest
import com.mivano.databox.biz.note.service.idl.model.NoteRequest
import com.mivano.databox.biz.note.service.idl.model.NoteResponse
import com.mivano.databox.biz.note.service.idl.model.NoteUpdateRequest
import com.mivano.databox.biz.note.service.idl.model.NoteUpdateResponse
import com.mivano.databox.exchanger.moduleinterface.notesearch.NoteSearchRequest
import com.mivano.databox.exchanger.moduleinterface.notesearch.NoteSearchResponse
import com.mivano.databox.filecore.idl.model.NoteModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * <pre>
 *     @desc    : 笔记RPC接口
 * </pre>
 */
object NoteRpc : AbsRemoteRpc() {

    @JvmField
    val NOTE_SERVICE: NoteService =
        HttpClientProvider.BASE_RETROFIT.create(NoteService::class.java)


    /**
     * 获取笔记应用信息
     */
    suspend fun getNoteAppInfo(): Result<NoteModel> = withContext(Dispatchers.IO) {
        // The service call goes to handleRequest as a lambda rather than being run here, so it
        // runs inside the invoker on the IO dispatcher.
        invoker.handleRequest { NOTE_SERVICE.getNoteAppInfo() }
    }


    /**
     * 获取笔记列表
     */
    suspend fun getNoteList(noteRequest: NoteRequest): Result<NoteResponse> =
        withContext(Dispatchers.IO) {
            // This method and getRecentNoteList take the same NoteRequest type but call different
            // service methods.
            invoker.handleRequest { NOTE_SERVICE.getNoteList(noteRequest) }
        }

    /**
     * 获取最近笔记列表
     */
    suspend fun getRecentNoteList(noteRequest: NoteRequest): Result<NoteResponse> =
        withContext(Dispatchers.IO) {
            invoker.handleRequest { NOTE_SERVICE.getRecentNoteList(noteRequest) }
        }

    /**
     * 搜索笔记
     */
    suspend fun searchNoteList(noteRequest: NoteSearchRequest): Result<NoteSearchResponse> =
        withContext(Dispatchers.IO) {
            // Search uses request and response types from the exchanger notesearch package, not
            // from the idl model package.
            invoker.handleRequest { NOTE_SERVICE.searchNoteList(noteRequest) }
        }


    /**
     * 创建笔记
     * @param noteCreateRequest note元数据
     * @return Result<NoteModel>
     */
    suspend fun createNote(noteCreateRequest: NoteCreateRequest): Result<NoteModel> =
        withContext(Dispatchers.IO) {
            invoker.handleRequest { NOTE_SERVICE.createNote(noteCreateRequest) }
        }

    /**
     * 批量修改笔记
     */
    suspend fun batchUpdateNote(noteUpdateRequest: NoteUpdateRequest): Result<NoteUpdateResponse> =
        withContext(Dispatchers.IO) {
            // The service method here is batchUpdate, not batchUpdateNote.
            invoker.handleRequest { NOTE_SERVICE.batchUpdate(noteUpdateRequest) }
        }

    /**
     * 获取笔记详情内容
     */
    suspend fun getNote(noteDetailRequest: NoteDetailRequest): Result<NoteModel> =
        withContext(Dispatchers.IO) {
            // The result is the same NoteModel type that createNote returns.
            invoker.handleRequest { NOTE_SERVICE.getNote(noteDetailRequest) }
        }

}
