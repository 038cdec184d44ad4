/*
 * Hosts a two-page pager with "my shares" and "transferred shares", opened for the user whose ID
 * is passed in. The static launch methods build the intent. onCreate checks that intent, then
 * wires the toolbar and builds the pager. Button, refresh and tab events go to whichever fragment
 * sits on the current page. ShareMangerFragment reports select-mode and title changes back through
 * OnToolbarListener. The header swaps between its title bar and its selection bar to match, and
 * the fragments are told when they are entered and left.
 */
package com.mivano.databox.community.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.ResourcesExt
import com.mivano.databox.community.share.manager.ShareMangerFragment
import com.mivano.databox.community.share.manager.TransferredShareManagerFragment
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityShareManagementBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.TabTagConfig
import com.mivano.databox.uikit.widgets.ViewPagerFragmentStateAdapter
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.mivano.databox.uikit.widgets.largetitle.LargeTitleBarLayoutOffsetListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ShareManagementActivity : BaseActivity(), ShareMangerFragment.OnToolbarListener {

    companion object {
        @JvmStatic
        fun launch(context: Context, targetTab: String) {
            // Maps the string name to a page index, so "share" gives 0 and "received" gives 1. Any
            // other value falls back to the share page rather than failing.
            val targetPage = when (targetTab) {
                "share" -> TAB_MANGER_INDEX
                "received" -> TAB_TRANSFERRED_SHARE_INDEX
                else -> TAB_MANGER_INDEX
            }
            launch(context, targetPage)
        }

        @JvmStatic
        fun launch(
            context: Context,
            targetTabIndex: Int? = TAB_MANGER_INDEX,
            targetFolderShareId: String? = null
        ) {
            // The user ID is taken from the account module at launch time, not from the caller.
            // onCreate refuses to open if that ID is null or empty.
            context.startActivity(
                Intent(context, ShareManagementActivity::class.java).apply {
                    putExtra(KEY_USER_ID, AccountModuleApi.getInstance().getUserId())
                    // A null index is stored as a null extra. getIntExtra in onCreate reads it
                    // back as TAB_MANGER_INDEX.
                    putExtra(KEY_TAB_INDEX, targetTabIndex)
                    putExtra(KEY_TARGET_FOLDER_SHARE_ID, targetFolderShareId)
                }
            )
        }

        const val KEY_USER_ID = "key_user_id"

        const val KEY_TAB_INDEX = "key_tab_index"
        /**
         * These indices must match the order of the list built in getTabConfigs.
         */
        const val TAB_MANGER_INDEX = 0
        const val TAB_TRANSFERRED_SHARE_INDEX = 1
        const val KEY_TARGET_FOLDER_SHARE_ID = "key_target_folder_share_id"
    }

    private val binding by inflateViewBinding(ActivityShareManagementBinding::inflate)

    /**
     * Stays null until initViewPager runs. Every use goes through a safe call, so events before
     * the pager exists do nothing.
     */
    private var fragmentAdapter: ViewPagerFragmentStateAdapter<SpmManualFragment>? = null

    private var mUserId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val userId = intent.getStringExtra(KEY_USER_ID)
        // Finishing here returns before initView, so no listeners or pages are set up for an
        // activity with no user.
        if (userId.isNullOrEmpty()) {
            CustomToast.showToast(R.string.system_invalid_parameter)
            finish()
            return
        }
        mUserId = userId

        initView()
        val tabIndex = intent.getIntExtra(KEY_TAB_INDEX, TAB_MANGER_INDEX)
        // The index is read once and then dropped from the intent. Any later read of this extra on
        // the same intent falls back to the first page.
        intent.removeExtra(KEY_TAB_INDEX)
        initViewPager(
            userId,
            tabIndex,
            intent.getStringExtra(KEY_TARGET_FOLDER_SHARE_ID)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every fragment the adapter holds, not only the visible one.
        fragmentAdapter?.getFragments()?.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initView() {
        // If no context is available, the whole toolbar setup is skipped, including the app bar
        // listener.
        val context = getContext() ?: return

        binding.swipeRefreshLayout.setColorSchemeResources(
            ResourcesExt.resolveAttributeColor(context, R.attr.colorAccent)
        )
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        binding.ivBack.setOnClickWithTracking { onBackPressed() }
        binding.tvSelect.setOnClickWithTracking {
            tryChangeSelectMode(true)
        }
        binding.tvComplete.setOnClickWithTracking {
            tryChangeSelectMode(false)
        }
        // Select-all only applies to the share page. It does nothing while the transferred page is
        // showing.
        binding.tvAll.setOnClickWithTracking {
            val fragment = fragmentAdapter?.getPositionFragment(
                binding.viewPager.currentItem
            )
            if (fragment != null && fragment is ShareMangerFragment) {
                fragment.onChangeSelectAll()
            }
        }
        initAppBarScrollListener()
    }

    /**
     * Public entry that asks the current page to enter or leave select mode. The header itself
     * changes only when the fragment calls back changeSelectMode.
     */
    fun tryChangeSelectMode(isSelectMode: Boolean) {
        val fragment = fragmentAdapter?.getPositionFragment(
            binding.viewPager.currentItem
        )
        if (fragment != null && fragment is ShareMangerFragment) {
            fragment.onChangeSelectMode(isSelectMode)
        }
    }

    private fun onRefresh() {
        // The spinner is switched on and off within the same call. It is therefore cleared as soon
        // as the fragment's onRefresh returns, whatever work that fragment starts in the
        // background.
        binding.swipeRefreshLayout.isRefreshing = true
        when (val fragment = fragmentAdapter?.getPositionFragment(
            binding.viewPager.currentItem
        )) {
            is ShareMangerFragment -> fragment.onRefresh()
            is TransferredShareManagerFragment -> fragment.onRefresh()
        }
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Called back by ShareMangerFragment. Exactly one of the title bar and the selection bar is
     * visible at a time.
     */
    override fun changeSelectMode(isSelectMode: Boolean) {
        if (isSelectMode) {
            binding.layoutTitle.visibility = View.GONE
            binding.layoutSelect.visibility = View.VISIBLE
        } else {
            binding.layoutTitle.visibility = View.VISIBLE
            binding.layoutSelect.visibility = View.GONE
        }
    }

    override fun updateNavBarTitle(title: String, actionText: String) {
        binding.tvTitle.text = title
        binding.tvAll.text = actionText
    }

    private fun initAppBarScrollListener() {
        // Starts the bar fully expanded without animation. The offset is then 0 from the start, so
        // pull-to-refresh begins enabled.
        binding.appBar.setExpanded(true, false)
        binding.appBar.addOnOffsetChangedListener(
            LargeTitleBarLayoutOffsetListener(
                context = this,
                largeTitleBar = binding.llBar,
                callback = object : LargeTitleBarLayoutOffsetListener.Callback {
                    override fun onOffsetChanged(
                        appBarLayout: AppBarLayout,
                        verticalOffset: Int,
                        totalScrollRange: Int
                    ) {
                        // Pull-to-refresh only while the app bar is fully expanded
                        binding.swipeRefreshLayout.isEnabled = (verticalOffset == 0)
                    }

                    // Keeps both header bars, the large title bar and the status bar the same
                    // color as the app bar changes.
                    override fun onNavBarColorChanged(appBarColor: Int) {
                        binding.layoutTitle.setBackgroundColor(appBarColor)
                        binding.layoutSelect.setBackgroundColor(appBarColor)
                        binding.llBar.setBackgroundColor(appBarColor)
                        ImmersiveStatusBarUtil.setStatusBarColor(
                            this@ShareManagementActivity,
                            appBarColor
                        )
                    }

                    override fun onNavBarTitleVisibleChanged(visible: Boolean) {
                    }
                }
            )
        )
    }

    fun initViewPager(userId: String, targetTabIndex: Int, targetFolderShareId: String?) {
        // Guards against a second call creating another adapter or registering the lifecycle
        // callbacks twice.
        if (binding.viewPager.adapter != null) return

        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout
        val tabConfigs = getTabConfigs(userId, targetFolderShareId)
        fragmentAdapter = ViewPagerTabFragmentStateAdapter(
            supportFragmentManager,
            lifecycle,
            tabConfigs
        )
        viewPager.adapter = fragmentAdapter
        // Keeps one neighbouring page alive, so with two pages both fragments usually stay
        // created.
        viewPager.offscreenPageLimit = 1
        viewPager.enforceSingleScrollDirection()

        // Passing false means only fragments added directly to this activity's fragment manager
        // are reported, not their nested child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentResumed(fm, f)
                    if (f is SpmManualFragment) {
                        if (f is ShareMangerFragment) {
                            // The listener is attached on every resume. A recreated share fragment
                            // therefore still reports its select-mode and title changes here.
                            f.onToolbarListener = this@ShareManagementActivity
                            binding.tvSelect.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE rather than GONE keeps the select button's space in the
                            // title bar, so the title does not shift between pages.
                            binding.tvSelect.visibility = View.INVISIBLE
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
            false
        )
        TabLayoutMediator(
            tabLayout,
            viewPager,
            { tab, position ->
                val tabConfig = tabConfigs[position]
                // The tag stored here is the tracking name later sent by onTabSelected.
                tab.tag = tabConfig.tag
                tab.setText(tabConfig.tabRes)
            }
        ).attach()
        tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    SpmUtil.click(getPageSpmCnt(), getPageName(), tab.tag.toString())
                    val currentFragment = fragmentAdapter?.getPositionFragment(tab.position)
                    // Select mode is reset only once the fragment's view exists. A page whose view
                    // is not yet created is left alone.
                    if (currentFragment != null && currentFragment.view != null &&
                        currentFragment is ShareMangerFragment
                    ) {
                        binding.tvSelect.visibility = View.VISIBLE
                        currentFragment.onChangeSelectMode(false)
                    } else {
                        binding.tvSelect.visibility = View.INVISIBLE
                    }
                    // Enter and leave notices come both from here and from the resume/pause
                    // callbacks, so a fragment can be notified by both paths.
                    currentFragment?.onEnterFragment()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val currentFragment = fragmentAdapter?.getPositionFragment(tab.position)
                    // Leaving a share page always drops its select mode. Returning to it then
                    // shows the normal title bar.
                    if (currentFragment != null && currentFragment.view != null) {
                        if (currentFragment is ShareMangerFragment) {
                            currentFragment.onChangeSelectMode(false)
                        }
                    }
                    currentFragment?.onLeaveFragment()
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            }
        )
        // Jumps straight to the requested page without a swipe animation. Index 0 simply keeps the
        // first page.
        viewPager.setCurrentItem(targetTabIndex, false)
    }

    fun getTabConfigs(
        userId: String,
        targetFolderShareId: String?
    ): List<TabTagConfig<SpmManualFragment, String>> {
        // List order fixes the page indices: the share page is 0 and the transferred page is 1.
        // Each entry holds a factory, so fragments are created only when the adapter asks for
        // them.
        return listOf(
            TabTagConfig(R.string.share_user_home_tab_mime, "Button-click_my_share_tab") {
                // Only the share page receives the target folder share ID. The transferred page
                // gets just the user.
                ShareMangerFragment.newInstance(userId, targetFolderShareId)
            },
            TabTagConfig(R.string.share_user_home_tab_transferred_share, "Button-click_my_saved_tab") {
                TransferredShareManagerFragment.newInstance(userId)
            }
        )
    }

    /**
     * Used together with getPageSpmCnt as the page identity in the tab click tracking above.
     */
    override fun getPageName(): String {
        return "Page_share_management_new"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b21660044"
    }
}
