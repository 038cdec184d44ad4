/*
 * Supplies the backups-file tab of the favorites screen to the FavoriteFragment base: a
 * single-column linear layout, a compact file adapter, the tab title, source page and fixed
 * tracking identifiers, while newInstance builds the fragment with the drive id in its arguments.
 */
package com.mivano.databox.favorite

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.widgets.CustomToast

class FavoriteBackupsFileFragment : FavoriteFragment() {

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun getFavoriteAdapter(): FavoriteAdapter {
        // requireActivity throws IllegalStateException if the fragment is not yet attached, so
        // this must only be called once it is.
        return FavoriteFileAdapter(requireActivity())
    }

    override fun getTabName(): String {
        return ContextUtils.getString(R.string.backup_space_title)
    }

    override fun getFileSourcePage(): FileSourcePage {
        return FileSourcePage.FAVORITES_BACKUPS_FILE
    }

    override fun getPageName(): String {
        return "Page_starred"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b35649247"
    }

    companion object {
        fun newInstance(driveId: String?): FavoriteBackupsFileFragment {
            val fragment = FavoriteBackupsFileFragment()

            // With a null drive id the fragment gets no arguments and a toast is shown, but the
            // fragment is still returned.
            if (driveId != null) {
                val bundle = Bundle()
                bundle.putString("extra_drive_id", driveId)

                fragment.arguments = bundle
            } else {
                CustomToast.showToast(R.string.system_invalid_parameter)
                fragment.activity?.finish()
            }

            return fragment
        }
    }

}
