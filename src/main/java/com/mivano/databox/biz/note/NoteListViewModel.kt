/*
 * Holds the state behind a paged note list and publishes it to the UI through LiveData.
 * getNoteInfo loads the note app info and, on success, starts fetchNoteList. That call sends a
 * NoteRequest built from the saved sort settings and the current marker, then replaces or extends
 * noteList with the returned page. Creating a note goes through NoteManager and schedules a
 * list-only refresh a second later. Bus events either trigger a debounced refresh or remove notes
 * locally. isLoading, nextMarker and currentRequest together keep paging in order and drop stale
 * pages.
 */
package com.mivano.databox.biz.note

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.log.TraceUtil
import com.mivano.databox.biz.note.service.NoteRpc
import com.mivano.databox.biz.note.service.idl.model.NoteRequest
import com.mivano.databox.event.note.OperationNoteEvent
import com.mivano.databox.event.note.RefreshNoteEvent
import com.mivano.databox.filecore.idl.model.NoteModel
import com.mivano.databox.filecore.idl.`object`.NoteObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import io.alicloud.databox.note.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Declared open so initSubscribe can be overridden. Because the base init block calls it, an
 * override runs before the subclass's own properties are initialized.
 */
open class NoteListViewModel : ViewModel() {

    companion object {
        // 接口延迟调用的时间间隔
        const val INTERFACE_DELAY_TIME = 1000L

        @JvmField
        var MAX_LIMIT = 100
    }

    /**
     * Loaded from NoteSettings when the view model is built. onLayoutTypeUpdate and setSort change
     * this object in place and save it back.
     */
    var noteViewState: NoteViewState = NoteSettings.getNoteViewState()
        set(value) {
            field = value
        }

    // 当前列表
    val noteList: MutableList<NoteObject> = mutableListOf()

    // 分页请求参数，marker为下一页的关键标记
    private var nextMarker: String = ""

    // 避免多次调用
    private var isLoading = false

    // 最近一次发出的列表请求
    private var currentRequest: NoteRequest? = null

    // 知识库是否在回收站
    var isRecycleBinNote = false
        set(value) {
            field = value
        }

    // MutableLiveData，用于存储可观察的数据对象
    private val _listLiveData = MutableLiveData<List<NoteObject>>()

    // LiveData，用于外部调用方观察和订阅
    val listLiveData: LiveData<List<NoteObject>>
        get() = _listLiveData

    private val _createData = MutableLiveData<NoteObject>()

    /**
     * Exposed as MutableLiveData rather than LiveData. clearCreateNote posts null to it after a
     * created note has been handled.
     */
    val createNote: MutableLiveData<NoteObject>
        get() = _createData

    // 知识库信息
    private val _noteModel = MutableLiveData<NoteModel>()

    // LiveData，用于外部调用方观察和订阅
    val noteModel: LiveData<NoteModel>
        get() = _noteModel

    // 视图样式
    private val _noteViewType = MutableLiveData<String>()

    // LiveData，用于外部调用方观察和订阅
    val noteViewMode: LiveData<String>
        get() = _noteViewType

    /**
     * Holds both bus subscriptions from initSubscribe until onCleared disposes them.
     */
    var subscription = CompositeDisposable()

    init {
        initSubscribe()

        // 初始数据
        _noteViewType.postValue(noteViewState.viewType)
    }

    fun init() {
        // Only loads the app info here. The first list fetch is chained from getNoteInfo's
        // success.
        getNoteInfo()
    }

    // 创建笔记
    fun onCreateNote() {
        // Does nothing until getNoteInfo has posted a model, because driveId comes from that
        // model.
        val driveId = _noteModel.value?.driveId ?: return
        viewModelScope.launch {
            NoteManager.createNote(driveId).onSuccess {
                // After the new note is posted, only the list is refreshed, INTERFACE_DELAY_TIME
                // (1000 ms) later, so the backend has time to include it.
                _createData.postValue(it)

                // 因为后台存在延迟更新，需要延迟调用接口
                Handler().postDelayed({ refresh(true) }, INTERFACE_DELAY_TIME)
            }.onFailure {
                it?.apply {
                    TraceUtil.error("NoteListViewModel", "onCreateNote", this)
                }
            }
        }
    }

