/*
 * Holds the similar-contact groups for the merge screen in LiveData and drives fetching and
 * merging through ContactLogic. Fetching replaces similarContactGroups with new groups whose
 * records all start selected. Merging reads that LiveData back, keeps only the groups that pass
 * both checks, and reports the result through the caller's callbacks. Results are delivered on the
 * main thread, which lets LiveData.value be set directly.
 */
package com.mivano.contacts.mergesimilar

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.contacts.ContactLogic
import com.mivano.contacts.viewobject.LocalContact
import com.mivano.contacts.viewobject.mergesimilar.SimilarContactGroup
import io.reactivex.android.schedulers.AndroidSchedulers

class MergeSimilarContactsViewModel: ViewModel() {
    val similarContactGroups = MutableLiveData<List<SimilarContactGroup>>()
    /**
     * Not set anywhere in this class.
     */
    val currentSimilarGroupOnPreview = MutableLiveData<SimilarContactGroup>()

    fun fetchSimilarContactGroups(errorHandler: (Throwable) -> Unit) {
        ContactLogic.fetchSimilarContacts()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { groups ->
                similarContactGroups.value = groups.map { group->
                    group.forEach { r -> r.isSelected = true }
                    SimilarContactGroup(group)
                }
            }
            .doOnError { throwable ->
                errorHandler(throwable)
            }
            .subscribe(Subscriber.create())
    }

    fun mergeSimilarContactGroups(
       contentResolver: ContentResolver,
       mergeCompleteCallback: () -> Unit,
       mergeErrorCallback: (throwable: Throwable) -> Unit,
       syncToLocal: Boolean = false,
       localContactsPool: List<LocalContact> = listOf()
    ) {
        // If no groups have been fetched, the value is null and nothing runs, so neither callback
        // fires. If every group is filtered out, the merge still runs with an empty list.
        similarContactGroups.value?.filter { it.isQualifiedToMerge() && it.approved }?.let { mergeGroups ->

            SpmUtil.click("smartdrive.b7201127", "Page_address_merge_similarity_preview", "Button-click_merge",
                    mapOf("merge_number" to mergeGroups.size.toString()))

            // syncToLocal and localContactsPool default to off and empty, and are passed through
            // unchanged.
            ContactLogic.mergeSimilarContactGroups(contentResolver, mergeGroups, syncToLocal, localContactsPool)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    mergeCompleteCallback()
                }
                .doOnError {
                    mergeErrorCallback(it)
                }
                .subscribe(Subscriber.create<Any>())
        }
    }
}
