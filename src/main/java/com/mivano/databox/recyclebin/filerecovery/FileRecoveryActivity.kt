/*
 * Shows the recycle bin as three tabs (resource space, backup space and album), each a
 * FileRecoveryFragment paged by a ViewPager2 and linked to a TabLayout. The start overloads put a
 * tab index into the intent, and onCreate reads it into tabIndex. The pager and tab setup open on
 * that tab, and later tab selections overwrite it. Each resumed fragment gets this activity as its
 * toolbar listener, so selection changes come back through changeSelectedItems, which drives the
 * title, the bottom bar and swipe locking. The toolbar buttons act on whichever fragment is
 * selected, and member status decides the banner, the button text and whether recovery runs or a
 * membership dialog appears.
 */
package com.mivano.databox.recyclebin.filerecovery

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.LaunchHost
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.constants.DriveTab
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.databinding.ActivityFileRecoveryBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.TabConfig
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.jvm.JvmStatic

class FileRecoveryActivity : BaseActivity(), FileRecoveryFragment.OnToolbarListener {

    companion object {

        /**
         * Tracking id and page name used only for the positive-button click in the membership
         * dialog of checkFileRecovery.
         */
        const val SPM_FILE_RECOVERY_MEMBERSHIP_POPUP_ID = "smartdrive.b69301857"
        const val SPM_FILE_RECOVERY_MEMBERSHIP_POPUP_PAGE_NAME =
            "Page_file_recovery_membership_popup"

        /**
         * These indices must follow the order of tabs and tabConfigs below, because both lists are
         * indexed by pager position.
         */
        const val TAB_RESOURCE_FILE_INDEX = 0
        const val TAB_BACKUPS_FILE_INDEX = 1
        const val TAB_ALBUM_INDEX = 2

        const val KEY_TAB_INDEX = "key_tab_index"

        /**
         * 启动文件回收站
         * @param targetTab：切换到指定 tab
         * 默认切换到备份空间
         * @see [DriveTab]
         */
        @JvmStatic
        fun start(activityOrFragment: LaunchHost, targetTab: String?) {
            // A null or unrecognised tag falls to the else branch, so it opens the backups tab;
            // for example, passing the album tag string yields index 2.
            val targetTabIndex = when (targetTab) {
                DriveTab.TAG_BACKUP_FILE.tabString -> TAB_BACKUPS_FILE_INDEX
                DriveTab.TAG_RESOURCE_FILE.tabString -> TAB_RESOURCE_FILE_INDEX
                DriveTab.TAG_ALBUM.tabString -> TAB_ALBUM_INDEX
                else -> TAB_BACKUPS_FILE_INDEX
            }
            start(activityOrFragment, targetTabIndex)
        }

        /**
         * 启动文件回收站
         * @param targetTabIndex：需要切换到的下标
         */
        @JvmStatic
        fun start(activityOrFragment: LaunchHost, targetTabIndex: Int? = 1) {
            // Returns silently without launching when the host has no context.
            val context = activityOrFragment.getContext() ?: return
            val intent = Intent(context, FileRecoveryActivity::class.java)
            intent.putExtra(KEY_TAB_INDEX, targetTabIndex)
            activityOrFragment.startActivity(intent)
        }
    }

    val binding by inflateViewBinding(ActivityFileRecoveryBinding::inflate)

    var tabIndex: Int = TAB_BACKUPS_FILE_INDEX // 默认备份空间

    /**
     * Titles are resolved once, from the application-level context, when the activity object is
     * built; TabLayoutMediator reads them by position.
     */
    val tabs = listOf(
        ContextUtils.getContext().getString(R.string.resource_space_title),
        ContextUtils.getContext().getString(R.string.backup_space_title),
        ContextUtils.getContext().getString(R.string.navigation_menu_album)
    )

    /**
     * Each lambda builds its fragment lazily with the drive id for that space, looked up at
     * creation time.
     */
    val tabConfigs: List<TabConfig<FileRecoveryFragment>> = listOf(
        TabConfig(R.string.resource_space_title) {
            FileRecoveryResourceFragment.newInstance(AccountModuleApi.instance.resourceDriveId())
        },
        TabConfig(R.string.backup_space_title) {
            FileRecoveryBackupsFragment.newInstance(AccountModuleApi.instance.backupDriveId())
        },
        TabConfig(R.string.navigation_menu_album) {
            FileRecoveryAlbumFragment.newInstance(AlbumBackupManager.getInstance().getDriveId())
        }
    )

    val adapter = ViewPagerTabFragmentStateAdapter(
        supportFragmentManager,
        lifecycle, tabConfigs
    )

