/*
 * Feeds a RecyclerView of memory cards plus a footer row; each card shows a query, a description
 * and a thumbnail of its first file. Card taps and delete taps are passed on to the
 * DetailClickListener set through setListener. In SHAKE mode, cards are tilted by angles stored
 * per position in itemRotationMap, and NORMAL mode shows them upright. Mode switches and selection
 * changes redraw the whole list with notifyDataSetChanged.
 */
package com.mivano.databox.photos.aimemory

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.core.app.files.FontManager
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.photos.R
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryModel
import java.util.Random

class MemoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewType {
        ITEM,
        END
    }

    enum class Mode {
        SHAKE,
        NORMAL
    }

    interface DetailClickListener {
        fun onClick(code: String)

        fun delete(code: String)
    }

    val data = mutableListOf<AiMemoryModel>()

    private var listener: DetailClickListener? = null

    var mode = Mode.SHAKE

    /**
     * Angles are keyed by adapter position and filled by applyRandomRotation or
     * initRandomRotation. A position with no entry stays upright even in SHAKE mode.
     */
    val itemRotationMap = SparseArray<Float>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than ITEM's ordinal, including the -1 from getItemViewType, inflates
        // the footer layout.
        if (viewType == ViewType.ITEM.ordinal) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_memory_detail, parent, false)
            return MemoryDetailViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.memory_end_item, parent, false)
            return FooterViewHolder(itemView)
        }
    }

    fun setListener(listener: DetailClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions outside data are skipped without binding.
        if (position < 0 || position >= data.size) return
        if (holder is MemoryDetailViewHolder) {
            holder.bind(data[position])
            // SparseArray returns null for a missing key, so unset positions and NORMAL mode both
            // reset rotation to 0. This reset is needed because a recycled holder would otherwise
            // keep the previous card's tilt.
            if (mode == Mode.NORMAL || itemRotationMap[position] == null) {
                holder.itemView.rotation = 0f
            } else {
                holder.itemView.rotation = itemRotationMap[position]
            }
        } else if (holder is FooterViewHolder) {

        }
    }

    override fun getItemViewType(position: Int): Int {
        // The ordinal of the model's own type picks the layout, so a type with ordinal 0 gets a
        // card, matching ITEM.
        if (position >= data.size) return -1
        return this.data[position].type.ordinal
    }

    /**
     * Only clears the flags; callers must refresh the list themselves, as the long-click handler
     * does.
     */
    fun resetSelected() {
        data.forEach {
            it.isSelected = false
        }
    }

    fun setData(items: List<AiMemoryModel>) {
        this.data.clear()
        this.data.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Entering SHAKE draws fresh angles for every position. Leaving it only rebinds the rows, so
     * onBindViewHolder zeroes their rotation.
     */
    fun changeMode() {
        if (mode == Mode.NORMAL) {
            mode = Mode.SHAKE
            applyRandomRotation()
        } else {
            mode = Mode.NORMAL
            restoreNormalRotation()
        }
    }

    // Tilt of 4 to 9 degrees, to either side at random.
    fun getRandomRotationAngle(): Float {
        val random = Random()
        val direction = random.nextBoolean()
        // nextFloat is in [0, 1), so a draw of 0.5 gives 6.5, which is returned as -6.5 when
        // direction is true.
        val angle = 4 + random.nextFloat() * 5
        return if (direction) -angle else angle
    }

    fun applyRandomRotation() {
        // Overwrites existing angles, so each switch into SHAKE gives new tilts.
        for (i in 0 until itemCount) {
            val randomAngle = getRandomRotationAngle()
            itemRotationMap.put(i, randomAngle)
        }
        notifyDataSetChanged()
    }

    fun restoreNormalRotation() {
        notifyDataSetChanged()
    }

    fun initRandomRotation(size: Int) {
        // Adds angles only from the current table size up to size and keeps existing tilts; for
        // example, a table of 3 with size 5 adds positions 3 and 4. It does not notify the
        // adapter.
        for (i in itemRotationMap.size() until size) {
            val randomAngle = getRandomRotationAngle()
            itemRotationMap.put(i, randomAngle)
        }
    }


    inner class MemoryDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val photo: ImageView = itemView.findViewById(R.id.memory_photo)
        val title: TextView = itemView.findViewById(R.id.memory_title)
        val desc: TextView = itemView.findViewById(R.id.memory_desc)
        val play: ImageView = itemView.findViewById(R.id.play)
        val delete: TextView = itemView.findViewById(R.id.delete)

        fun bind(data: AiMemoryModel) {
            title.text = data.query
            desc.text = data.desc

            (itemView.context as? LifecycleOwner)?.lifecycleScope?.launchWhenResumed {
                with(FontManager) { title.bindTypeface("https://cdn.example/resources/0.0.9/font/lxgwwenkaimono_bold2.ttf") }
            }

            // Only the first entry of files is used for the thumbnail.
            val fileObject = FileObject.fromModel(data.files?.firstOrNull())
            GlideExt.buildGlideRequest(itemView)
                ?.load(fileObject?.getThumbnailUrlByType(ThumbnailSizeTypeEnum.MIDDLE))
                ?.placeholder(R.color.ui_context_tertiary)
                ?.into(photo)


            itemView.setOnClickWithTracking {
                listener?.onClick(data.code)
            }

            // Makes this card the single selected one and rebinds all rows, so only its delete
            // button shows; returning true consumes the long press.
            itemView.setOnLongClickListener {
                resetSelected()
                data.isSelected = true
                notifyDataSetChanged()
                return@setOnLongClickListener true
            }

            // Visibility is set on every bind because a recycled holder keeps the previous card's
            // state.
            delete.visibility = if (data.isSelected) View.VISIBLE else View.GONE
            delete.setOnClickWithTracking {
                listener?.delete(data.code)
            }
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
