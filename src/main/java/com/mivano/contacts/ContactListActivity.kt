/*
 * Hosts the contact list fragment and gives it first chance at back presses. On a fresh start it
 * adds the fragment under a fixed tag; after recreation the fragment manager restores the fragment
 * itself, and the tag lookup re-points the field at that restored instance instead of adding a
 * duplicate.
 */
package com.mivano.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivano.common.activity.BaseActivity

class ContactListActivity : BaseActivity() {
    companion object {
        /**
         * The same tag is used to add the fragment and to find it again after recreation.
         */
        const val FRAGMENT_TAG_CONTACT_LIST = "FRAGMENT_TAG_CONTACT_LIST"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactListActivity::class.java))
        }
    }

    lateinit var contactListFragment: ContactListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_list)
        setupImmersiveStatusBar(null)
        // A null bundle means a fresh start; adding here after recreation would stack a second
        // list fragment over the restored one.
        if (savedInstanceState == null) {
            // fresh start
            contactListFragment = ContactListFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, contactListFragment, FRAGMENT_TAG_CONTACT_LIST)
                .commit()
        } else {
            // recreated
            val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONTACT_LIST)
            if (fragment != null && fragment is ContactListFragment) {
                contactListFragment = fragment
            }
        }
    }

    override fun getPageName(): String {
        return "Page_address_mainpage"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b45419959"
    }

    override fun onBackPressed() {
        // A true result means the fragment handled the press, so the activity stays open.
        if (contactListFragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }
}
