/*
 * Hosts a two-page pager of orphan files, one page for the resource drive and one for the backup
 * drive, with a tab strip above it and a title bar that switches between a normal row and a
 * selection row. The starting page comes from an intent extra written by the companion start
 * methods. Fragments are wired back to the activity through a fragment lifecycle callback, and the
 * page fragments report selection changes through OnToolbarListener. While selection mode is on,
 * tab taps and swipes are blocked so the selection stays on one page.
 */
package com.mivano.databox.recyclebin.cleanup.orphanfile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.LaunchHost
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.constants.DriveTab
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.databinding.ActivityOrphanFileListBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.TabConfig
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mivano.databox.filepages.R as FilePagesR

class OrphanFileListActivity : BaseActivity(), OrphanFileFragment.OnToolbarListener {

    /**
     * Binding is inflated lazily through the delegate; setContentView in onCreate must use
     * binding.root so the views the clicks use are the ones shown.
     */
    private val bindingDelegate = inflateViewBinding(ActivityOrphanFileListBinding::inflate)

    val binding: ActivityOrphanFileListBinding
        get() = bindingDelegate.value

    /**
     * This initial value is always replaced in onCreate, where a missing extra falls back to the
     * resource tab instead.
     */
    private var tabIndex = TAB_BACKUPS_FILE_INDEX

    /**
     * Titles are read by position in the TabLayoutMediator callback, so this list must keep the
     * same order and size as tabConfigs.
     */
    val tabs = listOf(
        ContextUtils.getContext().getString(R.string.resource_space_title),
        ContextUtils.getContext().getString(R.string.backup_space_title),
    )

    /**
     * Each factory reads its drive id from AccountModuleApi at the moment the adapter builds that
     * page.
     */
    val tabConfigs = listOf<TabConfig<OrphanFileFragment>>(
        TabConfig(R.string.resource_space_title) {
            OrphanResourceFileFragment.newInstance(
                AccountModuleApi.getInstance().resourceDriveId(),
            )
        },
        TabConfig(R.string.backup_space_title) {
            OrphanBackupsFileFragment.newInstance(
                AccountModuleApi.getInstance().backupDriveId(),
            )
        },
    )

    val adapter = ViewPagerTabFragmentStateAdapter(supportFragmentManager, lifecycle, tabConfigs)

    /**
     * May be null when the adapter holds no fragment for the selected position, so every caller
     * goes through safe calls.
     */
    val currentFragment
        get() = adapter.getPositionFragment(binding.layoutTab.selectedTabPosition)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Example: start(host, DriveTab.TAG_BACKUP_FILE.tabString) stores 1 here, so the pager
        // opens on the backup page; any other tag stores 0.
        tabIndex = intent.getIntExtra(KEY_TAB_INDEX, TAB_RESOURCE_FILE_INDEX)

