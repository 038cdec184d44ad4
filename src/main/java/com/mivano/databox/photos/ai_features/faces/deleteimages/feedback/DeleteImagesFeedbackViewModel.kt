/*
 * Keeps the set of selected feedback reasons and publishes a copy after every change.
 */
package com.mivano.databox.photos.ai_features.faces.deleteimages.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DeleteImagesFeedbackViewModel : ViewModel() {
    /**
     * Being a set, repeated adds keep one entry, and list order follows set iteration rather than
     * the order the reasons were chosen.
     */
    private val mFeedbackMap = HashSet<String>()
    private var selectedFeedback:MutableLiveData<List<String>> = MutableLiveData()

    fun getSelectedFeedbackLiveData(): LiveData<List<String>> {
        return selectedFeedback
    }

    fun getSelectedFeedback(): List<String> {
        return mFeedbackMap.toList()
    }

    fun addFeedback(feedback: String) {
        mFeedbackMap.add(feedback)
        // A fresh copy gives observers a snapshot that later changes to the set do not alter.
        selectedFeedback.value = ArrayList(mFeedbackMap)
    }

    fun removeFeedback(feedback: String) {
        mFeedbackMap.remove(feedback)
        selectedFeedback.value = ArrayList(mFeedbackMap)
    }

    fun clearAllFeedback() {
        mFeedbackMap.clear()
        selectedFeedback.value = ArrayList(mFeedbackMap)
    }
}
