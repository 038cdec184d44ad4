/*
 * Holds the remote and device contact lists as LiveData and runs four operations on them: loading,
 * copying remote contacts to the device, backing device-only contacts up to remote, and deleting
 * remote contacts. loadDataCompletable fetches both lists in parallel. While it runs it toggles
 * two pending flags that ContactsFromLocalOnlyLiveData relies on, and each insert, backup and
 * delete path reloads through it afterwards. Backups and deletes split their input into fixed-size
 * chunks and wrap each chunk's coroutine call in a Completable. The chunks then run one after
 * another, and backups report progress through backupStatus.
 */
package com.mivano.contacts

import android.content.ContentResolver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.util.rx.Subscriber
import com.mivano.contacts.viewobject.Contact
import com.mivano.contacts.viewobject.ContactBackupStatus
import com.mivano.contacts.viewobject.LocalContact
import com.mivano.contacts.viewobject.OverallStatus
import com.mivano.contacts.viewobject.RemoteContact
import com.mivano.databox.library.widgets.CustomToast
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement

class ContactsViewModel(val contentResolver: ContentResolver) : ViewModel() {

    /**
     * Each flag is cleared when its load subscribes and set again when that load succeeds or
     * fails. While either flag is false, loadDataCompletable skips new reloads and the local-only
     * list is not recomputed.
     */
    var hasNoPendingRemoteSourceLoad = true
    var hasNoPendingLocalSourceLoad = true

    private val remoteContacts = MutableLiveData<List<RemoteContact>>()
    private val localContacts = MutableLiveData<List<LocalContact>>()
    private val backupStatus = MutableLiveData<ContactBackupStatus?>()
    val contactsFromRemote: LiveData<List<RemoteContact>> get() = remoteContacts
    /**
     * This is built from this instance during construction, so it must stay below remoteContacts
     * and localContacts, which its init block reads. overallStatus likewise must follow this
     * property.
     */
    val contactsFromLocalOnly: LiveData<List<LocalContact>> = ContactsFromLocalOnlyLiveData(this)
    fun getLocalContacts(): LiveData<List<LocalContact>> = localContacts
    val contactUnderInspect = MutableLiveData<Contact?>()
    fun getBackupStatus(): LiveData<ContactBackupStatus?> = backupStatus
    val overallStatus: LiveData<OverallStatus> = OverallStatusLiveData(this)

    fun hasNoPendingLoad(): Boolean =
        hasNoPendingRemoteSourceLoad && hasNoPendingLocalSourceLoad

    /**
     * True when the current local list holds a contact equal to the given remote one. False while
     * no local list has loaded.
     */
    fun hasLocalCounterpart(remoteContact: RemoteContact): Boolean =
        localContacts.value?.contains<Contact>(remoteContact) ?: false

    fun insertAllRemoteContactsToLocal() {
        remoteContacts.value?.let {

            insertRemoteContactsToLocal(it)
        }
    }

    /**
     * Runs on the IO dispatcher, so toasts must switch to Main. Contacts already present locally
     * are skipped, and if none remain, the success toast is shown at once without touching the
     * device.
     */
    fun insertRemoteContactsToLocal(contacts: List<RemoteContact>) {
        viewModelScope.launch(Dispatchers.IO) {
            val toInsert = contacts.filter { !hasLocalCounterpart(it) }

            if (toInsert.isEmpty()) {
                withContext(Dispatchers.Main) {
                    CustomToast.showToast(
                        ContextUtils.getString(R.string.contact_toast_inserted_to_local)
                    )
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                CustomToast.showToast(
                    ContextUtils.getString(R.string.contact_toast_inserting_to_local)
                )
            }

            // Reloading after insertion makes the inserted contacts appear in the local list.
            ContactLogic.insertRemoteContactsToLocal(contentResolver, toInsert)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    Timber.d("insertRemoteContactsToLocaSucceeded")

                    CustomToast.showToast(
                        ContextUtils.getString(R.string.contact_toast_inserted_to_local)
                    )

                    loadData()
                }
                .doOnError {
                    Timber.e(it, "insertRemoteContactsToLocalFailed")

                    CustomToast.showToast(
                        ContextUtils.getString(R.string.contact_toast_insertion_to_local_failed)
                    )
                }
                .subscribe(Subscriber.create<Any>())
        }
    }

    /**
     * Takes the local contacts with no equal remote contact and backs them up. The difference is
     * computed on the computation pool from the current values, and an unloaded list counts as
     * empty.
     */
    fun backupAllCompletable(): Completable {
        return Single
            .fromCallable {
                val localContacts = localContacts.value ?: emptyList()
                val remoteContacts = remoteContacts.value ?: emptyList()
                (localContacts - remoteContacts).filterIsInstance<LocalContact>()
            }
            .subscribeOn(Schedulers.computation())
            .flatMapCompletable { backupCompletable(it) }
    }

