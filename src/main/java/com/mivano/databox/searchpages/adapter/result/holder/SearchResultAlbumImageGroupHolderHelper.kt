/*
 * Binds one search-result row that shows up to four album thumbnails. The general convert passes
 * on only album-group items to the typed convert. The typed convert first sets the row's vertical
 * margins from its position in a run of group rows, then fills four fixed thumbnail slots in
 * order. Each slot takes the file at its index, loads that file's center-cropped thumbnail, shows
 * a duration tag for videos and reports taps to the shared callback. Slots past the end of the
 * file list are hidden.
 */
package com.mivano.databox.searchpages.adapter.result.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DateUtil
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.result.SearchResultAdapter
import com.mivano.databox.searchpages.adapter.result.objects.Position
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultAlbumImageGroupObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class SearchResultAlbumImageGroupHolderHelper(
    callback: SearchResultAdapter.SearchResultAdapterCallback
) : SearchResultBaseHolderHelper(callback) {

    companion object {
        const val GROUP_SIZE = 4
        /**
         * Gap in dp on a side that faces a neighbouring group row, turned into pixels by dp2px;
         * for example, a CENTER row gets 2 dp above and 2 dp below.
         */
        const val MARGIN_CENTER = 2f
    }

    override fun convert(
        helper: BaseViewHolder,
        adapter: SearchResultAdapter,
        item: SearchResultBaseObject,
    ) {
        // Other item types are skipped without any binding, so such a row keeps whatever it showed
        // before.
        if (item is SearchResultAlbumImageGroupObject) {
            convert(helper, adapter, item)
        }
    }

    fun convert(
        helper: BaseViewHolder,
        adapter: SearchResultAdapter,
        item: SearchResultAlbumImageGroupObject,
    ) {
        val context = adapter.context
        val itemView = helper.itemView
        bindItemView(context, item.position, itemView)
        bindImageGroup(context, item, helper)
    }

    /**
     * Only the outer ends of a group get the base MARGIN_TOP (8 dp) and MARGIN_BOTTOM (16 dp);
     * sides next to another group row get MARGIN_CENTER. For example, SINGLE gets 8 dp above and
     * 16 dp below, and TOP gets 8 dp above and 2 dp below.
     */
    fun bindItemView(context: ComponentActivity, position: Position, itemView: View) {
        when (position) {
            Position.TOP -> {
                // The params are assigned back to the view so that it lays itself out again with
                // the new margins; params that are not MarginLayoutParams are left as they are.
                itemView.layoutParams = (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = dp2px(context, MARGIN_TOP)
                    it.bottomMargin = dp2px(context, MARGIN_CENTER)
                    it
                } ?: itemView.layoutParams
            }
            Position.SINGLE -> {
                itemView.layoutParams = (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = dp2px(context, MARGIN_TOP)
                    it.bottomMargin = dp2px(context, MARGIN_BOTTOM)
                    it
                } ?: itemView.layoutParams
            }
            Position.BOTTOM -> {
                itemView.layoutParams = (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = dp2px(context, MARGIN_CENTER)
                    it.bottomMargin = dp2px(context, MARGIN_BOTTOM)
                    it
                } ?: itemView.layoutParams
            }
            Position.CENTER -> {
                itemView.layoutParams = (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = dp2px(context, MARGIN_CENTER)
                    it.bottomMargin = dp2px(context, MARGIN_CENTER)
                    it
                } ?: itemView.layoutParams
            }
        }
    }

    fun bindImageGroup(
        context: ComponentActivity,
        item: SearchResultAlbumImageGroupObject,
        helper: BaseViewHolder
    ) {
        // The list can hold any number of files: only indices 0 to 3 are shown, and any further
        // files are ignored.
        val files = item.albumFileObject
        listOf(
            ThumbnailView(
                helper.getView(R.id.layoutThumbnailFirst),
                helper.getView(R.id.ivThumbnailFirst),
                helper.getView(R.id.ivThumbnailTagFirst),
                helper.getView(R.id.tvThumbnailTagFirst)
            ),
            ThumbnailView(
                helper.getView(R.id.layoutThumbnailSecond),
                helper.getView(R.id.ivThumbnailSecond),
                helper.getView(R.id.ivThumbnailTagSecond),
                helper.getView(R.id.tvThumbnailTagSecond)
            ),
            ThumbnailView(
                helper.getView(R.id.layoutThumbnailThird),
                helper.getView(R.id.ivThumbnailThird),
                helper.getView(R.id.ivThumbnailTagThird),
                helper.getView(R.id.tvThumbnailTagThird)
            ),
            ThumbnailView(
                helper.getView(R.id.layoutThumbnailFourth),
                helper.getView(R.id.ivThumbnailFourth),
                helper.getView(R.id.ivThumbnailTagFourth),
                helper.getView(R.id.tvThumbnailTagFourth)
            )
        ).forEachIndexed { index, thumbnailView ->
            // Slots without a file are hidden
            files.getOrNull(index)?.let { file ->
                thumbnailView.root.visibility = View.VISIBLE
                val url = file.getThumbnailUrlByType()

                // 点击回调
                thumbnailView.root.setOnClickWithTracking {
                    // The listener gets both the whole group item and the file that was tapped.
                    callback.onResultItemClick(item, file)
                }

                // 填充图片
                GlideExt.buildGlideRequest(context)
                    ?.load(url)
                    ?.error(file.iconResId)
                    ?.transform(CenterCrop())
                    ?.into(thumbnailView.ivThumbnail)

                // 填充视频，如果是图片移除相关
                if (file is VideoFileObject) {
                    thumbnailView.ivThumbnailTag.visibility = View.VISIBLE
                    thumbnailView.tvThumbnailTag.visibility = View.VISIBLE
                    // A duration of zero or less gives an empty label, but the tag views stay
                    // visible.
                    thumbnailView.tvThumbnailTag.text = file.duration.let {
                        if (it <= 0) "" else DateUtil.formatVideoTime(it)
                    }
                } else {
                    // Rows are recycled, so the tag is hidden explicitly; otherwise a slot that
                    // last showed a video would still show its duration.
                    thumbnailView.ivThumbnailTag.visibility = View.GONE
                    thumbnailView.tvThumbnailTag.visibility = View.GONE
                }
            } ?: run {
                // A recycled row may have had more files before, so a slot is hidden whenever its
                // index has no file.
                thumbnailView.root.visibility = View.GONE
            }
        }
    }

    /**
     * Holds the four views of one slot, so that the binding loop can treat every slot the same
     * way.
     */
    data class ThumbnailView(
        val root: ViewGroup,
        val ivThumbnail: ImageView,
        val ivThumbnailTag: ImageView,
        val tvThumbnailTag: TextView
    )

}
