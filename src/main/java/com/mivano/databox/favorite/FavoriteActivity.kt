/*
 * Shows favorited items in three tabs (resource drive, backup drive, album), each a
 * FavoriteFragment paged by a ViewPager2 that is linked to a TabLayout. Callers start it through
 * launch, which turns a DriveTab string or an index into an intent extra; onCreate reads that
 * extra to pick the first page. Fragment lifecycle callbacks give each resumed FavoriteFragment
 * this activity as its toolbar listener and call enter and leave hooks on SpmManualFragment pages.
 * Fragments then drive the toolbar through updateTitle and changeSelectMode, while back presses
 * and toolbar buttons go to the fragment of the selected tab.
 */
package com.mivano.databox.favorite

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
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.exchanger.constants.DriveTab
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.favorite.databinding.ActivityFavoriteBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.TabConfig
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 已收藏页面。
 */
class FavoriteActivity : BaseActivity(), FavoriteFragment.OnToolbarListener {
    /**
     * Index constants must match the order of tabs and tabConfigs, since positions are shared by
     * both lists.
     */
    companion object {
        const val KEY_TAB_INDEX = "key_tab_index"
        const val TAB_RESOURCE_FILE_INDEX = 0
        const val TAB_BACKUPS_FILE_INDEX = 1
        const val TAB_ALBUM_INDEX = 2
        @JvmStatic
        fun launch(context: Context, targetTab: String?) {
            // Null or unrecognised strings fall back to the resource tab, so launch(context, null)
            // opens index 0.
            val index = when (targetTab) {
                DriveTab.TAG_BACKUP_FILE.tabString -> TAB_BACKUPS_FILE_INDEX
                DriveTab.TAG_RESOURCE_FILE.tabString -> TAB_RESOURCE_FILE_INDEX
                DriveTab.TAG_ALBUM.tabString -> TAB_ALBUM_INDEX
                else -> TAB_RESOURCE_FILE_INDEX
            }
            launch(context, index)
        }

        @JvmStatic
        fun launch(context: Context, targetTabIndex: Int? = 0) {
            val intent = Intent(context, FavoriteActivity::class.java).apply {
                putExtra(KEY_TAB_INDEX, targetTabIndex)
            }
            context.startActivity(intent)
        }
    }

