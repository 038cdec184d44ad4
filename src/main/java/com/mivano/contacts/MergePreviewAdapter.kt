/*
 * Backs a ViewPager2 with one merge-preview page for each group of similar contacts that passes
 * isQualifiedToMerge. updateData filters the given groups and redraws the pages, and
 * getContactGroup reads one group by index. createFragment builds each page from the group's
 * merged result and records it in fragments by position.
 */
package com.mivano.contacts

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.mivano.contacts.viewobject.mergesimilar.SimilarContactGroup

class MergePreviewAdapter(
    fragmentActivity: FragmentActivity,
) : FragmentStateAdapter(fragmentActivity) {
    val fragments = SparseArray<ContactDetailFragment>()
    var qualifiedSimilarContactGroups: List<SimilarContactGroup> = emptyList()

    fun getContactGroup(position: Int): SimilarContactGroup? {
        // A position out of range, including any position when the list is empty, gives null
        // instead of throwing.
        return if (position in qualifiedSimilarContactGroups.indices) {
            qualifiedSimilarContactGroups[position]
        } else null
    }

    fun updateData(similarContactGroups: List<SimilarContactGroup>) {
        qualifiedSimilarContactGroups = similarContactGroups.filter { it.isQualifiedToMerge() }
        notifyDataSetChanged()
    }

    override fun getItemCount() = qualifiedSimilarContactGroups.size

    override fun createFragment(position: Int): Fragment {
        // A fragment built for a position is kept for it; each call builds a new one.
        return run {
            val contactGroup = qualifiedSimilarContactGroups[position]
            ContactMergePreviewItemFragment(contactGroup.merge(), contactGroup).apply {
                fragments.put(position, this)
            }
        }
    }
}
