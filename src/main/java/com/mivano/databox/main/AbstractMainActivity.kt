/*
 * Hosts the main screen's tab fragments and keeps the upload, file-move and create-button widgets
 * in step with the selected tab. initTabBar fills the TabLayout from tabViewModel and installs a
 * listener that shows the chosen fragment and hides the others in one transaction, found by a tag
 * equal to the feature's featureActionId. It then records the choice in tabViewModel, which
 * selectedTabFragment reads. Resume and pause pass enter and leave events to that fragment.
 * initStateOverviewBar must run after the layout is set, or the bar and button calls do nothing.
 */
package com.mivano.databox.main

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.annotation.IdRes
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.MainTabFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.frame.navigation.Feature
import com.mivano.common.frame.navigation.FEATURE_FILE
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.R
import com.mivano.databox.documentsupport.widget.move.FileMoveStateOverviewBar
import com.mivano.databox.main.tab.configPanTab
import com.mivano.databox.navigation.NavUtil
import com.mivano.databox.uikit.widgets.BottomCircleCreateView
import com.mivano.pantransfer.widgets.UploadStateOverviewBar
import com.google.android.material.tabs.TabLayout

abstract class AbstractMainActivity : BaseActivity() {

    val tabViewModel: MainTabViewModel by viewModels()

    private var mStateOverviewBar: ViewGroup? = null
    private var mBottomCircleCreateView: BottomCircleCreateView? = null
    private var mUploadBar: UploadStateOverviewBar? = null
    private var mFileMoveBar: FileMoveStateOverviewBar? = null

    /**
     * Null until a feature has been selected, and also when no fragment has been added under that
     * tag yet.
     */
    val selectedTabFragment: MainTabFragment?
        get() = supportFragmentManager.findFragmentByTag(tabViewModel.selectedTabFeature?.featureActionId) as? MainTabFragment

    override fun onResume() {
        super.onResume()
        selectedTabFragment?.onEnterFragment()
    }

    override fun onPause() {
        super.onPause()
        selectedTabFragment?.onLeaveFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the addObserver call made in initStateOverviewBar.
        mUploadBar?.let { lifecycle.removeObserver(it) }
    }

