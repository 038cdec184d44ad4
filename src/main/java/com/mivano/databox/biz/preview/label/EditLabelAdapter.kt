/*
 * Shows one row per label string, each with a remove button. The labels come from the view model's
 * LiveData, which is observed once the adapter is attached. A tap on remove logs an analytics
 * event and opens a confirmation dialog. Confirming logs a second event and asks the view model to
 * remove that position. The row only goes away when the view model posts the shortened list, which
 * the observer copies in before redrawing every row.
 */
package com.mivano.databox.biz.preview.label

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.R
import unnamed.AnalyticsTracker

class EditLabelAdapter(
    val activity: Activity,
    val viewModel: EditLabelViewModel,
    val fileId: String
) :
    RecyclerView.Adapter<EditLabelAdapter.Companion.LabelViewHolder>() {

    /**
     * This is a local copy of the last emitted list, and every emission replaces it entirely.
     */
    private val labels = ArrayList<String>()

    /**
     * The list is cleared before copying, so rows from an earlier emission never linger in it.
     */
    private val labelsObserver = Observer<List<String>> {
        labels.clear()
        if (it != null) {
            labels.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The RecyclerView's context must be a LifecycleOwner or this cast throws. LiveData stops
        // delivering once that owner is destroyed.
        viewModel.getLabels().observe(recyclerView.context as LifecycleOwner, labelsObserver)
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        // Binding is skipped for NO_POSITION or an index past the current list.
        if (position != RecyclerView.NO_POSITION && position < labels.size) {
            holder.nameView.text = labels[position]
            // The listener is replaced on each bind, so a recycled holder never keeps an older
            // row's action. It captures position, which stays current because each emission
            // rebinds all rows.
            holder.removeButton.setOnClickListener {
                // Events are only tracked when the host is EditLabelActivity, since its page id
                // and name are needed. The "lable" key is kept as written.
                if (activity is EditLabelActivity) {
                    AnalyticsTracker.track(
                        activity.pageTrackId,
                        activity.pageName2,
                        "Button-click_label_delete",
                        AnalyticsTracker.buildParams("file_id", fileId, "lable", labels[position])
                    )
                }
                MaterialDialog(activity).show {
                    title(R.string.label_remove_confirm_title)
                    message(R.string.label_remove_confirm_sub_title) {
                        lineSpacing(1.2f)
                    }
                    negativeButton(R.string.label_remove_confirm_action_cancel)
                    // Only the positive button removes the label. Cancel just closes the dialog.
                    positiveButton(R.string.label_remove_confirm_action_next) {
                        if (activity is EditLabelActivity) {
                            AnalyticsTracker.track(
                                activity.pageTrackId,
                                activity.pageName2,
                                "Button-click_label_delete_complete",
                                AnalyticsTracker.buildParams("file_id", fileId, "lable", labels[position])
                            )
                        }
                        // No notify call is made here. The list changes on screen only after the
                        // view model posts the result.
                        viewModel.removeLabel(position)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_edit_lable, parent, false)
        return LabelViewHolder(view)
    }

    companion object {

        /**
         * The two child views are looked up once per holder rather than on every bind.
         */
        class LabelViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

            val removeButton: ImageView = view.findViewById(R.id.ivRemove)
            val nameView: TextView = view.findViewById(R.id.tvName)
        }
    }

}
