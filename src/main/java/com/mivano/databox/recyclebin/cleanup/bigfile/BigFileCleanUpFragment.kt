/*
 * Fragment that lists big files for the drive ids given to newInstance, stored in its arguments.
 * It provides its own BigFileCleanUpViewModel, the page and button analytics names, and the
 * "bigfile" source tag that the base clean-up fragment uses when deleting.
 */
package com.mivano.databox.recyclebin.cleanup.bigfile

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.mivano.databox.recyclebin.cleanup.base.BaseFileCleanUpFragment
import com.mivano.databox.recyclebin.constants.RecycleBinSpmConst

class BigFileCleanUpFragment : BaseFileCleanUpFragment<BigFileCleanUpViewModel>() {
    companion object {
        fun newInstance(driveIdList: List<String>?): BigFileCleanUpFragment {
            return BigFileCleanUpFragment().apply {
                this.arguments = Bundle().apply {
                    // The list is copied into an ArrayList because Bundle.putStringArrayList
                    // accepts only that type.
                    putStringArrayList("extra_drive_id_list", ArrayList(driveIdList))
                }
            }
        }

        private const val fileDeleteFrom = "bigfile"

        private const val pageName = "Page_bigfile_list"
        private const val pageSpmCnt = "smartdrive.b6490129"

        private const val buttonCleanCtrlName = "Button-click_bigfile_delete"

    }
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so each tab gets its own
     * instance and its own paging marker.
     */
    override fun getBaseViewModel(): BigFileCleanUpViewModel =
        ViewModelProvider(this).get(BigFileCleanUpViewModel::class.java)

    override fun getPageSpmCnt(): String {
        return RecycleBinSpmConst.SPM_FILE_CLEAN_BIG_ID
    }

    override fun getPageName(): String {
        return RecycleBinSpmConst.SPM_FILE_CLEAN_BIG_PAGE_NAME
    }

    override fun getButtonCleanCtrlName(): String {
        return buttonCleanCtrlName
    }

    /**
     * Tags deletions made from this screen as coming from "bigfile".
     */
    override fun getFileDeleteFrom(): String {
        return fileDeleteFrom
    }
}
