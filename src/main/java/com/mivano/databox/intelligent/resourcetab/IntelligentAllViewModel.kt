/*
 * Builds and keeps the flat list of headers and item rows for the intelligent resource tab of one
 * drive, and publishes it through intelligentLiveData. initData fetches cards from
 * FileRpc.intelligentAll and turns each card into a header followed by file, media or book rows;
 * it also starts the banner load. The event-bus subscriptions created at construction then patch
 * that same list. File updates change the name and star flag of the matching item and report its
 * position, while recycling events drop deleted items and any headers left empty. Every handler
 * feeds a shared 30-second throttle, and only a true value that gets through it triggers a reload.
 */
package com.mivano.databox.intelligent.resourcetab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mivano.common.log.TraceUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.ebook.viewobject.VOEBook
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.AbsVideoRoomObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.document.resourcetab.ResourceRootFolderCustomNoticeViewModel
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.filepages.service.idl.IntelligentAllRequest
import com.mivano.databox.filepages.service.idl.IntelligentItem
import com.mivano.databox.intelligent.constants.IntelligentTypeEnum
import com.mivano.databox.library.util.RxBusUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

/**
 * The base class supplies getRootFolderCustomNotice, which getBanner uses for the top banner.
 */
class IntelligentAllViewModel : ResourceRootFolderCustomNoticeViewModel() {

    companion object {
        const val TAG = "ResourceIntelligentModeVM"
        const val ROUTE_RECENT_SAVE = "intelligent/recentSave"
        /**
         * Anchor key that getBanner passes to getRootFolderCustomNotice.
         */
        const val RESOURCE_TOP_BANNER_ARCHOR = "resource_top_banner"
    }

    /**
     * 当前路由的driveId，写入该值用于区别当前broadcast 是否为自己订阅的
     */
    var driveId: String = ""

    /**
     * 平铺展示
     * 展示数据
     */
    val intelligentLiveData = MutableLiveData<List<IntelligentUiModel?>>()

    /**
     * 平铺展示
     * 更新item，返回更新的位置
     */
    val updatedItemPositionLiveData = MutableLiveData<Int>()

    /**
     * 单列平铺
     */
    private val typeTiling = arrayListOf<String>(
        "recentSave",
        IntelligentTypeEnum.TYPE_OFFICE_AND_STUDY.type,
        IntelligentTypeEnum.TYPE_MUSIC.type,
        IntelligentTypeEnum.TYPE_AUDIO_BOOK.type,
        IntelligentTypeEnum.TYPE_ANIME.type
    )

    /**
     * 媒资影音排行榜
     */
    private val typeMedia = arrayListOf<String>(
        "popular",
        IntelligentTypeEnum.TYPE_MOVIE.type,
        IntelligentTypeEnum.TYPE_TV.type
    )

    /**
     * 集合
     */
    var subscription: CompositeDisposable = CompositeDisposable();

    /**
     * 节流广播
     */
    private val refreshProcessor = PublishProcessor.create<Boolean>();

    init {
        // Subscribes at construction so that events arriving before the first initData are still
        // received.
        initSubscription();
    }

