/*
 * AllSearchRecommendFragment only fills in what differs for the all-apps scope. It stores
 * SearchConst.APP_ALL under "arg_app" and returns the page name and tracking values. Everything
 * else comes from the base fragment.
 */
package com.mivano.databox.searchpages.all

import androidx.core.os.bundleOf
import com.mivano.databox.search.SearchConst
import com.mivano.databox.searchpages.BaseSearchRecommendFragment
import com.mivano.databox.searchpages.SpmConst

/**
 * The recommend page shown when the search covers every app.
 */
class AllSearchRecommendFragment : BaseSearchRecommendFragment() {

    companion object {
        /**
         * Fixed string callers can use to tag or find this fragment.
         */
        const val TAG = "AllSearchRecommendFragment"

        fun newInstance(): AllSearchRecommendFragment {
            return AllSearchRecommendFragment().also { fragment ->
                fragment.arguments = bundleOf("arg_app" to SearchConst.APP_ALL)
            }
        }
    }

    override fun getPageName(): String {
        return SpmConst.SEARCH_RECOMMEND_ALL_NAME
    }

    override fun getPageSpmCnt(): String {
        return SpmConst.SEARCH_RECOMMEND_ALL_SPM
    }
}
