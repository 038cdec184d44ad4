/*
 * Shows a titled screen that hosts one CloudFileBrowseFragment for browsing cloud files. Callers
 * use launch, which stores the listener in a static companion field, replaces empty drive ids,
 * order and query with defaults, and packs them into intent extras through newIntent. onCreate
 * reads the title, attaches the fragment once under a fixed tag, wires the back icon, then reports
 * browseStatus(true). Back reports browseStatus(false, -1), and the fragment reaches the same
 * listener through cloudFileBrowseListener. The static listener is cleared only when the activity
 * is destroyed without a configuration change.
 */
package com.mivano.databox.filepages.document.browse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.ActivityCloudFileBrowseBinding
import com.mivano.databox.uikit.activity.inflateViewBinding

class CloudFileBrowseActivity : BaseActivity() {
    val binding: ActivityCloudFileBrowseBinding by inflateViewBinding(ActivityCloudFileBrowseBinding::inflate)

    var mTitle = ""


    /**
     * The order matters: initParams must fill mTitle before initView reads it, and setContentView
     * must run before any view in the binding is touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initParams()
        initChildFragment()
        initListener()
        initView()
        // Notifies the listener stored by launch that browsing has started; if the activity was
        // started without launch and no listener is stored, nothing is sent.
        mCloudFileBrowseListener?.browseStatus(true)
    }


    /**
     * 初始化控件数据
     */
    private fun initView() {
        binding.tvNormalTitle.text = mTitle
    }

    /**
     * 初始化事件监听
     */
    private fun initListener() {
        binding.iconBack.setOnClickWithTracking {
            onBackPressed()
        }

    }

    override fun onBackPressed() {
        // Reported before the default handling finishes the activity, so the listener hears of the
        // exit while the screen still exists.
        mCloudFileBrowseListener?.browseStatus(false, -1)
        super.onBackPressed()
    }

    /**
     * 初始化参数
     */
    private fun initParams() {
        val title: String? = intent.getStringExtra(EXTRA_TITLE)
        // A null or empty title extra falls back to the string resource, so launching with an
        // empty title shows the default text.
        mTitle = if (title.isNullOrEmpty()) {
            getString(R.string.cloud_file_browse_default_title)
        } else {
            title
        }
    }

    /**
     * 添加展示 fragment
     */
    private fun initChildFragment() {
        childFragment.let {
            // After recreation the fragment manager restores the tagged fragment, the getter
            // returns it, and isAdded is true, so no second copy is stacked in the container.
            if (it.isAdded.not()) {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.layoutContainer, it, CLOUD_FILE_BROWSE_TAG)
                    .show(it)
                    .commit()
            }
        }
    }

    /**
     * When no fragment carries the tag, each read builds a new instance, so initChildFragment
     * reads it once through let and adds that same object.
     */
    val childFragment: CloudFileBrowseFragment
        get() {
            return supportFragmentManager.findFragmentByTag(CLOUD_FILE_BROWSE_TAG) as? CloudFileBrowseFragment
                ?: CloudFileBrowseFragment()
        }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference so the companion stops holding the listener once this screen
        // is destroyed for good, not recreated for a configuration change.
        if (!isChangingConfigurations) {
            mCloudFileBrowseListener = null
        }

    }


    /**
     * Read by the fragment to report load errors to whoever called launch.
     */
    val cloudFileBrowseListener: CloudFileBrowseListener?
        get() {
            return mCloudFileBrowseListener
        }


    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            title: String?,
            driveIdList: List<String>?,
            orderBy: String?,
            query: String?,
            cloudFileBrowseListener: CloudFileBrowseListener
        ) {
            // A single static slot, so a second launch replaces the previous caller's listener.
            mCloudFileBrowseListener = cloudFileBrowseListener
            // For example, a null orderBy becomes the FILE_NAME_ASC value, and a null or empty
            // drive list becomes the account module's migrated drive ids.
            val driveIds = if (driveIdList.isNullOrEmpty()) defaultDriveIdList else driveIdList
            var orderByParam = if (orderBy.isNullOrEmpty()) defaultOrderBy else orderBy
            val queryParam = if (query.isNullOrEmpty()) defaultQuery else query

            context.startActivity(
                newIntent(
                    context,
                    title,
                    driveIds,
                    orderByParam,
                    queryParam
                )
            )
        }



        /**
         * Applies no defaults itself; the drive ids are copied into an ArrayList because
         * putStringArrayListExtra only accepts that type.
         */
        fun newIntent(
            context: Context,
            title: String?,
            driveIds: List<String>,
            orderBy: String,
            query: String
        ): Intent {
            return Intent(context, CloudFileBrowseActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putStringArrayListExtra(EXTRA_DRIVE_ID_LIST, ArrayList(driveIds))
                putExtra(EXTRA_ORDER_BY, orderBy)
                putExtra(EXTRA_QUERY, query)
            }
        }

        /**
         * Evaluated once, when the companion is first initialized, so later account changes are
         * not reflected in this list.
         */
        val defaultDriveIdList: List<String> = AccountModuleApi.getInstance().migratedDriveIdList()
        val defaultOrderBy: String = DocumentSortType.FILE_NAME_ASC.value
        const val defaultQuery = ""
        const val CLOUD_FILE_BROWSE_TAG = "cloud_file_browse_tag"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_DRIVE_ID_LIST = "extra_drive_id_list"
        const val EXTRA_ORDER_BY = "extra_order_by"
        const val EXTRA_QUERY = "extra_query"
        @JvmField
        var mCloudFileBrowseListener: CloudFileBrowseListener? = null
    }


}
