/*
 * Lists groups of similar contacts so the user can pick which ones to merge, then opens a preview
 * of the chosen merge. When the view is created, the fragment takes two view models scoped to the
 * activity. Every emission of local contacts starts a fetch of similar groups, and the groups
 * LiveData switches between the placeholder and the list. The adapter reports selection counts
 * back through a callback that relabels the select-all and next buttons, and a previewed group
 * scrolls the list to its position.
 */
package com.mivano.contacts.mergesimilar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.contacts.ContactDetailFragment
import com.mivano.contacts.ContactsViewModel
import com.mivano.contacts.R
import com.mivano.databox.library.widgets.CustomToast

class MergeSimilarChooserFragment : BaseFragment() {
    
    lateinit var mergeSimilarViewModel: MergeSimilarContactsViewModel
    lateinit var contactsViewModel: ContactsViewModel
    lateinit var btnBack: View
    lateinit var rcv: RecyclerView
    lateinit var tvSelectAll: TextView
    lateinit var progressBar: View
    lateinit var tvNext: TextView
    lateinit var placeholderArea: View
    lateinit var contentScrollArea: NestedScrollView
    lateinit var scrollBody: View
    internal lateinit var adapter: MergeSimilarChooserAdapter

    /**
     * Builds ContactsViewModel with the fragment's content resolver only while a context is
     * attached. Any other class goes through Class.newInstance, so that class needs a public
     * no-argument constructor.
     */
    private val lazyContactsViewModelSource: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val viewModelInstance: ViewModel = if(modelClass == ContactsViewModel::class.java && context != null) {
                ContactsViewModel(requireContext().contentResolver)
            } else {
                modelClass.newInstance()
            }
            @Suppress("UNCHECKED_CAST")
            return viewModelInstance as T
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_merge_similar_chooser, container, false)
        btnBack = v.findViewById(R.id.btnBack)
        rcv = v.findViewById(R.id.rcv)
        tvSelectAll = v.findViewById(R.id.tvSelectAll)
        progressBar = v.findViewById(R.id.progressBar)
        tvNext = v.findViewById(R.id.tvNext)
        placeholderArea = v.findViewById(R.id.placeholderArea)
        contentScrollArea = v.findViewById(R.id.contentScrollArea)
        scrollBody = v.findViewById(R.id.scrollBody)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both models are scoped to the activity, so any fragment that requests them from the same
        // activity shares them. The factory runs only when the model is not already in the
        // activity's store.
        mergeSimilarViewModel = ViewModelProvider(requireActivity(), lazyContactsViewModelSource).get(MergeSimilarContactsViewModel::class.java)
        contactsViewModel = ViewModelProvider(requireActivity(), lazyContactsViewModelSource).get(ContactsViewModel::class.java)
        btnBack.setOnShakeProofClickListener {
            activity?.onBackPressed()
        }
        rcv.layoutManager = LinearLayoutManager(requireContext())
        // The first lambda stores the tapped contact in contactUnderInspect before adding the
        // detail fragment, so the detail screen can read it. The second lambda receives (selected,
        // selectable) counts plus the selected groups.
        adapter = MergeSimilarChooserAdapter(mergeSimilarViewModel, { contactUnderInspect ->
            contactsViewModel.contactUnderInspect.value = contactUnderInspect
            parentFragmentManager.beginTransaction().add(R.id.fragmentContainer, ContactDetailFragment(readOnly = false)).addToBackStack(null).commit()
        }, { (selectedCount, selectableCount), selectedGroups ->
            if (selectableCount == 0) tvSelectAll.isVisible = false
            else if (selectedCount == selectableCount) {
                // The label toggles on a full selection. With 3 of 3 selected it reads
                // cancel-select-all; with 2 of 3 it reads select-all.
                tvSelectAll.isVisible = true
                tvSelectAll.text = getString(R.string.btn_cancel_select_all)
            } else {
                tvSelectAll.isVisible = true
                tvSelectAll.text = getString(R.string.btn_select_all)
            }
            // Next stays visible but disabled while nothing is chosen. With 2 groups selected,
            // btn_next_d is formatted with 2.
            if(selectableCount == 0){
                tvNext.isVisible = false
            } else if(selectedGroups.isEmpty()){
                tvNext.isVisible = true
                tvNext.isEnabled = false
                tvNext.text = getString(R.string.btn_next)
            } else {
                tvNext.isVisible = true
                tvNext.isEnabled = true
                tvNext.text = getString(R.string.btn_next_d).format(selectedGroups.size)
            }
        })
        rcv.adapter = adapter
        // Turning off nested scrolling leaves scrolling to contentScrollArea, which the scrollTo
        // in the preview observer relies on.
        rcv.isNestedScrollingEnabled = false
        tvSelectAll.setOnClickWithTracking {
            // Equal counts mean every selectable group is selected, the same test that gives the
            // button its cancel label. The button is hidden when nothing is selectable.
            if (adapter.selectionCircumstance().first == adapter.selectionCircumstance().second){
                adapter.unSelectAll()
            } else {
                adapter.selectAll()
            }
        }
        tvNext.setOnShakeProofClickListener {
            parentFragmentManager.beginTransaction().add(R.id.fragmentContainer, MergeSimilarPreviewFragment()).addToBackStack(null).commit()
        }
        // A null value means the groups are not loaded yet, so the progress bar stays up.
        mergeSimilarViewModel.similarContactGroups.observe(viewLifecycleOwner) {
            if(it == null) return@observe
            progressBar.visibility = View.GONE
            if (it.isEmpty()) {
                placeholderArea.visibility = View.VISIBLE
                contentScrollArea.visibility = View.GONE
            } else {
                placeholderArea.visibility = View.GONE
                contentScrollArea.visibility = View.VISIBLE
            }
        }
        // The spinner is shown before loading starts. Either the groups observer or the failure
        // callback hides it.
        progressBar.visibility = View.VISIBLE
        // Each new emission of local contacts runs the similarity fetch again. On failure the
        // fetch hides the spinner, shows a toast and closes the activity.
        contactsViewModel.getLocalContacts().observe(viewLifecycleOwner) {
            mergeSimilarViewModel.fetchSimilarContactGroups {
                progressBar.visibility = View.GONE
                CustomToast.showToast(R.string.loading_failed)
                activity?.finish()
            }
        }
        mergeSimilarViewModel.currentSimilarGroupOnPreview.observe(viewLifecycleOwner) {
            if (!this@MergeSimilarChooserFragment::mergeSimilarViewModel.isInitialized) return@observe
            if (it != null) {
                // A position of -1 means the previewed group is not in the adapter, so no scroll
                // happens. For index 5 of 20 items with a body 4000 px tall, the view scrolls to y
                // = 1000.
                val index = adapter.findPosition(it)
                val total = adapter.itemCount
                if (index == -1 || total <= 0) return@observe
                // Scroll proportionally to the previewed group's position in the list
                contentScrollArea.scrollTo(0, ((index.toFloat() / total) * scrollBody.height).toInt())
            }
        }
    }
}
