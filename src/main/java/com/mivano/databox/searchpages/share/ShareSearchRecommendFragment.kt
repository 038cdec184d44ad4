/*
 * Recommendation page for share search whose behaviour comes from BaseSearchRecommendFragment;
 * newInstance stores SearchConst.APP_SHARE under the "arg_app" argument key, and the two overrides
 * supply the page name and spm value used by the base class.
 */
package com.mivano.databox.searchpages.share

import android.os.Bundle

import com.mivano.databox.search.SearchConst
import com.mivano.databox.searchpages.BaseSearchRecommendFragment

class ShareSearchRecommendFragment : BaseSearchRecommendFragment() {

    companion object {
        const val TAG = "ShareSearchRecommendFragment"
        fun newInstance(): ShareSearchRecommendFragment {
            val fragment = ShareSearchRecommendFragment()
            val bundle = Bundle()
            bundle.putInt("arg_app", SearchConst.APP_SHARE)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPageName(): String {
        return "Page_search_default_subscripton"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b87088711"
    }


}