    // 从剪贴板创建笔记并更新内容
    fun onCreateAndUpdateNote(clipboardPlainText: String) {
        val driveId = _noteModel.value?.driveId
        // Unlike onCreateNote, a missing or empty driveId is reported to the user instead of being
        // ignored silently.
        if (driveId.isNullOrEmpty()) {
            CustomToast.showToast(R.string.build_note_from_clipboard_load_error)
            return
        }
        viewModelScope.launch {
            val noteTitle: String = NoteManager.getNoteTitle()
            val noteSummary: String = NoteManager.getNoteSummary(clipboardPlainText)

            // Each node is [tag, attributes, children...]. The whole clipboard text becomes one
            // leaf span inside a single paragraph under root, and it is not split by lines.
            val modelTmpl = listOf(
                "root", emptyMap<String, String>(),
                listOf(
                    "p", emptyMap<String, String>(),
                    listOf(
                        "span", mapOf("data-type" to "text"),
                        listOf(
                            "span", mapOf("data-type" to "leaf"),
                            clipboardPlainText
                        )
                    )
                )
            )

            NoteManager.createNote(driveId, noteTitle, modelTmpl, noteSummary).onSuccess {
                _createData.postValue(it)

                // 因为后台存在延迟更新，需要延迟调用接口
                Handler().postDelayed({ refresh(true) }, INTERFACE_DELAY_TIME)
            }.onFailure {
                it?.apply {
                    CustomToast.showToast(R.string.build_note_from_clipboard_create_error)
                    TraceUtil.error("NoteListViewModel", "onCreateAndUpdateNote", this)
                }
            }
        }
    }

    fun clearCreateNote() {
        // Resets the created-note value so an observer can tell the last creation has already been
        // handled.
        _createData.postValue(null)
    }

    fun getNoteInfo() {
        viewModelScope.launch {
            NoteManager.getNoteAppInfo().onSuccess {
                // The list fetch starts before the model is posted and does not read it. On
                // failure, both model and list receive null so observers can show an error state.
                fetchNoteList()
                _noteModel.postValue(it)
            }.onFailure {
                it?.apply {
                    TraceUtil.error("NoteListViewModel", "getNoteInfo", this)
                    _noteModel.postValue(null)
                    _listLiveData.postValue(null)
                }
            }
        }
    }

    // 拉取列表数据
    fun fetchNoteList() {
        // Set before the coroutine starts so that loadingMore cannot start a second page while
        // this one is pending.
        isLoading = true
        val request = NoteRequest()
        request.limit = MAX_LIMIT
        request.marker = nextMarker
        request.orderBy = noteViewState.orderBy
        request.orderDirection = noteViewState.sortDirection
        // Recycle-bin notes are requested with status -1, normal notes with 0.
        request.status = if (isRecycleBinNote) -1 else 0
        // Only the most recently built request may update the list. Each response's request is
        // compared with this by identity.
        currentRequest = request
        viewModelScope.launch {
            val noteResult = NoteRpc.getNoteList(request)
            noteResult.onFailure { exception ->
                isLoading = false
                CustomToast.showToast(R.string.note_load_failure)
                _listLiveData.postValue(null)
                TraceUtil.error("NoteListViewModel", "getNoteList", exception)
            }
            // Failure was already handled above, so a missing result just ends the coroutine.
            val result = noteResult.getOrNull() ?: return@launch
            isLoading = false
            // Drop the page if a newer request was started while this request was in
            // flight. Otherwise an old page would be appended to the new list.
            if (request !== currentRequest) return@launch
            // An empty marker ends paging. For example, marker "m2" with zero notes gives "", so
            // loadingMore stops.
            nextMarker = if (result.marker.isNullOrEmpty() || result.notes.isNullOrEmpty()) {
                ""
            } else {
                result.marker ?: ""
            }
            val pageFileList = result.notes?.map { NoteObject.parse(it) } ?: mutableListOf()
            // The marker that was sent decides the mode: an empty marker means a first page, which
            // replaces the list, while any other marker appends.
            if (request.marker.isNullOrEmpty()) {
                noteList.clear()
            }
            noteList.addAll(pageFileList)
            // The same mutable list instance is posted every time.
            _listLiveData.postValue(noteList)
        }
    }