    fun initTabBar(tabLayout: TabLayout?, @IdRes containerViewId: Int) {
        if (tabLayout == null) {
            return
        }
        // Holds the tab most recently left; it is only written, never read here.
        var preTab: TabLayout.Tab? = null
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Starts at creation time, so a reselect within one second of initTabBar is also
            // ignored.
            private var lastReselectedTime = System.currentTimeMillis()

            override fun onTabReselected(tab: TabLayout.Tab?) {
                val currentTimeMillis = System.currentTimeMillis()
                // Only accepted reselects move the timestamp: with taps at 0, 600 and 1200 ms, the
                // 600 ms tap is dropped and the 1200 ms tap goes through.
                if (currentTimeMillis - lastReselectedTime < 1000) {
                    // 防抖动
                    return
                }
                lastReselectedTime = currentTimeMillis
                selectedTabFragment?.onTabReselected()
            }

            override fun onTabUnselected(element: TabLayout.Tab?) {
                preTab = element
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs without a Feature tag are ignored.
                val feature = tab?.tag as? Feature ?: return
                FEATURE_FILE.isPinned = feature.itemId == FEATURE_FILE.itemId
                var fragment =
                    supportFragmentManager.findFragmentByTag(feature.featureActionId) as? MainTabFragment
                // If the built fragment is not a MainTabFragment, the selection is abandoned and
                // tabViewModel keeps its old feature.
                if (fragment == null) {
                    // 未找到时手动创建
                    fragment =
                        NavigationViewModel.buildFragment(feature.itemId) as? MainTabFragment
                            ?: return
                }
                val preViewFragment = selectedTabFragment
                // Selecting the tab that is already showing only refreshes the overview bar.
                if (preViewFragment == fragment) {
                    toggleStateOverviewBarVisible()
                    return
                }
                supportFragmentManager.beginTransaction().apply {
                    if (preViewFragment != null) {
                        preViewFragment.onLeaveFragment()
                        hide(preViewFragment)
                    } else {
                        // With no previous fragment, as on the first selection, every other tab
                        // fragment in the manager is hidden.
                        supportFragmentManager.fragments.forEach {
                            if (it is MainTabFragment && it != fragment) {
                                hide(it)
                            }
                        }
                    }

                    // 添加当前Fragment
                    if (!fragment.isAdded) {
                        add(containerViewId, fragment, feature.featureActionId)
                    }
                    show(fragment)
                    // Committed at once, so the fragment is added under its tag before
                    // onEnterFragment runs and before any later lookup.
                    commitNowAllowingStateLoss()
                    // Only the first selection, from initTabBar, skips this call; onResume sends
                    // that first enter event.
                    if (tabViewModel.selectedTabFeature != null) {
                        fragment.onEnterFragment()
                    }
                }
                // Must come after the transaction, because selectedTabFragment above still had to
                // return the old fragment.
                tabViewModel.updateSelectedTabFeature(feature)
                toggleStateOverviewBarVisible()

                // Spm埋点
                SpmUtil.click(
                    "smartdrive.b36637444",
                    "Page_tabbar",
                    "Button-click_appname",
                    mapOf("appid" to feature.appId)
                )
            }
        })
        // Tabs are added unselected so the listener does not fire for each one; selectTab below
        // fires it once, for the saved feature or for index 0.
        tabViewModel.tabItemList.forEach { feature ->
            val tab = tabLayout.newTab().configPanTab(
                feature.itemId,
                feature.name
            )
            tab.tag = feature
            tabLayout.addTab(tab, false)
        }
        tabLayout.selectTab(
            tabLayout.getTabAt(
                tabViewModel.selectedTabFeature?.let { tabViewModel.tabItemList.indexOf(it) } ?: 0
            )
        )
    }

    open fun selectFeature(tabLayout: TabLayout?, featureItemId: Int) {
        // An unknown item id leaves the selection unchanged.
        val selectIndex =
            tabViewModel.tabItemList.indexOfFirst { it.itemId == featureItemId }.takeIf { it >= 0 }
                ?: return
        tabLayout?.selectTab(tabLayout.getTabAt(selectIndex))
    }

    fun toggleStateOverviewBarVisible() {
        // 控制上传悬浮框显隐
        if (selectedTabFragment?.uploadBarVisibleType != null) {
            mStateOverviewBar?.visibility = View.VISIBLE
            handleBottomCircleCreateViewAnimation(true)
        } else {
            mStateOverviewBar?.visibility = View.GONE
        }
    }

    fun hideStateOverviewBar() {
        // Hides the bar without asking the fragment, so the next toggle can show it again.
        mStateOverviewBar?.visibility = View.GONE
    }

    fun handleBottomCircleCreateViewAnimation(isAppear: Boolean) {
        mBottomCircleCreateView?.handleAnimation(isAppear)
    }

    fun initStateOverviewBar() {
        mStateOverviewBar = findViewById(R.id.state_overview_bar)
        mBottomCircleCreateView = findViewById(R.id.layout_bottom_circle_create)
        mBottomCircleCreateView?.let {
            RxUtil.setOnShakeProofClickListener(it) {
                openFileUploadDialog()
            }
        }
        val uploadBar: UploadStateOverviewBar = findViewById(R.id.upload_bar)
        mUploadBar = uploadBar
        // Registered here and removed in onDestroy.
        lifecycle.addObserver(uploadBar)
        uploadBar.setOnClickWithTracking {
            SpmUtil.click("Button-click_transfer_process_bar")
            NavUtil.nav2TransferListActivity(this)
        }
        mFileMoveBar = findViewById(R.id.file_move_bar)
    }

    fun triggerFileMoveStateCheck(hasAsyncTask: Boolean) {
        // Passes the flag to the move bar; does nothing before initStateOverviewBar.
        mFileMoveBar?.startCheckFileMoveState(hasAsyncTask)
    }

    fun openFileUploadDialog() {
        // Upload handling is left to the current tab's fragment, and nothing happens when there is
        // none.
        selectedTabFragment?.handleClickUpload()
    }

}
