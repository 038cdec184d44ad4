/*
 * Loads the album gallery, the shared albums, a summary of shared albums and the backup devices
 * through AlbumRemoteRpc, and exposes each result as LiveData for the screen. Construction starts
 * all four requests at once. Two private flags, one for the paged gallery loads and one for the
 * shared album list, are combined into the single loading LiveData. The home album list and the
 * device album search page through one shared nextMarker, so a loadMore call continues whichever
 * of the two lists was loaded last.
 */
package com.mivano.databox.photos.design.albumgallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.log.TraceUtil
import com.mivano.common.network.EmptyRequest
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.album.AlbumInfoModel
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.event.album.sharedalbum.ListAllAlbumSuccess
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumSearchRequest
import com.mivano.databox.photos.idl.model.BackupDeviceResponse
import com.mivano.databox.photos.idl.model.GallerySectionResponse
import com.mivano.databox.photos.idl.model.ListAlbumHomeListRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumInfoRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumSummaryResponse
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbum
import com.mivano.databox.photos.util.AlbumSettings

import kotlinx.coroutines.launch

class AlbumGalleryViewModel : ViewModel() {
    private val mGalleryLiveData = MutableLiveData<List<GallerySectionResponse>>()
    private val mDeviceAlbumGalleryData = MutableLiveData<List<AlbumInfoModel>>()
    private val _isLoadingLiveData = MutableLiveData(false)
    private val mSharedAlbumData = MutableLiveData<List<SharedAlbum>>()
    /**
     * Plain lists rather than LiveData: observers are not notified, and they are refilled by
     * fillDataAccordingType only when a shared album load succeeds with a non-null item list.
     */
    val mCreateAlbumData = mutableListOf<SharedAlbum>()
    val mJoinedAlbumData = mutableListOf<SharedAlbum>()
    private val mSharedAlbumSummaryData = MutableLiveData<SharedAlbumSummaryResponse>()
    private val _totalAlbumCount = MutableLiveData<Int>()
    val totalAlbumCount: LiveData<Int> = _totalAlbumCount
    /**
     * Mirrors only the gallery and device loads; loadMore and loadDeviceAlbumMore check it so a
     * page is never requested while another is in flight.
     */
    private var isLoading: Boolean = false
    /**
     * Cursor for the next page; LAST_MARKER here makes both load-more methods return without a
     * request.
     */
    private var nextMarker: String? = null
    private val _devices: MutableLiveData<BackupDeviceResponse> = MutableLiveData()
    val devices: LiveData<BackupDeviceResponse> = _devices

    val galleryLiveData: LiveData<List<GallerySectionResponse>>
        get() = mGalleryLiveData

    fun getDeviceGalleryLiveData(): LiveData<List<AlbumInfoModel>> = mDeviceAlbumGalleryData

    val isLoadingLiveData: LiveData<Boolean>
        get() = _isLoadingLiveData

    val sharedAlbumData: MutableLiveData<List<SharedAlbum>>
        get() = mSharedAlbumData

    val sharedAlbumSummaryData: MutableLiveData<SharedAlbumSummaryResponse>
        get() = mSharedAlbumSummaryData

