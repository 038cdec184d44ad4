/*
 * Backs a screen for picking remote photos, with each list held as a Result in its own LiveData.
 * It loads overviews of face, category and address groups, a paged list for one chosen group type,
 * a paged search of images matching a query, and a list of all images. Each paged list pairs a
 * marker with a loading flag: init methods reset the marker and load a first page, loadMore
 * methods continue only when idle and a marker exists. processData replaces the list on a first
 * page and appends on later ones.
 */
package com.mivano.databox.photos.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.dingtalkui.utils.ContextUtils.getContext
import com.alibaba.android.dingtalkui.utils.ContextUtils.getString
import com.mivano.common.exception.ClearDataException
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.objects.AbstractListItemObject
import com.mivano.databox.photos.ai_features.objects.ListImageItemObject
import com.mivano.databox.photos.ai_features.objects.ListTitleItemObject
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.ImageFaceGroupsRequest
import com.mivano.databox.photos.idl.model.aims.AimsListTagRequest
import com.mivano.databox.photos.idl.`object`.ListAddressGroupsRequestObject
import com.mivano.databox.photos.`object`.PeoplePhotoItem
import com.mivano.databox.photos.`object`.PhotoTypeItem
import com.mivano.databox.photos.privacy.AlbumPrivacyManager
import com.mivano.databox.search.FilterCategory
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.`object`.SearchFileRequestObject
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.Result
import kotlinx.coroutines.launch

internal const val PHOTO_TYPE_OVERVIEW_COUNT_MAX = 10
internal const val PHOTO_TYPE_COUNT_MAX = 100

class SelectRemotePhotoViewModel : ViewModel() {
    /**
     * The three overview lists are filled once from init with a single page of 11 and no marker;
     * specifiedTypeLiveData gets the paged list for whichever group type querySpecifiedType
     * selects.
     */
    val facesListLiveData = MutableLiveData<Result<List<PhotoTypeItem>>>()

    val categoriesListLiveData = MutableLiveData<Result<List<PhotoTypeItem>>>()

    private val addressListLiveData = MutableLiveData<Result<List<PhotoTypeItem>>>()

    val specifiedTypeLiveData = MutableLiveData<Result<List<PhotoTypeItem>>>()

    /**
     * Search results laid out as title rows, each followed by its image rows; clearFileSearch
     * resets it by posting a ClearDataException failure.
     */
    private val fileSearchLiveData = MutableLiveData<Result<List<AbstractListItemObject>>>()

    val allFileLiveData = MutableLiveData<Result<List<AbstractListItemObject>>>()

    /**
     * Starts as an empty set; selectedPhotoIds and unSelectedPhotoIds change the current set in
     * place and post the same instance back.
     */
    val selectedPhotoList = MutableLiveData<MutableSet<SimpleDriveFile>>(mutableSetOf())

    val titleLiveData = MutableLiveData<String>()

    var specifiedTypeMarker: String? = null
    var isSpecifiedTypeLoading = false
    /**
     * Bumped by initSpecifiedType. Each paged request records it at launch and drops its response
     * if it changed meanwhile, so a reply for an earlier listing never overwrites the new one.
     */
    private var specifiedTypeGeneration = 0

    var fileSearchMarker: String? = null
    var isFileSearchLoading = false

    var allFileMarker: String? = null
    var isAllFileLoading = false

    /**
     * Last query given to initPhotoByType; loadMorePhotoByType reuses it for later pages and does
     * nothing while it is empty.
     */
    private var query = ""

    /**
     * All three overview lists start loading as soon as the view model is created.
     */
    init {
        queryFacesList()
        queryCategoriesList()
        queryAddressList()
    }

    fun getFacesListLiveData(): LiveData<Result<List<PhotoTypeItem>>> = facesListLiveData

    fun getCategoriesListLiveData(): LiveData<Result<List<PhotoTypeItem>>> = categoriesListLiveData

    fun getAddressListLiveDataListLiveData(): LiveData<Result<List<PhotoTypeItem>>> = addressListLiveData

    fun getSpecifiedTypeLiveData(): LiveData<Result<List<PhotoTypeItem>>> = specifiedTypeLiveData

    fun getAllFileLiveData(): LiveData<Result<List<AbstractListItemObject>>> = allFileLiveData

