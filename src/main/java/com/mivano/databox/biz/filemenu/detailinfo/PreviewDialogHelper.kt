/*
 * Fills in the sections of a file detail view: a camera and exposure summary from EXIF, a fixed
 * map of where a photo was taken with a tap-through to nearby photos, a reverse-geocoded place
 * name and a row of face avatars, plus a folder-open action guarded by drive checks. EXIF arrives
 * as a map of tag names to ExifValue and is read through exifGetValue. initMap turns the GPS tags
 * into decimal degrees with cvtLocTag and hands them to buildPhotoLocationDescription. Each
 * section hides its own container when its data is missing, and the page constants tag every click
 * that is logged.
 */
package com.mivano.databox.biz.filemenu.detailinfo

import android.app.Activity
import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.R
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.model.FacesModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.idl.model.ExifValue
import com.mivano.databox.photos.ai_features.faces.FacesHelper
import com.mivano.databox.photos.ai_features.faces.FacesImageListActivity
import com.mivano.databox.photos.ai_features.faces.FacesManager
import com.mivano.databox.photos.ai_features.location.AMapImageMarkerUtils
import com.mivano.databox.photos.ai_features.location.AMapViewLifecycleControl
import com.mivano.databox.photos.ai_features.location.DiscoveryLocationsMapActivity
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.mivano.databox.photos.idl.model.ListAddressGroupModel
import com.mivano.databox.photos.idl.model.SearchImageAddressGroupsRequest
import com.mivano.databox.safebox.VaultManager
import com.mivano.databox.uikit.widgets.PreviewDetailCell
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.LatLng

import java.util.Locale

import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min

/**
 * Holds no mutable state: every method works only on its arguments and the two page constants.
 */
object PreviewDialogHelper {

    /**
     * Page identifier and page name passed to every SpmUtil.click call below, for the location and
     * face-group taps.
     */
    const val pageSpmCnt = "smartdrive.b94129020"
    const val pageName = "page_albumfile_detail"

    /**
     * Stops with a toast when the file is null or lives in the vault drive or the album backup
     * drive, each with its own message. Returns silently for document-tab sources. Otherwise it
     * opens the file's container activity with the lock check, tagged as coming from the file
     * detail.
     */
    @JvmStatic
    fun openFolder(fileObject: FileObject?, context: Context?, fileSource: FileSource, targetFileId: String?) {
        if (fileObject == null) {
            com.mivano.databox.library.widgets.CustomToast.showToast(R.string.operation_unsupported)
            return
        }
        // Both restricted drive ids are looked up again on each call.
        val bannedDriveIds = ArrayList<String?>()
        bannedDriveIds.add(VaultManager.getDriveId())
        bannedDriveIds.add(AlbumBackupManager.getInstance().getDriveId())
        if (bannedDriveIds.contains(fileObject.getDriveId())) {
            if (VaultManager.getDriveId() == fileObject.getDriveId()) {
                com.mivano.databox.library.widgets.CustomToast
                    .showToast(R.string.operation_unsupported_for_file_in_vault)
            } else if (AlbumBackupManager.getInstance().getDriveId() == fileObject.getDriveId()) {
                com.mivano.databox.library.widgets.CustomToast
                    .showToast(R.string.operation_unsupported_for_file_in_album)
            } else {
                com.mivano.databox.library.widgets.CustomToast
                    .showToast(R.string.operation_unsupported)
            }
            return
        }
        // Any document-tab source ends here with no toast and no navigation.
        if (fileSource.isAnyDocumentTabFileSource()) {
            return
        }
        BaseDocumentContainerActivity.Companion.launchWithSafeLockCheck(
            context, fileObject, false, true,
            FileSourcePage.FILE, FileSource.FILE_DETAIL, targetFileId, true
        )
    }

