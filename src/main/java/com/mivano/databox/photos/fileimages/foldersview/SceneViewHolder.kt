/*
 * Binds one scene tile from an AimsItemTag. convertToAlbumItem maps the tag to an AlbumItem and
 * keeps the tag itself as its payload, and the holder shows that item's cover, title and count. A
 * tap reads the tag back from the payload and opens its image list, either as a Flutter page or as
 * CategoriesImageListActivity, as FlutterAlbumConfig decides.
 */
package com.mivano.databox.photos.fileimages.foldersview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.categories.CategoriesImageListActivity
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.idl.model.aims.AimsItemTag
import com.mivano.databox.photos.util.FlutterAlbumConfig
import android.text.TextUtils
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.filecore.util.getImageThumbnailUrlByType
import com.mivano.databox.photos.design.recycler.objects.AlbumItem

class SceneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val scene: ImageView = itemView.findViewById<ImageView>(R.id.cover)
    val title = itemView.findViewById<TextView>(R.id.title_tv)
    val count = itemView.findViewById<TextView>(R.id.counter_tv)

    fun bind(data: AimsItemTag) {
        val context = itemView.context ?: return
        val item = convertToAlbumItem(data)

        // target is null when coverUrl is null or no Glide request can be built.
        val target = item.coverUrl?.run {
            GlideExt.buildGlideRequest(itemView)?.load(this)?.into(scene)
        }
        // Clearing the image stops a recycled view from still showing the previous tile's cover.
        if (target == null) scene?.setImageResource(0)

        // bind title, count
        title.setText(item.title)
        // When counter is null this block is skipped, so the count view keeps its earlier text and
        // visibility. A value of 12 shows the formatted count, while 0 hides the view.
        item.counter?.toInt()?.let {
            count.setText(AppContext.get().getString(R.string.album_count_zhang, it))
            count.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
        // bind click
        scene.setOnClickListener {
            (item.payload as? AimsItemTag)?.let {
                SpmUtil.click("Button-click_scenario_album")
                if (FlutterAlbumConfig.isAlbumFlutterModuleLoad()) {
                    MainModuleApi.getInstance()?.openFlutterAionPage(
                        context, "search_result_page", "asd_flutter_aion_album", mapOf(
                            "albumDriveId" to AlbumBackupManager.getInstance().getDriveId(),
                            "title" to it.name,
                            "tag" to it.name
                        )
                    )
                } else {
                    CategoriesImageListActivity.navigate(context, it.name, it.name)
                }
            }
        }
    }
}

/**
 * TextUtils.isEmpty is true for null as well as "". When driveId is missing, the cover is the
 * tag's own coverUrl. Otherwise it is a SMALL thumbnail URL built from driveId and coverFileid.
 */
fun convertToAlbumItem(tag: AimsItemTag): AlbumItem {
    return AlbumItem().also {
        it.counter = tag.count
        it.title = tag.name
        it.coverUrl = if (TextUtils.isEmpty(AlbumBackupManager.getInstance().driveId)) {
            tag.coverUrl
        } else {
            getImageThumbnailUrlByType(AlbumBackupManager.getInstance().driveId, tag.coverFileid, ThumbnailSizeTypeEnum.SMALL)
        }
        it.payload = tag
    }
}
