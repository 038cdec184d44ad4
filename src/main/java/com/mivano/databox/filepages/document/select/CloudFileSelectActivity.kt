/*
 * Hosts a cloud-file picker screen and passes results back through a caller-supplied listener.
 * launch fills in defaults for missing arguments, stores the listener in a static field and starts
 * the activity with an Intent built by newIntent. onCreate reads the title, then attaches a single
 * CloudFileSelectFragment under a fixed tag. The activity then registers itself to receive
 * selection-count changes from that fragment. The header title switches between the screen title
 * and a selected-count text. The listener is reported to on back and dropped only when the
 * activity truly finishes.
 */
package com.mivano.databox.filepages.document.select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.ActivityCloudFileSelectBinding
import com.mivano.databox.uikit.activity.inflateViewBinding

class CloudFileSelectActivity : BaseActivity(), CloudFileSelectFragment.OnSelectCountChangeListener {
    companion object {
        const val CLOUD_FILE_SELECT_TAG = "cloud_file_select_tag"

        /**
         * Kept in a static field because a callback cannot travel in the Intent. Each launch
         * replaces it, and onDestroy clears it when the screen is finishing.
         */
        private var mCloudFileSelectListener: CloudFileSelectListener? = null
        const val EXTRA_ACTION_TITLE = "extra_action_title"
        const val EXTRA_COUNT = "extra_count"
        const val EXTRA_DRIVE_ID_LIST = "extra_drive_id_list"
        const val EXTRA_ORDER_BY = "extra_order_by"
        const val EXTRA_QUERY = "extra_query"
        const val EXTRA_TITLE = "extra_title"
        /**
         * Defaults used by launch. Drive ids cover the backup and resource drives. The list is
         * built once, when the companion is first initialized.
         */
        const val defaultCount = 1
        const val defaultQuery = ""
        val defaultDriveIdList: List<String> = listOf(
            AccountModuleApi.instance.backupDriveId(),
            AccountModuleApi.instance.resourceDriveId()
        )
        val defaultOrderBy = DocumentSortType.FILE_NAME_ASC.value

        @JvmStatic
        fun launch(
            context: Context,
            title: String?,
            count: Int?,
            driveIdList: List<String>?,
            orderBy: String?,
            query: String?,
            actionTitle: String?,
            cloudFileSelectListener: CloudFileSelectListener
        ) {
            mCloudFileSelectListener = cloudFileSelectListener

            // A null count becomes 1. A null or empty drive list, order or query falls back to its
            // default. For example, orderBy "" becomes the FILE_NAME_ASC value. The title is not
            // defaulted here; onCreate handles it.
            val realCount = count ?: defaultCount
            val realDriveIdList = driveIdList?.takeIf { it.isNotEmpty() } ?: defaultDriveIdList
            val realOrderBy = orderBy?.takeIf { it.isNotEmpty() } ?: defaultOrderBy
            val realQuery = query?.takeIf { it.isNotEmpty() } ?: defaultQuery

            context.startActivity(
                newIntent(
                    context = context,
                    title = title,
                    count = realCount,
                    driveIdList = realDriveIdList,
                    orderBy = realOrderBy,
                    query = realQuery,
                    actionTitle = actionTitle
                )
            )
        }

        fun newIntent(
            context: Context,
            title: String?,
            count: Int,
            driveIdList: List<String>,
            orderBy: String?,
            query: String?,
            actionTitle: String?
        ): Intent {
            return Intent(context, CloudFileSelectActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_COUNT, count)
                // Copied into an ArrayList because the Intent API only accepts ArrayList for
                // string lists.
                putStringArrayListExtra(EXTRA_DRIVE_ID_LIST, ArrayList(driveIdList))
                putExtra(EXTRA_ORDER_BY, orderBy)
                putExtra(EXTRA_QUERY, query)
                putExtra(EXTRA_ACTION_TITLE, actionTitle)
            }
        }
    }

    val binding by inflateViewBinding(ActivityCloudFileSelectBinding::inflate)

    var mTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing or empty title falls back to the default string resource.
        mTitle = intent.getStringExtra(EXTRA_TITLE)?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.cloud_file_select_default_title)

        // Order matters here. initView looks the fragment up by tag, so the fragment must already
        // be committed. Otherwise the listener would be set on a fresh instance that is never
        // shown.
        initChildFragment()
        initListener()
        initView()
    }

    private fun initView() {
        getChildFragment().onSelectCountChangeListener = this
        binding.tvNormalTitle.text = mTitle
    }

    private fun initListener() {
        binding.iconBack.setOnClickWithTracking {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Tells the caller that the screen closed without a result, using false and -1, before the
        // normal back handling runs.
        mCloudFileSelectListener?.loadStatus(false, -1)
        super.onBackPressed()
    }

    private fun initChildFragment() {
        // After recreation, the FragmentManager restores the fragment under the same tag, so it is
        // already added and is not added twice. commitNow makes a new fragment findable by tag at
        // once.
        getChildFragment().also { childFragment ->
            if (!childFragment.isAdded) {
                // 创建 Fragment 实例并添加到 FragmentManager 中
                supportFragmentManager.beginTransaction()
                    .add(R.id.layoutContainer, childFragment, CLOUD_FILE_SELECT_TAG)
                    .show(childFragment)
                    .commitNow()
            }
        }
    }

    private fun getChildFragment(): CloudFileSelectFragment {
        // Returns a new, unattached instance when none is registered under the tag.
        return (supportFragmentManager.findFragmentByTag(CLOUD_FILE_SELECT_TAG) as? CloudFileSelectFragment)
            ?: CloudFileSelectFragment()
    }

    // 实现OnSelectCountChangeListener 接口的方法
    override fun updateSelectCount(selectCount: Int) {
        // Zero or a negative count restores the screen title. A count of 3, for instance, shows
        // the selected-count string formatted with 3.
        if (selectCount <= 0) {
            binding.tvNormalTitle.text = mTitle
        } else {
            binding.tvNormalTitle.text = getString(R.string.file_picker_selected_count, selectCount)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a configuration change the activity is not finishing, so the listener is kept for the
        // recreated instance.
        if (isFinishing) {
            mCloudFileSelectListener = null
        }
    }

    fun getCloudFileSelectListener(): CloudFileSelectListener? {
        return mCloudFileSelectListener
    }
}
