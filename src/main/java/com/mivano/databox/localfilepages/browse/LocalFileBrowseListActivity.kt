/*
 * Shows one local-file list fragment under a header bar with a title, a select-all toggle, and
 * cancel and back buttons. onCreate reads a tab index from the launch intent, then attaches the
 * fragment or reuses the one found by tag, and keeps it as currentFragment. Header clicks and back
 * presses are passed to that fragment. updateTitleState takes a selection count and a select-all
 * flag, rewrites the header to match, and stores the flag in tvAll's tag for the next select-all
 * click.
 */
package com.mivano.databox.localfilepages.browse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseActivity
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.localfilepages.R
import com.mivano.databox.localfilepages.base.LocalFileFragmentActionInterface
import com.mivano.databox.localfilepages.databinding.ActivityLocalFileBrowseListBinding
import com.mivano.databox.uikit.activity.inflateViewBinding

class LocalFileBrowseListActivity : BaseActivity() {
    val binding: ActivityLocalFileBrowseListBinding by inflateViewBinding(ActivityLocalFileBrowseListBinding::inflate)

    /**
     * Set in initCurrentFragment, so onCreate calls that before initView registers the listeners
     * that use it.
     */
    lateinit var currentFragment: LocalFileFragmentActionInterface
    /**
     * Kept so updateTitleState can restore the plain title once the selection drops to zero.
     */
    private var title = ""
    var tabIndex = TAB_FILE_INDEX

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initCurrentFragment(intent.getIntExtra(KEY_TAB_INDEX, TAB_FILE_INDEX))
        initView()
    }

    private fun initView() {
        TraceUtil.info("LocalFileBrowseListActivity", "enter LocalFileBrowseListActivity")
        // The tag starts as false, so the first click passes false to changeSelectAll; the safe
        // cast below skips the call if the tag is not a Boolean.
        binding.tvAll.tag = false
        RxUtil.setOnShakeProofClickListener(binding.tvAll) { itClick ->
            val flag = itClick.tag as? Boolean
            flag?.let {
                currentFragment.changeSelectAll(it)
            }

        }
        RxUtil.setOnShakeProofClickListener(binding.iconBack) {
            // The fragment gets the first chance to consume back; the activity's own back handling
            // runs only when handleBack returns false.
            if (!currentFragment.handleBack()) {
                onBackPressed()
            }
        }
        RxUtil.setOnShakeProofClickListener(binding.tvCancel) {
            currentFragment.quitSelectState()
        }
    }

    override fun onBackPressed() {
        if (!currentFragment.handleBack()) {
            super.onBackPressed()
        }
    }

    fun initCurrentFragment(targetTabIndex: Int) {
        when (targetTabIndex) {
            TAB_FILE_INDEX -> {
                this.tabIndex = TAB_FILE_INDEX
                binding.tvTitle.setText(R.string.adrive_local_file)
                this.title = ContextUtils.getString(R.string.adrive_local_file)
                val listFragment = getCommonListFragment()
                currentFragment = listFragment
                // Checking isAdded on the fragment found by tag prevents adding a second copy to
                // layoutContainer.
                if (!listFragment.isAdded) {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.layoutContainer, listFragment, TAG_FILE)
                        .show(listFragment)
                        .commit()
                }
            }
        }
    }

    fun getCommonListFragment(): LocalFileBrowseDirectoryListFragment {
        val listFragment =
            supportFragmentManager.findFragmentByTag(TAG_FILE) as? LocalFileBrowseDirectoryListFragment
        // Falls back to a new fragment when nothing is registered under TAG_FILE or the found
        // fragment has another type.
        return listFragment ?: LocalFileBrowseDirectoryListFragment()
    }

    fun updateTitleState(selectedCount: Int, isSelectAll: Boolean) {
        // For example, a count of 3 shows the selected-count string formatted with 3, and 0
        // restores the stored title.
        if (selectedCount > 0) {
            binding.tvTitle.text =
                getString(R.string.file_picker_selected_count, selectedCount)
        } else {
            binding.tvTitle.text = title
        }
        if (isSelectAll) {
            binding.tvAll.text = getString(R.string.btn_cancel_select_all)
        } else {
            binding.tvAll.text = getString(R.string.btn_select_all)
        }
        // The next tvAll click reads this flag and passes it to changeSelectAll.
        binding.tvAll.tag = isSelectAll
        // While items are selected, cancel replaces back, so exiting selection goes through
        // quitSelectState.
        if (selectedCount > 0) {
            binding.tvCancel.visibility = View.VISIBLE
            binding.iconBack.visibility = View.GONE
        } else {
            binding.tvCancel.visibility = View.GONE
            binding.iconBack.visibility = View.VISIBLE
        }
    }

    companion object {
        const val KEY_TAB_INDEX = "key_tab_index"
        const val TAG_FILE = "fileList"
        const val TAB_FILE_INDEX = 0
        /**
         * If targetTabIndex is null, getIntExtra in onCreate falls back to TAB_FILE_INDEX.
         */
        @JvmStatic
        fun launch(context: Context, targetTabIndex: Int? = TAB_FILE_INDEX) {

            val intent = Intent(context, LocalFileBrowseListActivity::class.java).apply {
                putExtra(KEY_TAB_INDEX, targetTabIndex)
            }
            context.startActivity(intent)
        }
    }
}
