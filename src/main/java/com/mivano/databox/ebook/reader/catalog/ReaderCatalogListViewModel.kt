/*
 * Builds the reader's table-of-contents list. initData reads the current book's catalog rows on
 * the IO dispatcher, fills chapterPageIndexMap from the chapter page list, then posts a triple of
 * rows, focused href and focused title. listData combines that triple with the collapsed group
 * ids, marks the focused row, picks each row's indent, attaches a one-based page number and hides
 * children of collapsed groups. targetCatalogIndex lets the scroll target go out only once per
 * initData call; toggleCatalog re-runs the combination, and reloadBook deletes the book and closes
 * the screen.
 */
package com.mivano.databox.ebook.reader.catalog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.util.LiveDataUtils

import io.legado.app.data.appDb
import io.legado.app.data.entities.BookCatalog
import io.legado.app.data.entities.BookChapterPage
import io.legado.app.model.ReadBook
import io.legado.app.model.localBook.LocalBook

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReaderCatalogListViewModel : ViewModel() {

    /**
     * Undefined until the focused row is found, OneShoot carries its index, Used once it has been
     * emitted, so later emissions such as group toggles carry a null target.
     */
    sealed class TargetIndex {
        object Undefined : TargetIndex()
        data class OneShoot(val index: Int) : TargetIndex()
        object Used : TargetIndex()
    }

    data class BookHeadItem(
        val bookCoverUrl: String?,
        val bookName: String?,
        val bookAuthor: String?,
    )

    data class CatalogItem(
        val bookCatalog: BookCatalog,
        val isSelected: Boolean,
        val indentStyle: IndentStyle,
        var pageIndex: String? = null,
    )

    data class CatalogList(
        val header: BookHeadItem?,
        val list: List<CatalogItem>,
        val targetIndex: Int?,
    )


    val listDataLive = MutableLiveData<Triple<List<BookCatalog>, String? /*selected catalog.href*/, String? /*select catalog.displayTitle*/>>()

    var targetCatalogIndex: TargetIndex = TargetIndex.Undefined

    /**
     * Filled by loadMap and read by findPageIndex; values are zero-based starting pages.
     */
    val chapterPageIndexMap = mutableMapOf<String /*catalog.href*/, Map<String /*catalogDisplayTitle*/, Int /*basePageIndex*/>>()

    /**
     * Each read of this property calls combineLatest again and returns a new LiveData.
     */
    val listData: LiveData<CatalogList>
        get() = LiveDataUtils.combineLatest(
            listDataLive,
            groupCollapsedSetLive
        ) { triple, collapsedGroupIds ->
            if (triple == null) {
                CatalogList(null, listOf(), 0)
            } else {
                val headItem = ReadBook.book?.let {
                    BookHeadItem(it.coverUrl, it.name, it.author)
                }
                val catalogList = triple.first
                val collapsedGroupIdSet = collapsedGroupIds ?: emptySet()
                val focusCatalogHref = triple.second
                val focusCatalogDisplayTitle = triple.third
                // Once a row with "#" in its groupId is seen, anyGroup stays true, because it is
                // only reassigned while null or false.
                var anyGroup: Boolean? = null
                var selectedCatalog: BookCatalog? = null
                catalogList.forEachIndexed { selectIndex, it ->
                    if (anyGroup == null || anyGroup == false) {
                        anyGroup = it.groupId.contains("#")
                    }
                    if (it.href == focusCatalogHref && it.displayTitle == focusCatalogDisplayTitle) {
                        // Only the first matching row sets the target index, while selectedCatalog
                        // ends up as the last matching row.
                        if (targetCatalogIndex == TargetIndex.Undefined) {
                            targetCatalogIndex = TargetIndex.OneShoot(selectIndex)
                        }
                        selectedCatalog = it
                    }
                }
                // Grouped mode: rows whose groupId contains "#" are children, and their parent id
                // is the groupId with every "#" removed, so "3#" belongs to group "3".
                val dataList = if (anyGroup == true) {
                    // 生成带缩进的目录列表
                    catalogList.filter {
                        val groupId = it.groupId
                        // 隐藏已折叠分组的子节点（选中项除外）
                        !(groupId.contains("#") && it != selectedCatalog && collapsedGroupIdSet.contains(groupId.replace("#", "")))
                    }.map {
                        // Child depth is the length of groupId from its first "#", capped at 3:
                        // "3##" gives 2, "3#####" gives 3.
                        CatalogItem(
                            it,
                            it == selectedCatalog,
                            // 计算缩进
                            when {
                                // 只生成一级节点
                                it.groupId.isEmpty() -> IndentStyle.GroupNone
                                // 生成子节点
                                it.groupId.contains("#") -> IndentStyle.GroupChild(
                                    min(3,
                                        (it.groupId.substring(it.groupId.indexOf("#"))).length
                                    )
                                )
                                // 生成带节点开关的目录
                                collapsedGroupIdSet.contains(it.groupId) -> IndentStyle.GroupCollapsed
                                else -> IndentStyle.GroupExpand
                            },
                            findPageIndex(it)
                        )
                    }
                } else {
                    catalogList.map {
                        CatalogItem(
                            it,
                            it == selectedCatalog,
                            IndentStyle.Normal,
                            findPageIndex(it)
                        )
                    }
                }.fillPageIndex()
                CatalogList(
                    headItem,
                    dataList,
                    when (val tempIndex = targetCatalogIndex) {
                        is TargetIndex.OneShoot -> {
                            // Marked Used before returning, so only this emission carries the
                            // index of the selected row.
                            targetCatalogIndex = TargetIndex.Used
                            dataList.indexOfFirst { it.isSelected }
                        }

                        else -> null
                    }
                )
            }
        }

    // Items without a page index inherit the next known one, scanning from the end
    fun List<CatalogItem>.fillPageIndex(): List<CatalogItem> {
        var basePageIndex: String? = null
        // Walks backwards so each null takes the nearest later value. For [null, "5", null], the
        // result is ["5", "5", null], since trailing nulls have no later value.
        for (i in size - 1 downTo 0) {
            // Items are changed in place through the var field, and the same list is returned.
            basePageIndex = if (get(i).pageIndex == null) {
                get(i).pageIndex = basePageIndex
                basePageIndex
            } else {
                get(i).pageIndex
            }
        }
        return this
    }

    fun findPageIndex(catalog: BookCatalog): String? {
        var index = chapterPageIndexMap[catalog.href]?.get(catalog.displayTitle)
        if (index != null) {
            // Converts the stored zero-based page to a one-based label, so 0 becomes "1".
            index++
            return index.toString()
        }
        return null
    }


    fun initData(
        currentPageHref: String?,
        currentPageTitle: String?,
    ) {
        ReadBook.book?.let { book ->
            targetCatalogIndex = TargetIndex.Undefined
            viewModelScope.launch {
                val cacheData = withContext(Dispatchers.IO) {
                    Triple(appDb.bookCatalogDao.getCatalogList(book.bookUrl), currentPageHref, currentPageTitle)
                }
                // Runs before the value is posted so listData sees a filled map when it computes
                // page numbers.
                loadMap(chapterPageIndexMap, ReadBook.allChapterPageList)
                listDataLive.value = cacheData
            }
        } ?: run {
            // With no open book, an empty list is posted.
            listDataLive.value = Triple(emptyList(), null, null)
        }
    }

    fun loadMap(
        pageIndexMap: MutableMap<String /*catalog.href*/, Map<String /*catalogDisplayTitle*/, Int /*basePageIndex*/>>,
        allChapterPageList: List<BookChapterPage>,
    ) {
        // Rebuilt from scratch on each call, counting pages from 0.
        pageIndexMap.clear()
        var basePageIndex = 0
        allChapterPageList.forEach {
            val href = it.href
            // Pages without an href get no entry but still move the counter on by their pageSize.
            if (href == null || href.isEmpty()) {
                basePageIndex += it.pageSize
                return@forEach
            }
            val valueMap = mutableMapOf<String, Int>().apply {
                this[it.chapterTitle] = basePageIndex
                if (it.sections.isNotEmpty()) {
                    // With sections, each section advances by one page and pageSize is ignored. A
                    // title keeps its first page: starting at 10 with sections A, B, A gives A=10
                    // and B=11, and the counter ends at 13.
                    it.sections.forEach { section ->
                        if (!containsKey(section.sectionTitle)) {
                            this[section.sectionTitle] = basePageIndex
                        }
                        basePageIndex++
                    }
                } else {
                    // no sections, advance by the chapter's page count
                    basePageIndex += it.pageSize
                }
            }
            // A later entry with the same href replaces the earlier map.
            pageIndexMap[href] = valueMap
        }
    }

    val groupCollapsedSetLive = MutableLiveData<MutableSet<String>>()
    fun toggleCatalog(targetItem: CatalogItem) {
        val groupId = targetItem.bookCatalog.groupId
        // The same set instance is changed and then reassigned, and the reassignment is what
        // notifies listData to recompute.
        val newSet = groupCollapsedSetLive.value ?: mutableSetOf()
        if (newSet.contains(groupId)) {
            newSet.remove(groupId)
        } else {
            newSet.add(groupId)
        }
        groupCollapsedSetLive.value = newSet
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun reloadBook(activity: FragmentActivity?) {
        viewModelScope.launch {
            // Does nothing when no book is open. The deletion runs on IO and finish runs after it
            // on the main thread.
            val book = ReadBook.book ?: return@launch
            withContext(Dispatchers.IO) {
                //删除缓存
                LocalBook.deleteBook(book, true)
            }
            activity?.finish()
        }
    }

}
