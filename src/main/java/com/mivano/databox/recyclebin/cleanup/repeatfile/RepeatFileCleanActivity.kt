/*
 * Hosts a two-page pager of duplicate-file cleanup fragments, one for the resource drive and one
 * for the backup drive, with a tab strip, a category filter button and a capacity banner on top.
 * The companion start methods put the starting tab index in the intent, and onCreate reads it
 * before the pager is built. Fragment lifecycle callbacks hand each resumed fragment this activity
 * as its toolbar listener, so selection changes in the fragment come back to update the title.
 * Filter choices are stored in the shared RepeatFileCleanSettings and pushed to the visible
 * fragment, and a tab switch asks the newly shown fragment to check whether the category changed.
 */
package com.mivano.databox.recyclebin.cleanup.repeatfile

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.LaunchHost
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.exchanger.constants.DriveTab
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.databinding.ActivityFileCleanRepeatBinding
import com.mivano.databox.recyclebin.widgets.SimpleCapacityExceededBanner
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.TabConfig
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class RepeatFileCleanActivity : BaseActivity(), FileCategoryFilterDialog.OnClickCategoryListener,
    RepeatFileCleanFragment.OnToolbarListener {
    /**
     * Overwritten from the intent in onCreate before initViewPager reads it, then kept equal to
     * the selected tab position.
     */
    private var tabIndex = TAB_BACKUPS_FILE_INDEX
    private var mCapacityExceededBanner: SimpleCapacityExceededBanner? = null
    val binding: ActivityFileCleanRepeatBinding by inflateViewBinding(ActivityFileCleanRepeatBinding::inflate)
    /**
     * Indexed by pager position, so the order must match tabConfigs: position 0 is the resource
     * tab and 1 the backup tab, as the companion constants say.
     */
    private val tabs = listOf(
        ContextUtils.getContext().getString(R.string.resource_space_title),
        ContextUtils.getContext().getString(R.string.backup_space_title)
    )
    /**
     * Each lambda builds its fragment with the drive id read from AccountModuleApi at the moment
     * the adapter creates that page.
     */
    private val tabConfigs: List<TabConfig<RepeatFileCleanFragment>> = listOf(
        TabConfig(R.string.resource_space_title) {
            RepeatFileCleanResourceFragment.newInstance(AccountModuleApi.getInstance().resourceDriveId())
        },
        TabConfig(R.string.backup_space_title) {
            RepeatFileCleanBackupsFragment.newInstance(AccountModuleApi.getInstance().backupDriveId())
        }
    )

    val adapter = ViewPagerTabFragmentStateAdapter(supportFragmentManager, lifecycle, tabConfigs)

    /**
     * Resolves the page at the selected tab position and yields null if the adapter has not
     * created that fragment.
     */
    val currentFragment: RepeatFileCleanFragment?
        get() = adapter.getPositionFragment(binding.layoutTab.selectedTabPosition)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives 0, which opens the resource tab.
        tabIndex = intent.getIntExtra(KEY_TAB_INDEX, 0)
        setContentView(binding.root)
        ImmersiveStatusBarUtil.setStatusBarColorRes(
            this,
            com.mivano.databox.recyclebin.R.color.ui_background_secondary
        )
        RxUtil.setOnShakeProofClickListener(binding.btnBack) { finish() }
        // The pager must get its adapter before initTabLayout, because TabLayoutMediator.attach
        // throws if the ViewPager2 has no adapter yet.
        initViewPager()
        initTabLayout()
        configTopBanner()

        binding.btnFilter.visibility = if (AccountModuleApi.getInstance().isUserIdentityMember()) View.GONE else View.VISIBLE
        binding.btnFilter.setOnClickWithTracking {
            // The dialog starts from the stored category, and the user's choice comes back through
            // selectedCategory.
            FileCategoryFilterDialog()
                .setCategory(RepeatFileCleanSettings.category)
                .show(this@RepeatFileCleanActivity, FileCategoryFilterDialog::class.java.name)
        }
        RepeatFileCleanSettings.initCategory()
    }


    private fun initTabLayout() {
        // Tab titles come from tabs by position, so the strip follows the adapter's page count.
        TabLayoutMediator(binding.layoutTab, binding.viewPager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
        binding.layoutTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabIndex = tab.position
                // The category lives in shared settings, so a fragment that was off screen when it
                // changed has to catch up when it is shown.
                currentFragment?.checkCategoryChanged()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun initViewPager() {
        binding.viewPager.adapter = adapter
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.viewPager.enforceSingleScrollDirection()
        // Passing false jumps straight to the requested tab without a scroll animation.
        binding.viewPager.setCurrentItem(tabIndex, false)
        // Registered on supportFragmentManager, the same manager the adapter uses, so the pager's
        // fragments pass through these callbacks.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                if (f is SpmManualFragment) {
                    if (f is RepeatFileCleanFragment) {
                        // Set again on every resume, so fragments that are recreated with the
                        // activity report to the current instance.
                        f.onToolbarListener = this@RepeatFileCleanActivity
                    }
                    // onEnterFragment and onLeaveFragment are paired with resume and pause, so
                    // only the visible fragment counts as entered.
                    f.onEnterFragment()
                }
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                super.onFragmentPaused(fm, f)
                if (f is SpmManualFragment) {
                    f.onLeaveFragment()
                }
            }
        }, false)
    }

    private fun configTopBanner() {
        // Clearing the container first leaves exactly one banner even if configTopBanner runs
        // again.
        binding.topBanner.removeAllViews()
        configCapacityExceededBanner()
    }

    private fun configCapacityExceededBanner() {
        mCapacityExceededBanner = SimpleCapacityExceededBanner(this)
        binding.topBanner.addView(mCapacityExceededBanner)
        refreshCapacityExceededBanner()
    }

    /**
     * Does nothing until configCapacityExceededBanner has created the banner.
     */
    fun refreshCapacityExceededBanner() {
        if (mCapacityExceededBanner != null) {
            mCapacityExceededBanner!!.refreshInfo()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun changeSelectedItems(selectedCount: Int, selectedSize: Long) {
        if (selectedCount == 0) {
            binding.tvTitle.text = getString(R.string.clean_file_repeat)
            binding.tvSelectedSize.visibility = View.GONE
        } else {
            if (!AccountModuleApi.getInstance().isUserIdentityMember()) {
                // 非vip会员才显示
                binding.tvTitle.text =
                    getString(
                        R.string.yp_document_select_mode_title3,
                        SizeUtil.getFormatSize(selectedSize)
                    )
                binding.tvSelectedSize.visibility = View.VISIBLE
                binding.tvSelectedSize.text =
                    getString(
                        R.string.yp_document_select_mode_title2,
                        selectedCount.toString()
                    )
            } else {
                binding.tvTitle.text = getString(R.string.clean_file_repeat)
            }
        }
    }

    override fun getPageName(): String {
        return "Page_duplicate_file_list"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b6530104"
    }

    /**
     * A null category clears the filter and unselects the button. Only the visible fragment
     * reloads now; the other tab picks up the change through checkCategoryChanged when it is
     * selected.
     */
    override fun selectedCategory(category: String?) {
        RepeatFileCleanSettings.updateCategory(category)
        currentFragment?.updateCurrentCategoryAndList(category)
        binding.btnFilter.isSelected = category != null
    }

    companion object {
        const val KEY_TAB_INDEX = "key_tab_index"
        const val TAB_RESOURCE_FILE_INDEX = 0
        const val TAB_BACKUPS_FILE_INDEX = 1

        @JvmStatic
        fun start(activityOrFragment: LaunchHost, targetTab: String?) {
            val targetTabIndex =
                when (targetTab) {
                    DriveTab.TAG_BACKUP_FILE.tabString -> TAB_BACKUPS_FILE_INDEX
                    DriveTab.TAG_RESOURCE_FILE.tabString -> TAB_RESOURCE_FILE_INDEX
                    else -> TAB_RESOURCE_FILE_INDEX
                }
            start(activityOrFragment, targetTabIndex)
        }

        @JvmStatic
        fun start(activityOrFragment: LaunchHost, targetTabIndex: Int? = 0) {
            val context = activityOrFragment.getContext()
                ?: return
            val intent = Intent(context, RepeatFileCleanActivity::class.java).apply {
                putExtra(KEY_TAB_INDEX, targetTabIndex)
            }
            activityOrFragment.startActivity(intent)
        }
    }
}