    /**
     * Uses the selected tab position, which the mediator keeps in step with the pager, so clear,
     * recover and select-all act on the visible tab.
     */
    fun getCurrentFragment(): FileRecoveryFragment? {
        return adapter.getPositionFragment(binding.layoutTab.selectedTabPosition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent without the extra opens tab 0 (resource space), replacing the field's backups
        // default.
        tabIndex = intent.getIntExtra(KEY_TAB_INDEX, 0)
        setContentView(binding.root)
        initView()
        initListener()
    }

    /**
     * initViewPager must come before initTabLayout, because TabLayoutMediator.attach needs the
     * pager adapter already set.
     */
    private fun initView() {
        initTopBanner()
        initViewPager()
        initTabLayout()
        initRecoveryButtonView()
    }

    fun initRecoveryButtonView() {
        // When isUserIdentityMember returns false the button gets file_recovery_vip_btn text;
        // otherwise it gets file_recovery_not_vip_btn text.
        if (!AccountModuleApi.instance.isUserIdentityMember()) {
            binding.tvRecovery.text = getString(R.string.file_recovery_vip_btn)
        } else {
            binding.tvRecovery.text = getString(R.string.file_recovery_not_vip_btn)
        }
    }

    fun initTopBanner() {
        if (!AccountModuleApi.instance.isUserIdentityMember()) {
            binding.vipBannerContent.visibility = View.VISIBLE
            binding.notVipBannerContent.visibility = View.GONE
            binding.topBanner.background =
                AppCompatResources.getDrawable(this, R.drawable.bg_recycle_bin_banner)
            setTextViewVipStyle(binding.tvNameSvip)
        } else {
            binding.vipBannerContent.visibility = View.GONE
            binding.notVipBannerContent.visibility = View.VISIBLE
            binding.topBanner.setBackgroundColor(
                ContextCompat.getColor(this, R.color.ui_theme_quarternary)
            )
            // The purchase page is opened only from the banner shown in the member branch; the
            // other branch styles the title text instead.
            RxUtil.setOnShakeProofClickListener(binding.tvOpenSvip) {
                SpmUtil.click(getPageSpmCnt(), pageName, "Button-click_activate_membership")
                WebViewModuleApi.instance?.bridgeWebLaunchBusinessPage(
                    this,
                    "file_recovery",
                    "banner"
                )
            }
        }
    }

    fun setTextViewVipStyle(textView: TextView) {
        val paint = textView.paint
        // Gradient width is estimated as half the text size per character; for example, a 40px
        // size with 6 characters gives 120px, and CLAMP holds the end colour past that.
        val charWidth = paint.textSize * textView.text.length / 2
        val linearGradient = LinearGradient(
            0f, 0f, charWidth, 0f,
            Color.parseColor("#FFEE9AE5"),
            Color.parseColor("#FF2051FF"),
            Shader.TileMode.CLAMP
        )
        paint.shader = linearGradient
        // The shader is set on the paint directly, so invalidate is needed for the redraw.
        textView.invalidate()
    }

    private fun initListener() {
        binding.btnBack.setOnClickWithTracking {
            onBackPressed()
        }

        RxUtil.setOnShakeProofClickListener(binding.btnClear) {
            SpmUtil.click(getPageSpmCnt(), pageName, "Button-click_file_recovery_delete")
            getCurrentFragment()?.onClickClear(tabIndex)
        }

        RxUtil.setOnShakeProofClickListener(binding.btnRecovery) {
            SpmUtil.click(getPageSpmCnt(), pageName, "Button-click_recover")
            checkFileRecovery()
        }

        RxUtil.setOnShakeProofClickListener(binding.btnSelectAll) {
            // The tag is written by changeSelectedItems; until then it is null and the click does
            // nothing.
            val isSelectAll = it.tag as? Boolean
            if (isSelectAll != null) {
                // True means everything is already selected, so the button toggles to clearing the
                // selection.
                if (isSelectAll) {
                    getCurrentFragment()?.adapter?.unSelectedAll()
                } else {
                    getCurrentFragment()?.adapter?.selectedAll()
                }
            }
        }
    }

    fun checkFileRecovery() {
        // A false result from isUserIdentityMember recovers at once; otherwise the membership
        // dialog is shown and nothing is recovered.
        if (!AccountModuleApi.instance.isUserIdentityMember()) {
            // 回收文件
            getCurrentFragment()?.onClickRecovery(tabIndex)
        } else {
            // 提示开通会员
            MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR).show {
                title(R.string.file_recovery_open_vip_title)
                message(R.string.file_recovery_open_vip_content) {
                    lineSpacing(1.2f)
                }
                positiveButton(R.string.file_recovery_open_vip_positive) {
                    SpmUtil.click(
                        SPM_FILE_RECOVERY_MEMBERSHIP_POPUP_ID,
                        SPM_FILE_RECOVERY_MEMBERSHIP_POPUP_PAGE_NAME,
                        "Button-click_activate_membership"
                    )

                    WebViewModuleApi.instance?.bridgeWebLaunchBusinessPage(
                        this@FileRecoveryActivity, "file_recovery", "popup_button"
                    )
                }
                negativeButton(R.string.btn_cancel)
            }
        }
    }

