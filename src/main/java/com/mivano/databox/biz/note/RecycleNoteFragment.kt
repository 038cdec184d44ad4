/*
 * Sets up the shared note list screen for recently deleted notes. newInstance marks the fragment
 * with the recycle-bin argument. The overrides supply a non-root action bar titled for deleted
 * notes, with a select button that enters select mode. They also give the deleted-notes empty
 * view, a RecycleNoteViewModel as the list model, and page tracking values.
 */
package com.mivano.databox.biz.note

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.mivano.databox.uikit.actionbar.HomeActionBar
import com.mivano.databox.uikit.actionbar.HomeActionBarHelper
import com.mivano.databox.uikit.utils.ViewUtil
import io.alicloud.databox.note.R

class RecycleNoteFragment : NoteListFragment() {
    companion object {
        const val TAG = "RecycleNoteActivity"
        @JvmStatic
        fun newInstance(): RecycleNoteFragment {
            val arguments = Bundle()
            // A fragment built with the bare constructor lacks this flag, so create it through
            // newInstance.
            arguments.putBoolean("extra_is_recycle_bin_note", true)
            val fragment = RecycleNoteFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun settingActionBar(homeActionBar: HomeActionBar?) {
        // Returns before touching the action bar if the fragment is not attached.
        val context = context ?: return
        homeActionBar?.addMenuButton(
            HomeActionBarHelper.buildActionBarButton(
                context,
                R.id.action_bar_more_text,
                getString(R.string.btn_select)
            ) {
                enterSelectMode()
            }
        )
        homeActionBar?.viewModel?.run {
            setIsRoot(false)
            setTitle(getString(R.string.recently_deleted_notes))
            // Lists the same id as the menu button added above, so that button is the one placed
            // on the right.
            setRightItems(listOf(R.id.action_bar_more_text))
        }
    }

    override fun buildEmptyView(context: Context): View {
        return ViewUtil.getEmptyView(
            context,
            R.drawable.img_empty_note,
            R.string.no_delete_note, 0, 0, null
        )
    }

    override fun initNoteModel(): NoteListViewModel {
        // ViewModelProvider(this) scopes the model to this fragment, so it outlives configuration
        // changes.
        return ViewModelProvider(this).get(RecycleNoteViewModel::class.java)
    }

    override fun initData(isRecycleBinNote: Boolean) {
        super.initData(isRecycleBinNote)
    }

    override fun getPageName(): String {
        return "Page_note_list_removed"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b82613226"
    }

    override fun getPageArgs(): MutableMap<String, String> {
        return mutableMapOf("app" to "note")
    }
}
