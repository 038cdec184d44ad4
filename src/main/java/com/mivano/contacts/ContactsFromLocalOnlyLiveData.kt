/*
 * Computes the local contacts that have no equal remote contact and publishes that list. Each
 * source update stores its latest list and signals a processor. The difference is computed only
 * when the view model reports that neither load is pending.
 */
package com.mivano.contacts

import androidx.lifecycle.MediatorLiveData
import com.mivano.common.util.rx.Subscriber
import com.mivano.contacts.viewobject.Contact
import com.mivano.contacts.viewobject.LocalContact
import io.reactivex.Completable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

class ContactsFromLocalOnlyLiveData(model: ContactsViewModel) :
    MediatorLiveData<List<LocalContact>>() {

    private val mediateLogicProcessor = PublishProcessor.create<Boolean>()
    private var remoteSource: List<Contact> = emptyList()
    private var localSource: List<Contact> = emptyList()

    init {
        addSource(model.contactsFromRemote) {
            remoteSource = it
            mediateLogicProcessor.onNext(true)
        }

        addSource(model.getLocalContacts()) {
            localSource = it
            mediateLogicProcessor.onNext(true)
        }

        // switchMapCompletable disposes a queued computation when a newer signal arrives. The work
        // runs on the computation pool, which is why postValue is used.
        mediateLogicProcessor
            .switchMapCompletable {
                Completable
                    .fromAction {
                        if (model.hasNoPendingLocalSourceLoad &&
                            model.hasNoPendingRemoteSourceLoad
                        ) {
                            @Suppress("UNCHECKED_CAST")
                            postValue((localSource - remoteSource) as List<LocalContact>)
                        }
                    }
                    .subscribeOn(Schedulers.computation())
            }
            .subscribe(Subscriber.create<Any>())
    }
}
