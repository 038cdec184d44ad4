/*
 * Shows similar-contact groups in a horizontal pager and lets the user merge the approved,
 * qualified ones. The group list comes from a view model scoped to the activity. The merge
 * button's label and enabled state are recomputed whenever that list or the previewed group
 * changes. A tap reads a stored cloud-only flag, or asks for it once in a dialog. Merging to local
 * contacts first requests contacts permission and parks doMerge(true) in a pending Runnable, which
 * onRequestPermissionsResult runs only once WRITE_CONTACTS is granted. A successful merge posts an
 * event on the Rx bus and finishes the activity.
 */
package com.mivano.contacts.mergesimilar

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.privateRecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.mivano.common.UserSharedPreferences
import com.mivano.common.permission.IPermissionRequestCallback
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.RxUtil
import com.mivano.contacts.ContactsMergePreviewBottomDialogFragment
import com.mivano.contacts.ContactsViewModel
import com.mivano.contacts.MergePreviewAdapter
import com.mivano.contacts.R
import com.mivano.contacts.event.MergeSimilarSuccessEvent
import com.mivano.contacts.event.PermissionGrantedEvent
import com.mivano.contacts.viewobject.mergesimilar.SimilarContactGroup
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import cz.fenvonex.overflowindicator.OverflowPagerIndicator

class MergeSimilarPreviewFragment : Fragment(), IPermissionRequestCallback, ContactsMergePreviewBottomDialogFragment.ActionListener {
    /**
     * These are assigned in onCreateView and onViewCreated. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mergeSimilarViewModel: MergeSimilarContactsViewModel
    lateinit var contactsViewModel: ContactsViewModel
    lateinit var progressBar: View
    lateinit var btnBack: View
    lateinit var pager: ViewPager2
    lateinit var pagerIndicator: OverflowPagerIndicator
    lateinit var adapter: MergePreviewAdapter
    lateinit var tvMerge: TextView
    lateinit var ivMore: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_merge_similar_preview, container, false)
        btnBack = view.findViewById(R.id.btnBack)
        tvMerge = view.findViewById(R.id.tvMerge)
        progressBar = view.findViewById(R.id.progressBar)
        pager = view.findViewById(R.id.pager)
        pagerIndicator = view.findViewById(R.id.pagerIndicator)
        ivMore = view.findViewById(R.id.ivMore)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = MergePreviewAdapter(requireActivity())
        pager.adapter = adapter
        // Keeps up to two pages on each side of the current one laid out, so swiping between
        // nearby groups does not rebind them.
        pager.offscreenPageLimit = 2
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The indicator tracks the pager's inner RecyclerView rather than the ViewPager2 itself.
        pagerIndicator.attachToRecyclerView(pager.privateRecyclerView)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pagerIndicator.onPageSelected(position)
                // When the adapter has no group at this position, the previewed group keeps its
                // old value.
                adapter.getContactGroup(position)?.run {
                    mergeSimilarViewModel.currentSimilarGroupOnPreview.value = this
                }
            }
        })

        RxUtil.setOnShakeProofClickListener(btnBack) {
            activity?.onBackPressed()
        }

        // ContactsViewModel needs a ContentResolver, so it needs a custom factory. Any other
        // class, or a call with no attached context, falls back to the no-argument constructor
        // through reflection.
        contactsViewModel = ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                when {
                    modelClass == ContactsViewModel::class.java && context != null -> {
                        ContactsViewModel(requireContext().contentResolver)
                    }
                    else -> {
                        modelClass.newInstance()
                    }
                } as T
        }).get(ContactsViewModel::class.java)

        // Uses the default factory with activity scope, so this fragment shares the same group
        // list and previewed group with everything else in the activity.
        mergeSimilarViewModel = ViewModelProvider(requireActivity()).get(MergeSimilarContactsViewModel::class.java)
        mergeSimilarViewModel.similarContactGroups.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            renderTvMerge(it)
            adapter.updateData(it)
        })

        mergeSimilarViewModel.currentSimilarGroupOnPreview.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            // Recomputes the label from the whole current list, not just the newly previewed
            // group.
            renderTvMerge(mergeSimilarViewModel.similarContactGroups.value)
        })

        // Shows the loading state until the first non-null list reaches renderTvMerge, which hides
        // the progress bar and shows the button.
        progressBar.visibility = View.VISIBLE
        tvMerge.visibility = View.GONE

        RxUtil.setOnShakeProofClickListener(tvMerge) {
            when {
                // A present key means a choice was already saved. A stored false means also write
                // to local contacts, which needs permission first. A stored true merges to the
                // cloud only, with no permission request.
                UserSharedPreferences.getUserSp().contains("USER_SP_KEY_CLOUD_ONLY") -> {
                    // not first time
                    if (!UserSharedPreferences.getUserSp().getBoolean("USER_SP_KEY_CLOUD_ONLY", false)) {
                        pendingActionForGrantedWriteContactsPermission = Runnable {
                            doMerge(true)
                        }
                        PermissionRequestHelper.requestReadWriteContactsPermission(this@MergeSimilarPreviewFragment, REQUEST_CODE_WRITE_CONTACTS_PERMISSION)
                    } else {
                        doMerge(false)
                    }
                }
                else -> {
                    // first time
                    val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_contact_merge_option, null, false)
                    val cbOption = contentView.findViewById<CheckBox>(R.id.cbKeepOption)
                    MaterialDialog(requireContext())
                        .title(R.string.similar_contacts_merge_option_dialog_title)
                        .customView(view = contentView)
                        .positiveButton(R.string.similar_contacts_merge_option_positive_button) {
                            // The checked box saves the choice so the dialog is skipped next time.
                            // An unchecked box saves nothing, so the dialog appears again on the
                            // next tap.
                            if (cbOption.isChecked) {
                                UserSharedPreferences.getUserSp().edit().putBoolean("USER_SP_KEY_CLOUD_ONLY", false).apply()
                            }
                            pendingActionForGrantedWriteContactsPermission = Runnable {
                                doMerge(true)
                            }
                            PermissionRequestHelper.requestReadWriteContactsPermission(this@MergeSimilarPreviewFragment, REQUEST_CODE_WRITE_CONTACTS_PERMISSION)
                        }
                        .negativeButton(R.string.similar_contacts_merge_option_negative_button) {
                            if (cbOption.isChecked) {
                                UserSharedPreferences.getUserSp().edit().putBoolean("USER_SP_KEY_CLOUD_ONLY", true).apply()
                            }
                            doMerge(false)
                        }
                        .neutralButton(R.string.btn_cancel)
                        .onShow {
                            // The box is reset to checked each time the dialog is shown, so saving
                            // the choice is the default.
                            cbOption.isChecked = true
                        }
                        .show()
                }
            }
        }

        RxUtil.setOnShakeProofClickListener(ivMore) {
            val bottomSheetDialogFragment = ContactsMergePreviewBottomDialogFragment()
            bottomSheetDialogFragment.show(this, null)
        }
    }

    /**
     * For example, with 5 groups of which 3 are qualified and approved, the button is enabled and
     * btn_merge_d is formatted with 3. With 0 such groups, the button is disabled and shows the
     * plain label. A null list returns early and leaves the progress bar as it was.
     */
    fun renderTvMerge(similarContactGroups: List<SimilarContactGroup>?) {
        if (similarContactGroups == null) return
        val qualifiedContactGroups = similarContactGroups.filter {
            it.isQualifiedToMerge() && it.approved
        }
        progressBar.visibility = View.GONE
        tvMerge.visibility = View.VISIBLE
        when {
            qualifiedContactGroups.isEmpty() -> {
                tvMerge.isEnabled = false
                tvMerge.text = getString(R.string.btn_merge)
            }
            else -> {
                tvMerge.isEnabled = true
                tvMerge.text = String.format(getString(R.string.btn_merge_d), qualifiedContactGroups.size)
            }
        }
    }

