/*
 * Shows groups of similar contacts as one flat, selectable list. Once the adapter is attached, it
 * watches the view model's similarContactGroups and rebuilds a FlatCatalog. Each group becomes a
 * root holding a RemoteContactGroup, drawn as a spacer, and its members become child rows. The
 * catalog's emitted list is stored in catalogItems, which every position lookup, count and
 * selection query reads. Selection lives in each contact's isSelected flag. After every data
 * change, tap or bulk select, the adapter reports the selected and total counts and the groups
 * with at least two selected members.
 */
package com.mivano.contacts.mergesimilar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.common.util.flatcatalog.CatalogItem
import com.mivano.common.util.flatcatalog.FlatCatalog
import com.mivano.contacts.ContactUiHelper
import com.mivano.contacts.R
import com.mivano.contacts.viewobject.RemoteContact
import com.mivano.contacts.viewobject.RemoteContactGroup
import com.mivano.contacts.viewobject.mergesimilar.SimilarContactGroup
import com.mivano.databox.uikit.widgets.CommonIndicator

/**
 * showContactDetailEvent gets the contact whose info icon was tapped; selectionChangeEvent gets
 * (selected, total) child counts plus the groups with two or more selected members.
 */
internal class MergeSimilarChooserAdapter(
    private val mergeSimilarViewModel: MergeSimilarContactsViewModel,
    private val showContactDetailEvent: (contact: RemoteContact) -> Unit,
    private val selectionChangeEvent: (selectionCircumstance: Pair<Int, Int>, validGroups: List<RemoteContactGroup>) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val flatCatalog = FlatCatalog.ofContentType(RemoteContact::class.java)
    /**
     * Empty until the catalog first emits, so getItemCount returns 0 before then.
     */
    private var catalogItems: List<CatalogItem<RemoteContact>> = listOf()

    /**
     * Matches on the id of the group's first member and returns that contact row's position, not
     * the spacer above it. Returns -1 for an empty group or no match. Example: rows [spacer0, A,
     * B, spacer1, C, D] and a group starting with C give 4.
     */
    fun findPosition(similarContactGroup: SimilarContactGroup): Int {
        val contact = similarContactGroup.members.firstOrNull()
        catalogItems.forEachIndexed { index, catalogItem ->
            if (contact != null && catalogItem.content.id == contact.id) return index
        }
        return -1
    }

    /**
     * 选择全部
     */
    fun selectAll() {
        // Only child rows have a parentId, so spacer roots are skipped.
        catalogItems.forEach {
            if (it.parentId != null) {
                it.content.isSelected = true
            }
        }
        // Every row's indicator may change, so the whole list is redrawn.
        notifyDataSetChanged()
        selectionChangeEvent.invoke(selectionCircumstance(), validGroups())
    }

    /**
     * 取消选择全部
     */
    fun unSelectAll() {
        catalogItems.forEach {
            if (it.parentId != null) {
                it.content.isSelected = false
            }
        }
        notifyDataSetChanged()
        selectionChangeEvent.invoke(selectionCircumstance(), validGroups())
    }

    /**
     * 返回：已选/可选 联系人数
     */
    fun selectionCircumstance(): Pair<Int, Int> {
        // Counts child rows only. Example: groups of 3 and 2 members with 3 ticked give (3, 5).
        val selected = catalogItems.filter { it.parentId != null && it.content.isSelected }.size
        val total = catalogItems.filter { it.parentId != null }.size
        return Pair(selected, total)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Both observers are registered only when a view tree lifecycle owner is found; without
        // one the list stays empty.
        recyclerView.findViewTreeLifecycleOwner()?.let { owner ->
            mergeSimilarViewModel.similarContactGroups.observe(owner) { similarContactsGroups ->
                flatCatalog.beginTransaction().also {
                    // Each group's root id is its row index as a string, and its children are
                    // keyed by contact id.
                    for (rowIndex in similarContactsGroups.indices) {

                        val groupId = rowIndex.toString()
                        val remoteContactGroup = RemoteContactGroup(groupId, rowIndex.toLong())
                        it.addRoot(groupId, remoteContactGroup)
                        for (remoteContact in similarContactsGroups[rowIndex].members) {
                            it.insert(groupId, remoteContact.id.toString(), remoteContact)
                        }
                        // expand is called for every group, so none starts collapsed.
                        it.expand(groupId)
                    }
                    it.commit()
                }
            }
            // Each emitted list replaces catalogItems, redraws all rows and re-reports selection,
            // so the caller's counts track the new data.
            flatCatalog.observe(owner) {
                catalogItems = it
                notifyDataSetChanged()

                selectionChangeEvent.invoke(selectionCircumstance(), validGroups())
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Roots hold RemoteContactGroup and render as spacers; every other item is a contact row.
        return if (catalogItems[position].content is RemoteContactGroup) {
            ITEM_TYPE_SPACING
        } else {
            ITEM_TYPE_DATA
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_SPACING) {
            SpacingViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_spacing_20dp, parent, false)
            )
        } else {
            SimilarContactItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_similar_contact, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val catalogItem = catalogItems[position]
        // Spacer rows have nothing to bind.
        if (catalogItem.content is RemoteContactGroup) {
            // For ViewType_Spacing
        } else {
            (holder as? SimilarContactItemViewHolder)?.bind(catalogItem, position)
        }
    }

    override fun getItemCount(): Int {
        return catalogItems.size
    }

    /**
     * Keeps roots whose children have at least two selected. Example: members A, B, C with only A
     * ticked are excluded; with A and C ticked the group is included.
     */
    private fun validGroups(): List<RemoteContactGroup> {
        val validGroups = catalogItems
            .filter { it.parentId == null }
            .filter {
                val selectedItems = it.children.filter { child -> child.content.isSelected }
                selectedItems.size >= 2
            }
            .map { it.content }
            .filterIsInstance<RemoteContactGroup>()
        return validGroups
    }

    private inner class SimilarContactItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(R.id.tvName)
        private val tvTelephone: TextView = itemView.findViewById(R.id.tvTelephone)
        private val ivInfo: ImageView = itemView.findViewById(R.id.ivInfo)
        private val ivAvatar: ImageView = itemView.findViewById(R.id.ivAvatar)
        private val tvAvatar: TextView = itemView.findViewById(R.id.tvAvatar)
        private val bottomDivider: View = itemView.findViewById(R.id.bottomDivider)
        private val indicatorSelected: CommonIndicator =
            itemView.findViewById(R.id.indicatorSelected)
        private val root: View = itemView.findViewById(R.id.root)

        fun bind(catalogItem: CatalogItem<RemoteContact>, position: Int) {

            tvName.text = catalogItem.content.structuredNameRepr

            // Only the first telephone number is shown, and the field is hidden when it is missing
            // or blank.
            val telephone = catalogItem.content.vCard.telephoneNumbers?.firstOrNull()?.text
            if (telephone.isNullOrBlank()) {
                tvTelephone.visibility = View.GONE
            } else {
                tvTelephone.visibility = View.VISIBLE
                tvTelephone.text = telephone
            }

            ivInfo.setOnShakeProofClickListener {
                showContactDetailEvent.invoke(catalogItem.content)
            }

            ContactUiHelper.renderAvatar(catalogItem.content, ivAvatar, tvAvatar)

            // The divider appears only when the next row belongs to the same group, so a group's
            // last member and the final row get none.
            if (position < catalogItems.size - 1 && catalogItems[position + 1].content !is RemoteContactGroup) {
                bottomDivider.visibility = View.VISIBLE
            } else {
                bottomDivider.visibility = View.GONE
            }

            indicatorSelected.updateViewType(if (catalogItem.content.isSelected) "tick_border" else "empty")

            // The listener captures the position given at bind time. It toggles the flag, redraws
            // only this row and re-reports selection.
            root.setOnClickWithTracking {
                catalogItem.content.isSelected = !catalogItem.content.isSelected
                notifyItemChanged(position)

                selectionChangeEvent.invoke(selectionCircumstance(), validGroups())
            }

            // 如果上一条数据不是 RemoteContactGroup
            if (position > 0 && catalogItems[position - 1].content !is RemoteContactGroup) {
                // 如果下一条数据也是同一组数据中的
                if (position < catalogItems.size - 1 && catalogItems[position + 1].content !is RemoteContactGroup) {
                    // Middle members get a plain white background and a group's last member gets
                    // bottom-rounded corners. The first member gets top-rounded corners even when
                    // it is also the last.
                    root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.ui_basic_white))
                } else {
                    root.setBackgroundResource(R.drawable.bg_radius_10_white_bottom)
                }
            } else {
                // 如果是本组的第一个数据
                root.setBackgroundResource(R.drawable.bg_radius_10_white_top)
            }
        }

    }

    /**
     * Holder for spacer rows; it binds no data.
     */
    private inner class SpacingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    companion object {
        /**
         * These values only need to differ from each other.
         */
        private const val ITEM_TYPE_SPACING = 5678
        private const val ITEM_TYPE_DATA = 4567
    }
}
