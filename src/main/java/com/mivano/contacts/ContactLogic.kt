/*
 * Each public operation wraps blocking work in an RxJava Single or Completable subscribed on the
 * io scheduler; addToRemote and deleteFromRemote stay suspend. The suspend RemoteRpc calls are
 * bridged with runBlocking, and getOrThrow turns a failed Result into an error. Reading groups
 * Data rows by contact id. Writing builds one batch whose first operation is the raw contact.
 * Merging sends the merged vCards to the server first, and only afterwards, if asked, replaces the
 * matching address book entries.
 */
package com.mivano.contacts

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.provider.ContactsContract
import com.mivano.contacts.service.RemoteRpc
import com.mivano.contacts.service.idl.AddContactListRequest
import com.mivano.contacts.service.idl.ContactContent
import com.mivano.contacts.service.idl.DeleteContactListRequest
import com.mivano.contacts.service.idl.MergeSimilarContactGroupsRequest
import com.mivano.contacts.service.idl.RemoteContactItem
import com.mivano.contacts.service.idl.SimilarContactGroupMergeUnit
import com.mivano.contacts.viewobject.Contact
import com.mivano.contacts.viewobject.LocalContact
import com.mivano.contacts.viewobject.RemoteContact
import com.mivano.contacts.viewobject.mergesimilar.SimilarContactGroup
import ezvcard.Ezvcard
import ezvcard.VCard
import ezvcard.VCardVersion
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import timber.log.Timber

/**
 * Moves contacts between the phone's address book and the backup on the server. A contact
 * travels as a vCard: read from the address book rows through ContactRepo's fill functions,
 * written back through its insert operations, and sent to the server as vCard text.
 */
object ContactLogic {

    /**
     * Sent as the format of each uploaded ContactContent, next to CONTENT_VERSION's version
     * string.
     */
    private const val CONTENT_FORMAT = "vcard"

    /**
     * New local vCards and all uploaded vCard text use version 4.0.
     */
    private val CONTENT_VERSION = VCardVersion.V4_0