    /**
     * Builds a two-part summary. The title is make and model, with the lens on a second line, e.g.
     * "A B\nL". The subtitle joins focal length, exposure, aperture, ISO and bias. Rational tags
     * are parsed as "numerator/denominator" strings and skipped when they have no slash. The cell
     * is hidden when the map is null or empty, or when both texts are blank.
     */
    @JvmStatic
    fun displayExif(apertureInfo: PreviewDetailCell, exif: HashMap<String, ExifValue>?) {
        if (exif == null || exif.isEmpty()) {
            apertureInfo.visibility = View.GONE
            return
        }
        try {
            val make = exifGetValue(exif, "Make")
            val model = exifGetValue(exif, "Model")
            val lensModel = exifGetValue(exif, "LensModel")

            // A missing make or model becomes an empty string, so with neither the title is a
            // single space, which the blank check below treats as empty.
            var title = "${make ?: ""} ${model ?: ""}"
            if (lensModel != null) {
                title = """
                    $title
                    $lensModel
                    """.trimIndent()
            }
            var subTitle = ""
            // "50/1" gives "50.0mm". Later parts start with " · ", so with no focal length the
            // subtitle begins with that separator.
            val focalLength = exifGetValue(exif, "FocalLength")
            if (focalLength != null && focalLength.contains("/")) {
                val floats = focalLength.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                subTitle = (floats[0].toFloat() / floats[1].toFloat()).toString() + "mm"
            }
            val exposureTime = exifGetValue(exif, "ExposureTime")
            // The fraction is inverted: "1/250" gives 250 and shows " · 1/250 s", while "2/1"
            // gives 0.5 and shows " · 2.0 s".
            if (exposureTime != null && exposureTime.contains("/")) {
                val unit = exposureTime.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                val result = unit[1].toFloat() / unit[0].toFloat()
                // "3/2" gives result 0.6667, so 1/result is 1.5, and 150 / 100f shows " · 1.5 s".
                // toInt truncates rather than rounds in both branches.
                subTitle += if (result >= 1) {
                    " · 1/" + result.toInt() + " s"
                } else {
                    " · " + ((1 / result * 100).toInt() / 100f) + " s"
                }
            }
            val fNumber = exifGetValue(exif, "FNumber")
            if (fNumber != null && fNumber.contains("/")) {
                val value = fNumber.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                // "28/10" gives 2.8 and appends " · f/2.8".
                val f = (value[0].toFloat() / value[1].toFloat()).toString()
                subTitle += " · f/$f"
            }

            val isoSpeedRatings = exifGetValue(exif, "ISOSpeedRatings")
            if (isoSpeedRatings != null) {
                // ISO is appended as stored, without any parsing.
                subTitle += " · ISO $isoSpeedRatings"
            }
            val exposureBiasValue = exifGetValue(exif, "ExposureBiasValue")
            if (exposureBiasValue != null && exposureBiasValue.contains("/")) {
                val stringArray = exposureBiasValue.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                val exposureBiasValue2 = stringArray[0].toFloat() / stringArray[1].toFloat()
                // "-1/3" shows " · -0.33333334 ev"; an exact zero shows "0" rather than "0.0".
                subTitle += " · " + (if (exposureBiasValue2 == 0f) "0" else exposureBiasValue2.toString()) + " ev"
            }
            apertureInfo.setTitle(title)
            apertureInfo.setSubTitle(subTitle)

            // The trim predicate it <= ' ' strips spaces and control characters, so a title of
            // only a space counts as empty.
            if (title.trim { it <= ' ' }.length == 0 &&
                subTitle.trim { it <= ' ' }.length == 0
            ) {
                //内容为空
                apertureInfo.visibility = View.GONE
                return
            }
            apertureInfo.visibility = View.VISIBLE
        } catch (e: Exception) {
            // Reached when a number fails to parse or a tag such as "5/" leaves one part after the
            // split. If this happens before the setters run, the cell keeps its earlier text and
            // visibility.
            TraceUtil.error("PreviewDialogHelper", "displayExif", e)
        }
    }


    /**
     * Returns null for a missing key. A present entry returns its value field, which may itself be
     * null; the !! only covers the map lookup.
     */
    @JvmStatic
    fun exifGetValue(exif: HashMap<String, ExifValue>, key: String): String? {
        if (exif[key] == null) {
            return null
        }
        val value = exif[key]
        return value!!.value
    }

