/*
 * Holds the set of chosen feedback strings. Each change replaces the LiveData value with a fresh
 * list so observers see the new selection, while getFeedbacks returns a snapshot for one-off
 * reads.
 */
package com.mivano.databox.biz.discovery.faces.deleteimages.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DeleteImagesFeedbackViewModel: ViewModel() {

    private val selectedFeedbacks = HashSet<String>()

    private val feedbacksLiveData = MutableLiveData<List<String>>()

    fun addFeedback(feedback: String) {
        selectedFeedbacks.add(feedback)
        // The HashSet drops duplicates and keeps no order, so the list order need not match the
        // options order.
        feedbacksLiveData.value = ArrayList(selectedFeedbacks)
    }

    fun removeFeedback(feedback: String) {
        selectedFeedbacks.remove(feedback)
        feedbacksLiveData.value = ArrayList(selectedFeedbacks)
    }

    fun clearFeedbacks() {
        selectedFeedbacks.clear()
        feedbacksLiveData.value = ArrayList(selectedFeedbacks)
    }

    fun getFeedbacks() : List<String> {
        return selectedFeedbacks.toList()
    }

    fun getFeedbacksLiveData(): LiveData<List<String>> {
        return feedbacksLiveData
    }
}