    /**
     * Splits the contacts into chunks of 100 and uploads them one at a time, publishing progress
     * to backupStatus. For example, 250 contacts give chunks 0–100, 100–200 and 200–250, so there
     * are three chunk Completables.
     */
    fun backupCompletable(contacts: List<LocalContact>): Completable {
        val chunkSize = 100
        val backupCompletables = mutableListOf<Completable>()
        // Incremented once per chunk while the list is built, so it equals the chunk count before
        // any chunk runs. Each completed chunk then decrements it.
        var uncompletedChunksLeft = 0

        for (pos in 0 until contacts.size step chunkSize) {
            val fromIndex = pos
            val maxIndex = pos + chunkSize
            val toIndex = if (maxIndex < contacts.size) maxIndex else contacts.size
            val chunk = contacts.subList(fromIndex, toIndex).toTypedArray()

            backupCompletables.add(backupChunkCompletable(*chunk)
                .observeOn(AndroidSchedulers.mainThread()).doOnComplete {
                    // With three chunks, the first completion leaves 2 uncompleted, giving a ratio
                    // of (3-2)/3 and progress 33. The last completion reaches ratio 1, which is
                    // not published here; the 100 status is set after the reload instead.
                    uncompletedChunksLeft--
                    val backedUpRatio =
                        (backupCompletables.size - uncompletedChunksLeft).toFloat() /
                            backupCompletables.size.toFloat().coerceAtLeast(0f)

                    if (backedUpRatio < 1f && backedUpRatio >= 0) {
                        backupStatus.value = ContactBackupStatus(
                            (backedUpRatio * 100).toInt(),
                            backupCompletables.size,
                            contacts.size
                        )
                    }
                })

            uncompletedChunksLeft++
        }

        // Published before the first chunk starts, reporting one chunk's share of 100, e.g. 33 for
        // three chunks. With no contacts there are no chunks, so the divisor is coerced to 1 and
        // 100 is reported.
        val earliestNotification =
            Completable.fromAction {
                val earliestProgress = (100f / backupCompletables.size.coerceAtLeast(1)).toInt()

                backupStatus.value = ContactBackupStatus(
                    earliestProgress,
                    backupCompletables.size,
                    contacts.size,
                    false,
                    null,
                    true
                )
            }.subscribeOn(AndroidSchedulers.mainThread())

        // Concat runs the initial status, each chunk in order, then a reload, and stops at the
        // first failing chunk. The final status and the null after it are set back to back on the
        // main thread, so active observers see the completion status before the reset.
        return Completable.concat(
            listOf(earliestNotification) + backupCompletables + loadDataCompletable()
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                backupStatus.value = ContactBackupStatus(
                    100,
                    backupCompletables.size,
                    contacts.size
                )

                backupStatus.value = null
            }
            .onErrorResumeNext { throwable ->
                loadDataCompletable().observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        // After a failure the lists are reloaded anyway. Whether that reload
                        // completes or fails, a status with progress 0, the failure flag and the
                        // original throwable is published and then cleared.
                        backupStatus.value = ContactBackupStatus(
                            0, backupCompletables.size, contacts.size, true, throwable
                        )
                        backupStatus.value = null
                    }
                    .doOnComplete {
                        backupStatus.value = ContactBackupStatus(
                            0,
                            backupCompletables.size,
                            contacts.size,
                            true,
                            throwable
                        )
                        backupStatus.value = null
                    }
            }
    }

    /**
     * Completes once ContactLogic.addToRemote succeeds for the given contacts, or errors with its
     * failure. An empty argument completes at once, and the coroutine runs in viewModelScope.
     */
    fun backupChunkCompletable(vararg contacts: LocalContact): Completable =
        Completable
            .create { emitter ->
                class EmitterErrorHandler(private val emitter: CompletableEmitter) :
                    AbstractCoroutineContextElement(CoroutineExceptionHandler),
                    CoroutineExceptionHandler {

                    // Forwards an exception thrown out of the coroutine to the emitter, so the
                    // chunk Completable errors instead of the exception reaching the default
                    // handler.
                    override fun handleException(
                        context: kotlin.coroutines.CoroutineContext,
                        exception: Throwable
                    ) {
                        emitter.onError(exception)
                    }
                }

                viewModelScope.launch(EmitterErrorHandler(emitter)) {
                    if (contacts.isEmpty()) {
                        emitter.onComplete()
                        return@launch
                    }

                    val result = ContactLogic.addToRemote(*contacts)

                    result.onSuccess { emitter.onComplete() }
                    result.exceptionOrNull()?.let { emitter.onError(it) }
                }
            }
            .subscribeOn(Schedulers.io())

    fun deleteAllFromRemote() {
        remoteContacts.value?.let { deleteCompletable(it).subscribe(Subscriber.create<Any>()) }
    }

    /**
     * Deletes the contacts from remote in chunks of 1000 run one after another, then reloads; e.g.
     * 2500 contacts give chunks of 1000, 1000 and 500. A failure shows a toast and is then
     * swallowed, so the returned Completable always completes.
     */
    fun deleteCompletable(contacts: List<Contact>): Completable {
        val chunkSize = 1000
        val removeCompletables = mutableListOf<Completable>()

        for (pos in 0 until contacts.size step chunkSize) {
            val fromIndex = pos
            val maxIndex = pos + chunkSize
            val toIndex = if (maxIndex < contacts.size) maxIndex else contacts.size
            val chunk = contacts.subList(fromIndex, toIndex)

            removeCompletables.add(deleteChunkCompletable(chunk))
        }

        return Completable
            .concat(removeCompletables + loadDataCompletable())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                CustomToast.showToast(ContextUtils.getString(R.string.operation_failed))
            }
            .doOnComplete {
                CustomToast.showToast(ContextUtils.getString(R.string.contact_toast_contacts_have_been_deleted))
            }
            .onErrorComplete()
    }

    /**
     * Casts each contact to RemoteContact before deleting, so callers must pass only remote
     * contacts. The handler logs exceptions that escape the coroutine.
     */
    fun deleteChunkCompletable(contacts: List<Contact>): Completable =
        Completable.create { emitter ->
            class DeleteErrorLogger
                : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(
                    context: kotlin.coroutines.CoroutineContext,
                    exception: Throwable
                ) {
                    Timber.e(exception, "deleteFromRemote failed")
                }
            }

            viewModelScope.launch(DeleteErrorLogger()) {
                val result =
                    ContactLogic.deleteFromRemote(contacts.map { it as RemoteContact })

                result.onSuccess { emitter.onComplete() }

                result.exceptionOrNull()?.let {
                    Timber.e(it, "deleteFromRemote failed")

                    emitter.onError(it)
                }
            }
        }

    fun loadData() {
        loadDataCompletable().subscribe(Subscriber.create<Any>())
    }

    /**
     * Fetches remote contacts and queries device contacts in parallel. A failing source is logged
     * and replaced by an empty list, so the other source still updates. Each doOnSubscribe clears
     * its own pending flag before its fetch begins.
     */
    fun loadDataCompletable(): Completable {
        return Completable
            // Fails, and so skips the reload, while a previous load is still pending
            .create { emitter ->
                if (hasNoPendingRemoteSourceLoad && hasNoPendingLocalSourceLoad)
                    emitter.onComplete()
                else
                    emitter.onError(IllegalStateException())
            }
            .concatWith(
                Completable.mergeArray(
                    ContactLogic.fetchRemoteContacts()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { hasNoPendingRemoteSourceLoad = false }
                        .doOnSuccess {
                            Timber.d("loadRemoteContactsSuccess, count: ${it.size}")

                            // The flag is restored before the list is set, so
                            // ContactsFromLocalOnlyLiveData sees this source as done when the new
                            // value reaches it.
                            hasNoPendingRemoteSourceLoad = true
                            remoteContacts.value = it
                        }
                        .doOnError {
                            Timber.e(it, "loadRemoteContactsFailed")

                            hasNoPendingRemoteSourceLoad = true
                            remoteContacts.value = emptyList()
                        }
                        .ignoreElement()
                        .onErrorComplete(),
                    ContactLogic.queryLocalContacts(contentResolver)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { hasNoPendingLocalSourceLoad = false }
                        .doOnSuccess {
                            Timber.d("queryLocalContactsSuccess, count: ${it.size}")

                            hasNoPendingLocalSourceLoad = true
                            localContacts.value = it
                        }
                        .doOnError {
                            Timber.e(it, "queryLocalContactsFailed")

                            hasNoPendingLocalSourceLoad = true
                            localContacts.value = emptyList()
                        }
                        .ignoreElement()
                        .onErrorComplete()
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        // Once both loads finish, the inspected contact is replaced by its equal
                        // from the fresh remote list, else from the local list, else cleared. This
                        // way it never refers to a contact missing from both lists.
                        contactUnderInspect.value?.let { contactUnderInspectValue ->
                            val refreshedRemoteContact =
                                remoteContacts.value?.firstOrNull { it == contactUnderInspectValue }
                            val refreshedLocalContact =
                                localContacts.value?.firstOrNull { it == contactUnderInspectValue }

                            if (refreshedRemoteContact != null)
                                contactUnderInspect.value = refreshedRemoteContact
                            else if (refreshedLocalContact != null)
                                contactUnderInspect.value = refreshedLocalContact
                            else
                                contactUnderInspect.value = null
                        }
                    }
            )
            .onErrorComplete()
    }
}