        setContentView(binding.root)
        binding.btnBack.setOnClickWithTracking {
            finish()
        }
        initView()
    }

    private fun initView() {
        initViewPager()
        initTabLayout()

        // Entering selection mode on an empty list is refused, so the selection title never
        // appears over a blank page.
        RxUtil.setOnShakeProofClickListener(binding.btnSelect) {
            // 要先判断下空白页
            if (currentFragment?.adapter?.itemCount == 0) {
                return@setOnShakeProofClickListener
            }
            currentFragment?.adapter?.changeSelectMode(true)
        }
        binding.btnSelectAll.setOnClickWithTracking {
            currentFragment?.adapter?.selectedAllOrCancel()
        }
        binding.btnFinish.setOnClickWithTracking {
            currentFragment?.adapter?.changeSelectMode(false)
        }
    }

    private fun initTabLayout() {
        // Attaching creates one tab per adapter page and gives each the shared text layout that
        // updateTabView later restyles.
        TabLayoutMediator(binding.layoutTab, binding.viewPager) { tab, position ->
            tab.setCustomView(FilePagesR.layout.item_tablayout_tab_text_view)
            tab.customView?.findViewById<TextView>(FilePagesR.id.tab_title_tv)?.text = tabs[position]
        }.attach()

        // The listener is added before the selectTab call below, so the first selected tab also
        // gets the selected styling.
        binding.layoutTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, this@OrphanFileListActivity, true)
                tabIndex = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, this@OrphanFileListActivity, false)
            }

            // Reselection is styled as selected because selectTab on the tab that is already
            // current reports a reselect, not a select.
            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabView(tab, this@OrphanFileListActivity, true)
            }
        })

        // Keeps the strip in step with the page already set in initViewPager, which must run
        // first.
        binding.layoutTab.selectTab(binding.layoutTab.getTabAt(tabIndex))
    }

    /**
     * Tabs without the custom title view are skipped. Selected tabs use 18sp primary text, others
     * 14sp tertiary text.
     */
    private fun updateTabView(tab: TabLayout.Tab, context: Context, isSelect: Boolean) {
        val tabTitleTv = tab.customView?.findViewById<TextView>(FilePagesR.id.tab_title_tv) ?: return
        if (isSelect) {
            tabTitleTv.textSize = 18f
            tabTitleTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    FilePagesR.color.ui_context_primary,
                ),
            )
        } else {
            tabTitleTv.textSize = 14f
            tabTitleTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    FilePagesR.color.ui_context_tertiary,
                ),
            )
        }
    }

    private fun initViewPager() {
        binding.viewPager.adapter = adapter
        // Offscreen pages are not kept, so fragments pause and resume as the user swipes, which
        // drives the callbacks below.
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.viewPager.enforceSingleScrollDirection()
        binding.viewPager.setCurrentItem(tabIndex, false)
        // Non-recursive: only fragments added straight to supportFragmentManager, such as the
        // pager pages, are seen. The toolbar listener is set again on each resume, so a page
        // recreated by the adapter is wired back to this activity.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentResumed(fm, f)
                    if (f is SpmManualFragment) {
                        if (f is OrphanFileFragment) {
                            f.onToolbarListener = this@OrphanFileListActivity
                        }
                        f.onEnterFragment()
                    }
                }

                override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                    super.onFragmentPaused(fm, f)
                    if (f is SpmManualFragment) {
                        f.onLeaveFragment()
                    }
                }
            },
            false,
        )
    }

    /**
     * changeSelectMode(false) on the adapter returns false when it was not selecting, and only
     * then does back close the activity.
     */
    override fun onBackPressed() {
        // Leave the page only when the adapter was not in select mode
        if (currentFragment?.adapter?.changeSelectMode(false) == false) {
            super.onBackPressed()
        }
    }

    /**
     * The count is formatted into the selection title, and the select-all button flips to a cancel
     * label once every item is selected.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun changeSelectedItems(selectedCount: Int, isSelectedAll: Boolean) {
        binding.tvTitleSelect.text = getString(R.string.file_picker_selected_count, selectedCount)
        if (isSelectedAll) {
            binding.btnSelectAll.text = getString(R.string.btn_cancel_select_all)
        } else {
            binding.btnSelectAll.text = getString(R.string.btn_select_all)
        }
    }

    override fun changeSelectMode(isSelectMode: Boolean) {
        if (isSelectMode) {
            binding.llTitleNormal.visibility = View.GONE
            binding.llTitleSelect.visibility = View.VISIBLE
        } else {
            binding.llTitleNormal.visibility = View.VISIBLE
            binding.llTitleSelect.visibility = View.GONE
        }
        // 选择的时候，Tabs不可切换
        val tabStrip: LinearLayout = binding.layoutTab.getChildAt(0) as LinearLayout
        // Assumes the TabLayout's first child is the LinearLayout holding the tab views. Returning
        // true consumes each touch, so tabs cannot be tapped in selection mode, and returning
        // false lets taps through again.
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i).setOnTouchListener { _, _ -> isSelectMode }
        }
        binding.viewPager.isUserInputEnabled = !isSelectMode
    }

    companion object {
        const val KEY_TAB_INDEX = "key_tab_index"
        const val TAB_RESOURCE_FILE_INDEX = 0
        const val TAB_BACKUPS_FILE_INDEX = 1

        /**
         * 跳转页面
         */
        @JvmStatic
        fun start(activityOrFragment: LaunchHost, targetTab: String?) {
            // Only the backup tag maps to page 1; null or any other tag opens the resource page.
            val index = when (targetTab) {
                DriveTab.TAG_BACKUP_FILE.tabString -> TAB_BACKUPS_FILE_INDEX
                else -> TAB_RESOURCE_FILE_INDEX
            }
            start(activityOrFragment, index)
        }

        /**
         * 跳转页面
         */
        @JvmStatic
        fun start(activityOrFragment: LaunchHost, targetTabIndex: Int? = TAB_RESOURCE_FILE_INDEX) {
            // Without a context from the host nothing is launched.
            val context = activityOrFragment.getContext() ?: return
            val intent = Intent(context, OrphanFileListActivity::class.java)
            intent.putExtra(KEY_TAB_INDEX, targetTabIndex)
            activityOrFragment.startActivity(intent)
        }
    }
}
