/*
 * Loads the bookmarks of the book currently open in ReadBook and publishes them as LiveData for
 * the list sheet. With no book URL it publishes an empty list at once; otherwise it queries the
 * database on the IO dispatcher and sets the result from the view-model scope.
 */
package com.mivano.databox.ebook.reader.mark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.legado.app.data.appDb
import io.legado.app.data.entities.Bookmark
import io.legado.app.model.ReadBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReaderMarkListViewModel : ViewModel() {
    private val mutableListData: MutableLiveData<List<Bookmark>> = MutableLiveData()
    val listData: LiveData<List<Bookmark>> = mutableListData
    fun initData() {
        val bookUrl = ReadBook.book?.bookUrl
        if (bookUrl.isNullOrEmpty()) {
            // Set synchronously, so this call must be made on the main thread.
            mutableListData.value = listOf<Bookmark>()
        } else {
            viewModelScope.launch {
                // Each call launches its own query, so overlapping calls each publish a result as
                // they finish.
                mutableListData.value = withContext(Dispatchers.IO) {
                    return@withContext appDb.bookmarkDao.getByBook(bookUrl)
                }
            }
        }
    }


}