    fun clearSpecifiedType() {
        // A failure carrying ClearDataException sets it apart from an empty success. Because
        // getOrNull then yields null, a later non-first page appends to an empty list.
        specifiedTypeLiveData.postValue(Result.failure(ClearDataException))
    }

    fun getFileSearchLiveData(): LiveData<Result<List<AbstractListItemObject>>> = fileSearchLiveData

    fun getSelectedPhotoList(): LiveData<MutableSet<SimpleDriveFile>> = selectedPhotoList

    /**
     * Adds to the current set, where duplicates collapse; a fresh set is used if the LiveData
     * holds no value.
     */
    fun selectedPhotoIds(photoList: Collection<SimpleDriveFile>) {
        val value = selectedPhotoList.value ?: mutableSetOf()

        value.addAll(photoList)
        selectedPhotoList.postValue(value)
    }

    fun unSelectedPhotoIds(photoList: Collection<SimpleDriveFile>) {
        val value = selectedPhotoList.value ?: mutableSetOf()

        value.removeAll(photoList)
        selectedPhotoList.postValue(value)
    }

    fun clearFileSearch() {
        fileSearchLiveData.postValue(Result.failure(ClearDataException))
    }

    fun setTitle(titleString: String?) {
        titleLiveData.postValue(titleString)
    }

    fun getTitleLiveData(): LiveData<String> = titleLiveData

    /**
     * Loads face groups into liveData. If face features are off, it posts an empty success and
     * sends no request. With specifiedTypeLiveData it runs in paged mode: it sends the stored
     * marker with a limit of 100, saves the next marker and sets isSpecifiedTypeLoading around the
     * request. Any other LiveData gets one page of 11 with no marker.
     */
    fun queryFacesList(liveData: MutableLiveData<Result<List<PhotoTypeItem>>> = facesListLiveData) {
        if (!AlbumPrivacyManager.isFaceOn()) {
            liveData.postValue(Result.success(arrayListOf()))
            return
        }
        // The target LiveData picks the mode: canLoad is true only for specifiedTypeLiveData.
        val canLoad = liveData == specifiedTypeLiveData
        if (canLoad) {
            isSpecifiedTypeLoading = true
        }

        // Captured before launching, so the check after the RPC can see whether initSpecifiedType
        // ran in the meantime.
        val generation = specifiedTypeGeneration
        viewModelScope.launch {
            val request = ImageFaceGroupsRequest()
            if (canLoad) {
                request.marker = specifiedTypeMarker
                request.limit = 100
            } else {
                request.marker = null
                request.limit = 11
            }
            request.driveId = AlbumBackupManager.getInstance().driveId
            val response = AlbumRemoteRpc.listFaceGroups(request)
            // Drops a stale paged response and leaves both the LiveData and the marker untouched;
            // overview mode never checks the generation.
            if (canLoad && generation != specifiedTypeGeneration) return@launch
            // mapCatching turns an RPC failure or an exception during mapping into a failed
            // Result, which is posted as is; on failure the marker is not advanced.
            val result = response.mapCatching {
                val responseData = it.items.orEmpty().map {
                    PeoplePhotoItem(
                        it.groupName,
                        getContext().getString(R.string.discovery_section_item_info, it.imageCount),
                        it.groupCoverUrl,
                        it.groupId
                    )
                }
                if (canLoad) {
                    specifiedTypeMarker = it.nextMarker
                }
                // request.marker is the marker that was sent, so a first page (null or empty
                // marker) replaces the list and a later page is appended.
                processData(request.marker, responseData, liveData)
            }
            liveData.postValue(result)
            if (canLoad) {
                isSpecifiedTypeLoading = false
            }
        }
    }

    /**
     * Returns responseData alone when requestMarker is null or empty. Otherwise it appends to the
     * list in liveData, starting from empty if there is no value or it holds a failure. Example:
     * current success([a, b]), marker "m1" and responseData [c] give [a, b, c].
     */
    fun <T> processData(
        requestMarker: String?,
        responseData: List<T>,
        liveData: MutableLiveData<Result<List<T>>>
    ) = if (requestMarker.isNullOrEmpty()) {
        responseData
    } else {
        val list = liveData.value?.getOrNull() ?: arrayListOf()
        list.plus(responseData)
    }

