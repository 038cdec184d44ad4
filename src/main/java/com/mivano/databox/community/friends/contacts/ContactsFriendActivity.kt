/*
 * Shows the contacts-friends fragment once READ_CONTACTS is held. onCreate either adds the
 * fragment directly or asks for the permission through the helper. When it asks,
 * onRequestPermissionsResult later decides between showing the fragment and closing the screen.
 */
package com.mivano.databox.community.friends.contacts

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.mivano.common.activity.BaseActivity
import com.mivano.common.permission.IPermissionRequestCallback
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.databox.receive.R

class ContactsFriendActivity: BaseActivity(), IPermissionRequestCallback{

    companion object{
        /**
         * Request code passed to the permission helper for the contacts request.
         */
        const val REQUEST_CODE_READ_AND_WRITE_CONTACTS_PERMISSION = 1102

        @JvmStatic
        fun launch(context: Context){
            context.startActivity(Intent(context, ContactsFriendActivity::class.java))

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts_friends)
        // If read access is already held, the list shows right away. Otherwise nothing is added
        // until the permission result arrives.
        if (checkCallingOrSelfPermission("android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            PermissionRequestHelper.requestReadWriteContactsPermission(this, REQUEST_CODE_READ_AND_WRITE_CONTACTS_PERMISSION)
        } else {
            showContactsFriend()
        }
    }

    fun showContactsFriend() {
        // A fragment with this tag may already be attached, for example one restored after the
        // activity is recreated. Returning early keeps a second copy from being stacked in
        // main_container.
        if (supportFragmentManager.findFragmentByTag(ContactsFriendFragment::class.java.simpleName) != null) return
        val contactsFriendFragment = ContactsFriendFragment()
        supportFragmentManager.beginTransaction().add(R.id.main_container,contactsFriendFragment,ContactsFriendFragment::class.java.simpleName).show(contactsFriendFragment).commit()

    }

    /**
     * A null permissions array closes the screen. Results that don't list READ_CONTACTS are
     * ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResult: Int) {
        if (permissions == null) {
            finish()
            return
        }
        if (permissions.contains("android.permission.READ_CONTACTS")) {
            // 0 equals PackageManager.PERMISSION_GRANTED, so any other value finishes the
            // activity.
            if (grantResult == 0) {
                showContactsFriend()
            } else {
                finish()
            }
        }
    }

}