    private fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        // The posted value is true while either load runs; for example, gallery done (false) with
        // shared albums pending (true) still posts true.
        _isLoadingLiveData.postValue(this.isLoading || isSharedAlbumLoading)
    }

    /**
     * Declared above the init block, so it is already initialised when init triggers the loaders.
     */
    private var isSharedAlbumLoading: Boolean = false

    private fun setSharedAlbumLoading(loading: Boolean) {
        isSharedAlbumLoading = loading
        _isLoadingLiveData.postValue(isLoading || loading)
    }

    companion object {
        const val ORDER_BY_CREATE = "created_at"
        const val ORDER_DIRECTION_DESC = "DESC"
        @JvmField
        val DEFAULT_MARKER: String? = null
        const val LAST_MARKER = ""
        const val ORDER_BY_UPDATE = "updated_at"
        const val ORDER_DIRECTION_ASC = "ASC"
        const val ORDER_BY_FILE_COUNT = "file_count"
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so every LiveData above
     * exists before these calls use it.
     */
    init {
        loadGalleryItems()
        listAllSharedAlbum()
        listSharedAlbumSummary()
        getBackupDevices()
    }

    fun listAllSharedAlbum() {
        setSharedAlbumLoading(true)
        viewModelScope.launch {
            AlbumRemoteRpc.getSharedAlbumList(EmptyRequest())
                .onSuccess { response ->
                    mSharedAlbumData.postValue(response.items)
                    // The event is sent before fillDataAccordingType runs, so the created and
                    // joined lists are filled only after it is sent.
                    RxBusUtil.send(ListAllAlbumSuccess())
                    setSharedAlbumLoading(false)
                    // A null item list leaves the created and joined lists with their previous
                    // contents.
                    response.items?.let { fillDataAccordingType(it) }
                }.onFailure {
                    setSharedAlbumLoading(false)
                    TraceUtil.error("AlbumTabViewModel", "fetch shared album", it)
                }
        }
    }

    fun listSharedAlbumSummary() {
        viewModelScope.launch {
            AlbumRemoteRpc.listSharedAlbumSummary(EmptyRequest())
                .onSuccess { response ->
                    mSharedAlbumSummaryData.postValue(response)
                }
                .onFailure {
                    // An empty summary is posted on failure so observers still receive a value.
                    mSharedAlbumSummaryData.postValue(SharedAlbumSummaryResponse().apply { items = emptyList() })
                    TraceUtil.error("AlbumTabViewModel", "list shared album summary", it)
                }
        }
    }

    /**
     * Clears both lists first so repeated calls do not duplicate entries; for example, three
     * albums with one owned by the current user give one created and two joined.
     */
    fun fillDataAccordingType(data: List<SharedAlbum>) {
        mCreateAlbumData.clear()
        mJoinedAlbumData.clear()
        for (item: SharedAlbum in data) {
            if (item.owner == AccountModuleApi.instance.getUserId()){
                mCreateAlbumData.add(item)
            } else {
                mJoinedAlbumData.add(item)
            }
        }
    }

    /**
     * The order defaults are read from AlbumSettings on every call, so a changed setting applies
     * to the next load.
     */
    fun loadGalleryItems(
        appendResults: Boolean = false,
        orderDirection: String = AlbumSettings.getAlbumOrderDirection(),
        orderBy: String = AlbumSettings.getAlbumOrderBy()
    ) {
        setLoading(true)
        var marker: String?
        if (appendResults) {
            marker = nextMarker
        } else {
            // A fresh load sets the cursor to LAST_MARKER, so loadMore stays blocked until the
            // first page reply replaces it.
            nextMarker = LAST_MARKER
            marker = DEFAULT_MARKER
        }
        val request = ListAlbumHomeListRequest().apply {
            this.driveId = AccountModuleApi.instance.backupDriveId()
            this.albumDriveId = AlbumBackupManager.getInstance().driveId
            this.orderDirection = orderDirection
            this.orderBy = orderBy
            this.marker = marker
        }
        viewModelScope.launch {
            AlbumRemoteRpc.listAlbumHomeList(request).onSuccess { response ->
                setLoading(false)
                // An empty "starred" section is not counted as an album
                val starredAlbumItem =
                    response?.items?.find { it.type == "starred" }
                // isEmpty is null when there is no starred section or it has no item list; only a
                // present, empty section reduces the count.
                val isEmpty = starredAlbumItem?.items?.isEmpty()
                if (starredAlbumItem != null && isEmpty != null && isEmpty) {
                    // For example, a totalCount of 5 with an empty starred section posts 4, and a
                    // totalCount of 0 stays 0 because of coerceAtLeast.
                    _totalAlbumCount.postValue(
                        ((response.totalCount) - 1).coerceAtLeast(0)
                    )
                } else {
                    _totalAlbumCount.postValue(response.totalCount)
                }
                if (appendResults) {
                    // If no page was stored yet, the safe call yields null and that null is set;
                    // setValue is used because viewModelScope runs on the main thread.
                    val value = mGalleryLiveData.value?.plus(response.items ?: emptyList())
                    mGalleryLiveData.value = value
                } else {
                    mGalleryLiveData.value = response.items ?: emptyList()
                }
                // Stored only on success; after a failed fresh load the cursor stays LAST_MARKER,
                // so paging is blocked until the next successful load.
                nextMarker = response.nextMarker
            }.onFailure {
                setLoading(false)
                TraceUtil.error("AlbumGalleryViewModel", "loadGalleryItems", it)
            }
        }
    }

    fun loadDeviceGalleryItems(
        appendResults: Boolean = false,
        devicesTag: DevicesTag,
        orderDirection: String = AlbumSettings.getAlbumOrderDirection(),
        orderBy: String = AlbumSettings.getAlbumOrderBy()
    ) {
        setLoading(true)
        // Same cursor handling as loadGalleryItems, sharing its nextMarker.
        val marker: String? = if (appendResults) nextMarker else {
            nextMarker = LAST_MARKER
            DEFAULT_MARKER
        }
        // Selects albums that carry both this device's id tag and the sync scene tag.
        val query = "user_tags = 'device_id#${devicesTag.deviceId}' and user_tags = 'scene#sync' "
        val request = AlbumSearchRequest().apply {
            this.query = query
            // Each page holds at most 100 albums.
            this.limit = 100
            this.orderDirection = orderDirection
            this.orderBy = orderBy
            this.marker = marker
        }
        viewModelScope.launch {
            AlbumRemoteRpc.searchAlbum(request).onSuccess { response ->
                setLoading(false)
                if (appendResults) {
                    val value = mDeviceAlbumGalleryData.value?.plus(response?.items ?: emptyList())
                    mDeviceAlbumGalleryData.value = value
                } else {
                    mDeviceAlbumGalleryData.value = response?.items ?: emptyList()
                }
                // Overwrites the cursor that the gallery list also uses.
                nextMarker = response?.nextMarker
            }.onFailure {
                setLoading(false)
                TraceUtil.error("AlbumGalleryViewModel", "loadDeviceGalleryItems", it)
            }
        }
    }

    fun getBackupDevices() {
        viewModelScope.launch {
            // On failure nothing is posted, so devices keeps its previous value, or none.
            AlbumRemoteRpc.getBackupDevice(EmptyRequest()).onSuccess {
                _devices.postValue(it)
            }.onFailure {
                TraceUtil.error("AlbumGalleryViewModel", "get backup devices failure", it)
            }
        }
    }

    fun loadMore(orderDirection: String = AlbumSettings.getAlbumOrderDirection(), orderBy: String = AlbumSettings.getAlbumOrderBy()) {
        // Stops at the final page and while a fresh load is running, because a fresh load sets the
        // cursor to LAST_MARKER.
        if (LAST_MARKER == nextMarker) {
            return
        }
        // A second guard that covers appended loads, which keep the old cursor while they run.
        if (isLoading) {
            return
        }
        loadGalleryItems(appendResults = true, orderDirection, orderBy)
    }

    /**
     * Needs the same devicesTag as the first page, because the search query is rebuilt from it.
     */
    fun loadDeviceAlbumMore(devicesTag: DevicesTag, orderDirection: String = AlbumSettings.getAlbumOrderDirection(), orderBy: String = AlbumSettings.getAlbumOrderBy()) {
        if (LAST_MARKER == nextMarker) {
            return
        }
        if (isLoading) {
            return
        }
        loadDeviceGalleryItems(appendResults = true, devicesTag, orderDirection, orderBy)
    }

    /**
     * The result is only written to the trace log, and no LiveData changes either way.
     */
    fun markAsRead(albumId: String) {
        viewModelScope.launch {
            val request = SharedAlbumInfoRequest().apply {
                sharedAlbumId = albumId
            }
            AlbumRemoteRpc.markAsRead(request)
                .onSuccess {
                    TraceUtil.trace("mark as read success")
                }.onFailure {
                    TraceUtil.error("AlbumGalleryViewModel", "mark as read failure", it)
                }
        }
    }
}