    /**
     * Same two-mode flow as queryFacesList for aimsTags, but with no privacy check, so a request
     * is always sent.
     */
    fun queryCategoriesList(liveData: MutableLiveData<Result<List<PhotoTypeItem>>> = categoriesListLiveData) {
        val canLoad = liveData == specifiedTypeLiveData
        if (canLoad) {
            isSpecifiedTypeLoading = true
        }

        val generation = specifiedTypeGeneration
        viewModelScope.launch {
            val request = AimsListTagRequest()
            request.driveId = AlbumBackupManager.getInstance().driveId
            if (canLoad) {
                request.marker = specifiedTypeMarker
                request.limit = 100
            } else {
                request.marker = null
                request.limit = 11
            }
            val response = AlbumRemoteRpc.aimsTags(request)
            if (canLoad && generation != specifiedTypeGeneration) return@launch
            val result = response.mapCatching {
                val responseData = it.tags.orEmpty().map {
                    PhotoTypeItem(
                        it.name,
                        getContext().getString(R.string.discovery_section_item_info, it.count),
                        it.coverUrl
                    )
                }
                if (canLoad) {
                    specifiedTypeMarker = it.nextMarker
                }
                processData(request.marker, responseData, liveData)
            }
            liveData.postValue(result)
            if (canLoad) {
                isSpecifiedTypeLoading = false
            }
        }
    }

    /**
     * Same flow for address groups. The count arrives as a string and falls back to 0 when it does
     * not parse as an Int, e.g. "12" shows 12 and "abc" shows 0.
     */
    fun queryAddressList(liveData: MutableLiveData<Result<List<PhotoTypeItem>>> = addressListLiveData) {
        val canLoad = liveData == specifiedTypeLiveData
        if (canLoad) {
            isSpecifiedTypeLoading = true
        }

        val generation = specifiedTypeGeneration
        viewModelScope.launch {
            val driveId = AlbumBackupManager.getInstance().driveId
            val listAddressGroupsRequestObject = ListAddressGroupsRequestObject.buildModel(
                driveId,
                ""
            )
            if (canLoad) {
                listAddressGroupsRequestObject.marker = specifiedTypeMarker
                listAddressGroupsRequestObject.limit = 100
            } else {
                listAddressGroupsRequestObject.marker = null
                listAddressGroupsRequestObject.limit = 11
            }
            val response = AlbumRemoteRpc.listAddressGroups(listAddressGroupsRequestObject)
            if (canLoad && generation != specifiedTypeGeneration) return@launch
            val result = response
                .mapCatching {
                    val responseData = it.groups.orEmpty().map {
                        PhotoTypeItem(
                            it.name,
                            getContext().getString(
                                R.string.discovery_section_item_info,
                                it.count.toIntOrNull() ?: 0
                            ),
                            it.coverUrl
                        )
                    }
                    if (canLoad) {
                        specifiedTypeMarker = it.nextMarker
                    }
                    processData(listAddressGroupsRequestObject.marker, responseData, liveData)
                }
            liveData.postValue(result)
            if (canLoad) {
                isSpecifiedTypeLoading = false
            }
        }
    }

    /**
     * Starts a fresh listing. The generation bump makes any in-flight paged response be dropped,
     * and the cleared marker makes the next response replace the list rather than append to it.
     */
    fun initSpecifiedType(queryType: QueryType) {
        specifiedTypeGeneration++
        specifiedTypeMarker = null
        querySpecifiedType(queryType)
    }

    /**
     * Fetches the next page only when no paged request is running and the last response left a
     * non-empty marker; a null or empty marker is treated as no more pages.
     */
    fun loadMoreSpecifiedType(queryType: QueryType) {
        if (!isSpecifiedTypeLoading) {
            if (!specifiedTypeMarker.isNullOrEmpty()) {
                querySpecifiedType(queryType)
            }
        }
    }

    /**
     * Every type goes to its loader with specifiedTypeLiveData, which selects paged mode.
     */
    fun querySpecifiedType(queryType: QueryType) {
        when (queryType) {
            QueryType.Faces -> {
                queryFacesList(specifiedTypeLiveData)
            }
            QueryType.Categories -> {
                queryCategoriesList(specifiedTypeLiveData)
            }
            QueryType.Address -> {
                queryAddressList(specifiedTypeLiveData)
            }
        }
    }