    /**
     * Shows a fixed map at zoom 7, centred on the photo's GPS position, with one image marker. It
     * then wires the location button and the map cover to open the places map for photos near that
     * point. The map container is hidden unless the context is an Activity, exif and imageUrl are
     * present, and both latitude and longitude tags exist. Missing reference tags leave the
     * coordinates positive, meaning north and east.
     */
    @JvmStatic
    fun initMap(
        context: Context,
        view: View,
        exif: HashMap<String, ExifValue>?,
        imageUrl: String?,
        driveId: String,
        fileId: String
    ) {
        val layoutMap = view.findViewById<ViewGroup>(R.id.layoutMap)
        if (context !is Activity) {
            layoutMap.visibility = View.GONE
            return
        }
        if (exif == null || null == imageUrl) {
            layoutMap.visibility = View.GONE
            return
        }
        val gpsLatitude = exifGetValue(exif, "GPSLatitude")
        val latitudeRef = exifGetValue(exif, "GPSLatitudeRef")
        val gpsLongitude = exifGetValue(exif, "GPSLongitude")
        val longitudeRef = exifGetValue(exif, "GPSLongitudeRef")
        if (gpsLatitude == null || gpsLongitude == null) {
            layoutMap.visibility = View.GONE
            return
        }
        layoutMap.visibility = View.VISIBLE
        val mMapControl = AMapViewLifecycleControl.build(context, view.findViewById<MapView>(R.id.preview_map))
        // The lifecycle control gets onCreate before its map view's map is read and configured
        // below.
        mMapControl.onCreate(Bundle())
        val map: AMap = mMapControl.mapView.map
        val mUiSettings: UiSettings = map.uiSettings
        // Traffic, the scale bar, zoom buttons, compass and all gestures are turned off, so the
        // map cannot be moved by the user.
        map.isTrafficEnabled = false
        mUiSettings.logoPosition = 1 // 设置logo显示位置
        mUiSettings.isScaleControlsEnabled = false // 比例尺
        mUiSettings.isZoomControlsEnabled = false // 缩放按钮
        mUiSettings.isCompassEnabled = false // 指南针
        mUiSettings.setAllGesturesEnabled(false) // 所有手势
        // A coordinate that cvtLocTag cannot parse comes back as 0.0, so a malformed tag still
        // places the camera and marker.
        val latitude = cvtLocTag(gpsLatitude, latitudeRef)
        val longitude = cvtLocTag(gpsLongitude, longitudeRef)
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 7f))
        //添加自定义 Marker
        val group = ListAddressGroupModel()
        // The marker reuses the address-group model as a one-photo group, with this image as cover
        // and count "1".
        group.coverUrl = imageUrl
        group.count = "1"
        group.coverFileId = fileId
        // Removes existing markers and overlays on this map before the single photo marker is
        // added.
        map.clear()
        AMapImageMarkerUtils.createAndPositionImageMarker(
            context,
            map,
            mMapControl.mapView,
            latitude,
            longitude,
            group,
            false
        )
        buildPhotoLocationDescription(context, view, latitude, longitude)

        //点击查看所在地点相册
        val coverLocal = view.findViewById<View>(R.id.tv_btn_locations)
        val coverImageView = view.findViewById<View>(R.id.preview_map_cover)
        // The search box reaches 0.1 degree each way and is clamped to valid ranges. At 30.0,
        // 120.0 the corners are about "30.1,119.9" top-left and "29.9,120.1" bottom-right; near a
        // pole the top stops at 90.
        val topLatitude = min(latitude + 10f * 0.01, 90.0)
        val bottomLatitude = max(latitude - 10f * 0.01, -90.0)
        val leftLongitude = max(longitude - 10f * 0.01, -180.0)
        val rightLongitude = min(longitude + 10f * 0.01, 180.0)
        val request = SearchImageAddressGroupsRequest()
        request.driveId = driveId
        request.tlGeoPoint = "$topLatitude,$leftLongitude"
        request.brGeoPoint = "$bottomLatitude,$rightLongitude"
        request.addressLevel = "township"
        // The request is built once here and reused by both views on every tap.
        val listener = View.OnClickListener {
            SpmUtil.click(
                pageSpmCnt, pageName,
                "Button-click_location",
                SpmUtil.argsToMap("file_id", fileId))
            DiscoveryLocationsMapActivity.navigate(context, request)
        }
        coverLocal.setOnClickListener(listener)
        coverImageView.setOnClickListener(listener)
    }



    /**
     * Shows a loading text, then reverse-geocodes the point on a new thread. It posts the first
     * address line, or a coordinate fallback, back through view.post, so the TextView is only
     * updated on the UI thread.
     */
    @JvmStatic
    fun buildPhotoLocationDescription(context: Context, view: View, lat: Double, lon: Double) {
        val locationView = view.findViewById<TextView>(R.id.tv_photo_location_description)
        locationView.setText(R.string.photo_location_description_loading)

        // The fallback uses two decimals in the default locale, e.g. "30.12 N，120.45 E". Zero
        // reads as S or W, because only values above zero get N or E.
        val defaultLocationDescription: String = context.getString(
            R.string.photo_location_description_default, StringBuilder()
                .append(String.format("%.2f", lat))
                .append(" ")
                .append(if (lat > 0) "N" else "S")
                .append("，")
                .append(String.format("%.2f", lon))
                .append(" ")
                .append(if (lon > 0) "E" else "W")
                .toString()
        )

        // Geocoder.getFromLocation blocks until the lookup finishes, so it runs off the calling
        // thread. A new thread is started on every call.
        Thread {
            val geocoder = Geocoder(context, Locale.getDefault())
            try {
                val addresses = geocoder.getFromLocation(lat, lon, 1)
                if (addresses != null && !addresses.isEmpty()) {
                    val address = addresses[0]
                    // Only the first result's first address line is shown.
                    val fullAddress = address.getAddressLine(0)
                    view.post { locationView.text = fullAddress }
                } else {
                    view.post { locationView.text = defaultLocationDescription }
                }
            } catch (e: Exception) {
                // Any exception from the lookup also falls back to the coordinate text.
                view.post { locationView.text = defaultLocationDescription }
            }
        }.start()
    }

    /**
     * Shows avatars only for face groups that this file's faces belong to. It fetches every face
     * group and keeps those whose groupId equals some model's faceGroupId. It then drops
     * duplicates, sorts the rest with FacesHelper and binds them to a horizontal list. The avatar
     * layout is hidden when the file has no faces, the fetch yields null, or nothing matches; only
     * onDataReceived is handled here.
     */
    @JvmStatic
    fun buildAvatarDataToView(
        context: Context,
        layoutAvatar: ViewGroup,
        recyclerView: RecyclerView,
        avatarUrls: List<FacesModel>?,
        fileId: String
    ) {
        if (avatarUrls == null || avatarUrls.isEmpty()) {
            layoutAvatar.visibility = View.GONE
            return
        }
        FacesManager.getFaceGroups(object : AbstractApiEventListener<List<ImageFacesItem>?>() {
            override fun onDataReceived(imageFacesItems: List<ImageFacesItem>?) {
                val matchFaces = ArrayList<ImageFacesItem>()
                if (imageFacesItems == null) {
                    layoutAvatar.visibility = View.GONE
                    return
                }
                // The nested scan runs model count times group count. A group matched by two
                // models is added twice and collapsed by distinct() below.
                for (model in avatarUrls) {
                    for (face in imageFacesItems) {
                        if (face.groupId == model.faceGroupId) {
                            matchFaces.add(face)
                        }
                    }
                }
                val modelList = FacesHelper.sortList(matchFaces.distinct())

                //没有匹配的数据
                if (modelList.isEmpty()) {
                    layoutAvatar.visibility = View.GONE
                    return
                }
                layoutAvatar.visibility = View.VISIBLE
                // Tapping an avatar logs the file and group ids, then opens that group's image
                // list.
                recyclerView.adapter = AvatarAdapter(modelList) { item ->
                    SpmUtil.click(
                        pageSpmCnt,
                        pageName,
                        "Button-click_facegroup",
                        SpmUtil.argsToMap("file_id", fileId, "group_id", item.groupId)
                    )
                    FacesImageListActivity.navigate(context, item)
                }
                recyclerView.layoutManager = AvatarLayoutManager(context)
            }
        })
    }

    /**
     * Parses a GPS tag of three space-separated parts: degrees ending in "deg", minutes ending in
     * "'", and a third part ending in '"' that is divided by 10000 and then by 3600. Each number
     * must touch its marker. "120deg 30' 0\"" with ref "W" gives -(120 + 30/60) = -120.5, while
     * "120 deg" fails the substring. Any parse or index failure returns 0.0, and a ref containing
     * S or W negates the result.
     */
    @JvmStatic
    fun cvtLocTag(locTag: String, locRef: String?): Double {
        val locSlice =
            locTag.split(" ").dropLastWhile { it.isEmpty() }
                .toTypedArray()
        return try {
            var result = (locSlice[0].substring(0, locSlice[0].indexOf("deg")).toDouble() / 1
                    + locSlice[1].substring(0, locSlice[1].indexOf("'")).toDouble() / 1 / 60
                    + locSlice[2].substring(0, locSlice[2].indexOf("\"")).toDouble() / 10000 / 3600)
            if (locRef?.contains("S") == true || locRef?.contains("W") == true) {
                result *= -1.0
            }
            result
        } catch (e: Exception) {
            0.0
        }
    }


}
