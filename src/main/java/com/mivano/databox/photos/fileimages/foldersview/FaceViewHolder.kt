/*
 * Fills up to four circular face covers from the front of a list and turns taps on a shared click
 * area into navigation to the faces screen. bind walks the list with a counter and hands each item
 * to loadFaceImage with its matching slot. The click handler opens a Flutter page when the Flutter
 * album module is loaded, and the native faces list otherwise.
 */
package com.mivano.databox.photos.fileimages.foldersview

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.faces.FacesCoverListActivity
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.mivano.databox.photos.util.FlutterAlbumConfig

class FaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cover1 = itemView.findViewById<ImageView>(R.id.cover_iv0)
    val cover2 = itemView.findViewById<ImageView>(R.id.cover_iv1)
    val cover3 = itemView.findViewById<ImageView>(R.id.cover_iv2)
    val cover4 = itemView.findViewById<ImageView>(R.id.cover_iv3)
    val faceClickArea = itemView.findViewById<View>(R.id.faces_click_area)
    fun bind(data: List<ImageFacesItem>) {
        var count = 0
        // Stops at the shorter of the list and the four slots: with two items only cover1 and
        // cover2 are loaded, and cover3 and cover4 are not written.
        while (count < data.size && count < 4) {
            when(count){
                0 -> loadFaceImage(tempData = data[count], view = cover1)
                1 -> loadFaceImage(tempData = data[count], view = cover2)
                2 -> loadFaceImage(tempData = data[count], view = cover3)
                else -> loadFaceImage(tempData = data[count], view = cover4)
            }
            count ++
        }

        faceClickArea.setOnClickWithTracking {
            // Only an Activity context goes on; with any other context the tap does nothing.
            val context = itemView.context as? Activity
            context?.let {
                SpmUtil.click("Button-click_character_album")
                if (FlutterAlbumConfig.isAlbumFlutterModuleLoad()){
                    val routerLink = "face_recognition_page"
                    val flutterAionAppKey = "asd_flutter_aion_album"
                    val driveId = AlbumBackupManager.getInstance().driveId
                    // The Flutter page receives the backup manager's drive id under albumDriveId.
                    val arguments = mapOf(
                        "albumDriveId" to driveId,
                    )
                    MainModuleApi.getInstance()?.openFlutterAionPage(it,routerLink,flutterAionAppKey,arguments)
                }else{
                    FacesCoverListActivity.navigate(it,false)
                }
            }
        }

    }

    /**
     * When no Glide request can be built, the view is left unchanged.
     */
    fun loadFaceImage(tempData: ImageFacesItem, view: ImageView) {
        GlideExt.buildGlideRequest(itemView)?.let { requestManager ->
            requestManager.load(tempData.groupCoverUrl)?.circleCrop()?.into(view)
        }
    }
}
