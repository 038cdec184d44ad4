/*
 * Shows a photo list for one query, reusing the date-grouped list of its parent but fed from the
 * view model's file-search data. newInstance packs query, title and shared-album flag into the
 * arguments, and the overrides read them back. The query starts the first load and paging through
 * the view model, and the title is passed to it.
 */
package com.mivano.databox.photos.select.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData

import com.mivano.databox.photos.ai_features.objects.AbstractListItemObject

class PhotoListByTypeFragment : PhotoListGroupDateFragment() {

    @JvmField
    var query: String? = null

    @JvmField
    var title: String? = null

    @JvmField
    var isFromSharedAlbum: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // With no arguments bundle the title stays null and the flag falls back to false.
        title = arguments?.getString(TITLE_KEY)
        isFromSharedAlbum = arguments?.getBoolean(IS_FROM_SHARED_ALBUM) ?: false
        viewModel.setTitle(title)
        return view
    }

    override fun getFragmentTitle(): String? {
        return title
    }

    override fun initParameter(): Boolean {
        query = arguments?.getString(QUERY_KEY)
        // Reporting false for a missing query matches onInitData, which returns without loading
        // when query is null.
        if (query == null) {
            return false
        }
        return true
    }

    override fun onInitData(){
        query?:return
        viewModel.initPhotoByType(query!!)
    }

    override fun onLoadMoreData() {
       viewModel.loadMorePhotoByType()
    }

    override fun getDataLiveData(): LiveData<Result<List<AbstractListItemObject>>> {
        return viewModel.getFileSearchLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view model's file search after the parent's own teardown.
        viewModel.clearFileSearch()
    }

    override fun isFromSharedAlbum(): Boolean {
        return isFromSharedAlbum
    }

    /**
     * Empty, so this hook does nothing for this list.
     */
    override fun refreshIfNeed() {}

    companion object {

        const val QUERY_KEY = "query_key"

        const val TITLE_KEY = "title_key"

        const val IS_FROM_SHARED_ALBUM = "is_from_shared_album"

        @JvmStatic
        fun newInstance(query: String, title: String, isFromSharedAlbum: Boolean = false): PhotoListByTypeFragment {
            val bundle = Bundle()
            bundle.putString(QUERY_KEY, query)
            bundle.putString(TITLE_KEY, title)
            bundle.putBoolean(IS_FROM_SHARED_ALBUM, isFromSharedAlbum)
            val fragment = PhotoListByTypeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
