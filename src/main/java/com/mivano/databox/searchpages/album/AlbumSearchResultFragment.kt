/*
 * Shows album search results. Searches go to a fragment-scoped AlbumSearchResultViewModel, and
 * bindViewModel observes its loadStatus and listData to drive a ListLoadingStatusControl and the
 * inherited adapter. A section title click either opens the images-and-videos month view for the
 * current free text or asks the view model to show more of that section. Each entry point first
 * checks InstrumentAPI.support for surgeonFlag; when that is true, it passes the receiver and
 * arguments to surgeon$dispatch and skips its own body. The observers use viewLifecycleOwner,
 * which a Fragment only provides while its view exists.
 */
package com.mivano.databox.searchpages.album

import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.search.FilterCategory
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.searchpages.BaseSearchResultFragment
import com.mivano.databox.searchpages.ResultSection
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultItemDetailTitleObject
import com.mivano.databox.searchpages.monthlyview.ImageVideosMonthViewActivity

class AlbumSearchResultFragment : BaseSearchResultFragment() {

    /**
     * viewModels() returns a lazy delegate scoped to this fragment, so the view model is created
     * on the first .value read in the getter below and then reused.
     */
    private val searchResultViewModelDelegate = viewModels<AlbumSearchResultViewModel>()

    val searchResultViewModel: AlbumSearchResultViewModel
        get() {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-907925707")) {
                return surgeon!!.`surgeon$dispatch`(
                    "-907925707",
                    arrayOf<Any>(this)
                ) as AlbumSearchResultViewModel
            }
            return searchResultViewModelDelegate.value
        }

    override fun onSearch(searchQuery: SearchQuery) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1453097809")) {
            // The fragment keeps no query state of its own; the whole SearchQuery is handed to the
            // view model.
            surgeon!!.`surgeon$dispatch`("-1453097809", arrayOf<Any>(this, searchQuery))
        } else searchResultViewModel.onSearch(searchQuery)
    }

    override fun bindViewModel() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1782256805")) {
            surgeon!!.`surgeon$dispatch`("-1782256805", arrayOf<Any>(this))
            return
        }
        super.bindViewModel()
        // The same view object is passed in two argument positions of the control, so both states
        // it covers share one layout instance, and the status observer below changes that
        // instance.
        val emptyView: LinearLayout = buildListErrorView()
        val loadingStatusControl = ListLoadingStatusControl(
            adapter,
            null,
            emptyView,
            emptyView,
            buildListLoadingView()
        )
        // On each status change, the control is bound first; then the error view is updated using
        // the errorStateReason read from the view model at that moment.
        searchResultViewModel.loadStatus.observe(viewLifecycleOwner,
            Observer { loadingStatus: ListLoadingStatusControl.Status ->
                val surgeon1 = surgeonFlag
                // This hook replaces the whole observer body, so it receives the lambda's captured
                // control and view as well as the status.
                if (InstrumentAPI.support(surgeon1, "346095594")) {
                    surgeon1!!.`surgeon$dispatch`(
                        "346095594",
                        arrayOf<Any>(loadingStatusControl, this, emptyView, loadingStatus)
                    )
                    return@Observer
                }
                loadingStatusControl.bind(loadingStatus)
                updateListErrorViewIfNeed(
                    loadingStatus,
                    emptyView,
                    searchResultViewModel.errorStateReason
                )
            })
        searchResultViewModel.listData.observe(viewLifecycleOwner,
            Observer { searchResultBaseObjects: List<SearchResultBaseObject> ->
                val surgeon1 = surgeonFlag
                if (InstrumentAPI.support(surgeon1, "-1203137593")) {
                    surgeon1!!.`surgeon$dispatch`(
                        "-1203137593",
                        arrayOf<Any>(this, searchResultBaseObjects)
                    )
                    return@Observer
                }
                // An empty result clears the adapter through replaceData instead of setNewData.
                if (searchResultBaseObjects.isEmpty()) {
                    adapter.replaceData(emptyList())
                } else {
                    val data = adapter.data
                    // List inequality compares elements. For example, if the adapter holds [a, b]
                    // and a different list object [a, b] arrives, they are equal and replaceData
                    // is used; a new list [a, c] goes through setNewData.
                    if (data != searchResultBaseObjects) {
                        adapter.setNewData(searchResultBaseObjects)
                    } else {
                        adapter.replaceData(searchResultBaseObjects)
                    }
                }
            })
    }

    override fun onResultSectionTitleClick(item: SearchResultBaseObject, vararg extra: Any) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "994329488")) {
            surgeon!!.`surgeon$dispatch`("994329488", arrayOf<Any>(this, item, extra))
            return
        }
        // Clicks that arrive while no activity is attached are dropped.
        val activity = activity ?: return
        // Items that are not detail titles fall back to the base handler, which receives the item
        // but not the extras.
        if (item is SearchResultItemDetailTitleObject) {
            // Only the first extra is read. If it is missing or is not a ResultSection, a
            // detail-title click does nothing.
            val more = if (extra.isEmpty()) null else extra[0]
            if (more != null && more is ResultSection) {
                when (more) {
                    ResultSection.ALBUM_PHOTO -> {
                        // The new query keeps only the free text from the shared searchViewModel,
                        // using an empty string when there is no query, and is limited to the
                        // images-and-videos category.
                        val query = SearchQuery()
                        val searchQuery = searchViewModel.getSearchQuery().value
                        val freeText = searchQuery?.freeText ?: ""
                        query.freeText = freeText
                        query.filterCategory = FilterCategory.IMAGES_AND_VIDEOS
                        ImageVideosMonthViewActivity.open(activity, query, true)
                    }
                    else -> {
                        // Every section other than ALBUM_PHOTO stays on this screen and is handed
                        // to the view model.
                        searchResultViewModel.onDisplayMore(more)
                    }
                }
            }
        } else super.onResultSectionTitleClick(item)
    }

    override fun getPageName(): String {
        val surgeon = surgeonFlag
        return if (InstrumentAPI.support(surgeon, "313529422")) {
            surgeon!!.`surgeon$dispatch`(
                "313529422",
                arrayOf<Any>(this)
            ) as String
        } else "Page_search_result_album"
    }

    override fun getPageSpmCnt(): String {
        val surgeon = surgeonFlag
        return if (InstrumentAPI.support(surgeon, "1320924764")) {
            surgeon!!.`surgeon$dispatch`(
                "1320924764",
                arrayOf<Any>(this)
            ) as String
        } else "smartdrive.b30709738"
    }

    companion object {
        // Hotpatch hook, assigned by the instrumentation framework at runtime
        @Transient
        private var surgeonFlag: ISurgeon? = null

        fun newInstance(): AlbumSearchResultFragment {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-538164329")) {
                return surgeon!!.`surgeon$dispatch`(
                    "-538164329",
                    arrayOf<Any>(this)
                ) as AlbumSearchResultFragment
            }
            val fragment: AlbumSearchResultFragment = AlbumSearchResultFragment()
            // Unlike the recommend fragment, no arg_app entry is put here; the empty Bundle is
            // still attached, so arguments is not null.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
