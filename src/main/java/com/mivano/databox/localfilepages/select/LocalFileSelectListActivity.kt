/*
 * Shows a screen for picking local files. It reads its launch options from the intent extras that
 * setIntent writes, and it hosts one LocalFileSelectQueryListFragment built from those options.
 * Back and cancel presses go to that fragment first; only when the fragment does not take the back
 * press does the normal activity back run. updateTitleState swaps the title for a selected-count
 * text and restores pageTitle when the count returns to zero.
 */
package com.mivano.databox.localfilepages.select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.LaunchHost
import com.mivano.common.util.RxUtil
import com.mivano.databox.localfilepages.LocalFileConst
import com.mivano.databox.localfilepages.R
import com.mivano.databox.localfilepages.base.LocalFileFragmentActionInterface
import com.mivano.databox.localfilepages.databinding.ActivityLocalFileSelectListBinding
import com.mivano.databox.uikit.activity.inflateViewBinding

class LocalFileSelectListActivity : BaseActivity() {
    // 当前页面展示的页面, 便于管理回退
    private lateinit var currentFragment: LocalFileFragmentActionInterface

    private var pageTitle: String? = null

    /** 是否为单选模式（选中后直接返回）true为单选，false为多选。 */
    private var isSingleSelect = false

    private var localFilePath: String = LocalFileConst.adriveRootFilePath

    /**
     * The empty default is replaced in initParams by getStringArrayExtra, which gives null when
     * the extra is absent, so the fragment can receive null here.
     */
    private var queryMimeTypeArray: Array<out String>? = arrayOf<String>()

    private var queryExtensionArray: Array<out String>? = arrayOf<String>()

    val binding by inflateViewBinding(ActivityLocalFileSelectListBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initParams must run before initCurrentFragment, because a new fragment is built from the
        // fields it fills. currentFragment must also be set before any listener or back press
        // reads the lateinit field.
        initParams()
        initCurrentFragment()
        initView()
        initListener()
    }

    override fun onBackPressed() {
        // When handleBack returns true the fragment has used the press and the activity stays
        // open; only false lets the default back behaviour finish the screen.
        if (!currentFragment.handleBack()) {
            super.onBackPressed()
        }
    }

    private fun initParams() {
        // A missing or empty title falls back to the select_file_title string, so pageTitle is
        // non-null from here on.
        pageTitle = intent.getStringExtra(INTENT_KEY_PAGE_TITLE).takeIf {!it.isNullOrEmpty() } ?: getString(R.string.select_file_title)
        isSingleSelect = intent.getBooleanExtra(INTENT_KEY_IS_SINGLE_SELECT, false)
        localFilePath = intent.getStringExtra(INTENT_KEY_LOCAL_FILE_PATH) ?: LocalFileConst.adriveRootFilePath
        queryMimeTypeArray = intent.getStringArrayExtra(INTENT_KEY_QUERY_MIME_TYPE_ARRAY)
        queryExtensionArray = intent.getStringArrayExtra(INTENT_KEY_QUERY_EXTENSION_ARRAY)
    }

    private fun initCurrentFragment() {
        val fragment = getCurrentFragment()
        currentFragment = fragment
        // After the activity is recreated, the fragment manager restores the tagged fragment and
        // getCurrentFragment returns it already added, so this skips adding a second copy.
        if (!fragment.isAdded) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.layoutContainer, fragment, TAG_FRAGMENT)
                    .show(fragment)
                    .commit()
        }
    }

    fun getCurrentFragment(): LocalFileSelectQueryListFragment {
        // Reuses the fragment found under TAG_FRAGMENT. Otherwise it builds one from the parsed
        // fields, passing the extension array before the MIME array.
        return (supportFragmentManager.findFragmentByTag(TAG_FRAGMENT) as? LocalFileSelectQueryListFragment)?: LocalFileSelectQueryListFragment.newInstance(isSingleSelect, localFilePath, queryExtensionArray, queryMimeTypeArray)
    }

    private fun initView() {
        if (!pageTitle.isNullOrEmpty()) {
            binding.tvTitle.text = pageTitle
        }
        // In single-select mode the back icon is hidden and the cancel button does the back action
        // instead.
        binding.iconBack.visibility = if (isSingleSelect) View.GONE else View.VISIBLE
    }

    private fun initListener() {
        RxUtil.setOnShakeProofClickListener(binding.tvCancel) {
            // In single-select mode, cancel leaves the screen through onBackPressed. In
            // multi-select mode it only ends the selection state, and the list stays open.
            if (isSingleSelect) {
                onBackPressed()
            } else {
                currentFragment.quitSelectState()
            }
        }
        RxUtil.setOnShakeProofClickListener(binding.iconBack) {
            onBackPressed()
        }
    }

    // 更新多选后文件选择数量
    fun updateTitleState(selectedCount: Int, isSelectAll: Boolean) {
        // For example, a count of 3 shows file_picker_selected_count formatted with 3. A count of
        // 0 puts back the page title, or the default title if pageTitle is empty.
        if (selectedCount > 0) {
            binding.tvTitle.text = getString(R.string.file_picker_selected_count, selectedCount)
        } else {
            binding.tvTitle.text = pageTitle.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.select_file_title)
        }
    }

    companion object {
        const val TAG_FRAGMENT = "localSelectFragment"
        const val INTENT_KEY_PAGE_TITLE = "key_page_title"
        const val INTENT_KEY_IS_SINGLE_SELECT = "key_is_single_select"
        const val INTENT_KEY_LOCAL_FILE_PATH = "key_local_file_path"
        const val INTENT_KEY_QUERY_MIME_TYPE_ARRAY = "key_query_mime_type_array"
        const val INTENT_KEY_QUERY_EXTENSION_ARRAY = "key_query_extension_array"


        fun startForResult(activityOrFragment: LaunchHost,
                           params: SelectLocalFileParams,
                           requestCode: Int)
        {
            // When there is no context, setIntent returns null and nothing is launched, with no
            // error raised.
            val intent = setIntent(activityOrFragment.getContext(), params) ?: return
            activityOrFragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Writes each option under the same key that initParams reads, so the two must change
         * together.
         */
        fun setIntent(context: Context?, params: SelectLocalFileParams): Intent? {
            context ?: return null
            val intent = Intent(context, LocalFileSelectListActivity::class.java)
            intent.putExtra(INTENT_KEY_PAGE_TITLE, params.pageTitle)
            intent.putExtra(INTENT_KEY_IS_SINGLE_SELECT, params.isSingleSelect)
            intent.putExtra(INTENT_KEY_LOCAL_FILE_PATH, params.localFilePath)
            intent.putExtra(INTENT_KEY_QUERY_EXTENSION_ARRAY, params.queryExtensionArray)
            intent.putExtra(INTENT_KEY_QUERY_MIME_TYPE_ARRAY, params.queryMimeTypeArray)
            return intent
        }
    }
}