    private fun initTabLayout() {
        TabLayoutMediator(
            binding.layoutTab, binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setCustomView(R.layout.item_tablayout_tab_text_view)
            // Each tab uses a custom view, which updateTabView later finds by the same id to
            // restyle.
            val tab_title_tv = tab.customView?.findViewById<TextView>(R.id.tab_title_tv)
            tab_title_tv?.text = tabs[position]
        }.attach()

        binding.layoutTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Styles the tab and records its index, which is then passed to onClickClear and
                // onClickRecovery.
                updateTabView(tab, this@FileRecoveryActivity, true)
                tabIndex = (tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, this@FileRecoveryActivity, false)
            }

            // Reselection also applies selected styling, so the selectTab call below still styles
            // a tab that the mediator had already selected.
            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabView(tab, this@FileRecoveryActivity, true)
            }
        })

        // Syncs the tab strip to the starting index after the listener is attached, so the initial
        // tab gets styled.
        binding.layoutTab.selectTab(binding.layoutTab.getTabAt(tabIndex))
    }

    private fun updateTabView(tab: TabLayout.Tab, context: Context, isSelect: Boolean) {
        // Returns without change if the tab has no custom title view.
        val tab_title_tv = tab.customView?.findViewById<TextView>(R.id.tab_title_tv) ?: return
        if (isSelect) {
            tab_title_tv.setTextSize(18F)
            tab_title_tv.setTextColor(
                ContextCompat.getColor(context, R.color.ui_context_primary)
            )
        } else {
            tab_title_tv.setTextSize(14F)
            tab_title_tv.setTextColor(
                ContextCompat.getColor(context, R.color.ui_context_tertiary)
            )
        }
    }

    private fun initViewPager() {
        binding.viewPager.adapter = adapter
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // Drawing of the pager and tabs starts from tabIndex without animation; this matches the
        // later selectTab call.
        binding.viewPager.enforceSingleScrollDirection()
        binding.viewPager.setCurrentItem(tabIndex, false)

        // With recursive set to false, only fragments directly owned by supportFragmentManager are
        // seen, which includes the pager's pages.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                if (f is SpmManualFragment) {
                    if (f is FileRecoveryFragment) {
                        // Re-assigned on every resume so the active page reports its selection to
                        // this activity.
                        f.onToolbarListener = this@FileRecoveryActivity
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

    /**
     * Called by the current fragment; a count above zero means edit mode, e.g. 3 gives the
     * "selected count" title and a visible bottom bar, while 0 restores the plain title and hides
     * it.
     */
    override fun changeSelectedItems(selectedCount: Int, isSelectAll: Boolean) {
        val isEdit = selectedCount > 0
        binding.tvTitle.text = if (isEdit) {
            getString(R.string.file_picker_selected_count, selectedCount)
        } else {
            getString(R.string.file_recovery)
        }
        if (isSelectAll) {
            binding.btnSelectAll.text = getString(R.string.btn_cancel_select_all)
        } else {
            binding.btnSelectAll.text = getString(R.string.btn_select_all)
        }
        // Stores the state that the select-all click handler reads to decide its toggle direction.
        binding.btnSelectAll.tag = isSelectAll

        if (isEdit) {
            binding.rlBottomBtn.visibility = View.VISIBLE
        } else {
            binding.rlBottomBtn.visibility = View.GONE
        }

        // 处理左右滑动事件
        val tabs = binding.layoutTab.getChildAt(0) as LinearLayout
        for (index in 0 until tabs.childCount) {
            // Returning true consumes every touch on the tab views while editing, so tabs cannot
            // be switched until the selection is cleared.
            tabs.getChildAt(index).setOnTouchListener { _, _ -> isEdit }
        }
        // Together with the touch block above, this keeps the page fixed so the selection stays
        // tied to one tab.
        binding.viewPager.isUserInputEnabled = !isEdit
    }

    /**
     * Re-applies the member-dependent banner and button text when the page is refreshed.
     */
    override fun pageMessageRefresh() {
        initTopBanner()
        initRecoveryButtonView()
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b69006556"
    }

    override fun getPageName(): String {
        return "Page_file_recovery"
    }
}
