/*
 * Shows notes as vertical list rows. It inflates the vertical item layout, wraps each row in
 * NoteVerticalItemHolder, and on bind fills the summary line and a thumbnail area picked from the
 * note's media list. renderThumbnail chooses between no image, one large image, or a strip of up
 * to three small images. The companion builds those image URLs from drive and file ids. The item
 * list starts empty and, with both optional listeners, is handed to NoteAdapter.
 */
package com.mivano.databox.biz.note

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Consumer
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.image.glide.transformation.RoundedCornersTransform
import com.mivano.databox.filecore.idl.`object`.NoteObject
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.filecore.util.getImageThumbnailUrlByType
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.request.RequestOptions
import io.alicloud.databox.note.R

class NoteVerticalAdapter(
    onClickItemListener: Consumer<NoteObject>? = null,
    loadPositionListener: NoteAdapter.LoadPositionListener? = null
) : NoteAdapter(mutableListOf(), onClickItemListener, loadPositionListener) {

    override fun getItemResourceId(): Int {
        return R.layout.item_note_list_vertical
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteItemHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(getItemResourceId(), parent, false)
        return NoteVerticalItemHolder(itemView)
    }

    override fun onBindViewHolderLater(holder: NoteItemHolder, position: Int, noteObject: NoteObject) {
        // onCreateViewHolder only creates NoteVerticalItemHolder, so this check just guards the
        // cast; any other holder type is left unbound.
        if (holder !is NoteVerticalItemHolder) return
        val context = holder.itemView.context
        renderThumbnail(holder, noteObject, context)
        // tvSubTitle is nullable because findViewById finds nothing when the layout lacks it; in
        // that case both branches do nothing.
        if (noteObject.summary.isNullOrEmpty()) {
            holder.tvSubTitle?.visibility = View.GONE
        } else {
            holder.tvSubTitle?.text = noteObject.summary
            holder.tvSubTitle?.visibility = View.VISIBLE
        }
    }

    /**
     * With no media, only the title shows. With media but no title and no summary, the first image
     * fills the row edge to edge. Otherwise one image shows inset by 16dp, and two or more fill a
     * three-slot strip. Example: a note titled "A" with 2 media gets the strip, with slots 1 and 2
     * loaded and slot 3 cleared.
     */
    fun renderThumbnail(holder: NoteVerticalItemHolder, noteObject: NoteObject, context: Context) {
        if (noteObject.mediaList.isNullOrEmpty()) {
            // Every branch sets each visibility itself, because a recycled holder still carries
            // the previous note's settings.
            holder.tvTitle.visibility = View.VISIBLE
            holder.layoutThumbnail.visibility = View.GONE
            holder.layoutSingleThumbnail.visibility = View.GONE
        } else {
            // Non-null and holding at least one item, since the empty case was handled above.
            val list = noteObject.mediaList!!
            val padding: Int = dp2px(context, 16f)
            var params: LinearLayout.LayoutParams?
            if (noteObject.title.isNullOrEmpty() && noteObject.summary.isNullOrEmpty()) {
                holder.layoutThumbnail.visibility = View.GONE
                holder.layoutSingleThumbnail.visibility = View.VISIBLE
                holder.tvTitle.visibility = View.GONE
                // Margins are set to zero here and to padding in the other branch, because a
                // recycled view may hold either value.
                params = holder.ivThumbnail.layoutParams as? LinearLayout.LayoutParams
                if (params != null) {
                    params.leftMargin = 0
                    params.rightMargin = 0
                    holder.ivThumbnail.layoutParams = params
                }
                // The corner radius is 15dp converted to pixels, passed as a float.
                val roundedCornersTransform = RoundedCornersTransform(
                    context, dp2px(context, 15f) * 1f
                )
                roundedCornersTransform.setNeedCorner(true, true, false, false)
                val options: RequestOptions = RequestOptions()
                    .transform(roundedCornersTransform)

                // ivLibrary appears only when more images exist than the one shown.
                if (list.size > 1) {
                    holder.ivLibrary.visibility = View.VISIBLE
                } else {
                    holder.ivLibrary.visibility = View.GONE
                }
                // A large image uses the MIDDLE thumbnail size, while the strip below uses the
                // SMALL default. If buildGlideRequest returns null, the safe-call chain skips
                // loading.
                GlideExt.buildGlideRequest(context)
                    ?.load(
                        getImageThumbnailUri(
                            list.get(0).driveId, list.get(0).fileId,
                            ThumbnailSizeTypeEnum.MIDDLE
                        )
                    )
                    ?.apply(options)
                    ?.into(holder.ivThumbnail)
            } else {
                params = holder.ivThumbnail.layoutParams as? LinearLayout.LayoutParams
                if (params != null) {
                    params.leftMargin = padding
                    params.rightMargin = padding
                    holder.ivThumbnail.layoutParams = params
                }
                holder.tvTitle.visibility = View.VISIBLE
                if (list.size == 1) {
                    holder.layoutThumbnail.visibility = View.GONE
                    holder.layoutSingleThumbnail.visibility = View.VISIBLE
                    holder.ivLibrary.visibility = View.GONE
                    // The same MIDDLE image as the image-only case, but without the rounded-corner
                    // transform.
                    GlideExt.buildGlideRequest(context)
                        ?.load(
                            getImageThumbnailUri(
                                list.get(0).driveId, list.get(0).fileId,
                                ThumbnailSizeTypeEnum.MIDDLE
                            )
                        )
                        ?.into(holder.ivThumbnail)
                } else {
                    holder.layoutSingleThumbnail.visibility = View.GONE
                    holder.layoutThumbnail.visibility = View.VISIBLE
                    GlideExt.buildGlideRequest(context)
                        ?.load(getImageThumbnailUri(list.get(0).driveId, list.get(0).fileId))
                        ?.into(holder.ivThumbnail1)
                    GlideExt.buildGlideRequest(context)
                        ?.load(getImageThumbnailUri(list.get(1).driveId, list.get(1).fileId))
                        ?.into(holder.ivThumbnail2)
                    // Slots 1 and 2 are always filled here, because this branch only runs with two
                    // or more items.
                    if (list.size >= 3) {
                        GlideExt.buildGlideRequest(context)
                            ?.load(getImageThumbnailUri(list.get(2).driveId, list.get(2).fileId))
                            ?.into(holder.ivThumbnail3)
                    } else {
                        // Clearing the third slot stops a recycled row from showing an image left
                        // over from a note with three or more media.
                        holder.ivThumbnail3.setImageDrawable(null)
                    }
                }
            }
        }
    }


    /**
     * Apart from the nullable tvSubTitle, these are non-null vals. A layout missing any of these
     * ids makes the holder throw while it is being built.
     */
    class NoteVerticalItemHolder(item: View) : NoteItemHolder(item) {
        val tvSubTitle: TextView? = item.findViewById(R.id.tvSubTitle)
        val layoutThumbnail: ViewGroup = item.findViewById(R.id.layoutThumbnail)
        val layoutSingleThumbnail: ViewGroup = item.findViewById(R.id.layoutSingleThumbnail)
        val ivLibrary: ImageView = item.findViewById(R.id.ivLibrary)
        val ivThumbnail1: ImageView = item.findViewById(R.id.ivThumbnail1)
        val ivThumbnail2: ImageView = item.findViewById(R.id.ivThumbnail2)
        val ivThumbnail3: ImageView = item.findViewById(R.id.ivThumbnail3)
    }

    companion object {
        /**
         * If either id is null, callers get an empty string instead of a URL. Otherwise the ids
         * and size go to getImageThumbnailUrlByType.
         */
        fun getImageThumbnailUri(
            driveId: String?, fileId: String?,
            size: ThumbnailSizeTypeEnum = ThumbnailSizeTypeEnum.SMALL
        ): String {
            return if (driveId != null && fileId != null) getImageThumbnailUrlByType(driveId, fileId, size) else ""
        }
    }
}