    // 刷新列表
    fun refresh(isOnlyRefreshList: Boolean = false) {
        // A full refresh also reloads the app info, which starts a second first-page fetch when it
        // succeeds. Only the fetch started last is applied.
        if (!isOnlyRefreshList) {
            getNoteInfo()
        }
        // Resetting the marker makes the fetch start at the first page. The new request also makes
        // any older in-flight page be discarded.
        nextMarker = ""
        fetchNoteList()
    }

    // 加载更多
    fun loadingMore() {
        // Pages only when nothing is in flight and the previous page returned a marker.
        if (!isLoading && nextMarker.isNotEmpty()) {
            // 继续拉取下一页
            fetchNoteList()
        }
    }

    // 切换视图
    fun onLayoutTypeUpdate(layoutType: String) {
        // Saved immediately, so the chosen layout survives the next construction, which reads
        // NoteSettings again.
        noteViewState.viewType = layoutType
        NoteSettings.saveNoteViewState(noteViewState)
        _noteViewType.postValue(layoutType)
    }

    fun setSort(id: Int, direction: String) {
        // The new order has to start from its first page. Pages still arriving for the old order
        // are dropped by the currentRequest check.
        nextMarker = ""
        noteViewState.orderBy = id
        noteViewState.sortDirection = direction
        NoteSettings.saveNoteViewState(noteViewState)
        fetchNoteList()
    }

    open fun initSubscribe() {
        // Each event is mapped to whether it needs a refresh, and false is filtered out. Events
        // within 1000 ms of each other collapse into one list-only refresh on the main thread.
        subscription.addAll(
            RxBusUtil.listen(OperationNoteEvent::class.java)
                .map {
                    when (it.operation) {
                        // Operations 0, 1 and 3 always refresh.
                        0, 1 ->
                            return@map true
                        2 -> {
                            // Checked before removing, because the check uses the current list
                            // size.
                            val needRefresh = checkNeedRefreshOnRemove(
                                noteList,
                                it.notesIds
                            )
                            // Removed notes disappear from the list at once, whether or not a
                            // refresh follows.
                            removeNoteList(it.notesIds)
                            return@map needRefresh
                        }
                        3 -> {
                            return@map true
                        }
                    }
                    // Any other operation code is ignored.
                    return@map false
                }
                .filter { it }
                .debounce(INTERFACE_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it) refresh(true)
                }, {
                    TraceUtil.trace(
                        "[ NoteListViewModel] OperationNoteEvent err=",
                        it.message
                    )
                }),
            RxBusUtil.listen(RefreshNoteEvent::class.java)
                .debounce(INTERFACE_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Every RefreshNoteEvent, after debouncing, refreshes only the list and does
                    // not reload the app info.
                    refresh(true)
                }, {
                    TraceUtil.trace(
                        "[ NoteListViewModel] RefreshEvent err=",
                        it.message
                    )
                })
        )
    }

    /**
     * 通过总数和不需要加载的个数判断，列表剩余个数，是否需要刷新列表
     * 剩余个数大于6时，我们认为不需要刷新，否则刷新
     */
    fun checkNeedRefreshOnRemove(
        targetList: List<NoteObject>,
        removeNotesIds: List<String>
    ): Boolean {
        // Counts the given ids, not the matching notes. With 10 notes, removing 3 leaves 7, so
        // there is no refresh, while removing 4 leaves 6, so the list refreshes.
        return targetList.size - removeNotesIds.size <= 6
    }

    // 进行操作置顶回调
    fun operationPutTop(notesIds: List<String>, operation: Int) {
        // A set gives constant-time lookups while scanning the whole list.
        val ids = notesIds.toHashSet()
        for (note in noteList) {
            if (ids.contains(note.docId)) {
                // The operation value itself is stored as the note's top flag.
                note.top = operation
            }
        }
        _listLiveData.postValue(noteList)
    }

    // 移除在列表中的记录
    fun removeNoteList(notesIds: List<String>) {
        val ids = notesIds.toHashSet()
        // Kept notes stay in their original order.
        val result = mutableListOf<NoteObject>()
        for (item in noteList) {
            if (ids.contains(item.docId)) {
                continue
            }
            result.add(item)
        }
        // The same noteList instance is refilled rather than replaced, so later pages and other
        // callers keep working on it.
        noteList.clear()
        noteList.addAll(result)
        _listLiveData.postValue(noteList)
    }

    override fun onCleared() {
        // Stops both bus listeners, so no refresh is triggered after the view model is gone.
        subscription.dispose()
        super.onCleared()
    }
}
