/*
 * Shows the recently used files for one drive and one source type, both read from the launch
 * intent. The screen itself is a RecentUseFileListFragment, which the activity adds or reuses by
 * tag. The activity forwards toolbar clicks and back presses to that fragment. The fragment calls
 * back through OnToolbarListener to change titles, the select-mode bars and the title action. An
 * app bar offset listener recolors both bars and the status bar as the large title collapses.
 */
package com.mivano.databox.filepages.document.recent.recentuse

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.view.isVisible
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.ActivitySearchRecentListBinding
import com.mivano.databox.filepages.document.base.BaseFileListFragment
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.largetitle.LargeTitleBarLayoutOffsetListener

/**
 * 最近访问文件列表
 */
open class RecentUseFileListActivity : BaseActivity(), BaseFileListFragment.OnToolbarListener {

    /**
     * The binding is created lazily by the inflateViewBinding delegate, and its root becomes the
     * content view in onCreate.
     */
    val binding by inflateViewBinding<ActivitySearchRecentListBinding>(
        ActivitySearchRecentListBinding::inflate
    )

    /**
     * Assigned only in initView; every click handler and onBackPressed read it, so they depend on
     * initView having run.
     */
    lateinit var currentFragment: RecentUseFileListFragment

    /**
     * Holds the raw source type from the intent; getPageArgs turns it into the tracking "type"
     * value.
     */
    var mSource = ""
    var mDriveId = ""

    companion object {
        const val EXTRA_FILE_SOURCE_TYPE = "extra_file_source_type"
        const val EXTRA_DRIVE_ID = "extra_drive_id"

        const val FILE_SOURCE_UPLOAD = "upload"
        const val FILE_SOURCE_SYNC = "sync"
        const val FILE_SOURCE_SHARE = "share"

        const val RECYCLER_VIEW_PADDING_BOTTOM = 88f

        @JvmStatic
        fun nav2SearchFileListActivity(context: Context?, fileSourceType: String = FILE_SOURCE_UPLOAD, driveId: String) {
            // Nothing is launched when isActivityActive rejects the context; fileSourceType
            // defaults to the upload source.
            if (!isActivityActive(context)) return
            val intent = Intent(context, RecentUseFileListActivity::class.java)
            intent.putExtra(EXTRA_FILE_SOURCE_TYPE, fileSourceType)
            intent.putExtra(EXTRA_DRIVE_ID, driveId)
            context?.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // If either extra is missing, onCreate stops here and skips the fragment, the click
        // listeners and the app bar setup.
        mSource = intent.getStringExtra(EXTRA_FILE_SOURCE_TYPE) ?: return
        mDriveId = intent.getStringExtra(EXTRA_DRIVE_ID) ?: return
        initView()
        initListener()
        initAppBarScrollListener()
    }

    open fun initView() {
        TraceUtil.info("SearchFileListActivity", "enter recycle bin")
        // After recreation the fragment manager restores the fragment under this tag, so it is
        // reused instead of adding a second copy; the toolbar listener is attached in both cases.
        val restored = supportFragmentManager.findFragmentByTag("SearchFileListFragment") as? RecentUseFileListFragment
        currentFragment = restored ?: RecentUseFileListFragment.newInstance(mDriveId, mSource)
        currentFragment.onToolbarListener = this
        if (restored == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.layoutContainer, currentFragment, "SearchFileListFragment")
                .show(currentFragment)
                .commit()
        }
    }

    fun initListener() {
        binding.iconBack.setOnClickWithTracking {
            onBackPressed()
        }
        binding.tvAll.setOnClickWithTracking {
            currentFragment.clickSelectAll()
        }
        binding.tvAction.setOnClickWithTracking {
            currentFragment.enterSelectMode()
        }
        binding.tvComplete.setOnClickWithTracking {
            currentFragment.exitDocSelect()
        }
        binding.ivTitleCheck.setOnClickWithTracking {
            // Passes the icon's current activated state, which updateLargeTitleAction sets from
            // its enable flag.
            currentFragment.clickTitleAction(binding.ivTitleCheck.isActivated)
        }
    }

    override fun onBackPressed() {
        // The fragment sees the back press first; only when it returns false does the default back
        // handling run.
        if (!currentFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun updateToolbarSelectModeTitle(
        selectTitle: String?,
        selectSubtitle: String?,
        selectAllActionText: String?,
    ) {
        binding.tvAll.text = selectAllActionText
        binding.tvTitle.text = selectTitle
        binding.tvNormalTitle.text = selectTitle
    }

    override fun updateLargeTitle(title: String) {
        binding.largeTitle.text = title
    }

    override fun updateLargeTitleAction(text: String?, enable: Boolean?) {
        // The action appears only when the text is non-empty and enable is non-null; for example
        // ("Select", false) shows it unchecked, while (null, true) hides it.
        if (!text.isNullOrEmpty() && enable != null) {
            binding.layoutTitleAction.isVisible = true
            binding.tvTitleAction.text = text
            binding.ivTitleCheck.isActivated = enable
            // A negated state attribute matches states where it is absent, so false selects the
            // drawable's unchecked variant.
            binding.ivTitleCheck.setImageState(intArrayOf(if (enable) android.R.attr.state_checked else -android.R.attr.state_checked), true)
        } else {
            binding.layoutTitleAction.isVisible = false
        }
    }

    override fun changeSelectMode(isSelectMode: Boolean) {
        if (isSelectMode) {
            binding.layoutToolbar.isVisible = false
            binding.layoutSelect.isVisible = true
            (binding.layoutToolbar.background as? ColorDrawable)?.let {
                binding.layoutSelect.setBackgroundColor(it.color)
            }
        } else {
            binding.layoutToolbar.isVisible = true
            binding.layoutSelect.isVisible = false
        }
    }

    private fun initAppBarScrollListener() {
        // Starts fully expanded without animation, so the offset listener begins from the expanded
        // state.
        binding.appBar.setExpanded(true, false)
        val changeCallback = object : LargeTitleBarLayoutOffsetListener.Callback {
            override fun onNavBarColorChanged(newColor: Int) {
                // Both bars and the status bar get the same color, so whichever bar is visible
                // matches.
                binding.layoutToolbar.setBackgroundColor(newColor)
                binding.layoutSelect.setBackgroundColor(newColor)
                ImmersiveStatusBarUtil.setStatusBarColor(this@RecentUseFileListActivity, newColor)
            }

            override fun onNavBarTitleVisibleChanged(isVisible: Boolean) {
                binding.tvNormalTitle.isVisible = isVisible
            }
        }
        binding.appBar.addOnOffsetChangedListener(
            LargeTitleBarLayoutOffsetListener(this, binding.appBar, changeCallback)
        )
    }

    override fun getPageName(): String {
        return "Page_recent_operate_file"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b38885876"
    }

    override fun getPageArgs(): Map<String, String> {
        return mapOf(
            "type" to when (mSource) {
                FILE_SOURCE_UPLOAD -> "upload"
                FILE_SOURCE_SYNC -> "backup"
                FILE_SOURCE_SHARE -> "save"
                else -> ""
            }
        )
    }
}
