/*
 * Backs a bookshelf screen. It loads a paged main list of shelf books, sorted and filtered by
 * reading progress, and a short recent-books list from ReadRoomManager. Each server book is merged
 * with its local copy from EBookManager before it is published through LiveData. RxBus book and
 * file events reload both lists. The latest main-list load is tracked in lastMainLastJob, so a
 * newer load with different parameters cancels the older one. Bottle fishing, the bottle quota and
 * batch removal report results through LiveData or toasts, and the chosen sort is kept in user
 * shared preferences.
 */
package com.mivano.databox.readroom.bookshelf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.UserSharedPreferences
import com.mivano.common.exception.PanException
import com.mivano.common.util.LiveDataUtils
import com.mivano.databox.ebook.EBookManager
import com.mivano.databox.ebook.event.BookRemovedEvent
import com.mivano.databox.ebook.event.BookUpdateEvent
import com.mivano.databox.ebook.event.BookUpdatedEvent
import com.mivano.databox.ebook.viewobject.VOEBook
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.filepages.service.idl.BottleFishRequest
import com.mivano.databox.filepages.service.idl.BottleFishResponse
import com.mivano.databox.filepages.service.idl.BottleInfo
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.readroom.BookProgressType
import com.mivano.databox.readroom.R
import com.mivano.databox.readroom.ReadRoomManager
import com.mivano.databox.readroom.service.idl.BookListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EBookshelfViewModel : ViewModel() {
    companion object {
        const val RECENT_BOOK_MAX_SIZE = 5
        const val SP_KEY_BOOKSHELF_CURRENT_SORT_TYPE = "SP_KEY_BOOKSHELF_CURRENT_SORT_TYPE"
        const val TAG = "book"
        val DEFAULT_SORT_TYPE = DocumentSortType.CREATE_AT_DESC
        /**
         * Writes sortType.value under the shelf key; apply() commits asynchronously, so a read
         * right after may still see the old value.
         */
        fun saveSortType(sortType: DocumentSortType){
            UserSharedPreferences.getUserSp().edit().putString(SP_KEY_BOOKSHELF_CURRENT_SORT_TYPE, sortType.value).apply()
        }
        /**
         * Returns the stored string, or DEFAULT_SORT_TYPE.value when nothing is stored; the stored
         * string is not checked against DocumentSortType.
         */
        fun  getSaveSortType() : String {
            var documentSortType = UserSharedPreferences.getUserSp().getString(SP_KEY_BOOKSHELF_CURRENT_SORT_TYPE, null)
            if(documentSortType == null) {
                documentSortType = DEFAULT_SORT_TYPE.value
            }
            return documentSortType
        }
    }

    /**
     * Read once when the view model is built; loadMainList sends the whole list, while
     * loadRecentList uses it only when it holds exactly one id.
     */
    var driveIds: List<String> = AccountModuleApi.getInstance().migratedDriveIdList()
    private var subscription = CompositeDisposable()
    private var progressType: String = BookProgressType.All.filterType
    /**
     * Records the sort and progress filter a running main-list load was started with, so
     * loadMainList can spot a duplicate request.
     */
    data class TargetJob(val job: Job, val targetSort: String,
                                   val targetProgressType: String)
    private var lastMainLastJob: TargetJob? = null
    private var currentSortType: String = getSaveSortType()

    /**
     * Timestamp paired with the main list in getMainBookshelfSelect, so observers get a fresh pair
     * on every selection even when the list is unchanged.
     */
    private val selectedTime = MutableLiveData<Long>()

    /**
     * The pair holds every book loaded so far and the next-page marker from the latest page; an
     * empty marker means there are no more pages.
     */
    private val mainBookshelfLiveData = MutableLiveData<Result<Pair<List<VOEBook>, String?>>>()
    private val recentBooksLiveData = MutableLiveData<Result<List<VOEBook>>>()
    val fishBottleLiveData = MutableLiveData<BottleFishResponse?>()
    val bottleInfoLiveData = MutableLiveData<BottleInfo?>()

    /**
     * A null or failed result counts as empty. The value is true only under the All filter, so an
     * empty filtered shelf is not reported as a fully empty one. progressType is read when either
     * source emits; changing it alone triggers no emission.
     */
    fun getAllEmptyListLiveData() = LiveDataUtils.combineLatest(recentBooksLiveData, mainBookshelfLiveData) {
        recentBooksResult, mainBooksResult ->
        val recentEmpty = recentBooksResult?.getOrNull()?.isEmpty() ?: true
        val mainEmpty = mainBooksResult?.getOrNull()?.first?.isEmpty() ?: true
        progressType == BookProgressType.All.filterType
                && recentEmpty
                && mainEmpty
    }

    init {
        initSubscription()
    }

    fun getRecentBooksLiveData(): LiveData<Result<List<VOEBook>>> = recentBooksLiveData

    fun consumeFishBottle() {
        // 相当于set false
        fishBottleLiveData.postValue(null)
    }

    fun updateSelectTime() {
        // Assigns value directly, so this must be called on the main thread.
        selectedTime.value = System.currentTimeMillis()
    }

    fun getMainBookshelfSelect() : LiveData<Pair<Long?, Result<Pair<List<VOEBook>, String?>>?>>
    = LiveDataUtils.combineLatest(selectedTime, mainBookshelfLiveData) {
            long:Long?, data:Result<Pair<List<VOEBook>, String?>>? ->
        long to data
    }

    /**
     * Current books, or null when nothing has loaded or the last load failed.
     */
    fun getMainBookshelfList() = mainBookshelfLiveData.value?.getOrNull()?.first

    fun updateSortType(sortType:DocumentSortType) {
        // Set before loadMainList so the new job reads the new sort.
        currentSortType = sortType.value
        // 更新列表
        loadMainList(true)
        saveSortType(sortType)

    }

    fun getSortType() :String
    {
        return currentSortType
    }

    fun updateProgressType(progressType: BookProgressType) {
        this.progressType = progressType.filterType
        loadMainList(true)
    }

    /**
     * With refresh true the list is reloaded from the first page; with false the next page is
     * appended to the books already shown.
     */
    fun loadMainList(refresh: Boolean) {
         val targetSort = currentSortType
         val targetProgressType = progressType

        // An active job with the same sort and filter is kept and this call is dropped, whatever
        // refresh is. A job with other parameters is cancelled so its late result cannot overwrite
        // the new one.
        if(lastMainLastJob?.job?.isActive ?: false) {
            // 对比看可以复用不
            if(lastMainLastJob?.targetSort == targetSort && lastMainLastJob?.targetProgressType == targetProgressType) {
                // 无需查询
                return
            }
            lastMainLastJob?.job?.cancel()
        }
        val job = viewModelScope.launch {
            val resultBooks = mutableListOf<VOEBook>()
            var resultNextMarker = ""

            // Nothing is appended when there is no previous value, the previous load failed, or
            // its marker is empty.
            if(!refresh) {
                // 非刷新状态，且前置无数据/无后续数据，直接返回UI已有
                val previousData = mainBookshelfLiveData.value ?: return@launch
                val previousNextMarker = previousData.getOrNull()?.second ?: return@launch
                if (previousNextMarker.isEmpty()) {
                    return@launch
                }
                // Copies the current books first so the fetched page lands after them.
                resultBooks.addAll(previousData.getOrNull()!!.first)
                resultNextMarker = previousNextMarker
            }


            // 跨列表查询
            val bookListResult = ReadRoomManager.getShelfBooks(
                driveIds,
                targetSort,
                0,
                targetProgressType,
                resultNextMarker
            )
            // On success the mapped page is added to resultBooks. Example: 20 shown books plus a
            // 20-book page gives 40 books with the new marker. A failure passes through unchanged.
            val remoteDataResult = bookListResult.map {

                val vobooks = mapBook(it)
                val nextMarker = it.nextMarker
                resultBooks.addAll(vobooks)
                return@map resultBooks to nextMarker
            }
            // On refresh, a failure replaces the list with the failed Result. While appending, a
            // failure keeps the shown list and only raises a toast.
            if(refresh) {
                // 刷新状态，默认UI展示
                mainBookshelfLiveData.value = remoteDataResult
            } else if(remoteDataResult.isFailure) {
                // 追加状态，报错toast
                CustomToast.showToast(R.string.system_invalid_parameter)
            } else {
                // 追加状态，正常展示
                mainBookshelfLiveData.value = remoteDataResult
            }
        }
        lastMainLastJob = TargetJob(job, targetSort, targetProgressType)
    }

    /**
     * Looks up local books by the response's file ids. When that lookup returns null, every book
     * is built from server data alone. Otherwise each book gets its own local entry, which may be
     * missing.
     */
    suspend fun mapBook(it:BookListResponse): List<VOEBook> {
        val responseBooks = it.books
        val localBooks = EBookManager.getLocalBook(Array(responseBooks.size) { responseBooks[it].fileId})
        val voebooks = localBooks?.let { localMap ->
            responseBooks.map { it ->
                val item = VOEBook.fromBookModel(it, localMap[it.fileId])
                item
            }
        } ?: responseBooks.map {
            val item = VOEBook.fromBookModel(it)
            item
        }
        return voebooks
    }

    /**
     * Each event reloads both lists on the main thread. Book events wait 1500 ms first, while file
     * updates reload at once. Repeated events during a running load with the same parameters
     * collapse into it through loadMainList.
     */
    private fun initSubscription() {
        val onNext = Consumer<Any> {
            loadRecentList()
            loadMainList(true)
        }
        val onError = Consumer<Throwable>{}
        val updateBookshelfSubscription = RxBusUtil.listen(BookUpdatedEvent::class.java)
            .delay(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError)
        val updateBookSubscription = RxBusUtil.listen(BookUpdateEvent::class.java)
            .delay(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError)
        val removeBookSubscription = RxBusUtil.listen(BookRemovedEvent::class.java)
            .delay(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError)
        val updateFileSubscription = RxBusUtil.listen(FileUpdatedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError)

        subscription.addAll(updateBookshelfSubscription, updateBookSubscription,
            removeBookSubscription, updateFileSubscription)
    }

    /**
     * Posts the quota on success and null on failure; a Result is exactly one of the two.
     */
    fun getBottleLimit() {
        viewModelScope.launch {
            val bottleInfo = FileRpc.getBottleInfo()
            if(bottleInfo.isSuccess) {
                bottleInfoLiveData.postValue(bottleInfo.getOrThrow())
            }
            if(bottleInfo.exceptionOrNull() != null) {
                bottleInfoLiveData.postValue(null)
            }
        }
    }

    fun fishBottle() {

        val request = BottleFishRequest()
        // Marks the request with the shelf's scene tag.
        request.scene = TAG
        viewModelScope.launch {
            val bottleFish = FileRpc.fishBottle(request)
            if(bottleFish.isSuccess) {
                fishBottleLiveData.postValue(bottleFish.getOrThrow())
                // The quota is reloaded after a successful fish, since fishing changes it.
                getBottleLimit() // 额度刷新
            }
            val error = bottleFish.exceptionOrNull()
            // Clears any pending bottle and toasts the server's display message when a
            // PanException carries one, else a generic network error.
            if(error != null ) {
                // 状态还原
                consumeFishBottle()
                if (error is PanException) {
                    if (error.displayMessage.isNullOrEmpty()) {
                        CustomToast.showToast(R.string.empty_network_error_subtitle)
                    } else {
                        CustomToast.showToast(error.displayMessage)
                    }
                } else {
                    CustomToast.showToast(R.string.empty_network_error_subtitle)
                }
            }
        }
    }


    fun loadRecentList() {
        viewModelScope.launch {
            // A single drive id is passed only when exactly one drive is known; otherwise null is
            // sent.
            val driveId = if (driveIds.size == 1) driveIds[0] else null
            val bookListResult = ReadRoomManager.getRecentBooks(driveId)
            val recentBooksResult = bookListResult.map {

                val vobooks = mapBook(it)
                // mapBook returns one item per response book, so this keeps at most the first
                // five. For example, 8 books give 5 and 3 books give 3.
                vobooks.subList(0,  minOf(RECENT_BOOK_MAX_SIZE, it.books.size))
            }
            recentBooksLiveData.value = recentBooksResult
        }
    }

    fun batchRemove(books: Collection<VOEBook>) {
        viewModelScope.launch {
            CustomToast.showToast(R.string.ebook_remove_waiting)
            // Collects each book's fileObject in the collection's iteration order.
            val bookObjects = Array(books.size) { books.map { VOEBook -> VOEBook.fileObject }[it]}
            val removedResult = ReadRoomManager.removeShelfBooks(bookObjects)
            if(removedResult.isSuccess) {
                val response = removedResult.getOrThrow()
                CustomToast.showToast(R.string.ebook_remove_success)
                // The removed-book event also reaches initSubscription, which reloads both lists
                // 1500 ms later.
                RxBusUtil.send(BookRemovedEvent(bookObjects))
            }
            if(removedResult.exceptionOrNull() != null ) {
                CustomToast.showToast(R.string.ebook_remove_fail)
            }
        }
    }


    override fun onCleared() {
        if(lastMainLastJob?.job?.isActive ?: false) {
            lastMainLastJob?.job?.cancel()
        }
        // Disposing the subscriptions stops bus events from starting new loads after the view
        // model is cleared.
        subscription.dispose()
        super.onCleared()
    }

}
