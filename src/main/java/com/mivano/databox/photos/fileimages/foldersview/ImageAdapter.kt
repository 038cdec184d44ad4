/*
 * Turns each FileObject into one page of a banner carousel. onCreateHolder builds a full-size,
 * centre-cropped ImageView in code, and onBindView loads that file's thumbnail into it through
 * GlideExt at the size held in photosize.
 */
package com.mivano.databox.photos.fileimages.foldersview

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.photos.R
import com.youth.banner.adapter.BannerAdapter

class ImageAdapter(mDatas: List<FileObject>) : BannerAdapter<FileObject, ImageAdapter.BannerViewHolder>(mDatas) {

    /**
     * Thumbnail size passed to getThumbnailUrlByType on each bind; it starts at SMALL.
     */
    private var photosize = ThumbnailSizeTypeEnum.SMALL

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {

        // 通过 code 创建 imageview，铺满父布局并居中裁剪
        val imageView = ImageView(parent.context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: FileObject, position: Int, size: Int) {
        // Every step is a safe call, so if buildGlideRequest returns null no request is made and
        // the ImageView is left as it was; otherwise the placeholder colour shows until the
        // thumbnail arrives.
        GlideExt.buildGlideRequest(holder.itemView)?.load(data.getThumbnailUrlByType(photosize))
            ?.placeholder(R.color.ui_context_tertiary)
            ?.into(holder.imageView)
    }

    /**
     * Only binds made after this call use the new size; pages already bound keep their old image
     * until they are bound again.
     */
    public fun setImageType(value: ThumbnailSizeTypeEnum) {
        this.photosize=value
    }

    /**
     * The ImageView passed in is also this holder's itemView, kept here with its concrete type for
     * onBindView.
     */
    inner class BannerViewHolder(imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        var imageView: ImageView

        init {
            this.imageView = imageView
        }
    }

}
