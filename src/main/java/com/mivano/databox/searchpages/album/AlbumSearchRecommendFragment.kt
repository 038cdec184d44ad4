/*
 * Supplies the album version of the search recommendation page: a fixed page name and spm-cnt
 * string, plus a factory that stores the album app constant in the fragment's arguments. Every
 * method first asks InstrumentAPI whether surgeonFlag handles its id. If it does, the method
 * returns whatever surgeon$dispatch gives back, cast to the declared type. Otherwise the built-in
 * value is used.
 */
package com.mivano.databox.searchpages.album

import android.os.Bundle
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.search.SearchConst
import com.mivano.databox.searchpages.BaseSearchRecommendFragment

class AlbumSearchRecommendFragment : BaseSearchRecommendFragment() {

    override fun getPageName(): String {
        // The field is read once into a local, so the support check and the dispatch use the same
        // reference.
        val surgeon = surgeonFlag
        return if (InstrumentAPI.support(surgeon, "-2052972851")) {
            surgeon!!.`surgeon$dispatch`("-2052972851", arrayOf<Any>(this)) as String
        } else "Page_search_default_album"
    }

    override fun getPageSpmCnt(): String {
        val surgeon = surgeonFlag
        return if (InstrumentAPI.support(surgeon, "-850060005")) {
            surgeon!!.`surgeon$dispatch`("-850060005", arrayOf<Any>(this)) as String
        } else "smartdrive.b87051430"
    }

    companion object {
        // Hotpatch hook, assigned by the instrumentation framework at runtime
        @Transient
        private var surgeonFlag: ISurgeon? = null

        const val TAG = "AlbumSearchRecommendFragment"
        fun newInstance(): AlbumSearchRecommendFragment {
            val surgeon = surgeonFlag
            // Inside the companion, this is the companion object, so the hook receives it and not
            // a fragment.
            if (InstrumentAPI.support(surgeon, "528399495")) {
                return surgeon!!.`surgeon$dispatch`(
                    "528399495",
                    arrayOf<Any>(this)
                ) as AlbumSearchRecommendFragment
            }
            val fragment = AlbumSearchRecommendFragment()
            val args = Bundle()
            // This is the only argument put in the Bundle; the key arg_app holds
            // SearchConst.APP_ALBUM.
            args.putInt("arg_app", SearchConst.APP_ALBUM)
            fragment.arguments = args
            return fragment
        }
    }
}
