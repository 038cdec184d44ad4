/*
 * Counts remote and local-only contacts and finds the latest non-null gmtCreatedDate among the
 * remote ones. Remote updates are only stored. A new status is emitted only when the local-only
 * list changes, using the last remote list seen.
 */
package com.mivano.contacts

import androidx.lifecycle.MediatorLiveData
import com.mivano.contacts.viewobject.Contact
import com.mivano.contacts.viewobject.OverallStatus
import com.mivano.contacts.viewobject.RemoteContact

class OverallStatusLiveData(model: ContactsViewModel) :
    MediatorLiveData<OverallStatus>() {
    var remote = emptyList<RemoteContact>()
    var localOnly = emptyList<Contact>()

    init {
        addSource(model.contactsFromRemote) {
            remote = it
        }

        addSource(model.contactsFromLocalOnly) {
            localOnly = it

            emit()
        }
    }

    fun emit() {
        val remoteCount = remote.size
        val localCount = localOnly.size
        val lastContact = remote.filter { it.gmtCreatedDate != null }
            .maxByOrNull { it.gmtCreatedDate!! }

        value = OverallStatus(remoteCount, localCount, lastContact?.gmtCreatedDate)
    }
}
