/*
 * Opens the screen for merging similar contacts. It inflates the layout, gets two view models
 * scoped to this activity, starts loading contact data, and on first creation puts the chooser
 * fragment into the container. Both view models are fetched through ViewModelProvider with this
 * activity as owner, so they survive configuration changes.
 */
package com.mivano.contacts.mergesimilar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mivano.common.activity.BaseActivity
import com.mivano.contacts.ContactsViewModel
import com.mivano.contacts.R

class MergeSimilarContactsActivity: BaseActivity() {

    lateinit var mergeSimilarViewModel: MergeSimilarContactsViewModel
    lateinit var contactsViewModel: ContactsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_merge_similar_contacts)

        mergeSimilarViewModel = ViewModelProvider(this).get(MergeSimilarContactsViewModel::class.java)
        // ContactsViewModel needs the content resolver, so it is built by a custom factory
        contactsViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return if (modelClass == ContactsViewModel::class.java) {
                    ContactsViewModel(contentResolver) as T
                } else {
                    // Any other class is built through its no-argument constructor by reflection,
                    // so a view model without one would fail here.
                    modelClass.newInstance()
                }
            }
        }).get(ContactsViewModel::class.java)

        contactsViewModel.loadData()

        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment, and adding it again would stack a second chooser.
        savedInstanceState ?: supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, MergeSimilarChooserFragment())
                .commit()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, MergeSimilarContactsActivity::class.java)
            context.startActivity(starter)
        }
    }
}