    /**
     * Holds at most one deferred merge. A later tap overwrites it, and it is cleared only after it
     * runs. A denial leaves it in place.
     */
    var pendingActionForGrantedWriteContactsPermission: Runnable? = null
    /**
     * The request code is not checked. Any result whose permissions include WRITE_CONTACTS
     * triggers this handling.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResult: Int) {
        if (permissions == null) return
        if (permissions.contains(Manifest.permission.WRITE_CONTACTS)) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                // The grant is broadcast before the pending merge runs.
                RxBusUtil.send(PermissionGrantedEvent(permissions))
                pendingActionForGrantedWriteContactsPermission?.run()
                pendingActionForGrantedWriteContactsPermission = null
            } else {
                CustomToast.showToast(R.string.similar_contacts_merge_sync_to_local_failed_no_permission)
            }
        }
    }

    /**
     * Passes the local contacts currently loaded in ContactsViewModel, or an empty list if none
     * are loaded yet. Success and failure both hide the progress bar. Only success posts
     * MergeSimilarSuccessEvent and finishes the activity, while failure leaves the user on this
     * screen.
     */
    fun doMerge(syncToLocal: Boolean) {
        progressBar.visibility = View.VISIBLE
        mergeSimilarViewModel.mergeSimilarContactGroups(requireContext().contentResolver, {
            CustomToast.showToast(R.string.similar_contact_merge_success)
            progressBar.visibility = View.GONE
            RxBusUtil.send(MergeSimilarSuccessEvent())
            activity?.finish()
        }, {
            CustomToast.showToast(R.string.similar_contact_merge_failed)
            progressBar.visibility = View.GONE
        }, syncToLocal, contactsViewModel.getLocalContacts().value ?: listOf())
    }

    override fun onMergeOptionSelected(syncToLocal: Boolean) {
        // Stores the inverse of the choice. For example, syncToLocal = true saves CLOUD_ONLY =
        // false, so the next merge tap requests permission without showing the dialog.
        UserSharedPreferences.getUserSp().edit().putBoolean("USER_SP_KEY_CLOUD_ONLY", !syncToLocal).apply()
    }

    companion object {
        /**
         * This is passed to PermissionRequestHelper when requesting permission, but the result
         * handler does not compare it.
         */
        const val REQUEST_CODE_WRITE_CONTACTS_PERMISSION = 11212
    }
}
