/*
 * Previews the merged result of one similar-contact group by reusing ContactDetailFragment with a
 * custom header. The header shows a digest built from the contact's name and the number of
 * selected group members, plus an indicator that toggles whether the group is approved. Each
 * toggle mutates the group object in place, redraws the indicator and pushes the group into the
 * activity-scoped MergeSimilarContactsViewModel so other observers in the same activity see the
 * change.
 */
package com.mivano.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.contacts.mergesimilar.MergeSimilarContactsViewModel
import com.mivano.contacts.viewobject.Contact
import com.mivano.contacts.viewobject.mergesimilar.SimilarContactGroup
import com.mivano.databox.uikit.widgets.CommonIndicator

/**
 * Fragment that previews the merged contact of a qualified similar contact group
 */
class ContactMergePreviewItemFragment(
    override val contact: Contact?,
    val qualifiedSimilarContactGroup: SimilarContactGroup
) :
    ContactDetailFragment(contact, true, false, false, false, true) {

    lateinit var viewModel: MergeSimilarContactsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched from the activity so the preview shares one view model instance with the other
        // merge screens in that activity.
        viewModel = ViewModelProvider(requireActivity()).get(MergeSimilarContactsViewModel::class.java)
    }

    override fun initiateHeaderView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val layout = inflater.inflate(R.layout.item_contact_preview_header, container, false)
        val tvDigest: TextView = layout.findViewById(R.id.tvDigest)
        val digest = getString(R.string.similar_contacts_merge_digest)
        // Only selected members are counted, e.g. a group of three members with two selected fills
        // the count with 2.
        tvDigest.text = String.format(
            digest, contact?.structuredNameRepr,
            qualifiedSimilarContactGroup.members.filter { it.isSelected }.size
        )

        val indicator = layout.findViewById<CommonIndicator>(R.id.indicatorSelected)
        updateIndicatorState(indicator, qualifiedSimilarContactGroup)

        indicator.setOnClickWithTracking {
            // The group is mutated directly, so any other holder of this object sees the new
            // approved value too.
            qualifiedSimilarContactGroup.approved = !qualifiedSimilarContactGroup.approved
            updateIndicatorState(indicator, qualifiedSimilarContactGroup)
            // The same group object is assigned again; setting a MutableLiveData value notifies
            // observers even when the reference is unchanged.
            viewModel.currentSimilarGroupOnPreview.value = qualifiedSimilarContactGroup
        }
        return layout
    }


    /**
     * Maps approved to the "tick_border" view type and not approved to "empty".
     */
    fun updateIndicatorState(
        indicatorSelected: CommonIndicator,
        currentGroup: SimilarContactGroup
    ) {
        indicatorSelected.updateViewType(
            if (currentGroup.approved) "tick_border" else "empty"
        )
    }
}
