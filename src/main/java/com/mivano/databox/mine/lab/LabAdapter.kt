/*
 * Shows a list of lab app icons that comes from the view model's LiveData, and tracks which icon
 * the user has tapped. Attaching to a RecyclerView starts observing appLogoLiveData. Each emission
 * replaces the list, reports the first entry to onSelectedListener and redraws every row. Binding
 * compares each icon's code with iconCode to show a "using" badge, or shows a "coming" badge taken
 * from labelCode, and outlines the row at selectedPosition. A tap updates selectedPosition,
 * notifies the listener and rebinds all rows, and detaching removes the observer.
 */
package com.mivano.databox.mine.lab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.RxUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mine.R
import com.mivano.databox.mine.service.idl.lab.LabAppIcon
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 应用实验室图标列表。
 */
class LabAdapter(
    private val labViewModel: LabViewModel,
    var iconCode: String,
    val onSelectedListener: Consumer<LabAppIcon>
) : RecyclerView.Adapter<LabAdapter.LabIconItemHolder>() {

    /**
     * The observer clears and refills this list in place rather than replacing it, so getItemCount
     * always reflects its current contents.
     */
    private var data: MutableList<LabAppIcon> = ArrayList()
    /**
     * Index into data of the outlined row. It starts at 0 and only taps change it, so it is
     * separate from iconCode, which marks the icon in use.
     */
    private var selectedPosition = 0

    /**
     * A null or empty emission leaves the list empty and does not call the listener. Otherwise the
     * listener receives the first icon, even though selectedPosition is not changed here.
     */
    private val observer = Observer<List<LabAppIcon>?> {
        data.clear()
        if (!it.isNullOrEmpty()) {
            data.addAll(it)
            onSelectedListener.accept(data[0])
        }
        notifyDataSetChanged()
    }

    /**
     * Returns null when the list is empty or the stored index falls past its end. For example,
     * index 3 after a new emission of two icons gives null.
     */
    fun getSelectedIcon(): LabAppIcon? {
        if (selectedPosition < itemCount && itemCount != 0) {
            return data[selectedPosition]
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabIconItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val inflate: View = inflater.inflate(R.layout.item_lab_icon, parent, false)
        return LabIconItemHolder(inflate)
    }

    override fun onBindViewHolder(holder: LabIconItemHolder, position: Int) {
        // Drops a bind request whose position is outside the current list.
        if (position < 0 || position >= data.size) {
            return
        }
        val appIcon = data[position]
        val context = holder.item.context ?: return
        holder.tvIcon.text = appIcon.name ?: ""
        holder.tvDescription.text = appIcon.description ?: ""
        // The "using" badge takes priority over any label, so an icon whose code equals iconCode
        // shows it even when its labelCode is "coming".
        if (iconCode == appIcon.code) {
            holder.tvSelected.visibility = View.VISIBLE
            holder.tvSelected.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.ui_theme_primary
                )
            )
            holder.tvSelected.setText(R.string.using)
            holder.tvSelected.setBackgroundResource(R.drawable.bg_radius_lab_using_them)
        } else {
            // Only the "coming" label gets a badge, using the server's labelText. Any other
            // labelCode, such as the "not-acquired" default set by the view model, hides the
            // badge.
            if (appIcon.labelCode == "coming") {
                holder.tvSelected.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ui_context_tertiary
                    )
                )
                holder.tvSelected.text = appIcon.labelText ?: ""
                holder.tvSelected.setBackgroundResource(R.drawable.bg_radius_lab_coming_them)
                holder.tvSelected.visibility = View.VISIBLE
            } else {
                holder.tvSelected.visibility = View.GONE
            }
        }

        if (selectedPosition == position) {
            holder.layoutIcon
                .setBackgroundResource(R.drawable.bg_radius_12_background_primary_stroke)
        } else {
            holder.layoutIcon
                .setBackgroundResource(R.drawable.bg_radius_12_background_primary)
        }
        // Clearing the request when there is no thumbnail stops a recycled view from keeping the
        // image of a row it showed earlier.
        if (appIcon.thumbnail == null) {
            GlideExt.buildGlideRequest(context)?.clear(holder.ivIcon)
        } else {
            GlideExt.buildGlideRequest(context)?.load(appIcon.thumbnail)
                ?.transform(RoundedCorners(context.dp2px(13F)))
                ?.into(holder.ivIcon)
        }
        // The click handler reads bindingAdapterPosition when the click happens, not the position
        // captured at bind time. It ignores clicks while the holder has no adapter position.
        RxUtil.setOnShakeProofClickListener(holder.layoutIcon) {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnShakeProofClickListener
            selectedPosition = holder.bindingAdapterPosition
            onSelectedListener.accept(appIcon)
            // A full rebind is needed so that the previously outlined row and the newly selected
            // row both update their backgrounds.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // observeForever has no lifecycle owner to end it, so this must stay paired with
        // removeObserver in onDetachedFromRecyclerView.
        labViewModel.appLogoLiveData.observeForever(observer)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        labViewModel.appLogoLiveData.removeObserver(observer)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    class LabIconItemHolder(val item: View) : RecyclerView.ViewHolder(item) {
        val tvIcon: TextView = item.findViewById(R.id.tvIcon)
        val tvSelected: TextView = item.findViewById(R.id.tvSelected)
        val tvDescription: TextView = item.findViewById(R.id.tvDescription)
        val ivIcon: ImageView = item.findViewById(R.id.ivIcon)
        val layoutIcon: ViewGroup = item.findViewById(R.id.layoutIcon)
        val layoutIconRoot: ViewGroup = item.findViewById(R.id.layoutIconRoot)
    }

    companion object
}
