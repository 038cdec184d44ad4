/*
 * Hosts the recycle bin screen, with three tabs (resource files, backup files, album), each backed
 * by a RecycleBinFragment in a ViewPager2. The launch helpers put the starting tab index in the
 * intent. onCreate reads it before building the banners, pager and tab bar, so the first page and
 * the first highlighted tab agree. The resumed fragment gets this activity as its toolbar listener
 * and drives the select-mode toolbar through the ContainerView callbacks. Toolbar buttons and back
 * presses go to whichever fragment matches the selected tab. A cloud config observer rebuilds both
 * banners whenever the account data changes.
 */
package com.mivano.databox.recyclebin.recycle

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.constants.DriveTab
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.databinding.ActivityRecycleBinBinding
import com.mivano.databox.recyclebin.filerecovery.FileRecoveryActivity
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.BubbleWindow
import com.mivano.databox.uikit.widgets.TabConfig
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.jvm.JvmStatic

class RecycleBinActivity : BaseActivity(), RecycleBinContract.ContainerView,
    RecycleBinFragment.OnToolbarListener {

    /**
     * Index of the tab being shown. onCreate sets it from the intent and the tab selection
     * listener updates it. FileRecoveryActivity and tabIndex() read it, so it is the shared record
     * of the current tab.
     */
    private var tabIndex = TAB_BACKUPS_FILE_INDEX

    val binding by inflateViewBinding(ActivityRecycleBinBinding::inflate)

    /**
     * Looks up the fragment for the selected tab position in the adapter. It can be null, and
     * every caller uses ?. so a missing page turns a click into a no-op.
     */
    val currentFragment: RecycleBinFragment?
        get() {
            return adapter.getPositionFragment(binding.layoutTab.selectedTabPosition)
        }

    companion object {

        private const val TAG = "RecycleBinActivity"
        const val KEY_TAB_INDEX = "key_tab_index"
        const val TAB_RESOURCE_FILE_INDEX = 0
        const val TAB_BACKUPS_FILE_INDEX = 1
        const val TAB_ALBUM_INDEX = 2

        /**
         * 启动回收站页面
         */
        @JvmStatic
        fun launch(context: Context, targetTab: String?) {
            // Maps a DriveTab tag string to a tab index. The literals 0, 1 and 2 match the
            // TAB_*_INDEX constants. Null or unknown tags fall back to 0, the resource tab.
            val tabIndex = if (targetTab == DriveTab.TAG_RESOURCE_FILE.tabString) {
                0
            } else if (targetTab == DriveTab.TAG_BACKUP_FILE.tabString) {
                1
            } else if (targetTab == DriveTab.TAG_ALBUM.tabString) {
                2
            } else {
                0
            }
            launch(context, tabIndex)
        }

        /**
         * 启动回收站页面
         *
         * @param targetTabIndex [RecycleBinActivity.TAB_RESOURCE_FILE_INDEX] 默认 tab
         */
        @JvmStatic
        fun launch(context: Context, targetTabIndex: Int? = TAB_RESOURCE_FILE_INDEX) {
            // A null targetTabIndex is stored as a null extra, and onCreate's getIntExtra default
            // then turns it into tab 0.
            val intent = Intent(context, RecycleBinActivity::class.java)
            intent.putExtra(KEY_TAB_INDEX, targetTabIndex)
            context.startActivity(intent)
        }
    }

    /**
     * Titles are read from the application context when the activity is constructed. The list
     * order must match tabConfigs, because initTabLayout indexes it by pager position.
     */
    private val tabs = listOf(
        ContextUtils.getContext().getString(R.string.resource_space_title),
        ContextUtils.getContext().getString(R.string.backup_space_title),
        ContextUtils.getContext().getString(R.string.navigation_menu_album),
    )

    /**
     * Each config builds its fragment lazily with the drive id read at creation time. The resource
     * and backup tabs use the account module's ids, and the album tab uses the album backup
     * manager's id.
     */
    private val tabConfigs = listOf<TabConfig<RecycleBinFragment>>(
        TabConfig(
            tabRes = R.string.resource_space_title,
        ) {
            RecycleBinResourceFileFragment.newInstance(AccountModuleApi.getInstance().resourceDriveId())
        },
        TabConfig(tabRes = R.string.backup_space_title) {
            RecycleBinBackupsFileFragment.newInstance(AccountModuleApi.getInstance().backupDriveId())
        },
        TabConfig(tabRes = R.string.navigation_menu_album) {
            RecycleBinAlbumFragment.newInstance(AlbumBackupManager.getInstance().getDriveId())
        },

        )

    val adapter = ViewPagerTabFragmentStateAdapter(
        supportFragmentManager,
        lifecycle,
        tabConfigs
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, because initViewPager and initTabLayout both use tabIndex to
        // pick the first page.
        tabIndex = intent.getIntExtra(KEY_TAB_INDEX, 0)
        setContentView(binding.root)
        initView()
        initListener()
        subscribeUserCloudConfigLiveData()
    }

    /**
     * Only a true argument shows anything. The bubble is posted so it is placed after ivRecovery
     * has been laid out.
     */
    fun showGuide(isForceShow: Boolean) {
        if (isForceShow) {
            binding.ivRecovery.post {
                showBubble(binding.ivRecovery)
            }
        }
    }

    fun showBubble(targetView: View) {

        BubbleWindow.Builder(this)
                .mode(BubbleWindow.Mode.TOP_RIGHT)
                .titleText(getString(R.string.file_recycle_bubble))
                .setClickDismiss(true)
                .setShowMask(false)
                .build()
                .showAtLocation(targetView)
    }

    private fun initView() {
        showGuide(false)
        initTopBanner()
        handleLayoutTabVisibility()
        initBottomBanner()
        initViewPager()
        initTabLayout()
        TraceUtil.info(TAG, "enter recycle bin")
    }

    /**
     * The bottom banner depends on this guide flag. Once the close button consumes the flag, the
     * banner stays hidden here and in updateBottomBanner.
     */
    fun checkBottomBannerCanOpen(): Boolean {
        return GuideSetting.isShowGuideRecycleBottomBanner()
    }

    fun initBottomBanner() {
        if (checkBottomBannerCanOpen()) {
            binding.bottomBanner.visibility = View.VISIBLE
            RxUtil.setOnShakeProofClickListener(binding.tvBottomBannerAction) {
                nav2FileRecoveryActivity()
            }
            RxUtil.setOnShakeProofClickListener(binding.llCloseBottomBanner) {
                // Consuming the flag before hiding makes the dismissal permanent. The recovery
                // bubble is then shown to point the user at the toolbar icon that replaces the
                // banner.
                GuideSetting.consumeShowGuideRecycleBottomBanner()
                binding.bottomBanner.visibility = View.GONE
                showGuide(true)
            }
        } else {
            binding.bottomBanner.visibility = View.GONE
        }
    }

    fun subscribeUserCloudConfigLiveData() {
        // Tied to this activity's lifecycle. Each config emission rebuilds the top and bottom
        // banners through bannerRefresh.
        AccountModuleApi.getInstance().userCloudConfigLiveData().observe(this) {
            bannerRefresh()
        }
    }

    fun nav2FileRecoveryActivity() {
        SpmUtil.click(pageSpmCnt, pageName, "Button-click_recover")
        // Passes the current tab index so the recovery screen opens for the same space.
        FileRecoveryActivity.start(this, tabIndex)
    }

    fun handleLayoutTabVisibility() {
        val backupsFileDriveId = AccountModuleApi.getInstance().backupDriveId()
        val resourceFileDriveId = AccountModuleApi.getInstance().resourceDriveId()
        val backupDriveId = AlbumBackupManager.getInstance().getDriveId()

        // TextUtils.equals treats two nulls as equal. If all three ids match, for example all
        // "d1", the tab bar is hidden because every tab would show the same drive. Any difference,
        // such as "d1", "d2", "d1", keeps it visible.
        if (TextUtils.equals(backupsFileDriveId, resourceFileDriveId) &&
            TextUtils.equals(backupsFileDriveId, backupDriveId)
        ) {
            binding.layoutTab.visibility = View.GONE
        } else {
            binding.layoutTab.visibility = View.VISIBLE
        }

    }

    private fun initTopBanner() {
        // When isUserIdentityMember() is false, the vipBannerContent group is shown with the SVIP
        // title and the banner drawable. Otherwise notVipBannerContent is shown with a plain color
        // background and a purchase link. Both titles embed getFileResumeExpired().
        if (!AccountModuleApi.getInstance().isUserIdentityMember()) {
            binding.vipBannerContent.visibility = View.VISIBLE
            binding.notVipBannerContent.visibility = View.GONE
            binding.tvSvipTopBanner.text = getString(
                R.string.recycle_bin_top_banner_svip_title,
                AccountModuleApi.getInstance().getFileResumeExpired()
            )
            binding.topBanner.background =
                AppCompatResources.getDrawable(this, R.drawable.bg_recycle_bin_banner)
            // 设置会员名称渐变色
            binding.tvNameSvip.setTextViewVipStyle()
        } else {
            binding.vipBannerContent.visibility = View.GONE
            binding.notVipBannerContent.visibility = View.VISIBLE
            binding.topBanner.setBackgroundColor(resources.getColor(R.color.ui_theme_quarternary))
            // 设置非会员用户文本
            binding.tvNotVipTopBanner.text = getString(
                R.string.recycle_bin_top_banner_not_vip_title,
                AccountModuleApi.getInstance().getFileResumeExpired()
            )
            val color = ContextCompat.getColor(this, R.color.ui_theme_quarternary)
            binding.topBanner.setBackgroundColor(color)
            // 设置即将到期文本渐变色
            binding.tvExtendDueDate.setTextViewVipStyle()
            // bannerRefresh calls this again, which replaces the earlier listener, so clicks are
            // not duplicated.
            RxUtil.setOnShakeProofClickListener(binding.tvOpenSvip) {
                SpmUtil.click(
                    pageSpmCnt,
                    pageName,
                    "Button-click_entrance_go_membershiptype"
                )
                val webViewModuleApi = WebViewModuleApi.getInstance()
                webViewModuleApi?.bridgeWebLaunchBusinessPage(
                    this,
                    "trash",
                    "banner"
                )
            }
        }
    }

    /**
     * 设置 TextView 字体字体渐变色
     */
    private fun TextView.setTextViewVipStyle() {
        // The gradient runs from x=0 to half of textSize times the character count. For a 40px
        // size and 6 characters it spans 0 to 120px. TileMode.CLAMP keeps the end color past that
        // point, so the second half of the text is the end color. The span is based on text at
        // call time, so later text changes are not reflected.
        val shader = LinearGradient(
            0f,
            0f,
            paint.textSize * text.length / 2, 0f,
            Color.parseColor("#FFEE9AE5"),
            Color.parseColor("#FF2051FF"),
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
        invalidate()
    }

    private fun initTabLayout() {
        // The mediator inflates a custom tab view whose title comes from tabs[position].
        // updateTabView looks for the same tab_title_tv id, and returns early if it is missing.
        TabLayoutMediator(binding.layoutTab, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.item_tablayout_tab_text_view)
            val view = tab.customView?.findViewById<TextView>(R.id.tab_title_tv)
            view?.text = tabs[position]
        }.attach()

        binding.layoutTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, this@RecycleBinActivity, true)
                // Keeps tabIndex in step with both taps and swipes, because the mediator syncs
                // pager swipes into tab selection.
                tabIndex = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, this@RecycleBinActivity, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabView(tab, this@RecycleBinActivity, true)
            }
        })

        // The selection listener is registered after the mediator attaches, so this call is what
        // first applies the selected size and color to the initial tab; that tab is already
        // selected, so it arrives as onTabReselected, which styles it the same way.
        binding.layoutTab.selectTab(binding.layoutTab.getTabAt(tabIndex))
    }

    /**
     * Selected tabs get 18sp text in the primary color and unselected tabs get 14sp text in the
     * tertiary color. Reselection also uses the selected style.
     */
    private fun updateTabView(tab: TabLayout.Tab, context: Context, isSelect: Boolean) {
        val view = tab.customView?.findViewById<TextView>(R.id.tab_title_tv) ?: return
        if (isSelect) {
            view.textSize = 18f
            view.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
        } else {
            view.textSize = 14f
            view.setTextColor(ContextCompat.getColor(context, R.color.ui_context_tertiary))
        }
    }

    private fun initViewPager() {
        binding.viewPager.adapter = adapter
        // -1 is ViewPager2's default limit, which leaves page retention to its RecyclerView
        // caching.
        binding.viewPager.offscreenPageLimit = -1

        binding.viewPager.enforceSingleScrollDirection()
        // Jumps to the requested tab without animating, before the tab layout is attached.
        binding.viewPager.setCurrentItem(tabIndex, false)

        // The false argument limits the callbacks to fragments in this manager, which is where the
        // pager adds its pages. On resume, a fragment gets this activity as its toolbar listener
        // and is told it was entered. On pause it is told it was left, so only the visible page
        // reports and updates the toolbar.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                if (f is SpmManualFragment) {
                    if (f is RecycleBinFragment) {
                        f.onToolbarListener = this@RecycleBinActivity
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

    private fun initListener() = with(binding) {
        iconBack.setOnClickWithTracking {
            onBackPressed()
        }

        ivRecovery.setOnClickWithTracking {
            nav2FileRecoveryActivity()
        }

        tvAll.setOnClickWithTracking {
            // The left button action, the done button and the clear-all icon act on the current
            // page only.
            currentFragment?.clickLeftAction()
        }

        tvComplete.setOnClickWithTracking {
            currentFragment?.exitDocSelect()
        }

        ivDelete.setOnClickWithTracking {
            currentFragment?.clearAllClick()
        }
    }

    /**
     * 页面点返回按钮时的处理。
     */
    override fun onBackPressed() {
        // Lets the fragment handle back first, for example to leave select mode. The activity
        // closes only when the fragment returns false.
        currentFragment?.let {
            if (!it.onBackPressed()) {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        TraceUtil.info(TAG, "exit recycle bin")
        super.onDestroy()
    }

    override fun isActive() = isActivityActive(this)

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(code: String?, reason: String?) {
        // Drops errors that arrive after the activity is no longer active, so no toast is shown
        // for a closed screen.
        if (!isActive()) {
            return
        }
        CustomToast.showToast(reason)
    }

    override fun setPresenter(presenter: RecycleBinContract.Presenter?) {

    }

    /**
     * Called by the resumed fragment to fill the select-mode header with a title and the left
     * action label.
     */
    override fun updateTitle(title: String, actionText: String) {
        binding.tvAll.text = actionText
        binding.tvSelectTitle.text = title
    }

    /**
     * Showing needs both the caller's request and the unconsumed guide flag, so a dismissed banner
     * cannot come back through this path.
     */
    override fun updateBottomBanner(isShow: Boolean) {
        binding.bottomBanner.visibility =
            if (isShow && checkBottomBannerCanOpen()) View.VISIBLE else View.GONE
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
        // Child 0 of TabLayout is its tab strip. Each tab view gets a touch listener that returns
        // the captured isSelectMode. Returning true consumes the touch, so tab taps are blocked in
        // select mode. Each call replaces the previous listeners, which lifts the block when
        // select mode ends.
        val tabStrip = binding.layoutTab.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i).setOnTouchListener { _, _ ->
                // 禁用标签点击事件，在编辑状态下
                isSelectMode
            }
        }
        // 在编辑状态下禁用 ViewPager2 的滑动
        binding.viewPager.setUserInputEnabled(!isSelectMode)
    }

    override fun getPageName(): String {
        return "Page_recyclebin"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b71798826"
    }

    /**
     * Exposes the same field that the tab listener updates, so the value always reflects the last
     * selected tab.
     */
    override fun tabIndex() = tabIndex

    /**
     * Rebuilds both banners. The top banner follows the current membership state, and the bottom
     * banner follows the guide flag.
     */
    override fun bannerRefresh() {
        initTopBanner()
        initBottomBanner()
    }
}
