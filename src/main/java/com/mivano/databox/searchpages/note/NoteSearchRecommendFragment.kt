/*
 * Supplies the note search app's page name, analytics count string and factory for the
 * recommendation page built on BaseSearchRecommendFragment.
 */
package com.mivano.databox.searchpages.note

import android.os.Bundle
import com.mivano.databox.search.SearchConst
import com.mivano.databox.searchpages.BaseSearchRecommendFragment

class NoteSearchRecommendFragment : BaseSearchRecommendFragment() {

    override fun getPageName(): String {
        return "Page_search_default_note"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b87069558"
    }

    companion object {
        const val TAG: kotlin.String = "NoteSearchRecommendFragment"

        fun newInstance(): com.mivano.databox.searchpages.note.NoteSearchRecommendFragment {
            val fragment = com.mivano.databox.searchpages.note.NoteSearchRecommendFragment()
            // Stores SearchConst.APP_NOTE under "arg_app" as the only argument, so instances made
            // without newInstance carry no app code.
            fragment.arguments = Bundle().also { it.putInt("arg_app", SearchConst.APP_NOTE) }
            return fragment
        }
    }
}