    /**
     * 对实例 订阅事件
     */
    private fun initSubscription() {
        // All three subscriptions go into one CompositeDisposable so that onCleared can release
        // them together.
        subscription.addAll(
            refreshProcessor
                .throttleFirst(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe() {
                    // throttleFirst lets through only the first value in each 30-second window. A
                    // false value from an edit or delete still takes that window, so a refresh()
                    // within the next 30 seconds is dropped and no reload happens.
                    if (it) {
                        initData()
                    }
                },
            RxBusUtil.listen(FileUpdatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Returns null when the event belongs to another drive, no list has loaded
                    // yet, or no row holds that fileId; otherwise it returns the row index. The
                    // row's objects are changed in place.
                    val integer = mergeTargetObject(it);
                    refreshProcessor.onNext(false);
                    // The posted position may be null, and observers must tolerate that.
                    updatedItemPositionLiveData.postValue(integer)
                },
            RxBusUtil.listen(FileRecyclingEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    deleteTargetObject(it)
                }
        )
    }

    /**
     * Takes the event's metadata for this drive only, keyed by fileId, and removes matching rows
     * from a copy of the current list. For example, deleting ids a and b from a book row holding
     * a, b and c leaves that row with only c.
     */
    fun deleteTargetObject(recyclingEvent: FileRecyclingEvent?) {
        val list =
            recyclingEvent?.metaList?.filter { it.driveId == driveId }?.associateBy { it.fileId }
        // A null event or no matching entries means nothing is posted and the throttle is not
        // touched.
        if (list.isNullOrEmpty()) return
        val collectionResource = intelligentLiveData.value?.toMutableList() ?: return
        val iterator = collectionResource.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next is IntelligentFile) {
                // A row with a null fileId is looked up under an empty key.
                if (list[next.fileObject?.fileId ?: ""] != null) {
                    iterator.remove()
                }
            } else if (next is IntelligentBook) {
                // A book row keeps only its surviving items and is removed once none remain; a row
                // whose items are null is left as it is.
                val itBook = next.items?.filter { list[it.fileId ?: ""] == null }
                if (itBook != null) {
                    if (itBook.isEmpty()) {
                        iterator.remove()
                    } else {
                        next.items = itBook;
                    }
                }
            } else if (next is IntelligentMedia) {
                // Media rows follow the same rule as book rows, using their videoObject list.
                val itMedia = next.videoObject?.filter { list[it.fileId ?: ""] == null }
                if (itMedia != null) {
                    if (itMedia.isEmpty()) {
                        iterator.remove()
                    } else {
                        next.videoObject = itMedia
                    }
                }
            }
        }
        // 移除没有内容的标签头
        collectionResource.indices
            .filter { collectionResource[it] is IntelligentHeader }
            .reversed()
            .forEach { index ->
                if (index == collectionResource.size - 1 || collectionResource[index + 1] is IntelligentHeader) {
                    // Header indices are collected first and visited from last to first, so each
                    // removal leaves the indices still to be visited unshifted. For [H1, H2, F],
                    // H2 stays because F follows it, and H1 is removed because H2 follows it. A
                    // header in the last position is also removed.
                    collectionResource.removeAt(index)
                }
            }
        // This takes the throttle window in the same way as an edit does.
        refreshProcessor.onNext(false);
        intelligentLiveData.postValue(collectionResource)
    }

    /**
     * 刷新文件基本信息
     */
    fun mergeTargetObject(updatedEvent: FileUpdatedEvent): Int? {
        // File rows stop the scan at their first match, but book and media matches keep scanning.
        // The result is therefore the last match found before the scan ends.
        if (updatedEvent.driveId != driveId) return null
        // Works on the live list without copying, so the change shows only through the returned
        // position.
        val collectionResource = intelligentLiveData.value ?: return null
        var index: Int? = null;
        for (item in collectionResource.indices) {
            val next = collectionResource[item]
            if (next is IntelligentFile) {
                if (next.fileObject?.fileId == updatedEvent.fileId) {
                    next.fileObject?.name = updatedEvent.name;
                    next.fileObject?.isStarred = updatedEvent.isStarred;
                    index = item;
                    break;
                }
            } else if (next is IntelligentBook) {
                next.items?.firstOrNull { it.fileId == updatedEvent.fileId }
                    ?.let {
                        //刷新基本信息
                        it.fileObject?.name = updatedEvent.name
                        // In book rows the name and star flag live on the DocumentItem's
                        // fileObject.
                        it.fileObject?.isStarred = updatedEvent.isStarred
                        index = item;
                    }
            } else if (next is IntelligentMedia) {
                val o = next.videoObject?.firstOrNull { it.fileId == updatedEvent.fileId }
                o?.let {
                    //刷新基本信息
                    it.name = updatedEvent.name
                    it.isStarred = updatedEvent.isStarred
                    index = item;
                }
            }
        }
        return index;
    }

    /**
     * 节流广播
     */
    fun refresh() {
        // Asks for a reload; the throttle decides whether it runs.
        refreshProcessor.onNext(true);
    }

    /**
     * 首页数据初始化
     */
    fun initData() {
        // The fetch runs in viewModelScope. getBanner below starts straight after this launch,
        // without waiting for the fetch.
        viewModelScope.launch {
            val result = FileRpc.intelligentAll(IntelligentAllRequest(driveId = driveId))
            // A success with a null body posts nothing.
            if (result.isSuccess) {
                result.getOrNull()?.let {
                    //有值 才适合进行赋值
                    val collectionResource = ArrayList<IntelligentUiModel?>();
                    // No cards posts an empty list, so the page shows empty content rather than an
                    // error.
                    if (it.myCards.isNullOrEmpty()) {
                        intelligentLiveData.postValue(collectionResource)
                    } else {
                        for (myCard in it.myCards!!) {
                            // Cards lacking a key or tops are skipped entirely, header included.
                            if (myCard.key.isNullOrEmpty() || myCard.tops.isNullOrEmpty()) continue;
                            // Tiling keys get one file row per top; media keys get a single row
                            // holding every top that converts to an AbsVideoRoomObject; the book
                            // key gets a single row of DocumentItems. Unknown keys add nothing. A
                            // header is added even when all of its tops fail conversion.
                            if (typeTiling.contains(myCard.key)) {
                                //标签头
                                collectionResource.add(intelligentHead(myCard));
                                myCard.tops!!.forEach { top ->
                                    val fromFileModel = FileObject.fromModel(top);
                                    if (fromFileModel != null)
                                        collectionResource.add(
                                            IntelligentFile(
                                                myCard.key,
                                                fromFileModel
                                            )
                                        )
                                }
                            } else if (typeMedia.contains(myCard.key)) {
                                //标签头
                                collectionResource.add(intelligentHead(myCard));
                                //影音媒资
                                collectionResource.add(
                                    IntelligentMedia(
                                        myCard.key, myCard.tops?.map { top ->
                                            FileObject.fromModel(top)
                                        }?.filterIsInstance<AbsVideoRoomObject>()?.toMutableList()
                                    )
                                );
                            } else if (myCard.key == IntelligentTypeEnum.TYPE_BOOK.type) {
                                //标签头
                                collectionResource.add(intelligentHead(myCard));
                                //电子书籍
                                collectionResource.add(
                                    IntelligentBook(
                                        myCard.key,
                                        myCard.tops?.mapNotNull { top ->
                                            FileObject.fromModel(top)?.let {
                                                // Each converted top is wrapped with its VOEBook for
                                                // display in the book row.
                                                DocumentItem(it).apply {
                                                    voeBook = VOEBook.fromFileObject(it);
                                                }
                                            }
                                        }?.toMutableList()
                                    )
                                );
                            }
                        }
                        //刷新页面
                        intelligentLiveData.postValue(collectionResource)
                    }
                }
            }
            val exception = result.exceptionOrNull()
            if (exception != null) {
                // Failure posts null, which observers can tell apart from the empty list posted
                // when there are no cards. The error is then logged.
                intelligentLiveData.postValue(null)
                TraceUtil.error(TAG, "initData", exception)
            }

        }
        //获取banner图
        getBanner();
    }

    fun getBanner() {
        // The banner result is handled by the base class method.
        viewModelScope.launch {
            getRootFolderCustomNotice(RESOURCE_TOP_BANNER_ARCHOR)
        }
    }

    fun intelligentHead(myCard: IntelligentItem): IntelligentHeader {
        // Clearing the route changes the card object itself before the header is built from it.
        if (myCard.key == "popular")
            myCard.route = null
        return IntelligentHeader(myCard);
    }

    override fun onCleared() {
        // Disposing first stops event handlers from touching LiveData after the model is cleared.
        subscription.dispose();
        super.onCleared()
    }
}