    /**
     * Every contact of the address book, one vCard per contact id, in contact id order.
     */
    fun queryLocalContacts(contentResolver: ContentResolver): Single<List<LocalContact>> =
        Single.fromCallable {
            // LinkedHashMap keeps the order in which contacts first appear, which follows the
            // query's CONTACT_ID sort. For example, rows for ids 7, 7 and 9 give two cards, 7 then
            // 9.
            val cards = LinkedHashMap<String, VCard>()
            contentResolver.query(
                ContactsContract.Data.CONTENT_URI, null, null, null, ContactsContract.Data.CONTACT_ID
            )?.use { cursor ->
                val contactIdIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
                val mimeTypeIndex = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE)
                while (cursor.moveToNext()) {
                    val contactId = cursor.getString(contactIdIndex) ?: continue
                    val mimeType = cursor.getString(mimeTypeIndex)
                    // The card, with its kind set, is created only on a contact's first row; later
                    // rows add to it.
                    val vCard = cards.getOrPut(contactId) {
                        VCard(CONTENT_VERSION).also { ContactRepo.fillKindIntoVCard(it) }
                    }
                    // Each row goes to all eleven fill functions together with its mimetype, so
                    // the choice by mimetype is made inside them.
                    ContactRepo.fillNameIntoVCard(mimeType, cursor, vCard)
                    ContactRepo.fillNicknameIntoVCard(mimeType, cursor, vCard)
                    ContactRepo.fillCompanyAndTitleIntoVCard(mimeType, cursor, vCard)
                    ContactRepo.fillPhoneIntoVCard(mimeType, cursor, vCard)
                    ContactRepo.fillEmailIntoVCard(mimeType, cursor, vCard)
                    ContactRepo.fillAddressIntoVCard(mimeType, cursor, vCard)
                    ContactRepo.fillBirthdayIntoVCard(mimeType, cursor, vCard)
                    ContactRepo.fillRelationIntoVCard(mimeType, cursor, vCard)
                    ContactRepo.fillImppIntoVCard(mimeType, cursor, vCard)
                    ContactRepo.fillNoteIntoVCard(mimeType, cursor, vCard)
                    ContactRepo.fillPhotoIntoVCard(mimeType, cursor, vCard)
                }
            }
            cards.map { (contactId, vCard) -> LocalContact(contactId, vCard) }
        }.subscribeOn(Schedulers.io())

    /**
     * Writes each contact into the address book as a new raw contact, one batch per contact.
     */
    fun insertRemoteContactsToLocal(contentResolver: ContentResolver, contacts: List<Contact>): Completable =
        Completable.fromAction {
            // Each contact is its own applyBatch, so a failing contact ends the action after the
            // earlier contacts are already written.
            contacts.forEach { contact ->
                contentResolver.applyBatch(ContactsContract.AUTHORITY, buildInsertOperations(contact.vCard))
            }
        }.subscribeOn(Schedulers.io())

    /**
     * The add functions append data rows to this list after the raw contact insert. A null account
     * type and name keep the raw contact out of any sync account.
     */
    private fun buildInsertOperations(vCard: VCard): ArrayList<ContentProviderOperation> {
        val operations = ArrayList<ContentProviderOperation>()
        // The raw contact comes first: the data rows refer back to operation 0.
        operations.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build()
        )
        ContactRepo.addNameInsertOperation(vCard, operations)
        ContactRepo.addNicknameInsertOperation(vCard, operations)
        ContactRepo.addCompanyAndTitleInsertOperation(vCard, operations)
        ContactRepo.addPhoneInsertOperation(vCard, operations)
        ContactRepo.addEmailInsertOperation(vCard, operations)
        ContactRepo.addAddressInsertOperation(vCard, operations)
        ContactRepo.addBirthdayInsertOperation(vCard, operations)
        ContactRepo.addRelationInsertOperation(vCard, operations)
        ContactRepo.addImppInsertOperation(vCard, operations)
        ContactRepo.addNoteInsertOperation(vCard, operations)
        ContactRepo.addPhotoInsertOperation(vCard, operations)
        return operations
    }

    private fun toContent(contact: Contact): ContactContent = ContactContent().apply {
        // The whole vCard is written as 4.0 text, whatever version it was parsed from.
        value = Ezvcard.write(contact.vCard).version(CONTENT_VERSION).go()
        version = CONTENT_VERSION.version
        format = CONTENT_FORMAT
        hash = contact.sha256()
    }

    private fun toRemoteContact(item: RemoteContactItem): RemoteContact? {
        // Deleting and merging on the server use this id, so an item without one is dropped.
        val id = item.id ?: return null
        val vCard = item.content?.value?.let {
            try {
                // first() gives the text's first vCard, or null when there is none. A null card
                // and a thrown parse error both lead to the item being skipped.
                Ezvcard.parse(it).first()
            } catch (e: Exception) {
                Timber.e(e, "failed to parse remote contact $id")
                null
            }
        } ?: return null
        return RemoteContact(id, vCard, item.gmtCreatedDate)
    }

    /**
     * The contacts backed up on the server; items that carry no id or no readable vCard are
     * skipped.
     */
    fun fetchRemoteContacts(): Single<List<RemoteContact>> = Single.fromCallable {
        // runBlocking holds this io thread until the RPC finishes; getOrThrow rethrows a failed
        // Result, so the Single errors.
        val response = runBlocking { RemoteRpc.listContacts() }.getOrThrow()
        response.items.orEmpty().mapNotNull { toRemoteContact(it) }
    }.subscribeOn(Schedulers.io())

    /**
     * Uploads all the given contacts in one request, each as vCard content with its hash.
     */
    suspend fun addToRemote(vararg contacts: Contact): Result<Response<Unit>> =
        RemoteRpc.addContacts(AddContactListRequest().apply { items = contacts.map { toContent(it) } })

    suspend fun deleteFromRemote(contacts: List<RemoteContact>): Result<Response<Unit>> =
        RemoteRpc.deleteContacts(DeleteContactListRequest().apply { ids = contacts.map { it.id } })

    /**
     * The groups of backed-up contacts that the server finds alike, each as the list of its
     * contacts.
     */
    fun fetchSimilarContacts(): Single<List<List<RemoteContact>>> = Single.fromCallable {
        val response = runBlocking { RemoteRpc.listSimilarContacts() }.getOrThrow()
        // Items that fail to convert are dropped from their group, so a group can come back with
        // fewer members, or with none.
        response.items.orEmpty().map { group -> group.items.orEmpty().mapNotNull { toRemoteContact(it) } }
    }.subscribeOn(Schedulers.io())

    /**
     * Replaces each group's selected contacts on the server by their merge. With syncToLocal, the
     * address book entries equal to a merged contact (found in localContactsPool) are deleted and
     * the merged contact is written in their place.
     */
    fun mergeSimilarContactGroups(
        contentResolver: ContentResolver,
        mergeGroups: List<SimilarContactGroup>,
        syncToLocal: Boolean,
        localContactsPool: List<LocalContact>
    ): Completable = Completable.fromAction {
        // Groups whose merge returns null are left out of both the request and the local sync.
        val merges = mergeGroups.mapNotNull { group ->
            group.merge()?.let { merged -> group to merged }
        }
        val request = MergeSimilarContactGroupsRequest().apply {
            items = merges.map { (group, merged) ->
                SimilarContactGroupMergeUnit().apply {
                    add = toContent(merged)
                    // Only the selected members' ids are sent. For example, selecting ids 3 and 5
                    // in a group of three sends ["3","5"] with the merged card.
                    ids = group.members.filter { it.isSelected }.map { it.id.toString() }
                }
            }
        }
        // The address book is touched only after this call succeeds. A failure throws, and the
        // Completable errors with nothing changed locally.
        runBlocking { RemoteRpc.mergeSimilarContacts(request) }.getOrThrow()
        if (syncToLocal) {
            merges.forEach { (group, merged) ->
                val selected = group.members.filter { it.isSelected }
                // A local entry matches when it equals a selected member, and each match deletes
                // every raw contact under its contact id.
                localContactsPool.filter { local -> selected.any { (it as Contact) == local } }.forEach { local ->
                    local.contactId?.let { contactId ->
                        contentResolver.delete(
                            ContactsContract.RawContacts.CONTENT_URI,
                            "${ContactsContract.RawContacts.CONTACT_ID} = ?",
                            arrayOf(contactId)
                        )
                    }
                }
                // The merged contact is inserted even when no local entry matched.
                contentResolver.applyBatch(ContactsContract.AUTHORITY, buildInsertOperations(merged.vCard))
            }
        }
    }.subscribeOn(Schedulers.io())
}
