/*
 * Shows photo location groups as image markers on an AMap map and lets the user drill into one
 * group's files through a bottom sheet. onCreate seeds the view model with a default request or
 * one passed in the intent, and groupsListLiveData then feeds displayGroupedLocations, which
 * clears the map and starts one asynchronous marker task per group. When a camera move ends in a
 * different zoom band, refreshMarker builds a new request from the visible region and hands it to
 * the view model. Marker clicks open the bottom sheet list for a group or the album preview for a
 * file. Back presses step from the sheet to grouped markers before closing.
 */
package com.mivano.databox.photos.ai_features.location

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.mivano.common.activity.BaseActivity
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.location.bottomsheet.DiscoveryLocationImagesListFragment
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.databinding.ActivityDiscoveryLocationsMapBinding
import com.mivano.databox.photos.idl.model.ListAddressGroupModel
import com.mivano.databox.photos.idl.model.SearchImageAddressGroupsRequest
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.VisibleRegion
import com.google.android.material.bottomsheet.BottomSheetBehavior

@Suppress("RedundantOverride")
class DiscoveryLocationsMapActivity : BaseActivity(),
    DiscoveryLocationImagesListFragment.LocationImagesListCallback {
    companion object {
        /**
         * Key under which the second navigate stores the request; when onCreate finds no request
         * under it, it falls back to initDisplayedLocation.
         */
        const val EXTRA_SEARCH_IMAGE_ADDRESS_GROUPS = "extra_search_image_address_groups"
        @JvmStatic
        fun navigate(context: Context) {
            context.startActivity(Intent(context, DiscoveryLocationsMapActivity::class.java))
        }

        /**
         * Sends the request through the intent extras so the map opens on that search instead of
         * the view model's default location.
         */
        @JvmStatic
        fun navigate(context: Context, request: SearchImageAddressGroupsRequest) {
            val intent = Intent(context, DiscoveryLocationsMapActivity::class.java)
            val b = Bundle().apply {
                putSerializable(EXTRA_SEARCH_IMAGE_ADDRESS_GROUPS, request)
            }
            intent.putExtras(b)
            context.startActivity(intent)
        }
    }

    /**
     * mAMap, mMapViewLifecycleControl and mUiSettings are assigned in initViews, which onCreate
     * runs before initViewModel, so the LiveData observer can use them.
     */
    val binding by inflateViewBinding(ActivityDiscoveryLocationsMapBinding::inflate)
    val mViewModel: DiscoveryLocationMapViewModel by viewModels()
    lateinit var mAMap: AMap
    lateinit var mMapViewLifecycleControl: AMapViewLifecycleControl
    lateinit var mUiSettings: UiSettings

    /**
     * Holds the marker tasks started by initMarkers and onAddressGroupReady, so
     * cancelAllRunningMarkerLoadTasks can cancel them before the map is cleared.
     */
    private val mMarkerLoadingTasks: ArrayList<AsyncTask<Void, Void, Void>> = arrayListOf()

    /** 之前绘制的是位置分组的标注（true），还是单个图片的标注（false）*/
    private var showingAddressGroupLocations: Boolean? = null
    /**
     * Null while the sheet is hidden. onBackPressed consults it first, and onFileObjectMarkerClick
     * reads the preview list from it.
     */
    private var mBottomSheetFrag: DiscoveryLocationImagesListFragment? = null

    // 专用于解决二次点击同一个Marker导致底部ListFragment重建的问题
    private var mLastLoadedGroupName: String? = null

    /**
     * While false, onAddressGroupReady returns at once and the map keeps showing grouped markers.
     */
    private var spreadImagesFeatureFlag: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The safe cast also yields null when the extra holds some other type, which takes the
        // default-location branch.
        when (val request =
            intent.getSerializableExtra(EXTRA_SEARCH_IMAGE_ADDRESS_GROUPS) as? SearchImageAddressGroupsRequest) {
            null -> {
                mViewModel.initDisplayedLocation()
            }
            else -> {
                mViewModel.initDisplayedImageAddress(request)
            }
        }
        // initViews must come first, because the observer set up in initViewModel calls
        // displayGroupedLocations, which reads mAMap.
        initViews(savedInstanceState)
        initViewModel()
    }

    private fun initViews(savedInstanceState: Bundle?) {
        val closeButton = binding.ivClose
        mMapViewLifecycleControl =
            AMapViewLifecycleControl.build(this, binding.discoveryMap)
                .onCreate(savedInstanceState).apply {
                    mAMap = mapView.map
                    mUiSettings = mAMap.uiSettings
                    // 禁用实时路况信息
                    mAMap.isTrafficEnabled = false
                    // Routes each click by the object attached to the marker. A marker with no
                    // object, or an unknown object whose cast fails in onAddressGroupMarkerClick,
                    // still consumes the click without any action.
                    mAMap.setOnMarkerClickListener {
                        val data = it.`object` ?: return@setOnMarkerClickListener true
                        when (data) {
                            is ListAddressGroupModel -> {
                                return@setOnMarkerClickListener onAddressGroupMarkerClick(it)
                            }
                            is FileObject -> {
                                return@setOnMarkerClickListener onFileObjectMarkerClick(it)
                            }
                            else -> {
                                return@setOnMarkerClickListener onAddressGroupMarkerClick(it)
                            }
                        }
                    }

                    mAMap.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
                        override fun onCameraChange(centerPosition: CameraPosition?) {
                        }

                        // Refreshes only when the zoom crosses a band. Going from zoom 5 to 8
                        // stays CITY and sends no request, but 8 to 9.5 moves to DISTRICT and
                        // refreshes. The first finished move always refreshes, because
                        // currentZoomCategory starts null.
                        override fun onCameraChangeFinish(centerPosition: CameraPosition?) {
                            if (centerPosition == null) return

                            val pre = currentZoomCategory
                            val current = getZoomCategory(centerPosition.zoom)
                            if (pre != current) {
                                currentZoomCategory = current
                                refreshMarker()
                            }
                        }
                    })
                }

        closeButton.setOnClickListener { onBackPressed() }
    }

    fun initViewModel() {
        mViewModel.groupsListLiveData.observe(this) {
            displayGroupedLocations(it)
        }
    }

    /**
     * Null until the first camera move finishes.
     */
    private var currentZoomCategory: ZoomCategory? = null

    /**
     * Bands: below 4 is COUNTRY, 4 up to 9 is CITY, 9 up to 12 is DISTRICT, and 12 or more is
     * TOWNSHIP. For example, 9.0 gives DISTRICT and 18 gives TOWNSHIP.
     */
    fun getZoomCategory(level: Float) : ZoomCategory {
        return if (level < 4) {
            ZoomCategory.COUNTRY
        } else if (level < 9) {
            ZoomCategory.CITY
        } else if (level < 12) {
            ZoomCategory.DISTRICT
        } else {
            ZoomCategory.TOWNSHIP
        }
    }

    /** 依据当前的缩放等级获取addressLevel：country、city、district、township*/
    fun refreshMarker() {
        val request = SearchImageAddressGroupsRequest()

        request.driveId = AlbumBackupManager.getInstance().driveId
        // The else branch covers a null category and falls back to city level.
        request.addressLevel = when (currentZoomCategory) {
            ZoomCategory.COUNTRY -> "country"
            ZoomCategory.CITY -> "city"
            ZoomCategory.DISTRICT -> "district"
            ZoomCategory.TOWNSHIP -> "township"
            else -> "city"
        }

        // The request bounds the search by two opposite corners of the visible region, each
        // written as a "latitude,longitude" string.
        val latLngBounds: VisibleRegion = mAMap.projection.visibleRegion

        val farLeft: LatLng = latLngBounds.farLeft // 左上角
        val nearRight: LatLng = latLngBounds.nearRight // 右下角

        request.tlGeoPoint = "${farLeft.latitude},${farLeft.longitude}"
        request.brGeoPoint = "${nearRight.latitude},${nearRight.longitude}"

        // Uses the same view model entry point that onCreate uses for a request passed in the
        // intent.
        mViewModel.initDisplayedImageAddress(request)
    }

    /**
     * Always returns true, so AMap's default marker click handling never runs. A marker whose
     * object is not a group does nothing.
     */
    fun onAddressGroupMarkerClick(it: Marker): Boolean {
        return (it.`object` as? ListAddressGroupModel)?.run {
            val name = this.name
            trackLocation("Button-click_location_map", name)
            displayBottomSheetFragment(this)
            return@run true
        } ?: return true
    }

    /**
     * The preview list comes from the current bottom sheet fragment. If there is no fragment or no
     * list, nothing opens, but the click is still consumed.
     */
    fun onFileObjectMarkerClick(it: Marker): Boolean {
        val clickedFileObject = it.`object` as? FileObject ?: return true
        trackClick("Button-click_detail", mapOf("file_id" to clickedFileObject.fileId))
        mBottomSheetFrag?.getLocationImagesList()?.let { filesList ->
            val previewObject = PreviewObject().apply {
                // A timestamp tag gives each preview request a distinct value.
                tag = System.currentTimeMillis().toString()
                previewItemObjectList =
                    filesList.map { file ->
                        PreviewItemObject(file)
                    }.toMutableList()

                fromSource = FileSource.ALBUM_CLOUD
                fromSourcePage = FileSourcePage.LOCATION
                // indexOf is -1 when the clicked file is not in the sheet's list.
                firstPreviewIndex = filesList.indexOf(clickedFileObject)
            }
            MainModuleApi.getInstance()?.nav2AlbumPreview(this, previewObject)
        }
        return true
    }

    /**
     * Expects "latitude,longitude". For example, "30.25,120.16" moves the camera there at zoom 7,
     * inside the CITY band. An empty string leaves the camera unchanged.
     */
    fun initCameraPosition(locationStr: String, zoomLevel: Float = 7f) {
        if (locationStr.isEmpty()) return
        val (lat, lng) = locationStr.split(",", limit = 2)
        animateCameraToLocation(lat.toDouble(), lng.toDouble(), zoomLevel)
    }

    fun animateCameraToLocation(latitude: Double, longitude: Double, zoomLevel: Float) {
        mAMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(latitude, longitude), zoomLevel
            )
        )
    }

    /**
     * Groups with a null or empty location, or with parts that do not parse as numbers (for
     * example "abc,120"), are skipped without a marker.
     */
    fun initMarkers(addressedGroups: List<ListAddressGroupModel>) {
        addressedGroups.forEach { addressedGroup ->
            addressedGroup.location?.let { location ->
                if (location.isEmpty()) return@forEach
                val parts = location.split(",", limit = 2)
                val lat = parts.getOrNull(0)?.toDoubleOrNull() ?: return@forEach
                val lng = parts.getOrNull(1)?.toDoubleOrNull() ?: return@forEach

                mMarkerLoadingTasks.add(displayMarkerInMap(lat, lng, addressedGroup))
            }
        }
    }

    /**
     * Delegates marker creation to AMapImageMarkerUtils and returns its task so the caller can
     * store it for cancellation.
     */
    fun displayMarkerInMap(latitude: Double, longitude: Double, addressedGroup: ListAddressGroupModel): AsyncTask<Void, Void, Void> {
        return AMapImageMarkerUtils.createAndPositionImageMarker(
            this, mAMap, mMapViewLifecycleControl.mapView, latitude, longitude, addressedGroup,false
        )
    }

    /**
     * File overload: passes the file's thumbnail and the file itself, so clicks on the marker
     * reach onFileObjectMarkerClick.
     */
    fun displayMarkerInMap(
        latitude: Double,
        longitude: Double,
        imageObject: FileObject
    ): AsyncTask<Void, Void, Void> {
        return AMapImageMarkerUtils.createAndPositionImageMarker(
            this,
            mAMap,
            mMapViewLifecycleControl.mapView,
            latitude,
            longitude,
            imageObject.thumbnail,
            1,
            imageObject,false
        )
    }

    fun displayBottomSheetFragment(addressedGroup:ListAddressGroupModel) {
        // The name check stops a second click on the same group's marker from rebuilding the list
        // fragment. onBackPressed clears mLastLoadedGroupName when the sheet is hidden.
        if (addressedGroup.name == mLastLoadedGroupName) return
        mLastLoadedGroupName = addressedGroup.name
        val initFrag =
            DiscoveryLocationImagesListFragment.newInstance(
                addressTag = addressedGroup.name
            ).also {
                mBottomSheetFrag = it
            }
        initFrag?.let {
            binding.bottomSheet.isVisible = true
            // The callback is set before the commit, so the fragment can report back through
            // onAddressGroupReady. commitAllowingStateLoss lets the replace run even after the
            // activity state is saved.
            it.mCallback = this
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.bottom_container, initFrag)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Ignores a null or empty list.
     */
    fun displayGroupedLocations(addressedGroups: List<ListAddressGroupModel>?) {
        addressedGroups?.let {
            if (addressedGroups.isEmpty()) return

            // Skips redrawing when group markers are already showing, so this only redraws on the
            // first load or after per-file markers.
            if (showingAddressGroupLocations == true) return

            // Cancels outstanding marker tasks and then clears the map before new group markers
            // are started.
            cancelAllRunningMarkerLoadTasks()

            showingAddressGroupLocations = true
            mAMap.clear()

            // Centers the camera on the first group at the default zoom 7, but only if its
            // location contains a comma.
            addressedGroups[0].location?.takeIf { it.contains(",") }?.let { initCameraPosition(it) }
            initMarkers(addressedGroups)
        }
    }

    /** 点击地图上的Marker，底部弹出列表 的回调 */
    override fun onAddressGroupReady(list: List<FileObject>) {
        // Replaces group markers with one marker per image or video file. Other file types are
        // skipped.
        if (!spreadImagesFeatureFlag) return

        cancelAllRunningMarkerLoadTasks()

        // Marks the map as showing file markers, so a later displayGroupedLocations call redraws
        // the groups.
        showingAddressGroupLocations = false
        mAMap.clear()
        list.forEach { file ->
            val locationStr = when (file) {
                is ImageFileObject -> {
                    file.imageMediaMetaData!!.location
                }
                is VideoFileObject -> {
                    file.videoMediaMetaData.location
                }
                else -> {
                    return@forEach
                }
            }

            val (lat, lng) = locationStr.split(",", limit = 2)
            mMarkerLoadingTasks.add(
                displayMarkerInMap(
                    lat.toDouble(),
                    lng.toDouble(),
                    file
                )
            )
        }

        // Centers on the first file at zoom 18, which is in the TOWNSHIP band, so the finished
        // move refreshes markers whenever the previous band differed.
        val firstFile = list.firstOrNull() ?: return
        val locationStr = when (firstFile) {
            is ImageFileObject -> {
                firstFile.imageMediaMetaData?.location
            }
            is VideoFileObject -> {
                firstFile.videoMediaMetaData?.location
            }
            else -> {
                return
            }
        } ?: return
        initCameraPosition(locationStr, 18f)
    }

    fun cancelAllRunningMarkerLoadTasks() {
        // Copies the list and empties it before cancelling, so the stored list is already empty
        // when the cancel calls run.
        val needToCancel = ArrayList(mMarkerLoadingTasks)
        mMarkerLoadingTasks.clear()
        needToCancel.forEach { task -> task.cancel(true) }
    }

    /**
     * Back handling runs in this order: the fragment may consume the press; an open sheet
     * collapses; a collapsed sheet hides and the group markers return; otherwise the activity
     * closes.
     */
    override fun onBackPressed() {
        if (mBottomSheetFrag != null && mBottomSheetFrag?.onBackPressed() == true) {
            return
        }

        if (binding.bottomSheet.isVisible) {
            val behavior = BottomSheetBehavior.from(binding.bottomSheet)
            if (behavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                // Redraws from the last emitted groups. Clearing the fragment and group name lets
                // the same group's sheet open again.
                displayGroupedLocations(mViewModel.groupsListLiveData.value)
                binding.bottomSheet.isVisible = false
                mBottomSheetFrag = null
                mLastLoadedGroupName = null
            }
            return
        }

        super.onBackPressed()
    }

    // region ================================ Track ================================

    fun trackLocation(ctrlName: String, location: String) {
        // Reports the clicked group name under the "location" key.
        trackClick(ctrlName, mapOf("location" to location))
    }

    // endregion

    @Suppress("SameParameterValue")
    private fun trackClick(ctlName: String, argsMap: Map<String, String> = emptyMap()) {
        // Tags every click with this page's id and name, which come from the overrides below.
        SpmUtil.click(getPageSpmCnt(), getPageName(), ctlName, argsMap)
    }

    override fun getPageName() = "Page_map"

    override fun getPageSpmCnt() = "smartdrive.b77523162"
}
