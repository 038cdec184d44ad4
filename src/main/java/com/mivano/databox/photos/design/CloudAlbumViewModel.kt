/*
 * Holds the state of the cloud album tab: one summary response, taken from cache or from a remote
 * call, is split into per-section LiveData that the screen observes. Building the ViewModel
 * applies any cached summary at once, then requests fresh data and drive info and registers for
 * data-source callbacks until it is cleared. Each section setter puts an empty list in place of a
 * missing section, and some of them filter or trim the items. Five AI-related streams are merged
 * into one AiItemObject, and the backed-up item count is recomputed on the IO dispatcher when the
 * data source reports folder init or an update.
 */
package com.mivano.databox.photos.design

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.LiveDataUtils
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.IAlbumDataSource
import com.mivano.databox.photos.design.cache.AlbumCache
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumMoreItem
import com.mivano.databox.photos.idl.model.AlbumQuickAccessItem
import com.mivano.databox.photos.idl.model.GallerySectionResponse
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.mivano.databox.photos.idl.model.ListAddressGroupModel
import com.mivano.databox.photos.idl.model.ListAlbumTabMainFeaturesRequest
import com.mivano.databox.photos.idl.model.ListAlbumTabMainFeaturesResponse
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumModel
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryModel
import com.mivano.databox.photos.idl.model.aims.AimsItemTag
import com.mivano.databox.photos.idl.model.album.SharedAlbumSummaryResponse
import com.mivano.databox.photos.`object`.AiItemObject
import com.mivano.databox.photos.util.AlbumSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CloudAlbumViewModel : ViewModel(), IAlbumDataSource.LoadAlbumCallback {
    companion object {
        private const val SHOW_MORE_LIMIT_SIZE = 3
        private const val MAX_SHOWN_SCENES = 10
    }

    /**
     * Guards fetchAlbumTabMainFeaturesList so only one summary request runs at a time; it is
     * cleared on both success and failure.
     */
    private var isOperating = false

    /**
     * Plain field, not LiveData: displayScenesList sets it before it publishes mItemsLiveData, so
     * an observer of that LiveData reads the flag already updated.
     */
    var moreScenesAvailableItems = false

    val mGalleryLiveData = MutableLiveData<List<GallerySectionResponse>>()
    val mFacesLiveData = MutableLiveData<List<ImageFacesItem>>()
    val mItemsLiveData = MutableLiveData<List<AimsItemTag>>()
    val mGroupsListLiveData = MutableLiveData<List<ListAddressGroupModel>>()
    val mQuickAccessLiveData = MutableLiveData<List<AlbumQuickAccessItem>>()
    val mMoreOptionsLiveData = MutableLiveData<List<AlbumMoreItem>>()
    val mEmptyGalleryLiveData = MutableLiveData<Boolean>()
    val mSharedAlbumSummaryData = MutableLiveData<SharedAlbumSummaryResponse>()
    val mAiAlbumsData = MutableLiveData<List<AiAlbumModel>>()
    val mAiMemoryData = MutableLiveData<List<AiMemoryModel>>()
    val mBackedupItemsCountLiveData=MutableLiveData<Int>()
    /**
     * Maps the latest memory, face, location, AI album and scene lists into a single AiItemObject
     * for the AI section.
     */
    val aIItemLiveData = LiveDataUtils.combineLatest(
        mAiMemoryData,
        mFacesLiveData,
        mGroupsListLiveData,
        mAiAlbumsData,
        mItemsLiveData
    )
    { memoryList, faceList, groupList, aiAlbumList, itemsList ->
        AiItemObject().apply {
            this.memoryItems = memoryList
            this.faceData = faceList
            this.locationData = groupList
            this.aiAlbumsData = aiAlbumList
            this.sceneData = itemsList
        }
    }
    /**
     * Read-only view of mGalleryLiveData, so observers cannot set values on it.
     */
    val galleryLiveData: LiveData<List<GallerySectionResponse>>
        get() = mGalleryLiveData

    val sharedAlbumSummaryData: MutableLiveData<SharedAlbumSummaryResponse>
        get() = mSharedAlbumSummaryData

    init {
        // The cached summary is applied first, so the tab shows the last known content while the
        // fresh request below is in flight.
        val response = AlbumCache.getCachedSummaryResponse()
        response?.let { initTabContent(response) }
        loadData()
        AlbumDataSourceManager.fetchRemoteAlbumData(null)
        AlbumDataSourceManager.addLoadAlbumCallback(this)
        AlbumDataSourceManager.init("ALL")
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with addLoadAlbumCallback in init; it stops the data source from calling back into
        // this ViewModel once it is cleared.
        AlbumDataSourceManager.removeLoadAlbumCallback(this)
    }

    /**
     * 获取数据，第一次初始化时调用，并且缓存，其他情况下则从缓存中加载即可
     */
    fun loadData() {
        fetchAlbumTabMainFeaturesList()
        getDriveInfoList()
    }

    private fun getDriveInfoList() {
        viewModelScope.launch {
            val result = AccountRpc.listMyDrives()
            result.onSuccess {
                // Keeps only the drive whose id matches the album backup drive; if none matches,
                // nothing is saved.
                val model = it?.items?.find { model -> model.driveId == AlbumBackupManager.getInstance().getDriveId() }
                model?.let {
                    AlbumSettings.saveAlbumDriveInfo(model)
                }

            }
            val exception = result.exceptionOrNull()
            // Only PanException failures are traced, with their error code; any other exception is
            // dropped without a log.
            exception?.let { e ->
                if (e is PanException) {
                    TraceUtil.error("CloudAlbumViewModel", "getPersonalInfo", e.code, e.message)
                }
            }
        }

    }

    override fun onFoldersInit() {
        updateBackedupItemsCount()
    }

    override fun onDataUpdate(folderId:String) {
        updateBackedupItemsCount()
    }

    private fun updateBackedupItemsCount() {
        viewModelScope.launch(Dispatchers.IO) {
            // Counts images that are neither local-only nor remote-only, that is, those present
            // both on the device and in the cloud; a null image list gives 0.
            val count=AlbumDataSourceManager.getLocalImages("ALL",AlbumSourceType.ALL)?.filter {
                !it.isLocalOnlyData && !it.isRemoteOnlyData
            }?.size?:0
            // postValue, not value, because this runs on the IO dispatcher.
            mBackedupItemsCountLiveData.postValue(count)
        }
    }

    fun fetchAlbumTabMainFeaturesList() {
        val driveId = AccountModuleApi.getInstance().backupDriveId()
        val albumDriveId = AlbumBackupManager.getInstance().getDriveId()

        // Both drive ids are needed for the request; if either is empty, it returns before
        // isOperating is set, so a later call can still go ahead.
        if (driveId.isEmpty() || albumDriveId.isNullOrEmpty()) {
            return
        }
        if (isOperating) {
            return
        }
        isOperating = true
        val request = ListAlbumTabMainFeaturesRequest()
        request.driveId = driveId
        request.albumDriveId = albumDriveId
        viewModelScope.launch {
            val result = AlbumRemoteRpc.listHomeAlbumTabSummary(request)
            result.onSuccess {
                AlbumCache.cacheSummaryResponse(it)
                initTabContent(it)
                isOperating = false
            }
            result.exceptionOrNull()?.apply {
                isOperating = false
                // Failure handling only acts when offline: it shows a toast and reapplies the
                // cached summary. An online failure keeps what is already shown.
                if (!NetworkUtil.isNetworkAvailable()) {
                    CustomToast.showToast(R.string.empty_network_error_subtitle)
                    val cachedResponse = AlbumCache.getCachedSummaryResponse()
                    if (cachedResponse != null) {
                        initTabContent(cachedResponse )
                    }
                }
            }
        }

    }

    /**
     * Uses the value setter for most sections, which requires the main thread; the callers here
     * run in init or in viewModelScope, which uses the main dispatcher by default.
     */
    private fun initTabContent(resp: ListAlbumTabMainFeaturesResponse) {
        mSharedAlbumSummaryData.postValue(resp.sharedAlbum)
        initGallery(resp.gallery?.items)
        initMemories(resp.aiMemory?.items)
        initFaces(resp.faces?.items)
        displayScenesList(resp.tags?.items)
        updateGroupsList(resp.locations?.items)
        initQuickAccess(resp.quickAccess?.items)
        initMoreOptions(resp.more?.items)
        initAiAlbum(resp.aiAlbum?.items)
    }

    private fun initMemories(items: List<AiMemoryModel>?) {
        mAiMemoryData.value = items ?: emptyList()
    }

    private fun initAiAlbum(items: List<AiAlbumModel>?) {
        mAiAlbumsData.value = items ?: emptyList()
    }

    private fun initGallery(items: List<GallerySectionResponse>?) {
        // Only the section with type "default" decides emptiness: a missing default section, or
        // one with totalCount 0, sets mEmptyGalleryLiveData to true even if other sections have
        // items.
        val defaultGallery = items?.find { it.type == "default" }
        mGalleryLiveData.value = items ?: emptyList()
        mEmptyGalleryLiveData.value = defaultGallery == null || defaultGallery.totalCount < 1
    }

    private fun initFaces(items: List<ImageFacesItem>?) {
        displayFacesList(items ?: emptyList())
    }

    private fun initQuickAccess(items: List<AlbumQuickAccessItem>?) {
        mQuickAccessLiveData.value = items ?: emptyList()
    }

    private fun initMoreOptions(items: List<AlbumMoreItem>?) {
        mMoreOptionsLiveData.value = items ?: emptyList()
    }

    private fun displayFacesList(data: List<ImageFacesItem>) {
        // 人物卡片不默认展示全部人脸，若 remarks 为 hidden 的不展示
        val dataList = data.filter { it.remarks?.contains("hidden") != true }
        dataList?.let {
            mFacesLiveData.value = dataList
        }
    }

    private fun displayScenesList(items: List<AimsItemTag>?) {
        // Caps the list at 10 tags. For example, 12 tags give 10 shown and the flag true, while 3
        // tags give 3 shown and the flag false, because the flag needs more than 3.
        val data = (items ?: emptyList()).take(MAX_SHOWN_SCENES)
        //超过3个可以查看更多
        moreScenesAvailableItems = data.size > SHOW_MORE_LIMIT_SIZE
        mItemsLiveData.value = data
    }

    private fun updateGroupsList(listData: List<ListAddressGroupModel>?) {
        val data = listData ?: emptyList<ListAddressGroupModel>()
        // Sorts by count in ascending order, then keeps only groups with a count above 1, so
        // single-item locations are never shown.
        val sortedData = data.sortedBy { it -> it?.count }
        mGroupsListLiveData.value = sortedData.filter { it?.count!!.toInt() > 1 }
    }

    /**
     * Public read-only name for aIItemLiveData that observers use.
     */
    val aiItemData: LiveData<AiItemObject>
        get() = aIItemLiveData
}
