/*
 * Shows one drive's illegal-file list for cleanup. newInstance puts the drive id in the fragment
 * arguments under "extra_drive_id". The view model is scoped to this fragment, so each tab keeps
 * its own state. Tapping an item passes the whole adapter list and the position to the view
 * model's selection logic, then redraws that one row.
 */
package com.mivano.databox.recyclebin.cleanup.illegalFile

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.mivano.databox.recyclebin.cleanup.base.BaseFileCleanUpFragment

class IllegalFileCleanUpFragment : BaseFileCleanUpFragment<IllegalFileCleanUpViewModel>() {

    companion object {
        fun newInstance(driveId: String?): IllegalFileCleanUpFragment {
            val fragment = IllegalFileCleanUpFragment()
            val bundle = Bundle()
            bundle.putString("extra_drive_id", driveId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getBaseViewModel(): IllegalFileCleanUpViewModel {
        return ViewModelProvider(this)[IllegalFileCleanUpViewModel::class.java]
    }

    override fun handleRecycleViewItemClickEvent(position: Int) {
        mViewModel.selectFileObject(
            mAdapter.data,
            position
        )
        // Only the tapped row is rebound, not the whole list.
        mAdapter.notifyItemChanged(position)
    }

    override fun getButtonCleanCtrlName(): String {
        return "Button-click_penalfile_delete"
    }

    /**
     * "penalfile" names where a deletion comes from.
     */
    override fun getFileDeleteFrom(): String {
        return "penalfile"
    }

    override fun getPageName(): String {
        return "Page_penalized_file_list"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b96574167"
    }

}