    /**
     * Resets the search cursor and keeps query for paging; unlike initAllPhoto it starts a request
     * even if one is running.
     */
    fun initPhotoByType(query: String) {
        fileSearchMarker = null
        this.query = query
        queryPhotoByType(query)
    }

    fun loadMorePhotoByType() {
        if (!isFileSearchLoading) {
            if (!fileSearchMarker.isNullOrEmpty() && query.isNotEmpty()) {
                queryPhotoByType(query)
            }
        }
    }

    /**
     * Appends query as an extra condition to the images-and-videos clause: query "x = 1" yields
     * the base clause followed by " and x = 1". Results come newest first, 100 per page, starting
     * from the current fileSearchMarker.
     */
    fun queryPhotoByType(query: String) {
        isFileSearchLoading = true

        viewModelScope.launch {
            val driveId = AlbumBackupManager.getInstance().driveId
            val appendSql = " and $query"

            val sql = SearchQuery().getCustomQueryForSecondaryCategory(
                FilterCategory.IMAGES_AND_VIDEOS,
                null
            ) + appendSql
            val searchFileRequestObject =
                SearchFileRequestObject(
                    driveId,
                    sql,
                    "created_at DESC",
                    100,
                    true,
                    fileSearchMarker
                )
            val searchFileRequest = searchFileRequestObject.toModel()
            val responseResult = SearchRpc.fileSearch(searchFileRequest)
            val result = responseResult.mapCatching {
                // The marker is advanced from the response, while searchFileRequest.marker still
                // holds the one that was sent, so processData can tell a first page from later
                // ones.
                fileSearchMarker = it.nextMarker
                val fileList = it.files ?: emptyList()
                val data = makeLisItemObject(fileList)

                processData(searchFileRequest.marker, data, fileSearchLiveData)
            }
            fileSearchLiveData.postValue(result)
            // Cleared after posting on success and failure alike, which lets loadMorePhotoByType
            // run again.
            isFileSearchLoading = false
        }
    }

    /**
     * Groups files by createdAt formatted with the album_view_type_title_month pattern. The
     * LinkedHashMap keeps groups in first-seen order, and they are flattened into a title row
     * followed by its images. If the pattern yields a month, files from March, April and March
     * give [March title, file1, file3, April title, file2].
     */
    fun makeLisItemObject(listData: List<FileObject>): List<AbstractListItemObject> {
        val dateFormat =
            SimpleDateFormat(getString(R.string.album_view_type_title_month), Locale.getDefault())
        val dataList = ArrayList<AbstractListItemObject>()

        val tmpMap = LinkedHashMap<String, java.util.ArrayList<FileObject>>()
        listData.forEach {
            val date = it.createdAt

            val key = dateFormat.format(date)
            val list = tmpMap[key] ?: ArrayList()
            list.add(it)
            tmpMap[key] = list
        }
        tmpMap.forEach {
            val titleObject = ListTitleItemObject(it.key, it.value)
            dataList.add(titleObject)
            for (file in it.value) {
                val listImageItemObject = ListImageItemObject(file, titleObject)
                dataList.add(listImageItemObject)
            }
        }
        return dataList
    }

    /**
     * Unlike the other init methods, does nothing while a load is running, so the marker is not
     * reset mid-request.
     */
    fun initAllPhoto() {
        if (!isAllFileLoading) {
            allFileMarker = null
            queryAllPhoto()
        }
    }

    fun loadMoreAllPhoto() {
        if (!isAllFileLoading) {
            if (!allFileMarker.isNullOrEmpty()) {
                queryAllPhoto()
            }
        }
    }

    /**
     * Loads the sorted page images for image type 1 and groups them through makeLisItemObject.
     * processData gets a null marker, so each call replaces the list. A null source gives an empty
     * success, and any exception gives a failed Result.
     */
    fun queryAllPhoto() {
        isAllFileLoading = true

        viewModelScope.launch {
            val imageType = 1
            val result = runCatching {
                val sortedPageImages = AlbumDataSourceManager.getSortedPageImages(imageType)
                if (sortedPageImages == null) {
                    listOf()
                } else {
                    val makeLisItemObject = makeLisItemObject(sortedPageImages)
                    processData(null, makeLisItemObject, allFileLiveData)
                }
            }
            allFileLiveData.postValue(result)
            isAllFileLoading = false
        }
    }
}
