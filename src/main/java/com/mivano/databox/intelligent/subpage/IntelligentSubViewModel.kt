/*
 * Loads a paged list of files for one intelligent category, chosen by the route of the item held
 * in intelligentLiveData. One IntelligentRequest carries drive id, filter, marker and page size
 * across calls. settingMockedRootFolder initialises it, refreshData clears the marker and reloads,
 * loadMoreData continues from the stored marker, and setFilter swaps the filter and refreshes.
 * Each load wraps results into DocumentItems under the mock root folder id and reports through a
 * Callback.
 */
package com.mivano.databox.intelligent.subpage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.Callback
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.ebook.viewobject.VOEBook
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.base.BaseFileViewModel
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.filepages.service.idl.IntelligentItem
import com.mivano.databox.filepages.service.idl.IntelligentRequest
import com.mivano.databox.intelligent.constants.IntelligentTypeEnum

import kotlinx.coroutines.launch

open class IntelligentSubViewModel : BaseFileViewModel() {
    /**
     * Shared paging state: after each accepted response, the marker is set to that response's
     * nextMarker.
     */
    private val request = IntelligentRequest()
    var intelligentLiveData = MutableLiveData<IntelligentItem>()

    fun setIntelligentItem(intelligentItem: IntelligentItem?) {
        intelligentLiveData.value = intelligentItem
    }

    /**
     * A null or empty tag is ignored; only a non-empty tag replaces the filter and launches a
     * refresh.
     */
    fun setFilter(tag: String?) {
        tag?.takeIf {
            it.isNotEmpty()
        }?.also {
            request.filter = it
            viewModelScope.launch {
                refresh()
            }
        }
    }

    override fun settingMockedRootFolder() {
        // 设置默认
        mockedRootFolder.name = intelligentLiveData.value?.name ?: ""
        mockedRootFolder.driveId = mDriveId
        mockedRootFolder.fileId = "root"

        // Resets paging to the first page with filter "default" and pages of 100.
        request.run {
            driveId = mDriveId
            filter = "default"
            marker = null
            orderBy = null
            limit = 100
        }
    }

    override fun fileSourcePage(): FileSourcePage {
        return FileSourcePage.INTELLIGENT_FILE
    }

    override fun fileSource(): FileSource {
        return FileSource.INTELLIGENT_PAGE
    }

    suspend fun loadIntelligentSubData(route: String? = null, callback: Callback<DocumentObject>?) {
        // A null or empty route returns without calling the callback at all.
        if (route.isNullOrEmpty()) {
            return
        }
        // The filter is captured before the call so that a stale response can be dropped. For
        // example, a request starts with "a", then setFilter("b") runs; the "a" result is then
        // ignored and the marker is left untouched.
        val filter = request.filter
        FileRpc.intelligentType(route, request)
            .onSuccess {
                // 过滤掉之后来的数据
                if (filter != null && filter != request.filter) {
                    return@onSuccess
                }
                request.marker = it.nextMarker
                val items = arrayListOf<DocumentItem>()
                for (obj in it.files) {
                    val documentItem = DocumentItem(obj)
                    // Only when the current item's key equals the book type is a VOEBook attached
                    // to each item.
                    if (intelligentLiveData.value?.key == IntelligentTypeEnum.TYPE_BOOK.type) {
                        // 设置电子书对象
                        documentItem.voeBook = VOEBook.fromFileObject(obj)
                    }
                    items.add(documentItem)
                }
                callback?.onSuccess(DocumentObject(mockedRootFolder.fileId, items))
            }
            .onFailure {
                // A PanException passes its own code to the callback; any other failure passes
                // "-1".
                val exception = it as? PanException
                if (exception != null) {
                    TraceUtil.error(TAG, "loadIntelligentSubData", exception.code, exception.message)
                    callback?.onException(exception.code, exception.message)
                } else {
                    TraceUtil.error(TAG, "loadIntelligentSubData", "-1", it.message)
                    callback?.onException("-1", it.message)
                }
            }
    }

    /**
     * Long clicks are never consumed here.
     */
    override fun handleRecycleViewItemLongClickEvent(itemList: List<*>, position: Int): Boolean {
        return false
    }

    override suspend fun loadMoreData(callback: Callback<DocumentObject>) {
        // A null or empty marker means no further page, reported as error "-1".
        if (request.marker.isNullOrEmpty()) {
            callback.onException("-1", "no more data.")
            return
        }
        loadIntelligentSubData(intelligentLiveData.value?.route, callback)
    }

    override suspend fun refreshData(callback: Callback<DocumentObject>) {
        // driveId stays null until settingMockedRootFolder has run; until then, refresh does
        // nothing and gives no callback.
        if (request.driveId == null) {
            return
        }
        // Clearing the marker makes the request fetch the first page again.
        request.marker = null
        loadIntelligentSubData(intelligentLiveData.value?.route, callback)
    }

    override fun updateMultiSelectedStatus() {

    }

    companion object {
        const val TAG = "IntelligentSubViewModel"
    }

}
