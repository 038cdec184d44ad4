/*
 * Builds a search-recommend page preset to the file app through the "arg_app" argument. It also
 * supplies the fixed page name and spm count strings that the base class asks for.
 */
package com.mivano.databox.searchpages.files

import androidx.core.os.bundleOf
import com.mivano.databox.search.SearchConst
import com.mivano.databox.searchpages.BaseSearchRecommendFragment

class FileSearchRecommendFragment : BaseSearchRecommendFragment() {

    companion object {
        const val TAG = "FileSearchRecommendFragment"

        fun newInstance(): FileSearchRecommendFragment {
            // The app value is written into the arguments bundle before the new instance is
            // returned.
            return FileSearchRecommendFragment().also { fragment ->
                fragment.arguments = bundleOf("arg_app" to SearchConst.APP_FILE)
            }
        }
    }

    override fun getPageName(): String {
        return "Page_search_default_file"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b87038326"
    }

}