    val binding by inflateViewBinding(ActivityFavoriteBinding::inflate)
    private var tabIndex = 0
    /**
     * Titles are looked up by pager position in the mediator, so this list must keep the same size
     * and order as tabConfigs.
     */
    private val tabs = listOf(
        ContextUtils.getContext().getString(R.string.resource_space_title),
        ContextUtils.getContext().getString(R.string.backup_space_title),
        ContextUtils.getContext().getString(R.string.navigation_menu_album)
    )
    /**
     * Each config holds a factory lambda, so the drive id is read from AccountModuleApi only when
     * the adapter asks for that page's fragment.
     */
    private val tabConfigs =
        listOf<TabConfig<FavoriteFragment>>(
            TabConfig(R.string.resource_space_title) {
                FavoriteResourceFileFragment.newInstance(AccountModuleApi.getInstance().resourceDriveId())
            },
            TabConfig(R.string.backup_space_title) {
                FavoriteBackupsFileFragment.newInstance(AccountModuleApi.getInstance().backupDriveId())
            },
            TabConfig(R.string.navigation_menu_album) { FavoriteAlbumFragment.newInstance() }
        )
    val adapter = ViewPagerTabFragmentStateAdapter(supportFragmentManager, lifecycle, tabConfigs)
    /**
     * Callers use safe calls, so a missing fragment for the selected position simply makes the
     * action do nothing.
     */
    val currentFragment: FavoriteFragment?
        get() = adapter.getPositionFragment(binding.layoutTab.selectedTabPosition)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabIndex = intent.getIntExtra(KEY_TAB_INDEX, 0)
        setContentView(binding.root)
        initView()
        initListener()
    }

    private fun initView() {
        initViewPager()
    }

    /**
     * The custom tab view provides the tab_title_tv that updateTabView restyles on every selection
     * change.
     */
    fun initTabLayout() {
        TabLayoutMediator(binding.layoutTab, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.item_tablayout_tab_text_view)
            tab.customView?.findViewById<TextView>(R.id.tab_title_tv)?.run {
                text = tabs[position]
            }
        }.attach()
        binding.layoutTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, this@FavoriteActivity, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, this@FavoriteActivity, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabView(tab, this@FavoriteActivity, true)
            }
        })
        // Selecting tab 0 fires the listener, so a tab carries the selected style before
        // initViewPager moves the pager to tabIndex.
        binding.layoutTab.selectTab(binding.layoutTab.getTabAt(0))
    }

    /**
     * Selected titles become 18sp in the primary colour and unselected ones 14sp in the tertiary
     * colour; tabs without the custom view are left untouched.
     */
    fun updateTabView(tab: TabLayout.Tab, context: Context, isSelect: Boolean) {
        tab.customView?.findViewById<TextView>(R.id.tab_title_tv)?.run {
            if (isSelect) {
                textSize = 18f
                setTextColor(
                    ContextCompat.getColor(context, R.color.ui_context_primary)
                )
            } else {
                textSize = 14f
                setTextColor(ContextCompat.getColor(context, R.color.ui_context_tertiary))
            }
        }
    }

    fun initViewPager() {
        binding.viewPager.apply {
            adapter = this@FavoriteActivity.adapter
            // -1 is ViewPager2's default limit, so offscreen pages are left to RecyclerView's own
            // caching.
            offscreenPageLimit = -1
            enforceSingleScrollDirection()
        }
        // TabLayoutMediator.attach throws if the pager has no adapter yet, so the adapter must be
        // set first.
        initTabLayout()
        // Jumping without animation avoids scrolling through intermediate pages; an out-of-range
        // index is clamped by ViewPager2.
        binding.viewPager.setCurrentItem(tabIndex, false)
        // Passing false keeps the callbacks to fragments directly owned by this activity's
        // manager, not nested child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                if (f is SpmManualFragment) {
                    if (f is FavoriteFragment) {
                        // Reassigned on each resume so whichever fragment is visible reports its
                        // title and select mode back here.
                        f.onToolbarListener = this@FavoriteActivity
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
        }, false)
    }

    private fun initListener() = binding.run {
        iconBack.setOnClickWithTracking {
            onBackPressed()
        }
        tvAll.setOnClickWithTracking {
            // The left action's label comes from the actionText that the fragment last passed to
            // updateTitle.
            currentFragment?.clickLeftAction()
        }
        tvComplete.setOnClickWithTracking {
            currentFragment?.quitSelectMode()
        }
    }

    /**
     * Back first leaves selection mode, then leaves an open folder if exitFolder reports it
     * handled the press, and only then finishes the activity.
     */
    override fun onBackPressed() {
        currentFragment?.let {
            if (it.inSelectState()) {
                it.quitSelectMode()
                return
            }
            if (it.exitFolder()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun updateTitle(title: String, actionText: String) {
        binding.tvAll.text = actionText
        binding.tvSelectTitle.text = title
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun changeSelectMode(isSelectMode: Boolean) {
        if (isSelectMode) {
            binding.layoutToolbar.visibility = View.GONE
            binding.layoutSelect.visibility = View.VISIBLE
        } else {
            binding.layoutToolbar.visibility = View.VISIBLE
            binding.layoutSelect.visibility = View.GONE
        }
        // The TabLayout's first child is the strip holding the tab views; returning true from
        // their touch listeners swallows touches in select mode, so tabs cannot be switched until
        // it ends.
        binding.layoutTab.getChildAt(0).run {
            repeat((this as LinearLayout).childCount) {
                getChildAt(it).setOnTouchListener { v, event -> isSelectMode }
            }
        }
        // Swiping is disabled as well, so in select mode the user stays on the fragment that owns
        // the selection.
        binding.viewPager.isUserInputEnabled = !isSelectMode
    }

    /**
     * Fixed identifiers for this page, returned through the BaseActivity overrides.
     */
    override fun getPageSpmCnt() = "smartdrive.b35649247"
    override fun getPageName() = "Page_starred"
}
