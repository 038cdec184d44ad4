/*
 * Fills in the pieces FavoriteFragment asks for to build one favorites tab: a LinearLayoutManager,
 * a FavoriteFileAdapter, a tab title, a FileSourcePage, and the tracking page name and SPM code.
 * Instances are meant to come from newInstance, which stores the drive id in the arguments. Every
 * method first checks the companion's surgeon for its id string. When the surgeon takes the call,
 * the method returns the dispatched result cast to the declared type, so a result of another type
 * fails with ClassCastException.
 */
package com.mivano.databox.favorite

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.favorite.constants.FavoriteSpmConst
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.widgets.CustomToast

class FavoriteResourceFileFragment : FavoriteFragment() {

    companion object {
        // Set reflectively by the hotfix framework, looked up by name
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

        /**
         * Inside the companion, this is the companion object, so that object is the first
         * dispatched argument, not a fragment.
         */
        fun newInstance(driveId: String?): FavoriteResourceFileFragment {
            val surgeon = `$surgeonFlag`
            val instrument = InstrumentAPI.support(surgeon, "75078400")
            if (instrument) {
                return surgeon!!.`surgeon$dispatch`("75078400", arrayOf<Any?>(this, driveId)) as FavoriteResourceFileFragment
            } else {
                val fragment = FavoriteResourceFileFragment()
                // A non-null id goes into a new Bundle under the key "extra_drive_id", which
                // replaces any arguments the fragment had.
                driveId?.let {
                    fragment.arguments = Bundle().apply {
                        putString("extra_drive_id", it)
                    }
                } ?: run {
                    CustomToast.showToast(R.string.system_invalid_parameter)
                    fragment.activity?.finish()
                }
                return fragment
            }
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val surgeon = `$surgeonFlag`
        val instrument = InstrumentAPI.support(surgeon, "-545343122")
        if (instrument) {
            return surgeon!!.`surgeon$dispatch`("-545343122", arrayOf<Any?>(this)) as RecyclerView.LayoutManager
        } else {
            return LinearLayoutManager(context)
        }
    }

    override fun getFavoriteAdapter(): FavoriteAdapter {
        val surgeon = `$surgeonFlag`
        val instrument = InstrumentAPI.support(surgeon, "-308320401")
        if (instrument) {
            return surgeon!!.`surgeon$dispatch`("-308320401", arrayOf<Any?>(this)) as FavoriteAdapter
        } else {
            // requireActivity throws IllegalStateException when the fragment has no activity, so
            // this must only be called after the fragment is attached.
            return FavoriteFileAdapter(requireActivity())
        }
    }

    override fun getTabName(): String {
        val surgeon = `$surgeonFlag`
        val instrument = InstrumentAPI.support(surgeon, "1833719479")
        if (instrument) {
            return surgeon!!.`surgeon$dispatch`("1833719479", arrayOf<Any?>(this)) as String
        } else {
            return ContextUtils.getString(R.string.resource_space_title)
        }
    }

    override fun getFileSourcePage(): FileSourcePage {
        val surgeon = `$surgeonFlag`
        val instrument = InstrumentAPI.support(surgeon, "-1678248727")
        if (instrument) {
            return surgeon!!.`surgeon$dispatch`("-1678248727", arrayOf<Any?>(this)) as FileSourcePage
        } else {
            // The fixed source page marks files opened from this tab as coming from resource-space
            // favorites.
            return FileSourcePage.FAVORITES_RESOURCE_FILE
        }
    }

    override fun getPageName(): String {
        val surgeon = `$surgeonFlag`
        val instrument = InstrumentAPI.support(surgeon, "-832454951")
        if (instrument) {
            return surgeon!!.`surgeon$dispatch`("-832454951", arrayOf<Any?>(this)) as String
        } else {
            // The page name and SPM code below come from FavoriteSpmConst, so they match the other
            // users of those constants.
            return FavoriteSpmConst.FAVORITE_PAGE_NAME
        }
    }

    override fun getPageSpmCnt(): String {
        val surgeon = `$surgeonFlag`
        val instrument = InstrumentAPI.support(surgeon, "-458429913")
        if (instrument) {
            return surgeon!!.`surgeon$dispatch`("-458429913", arrayOf<Any?>(this)) as String
        } else {
            return FavoriteSpmConst.FAVORITE_PAGE_SPM_CNT
        }
    }
}
