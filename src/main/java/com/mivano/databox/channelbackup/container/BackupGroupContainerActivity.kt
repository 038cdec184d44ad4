/*
 * Shows one swipeable page per backup device or per applet channel, with a tab strip above the
 * pager. The launch helpers put the selection into the intent, and onCreate observes the shared
 * device-list response. Each non-null emission builds models from one list, picks the start page
 * and calls initView. initView turns the models into tab configs, sets up the pager first and then
 * the tabs, so a later emission rebuilds both.
 */
package com.mivano.databox.channelbackup.container

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.common.util.DebugUtil
import com.mivano.databox.channelbackup.BackupDeviceListManager
import com.mivano.databox.channelbackup.backupcontent.BackupDeviceContentFragment
import com.mivano.databox.channelbackup.databinding.ActivityBaseBackupTabContainerBinding
import com.mivano.databox.channelbackup.mybackdevice.model.BackupChannelItemModel
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.TabTagConfig
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator

class BackupGroupContainerActivity : BaseActivity() {

    companion object {

        const val KEY_INDEX_CHANNEL = "key_index_channel"
        const val KEY_DEFAULT_TAB = "key_default_tab"
        const val KEY_INDEX_DEVICE_ID = "key_index_device_id"
        const val KEY_IS_GROUP_CHANNEL = "key_is_group_channel"
        const val DEVICE_TAB_FILE = "file"
        const val DEVICE_TAB_ALBUM = "album"

        @JvmStatic
        fun launchDevice(context: Context?, deviceId: String? = null, defaultTab: String? = null) {
            if (!isActivityActive(context)) {
                return
            }
            BizLaunchMonitor.recordStart("page_backup_device_group")
            val intent = Intent(context, BackupGroupContainerActivity::class.java)
            intent.putExtra(KEY_INDEX_DEVICE_ID, deviceId)
            intent.putExtra(KEY_DEFAULT_TAB, defaultTab)
            context?.startActivity(intent)
        }

        @JvmStatic
        fun launchApplet(context: Context?, channel: String? = null, defaultTab: String? = null) {
            if (!isActivityActive(context)) {
                return
            }
            BizLaunchMonitor.recordStart("page_backup_device_group")
            val intent = Intent(context, BackupGroupContainerActivity::class.java)
            intent.putExtra(KEY_INDEX_CHANNEL, channel)
            intent.putExtra(KEY_DEFAULT_TAB, defaultTab)
            intent.putExtra(KEY_IS_GROUP_CHANNEL, true)
            context?.startActivity(intent)
        }

    }

    private val bindingDelegate = inflateViewBinding(ActivityBaseBackupTabContainerBinding::inflate)
    val binding: ActivityBaseBackupTabContainerBinding get() = bindingDelegate.value

    /**
     * Page index handed to setCurrentItem in initViewPager. It must be assigned before initView
     * runs, because it is only read during pager setup.
     */
    @JvmField
    var defaultIndex: Int = 0

    /**
     * Kept so that a rebuild can detach the previous mediator before a new one is attached.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.buttonClose.setOnClickWithTracking {
            onBackPressed()
        }
        val isGroupChannel = intent.getBooleanExtra(KEY_IS_GROUP_CHANNEL, false)
        // The observer stays registered for the activity's lifecycle, so every later non-null
        // response rebuilds the adapter and tabs again.
        val mgr = BackupDeviceListManager
        mgr.loadDataIfNeed()
        mgr.backupDeviceListResponse.observe(this) {
            if (it == null) {
                return@observe
            }

            val defaultTab = intent.getStringExtra(KEY_DEFAULT_TAB)

            if (isGroupChannel) {
                val indexChanel = intent.getStringExtra(KEY_INDEX_CHANNEL)

                val channelModels = it.appletItems?.map { model -> BackupChannelItemModel(model) }
                if (indexChanel != null) {
                    // indexOfFirst gives -1 when no channel matches. The `?: 0` applies only when
                    // appletItems was null. For example, with channels [a, b, c] and "b"
                    // requested, the start page is 1.
                    defaultIndex =  channelModels?.indexOfFirst {channel ->
                            channel.item.channel == indexChanel} ?: 0
                }
                // Passes null for the device list so that initView's when falls through to the
                // applet branch.
                initView(null, channelModels ?: emptyList(), defaultTab)
            } else {
                val indexDeviceId = intent.getStringExtra(KEY_INDEX_DEVICE_ID)
                val deviceModels = it.deviceItems?.map { model -> BackupDeviceItemModel(model) }
                if (indexDeviceId != null) {
                    defaultIndex = deviceModels?.indexOfFirst { device ->
                        device.item.deviceId == indexDeviceId }?: 0
                }
                // Passes a non-null (possibly empty) list, so the device branch is taken even when
                // the response has no devices.
                initView(deviceModels ?: emptyList(), null, defaultTab)
            }
        }

    }

    /**
     * The device list is checked first, so if both lists are non-null the applet list is ignored.
     * Each tab's fragment is created through its config's newInstanceMethod, and deviceDefaultTab
     * is forwarded to every page.
     */
    fun initView(deviceItems: List<BackupDeviceItemModel>?, appletItems: List<BackupChannelItemModel>?, deviceDefaultTab: String?) {

        val tabs: List<TabTagConfig<Fragment, String>>

        when {
            deviceItems != null -> {
                tabs = deviceItems.map {
                    TabTagConfig(
                        0,
                        tag = it.deviceInfoName ?: "",
                        newInstanceMethod = { BackupDeviceContentFragment.newInstance(it, deviceDefaultTab) },
                    )
                }
            }
            appletItems != null -> {
                tabs = appletItems.map {
                    TabTagConfig(
                        0,
                        tag = it.item.name?: "",
                        newInstanceMethod = { BackupDeviceContentFragment.newInstance(it, deviceDefaultTab) }
                    )
                }
            }
            else -> {
                // When neither list is given, debug builds fail loudly and release builds return
                // without touching the pager or tabs.
                if (DebugUtil.isDebug()) {
                    throw IllegalArgumentException("items is null")
                }
                return
            }
        }

        val vp = binding.viewPager
        // The pager must get its adapter before the mediator is attached, because
        // TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
        initViewPager(vp, tabs)
        initTabLayout(tabs)
    }


    fun initTabLayout(tabConfigs: List<TabTagConfig<Fragment, String>>) {
        // Detaching the old mediator drops its links to the pager and adapter before the tabs are
        // rebuilt for the new list.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.tabSelectView, binding.viewPager) { tab, position ->
            tab.text = tabConfigs[position].tag
        }.also { it.attach() }
    }

    fun initViewPager(viewPager: ViewPager2, tabConfigs: List<TabTagConfig<Fragment, String>>) {
        val fragmentManager = supportFragmentManager
        // A new adapter is created on every call. This replaces the pages from any earlier
        // emission.
        viewPager.adapter = ViewPagerTabFragmentStateAdapter(fragmentManager, lifecycle, tabConfigs)
        // Keeps two pages on each side of the current one created, so nearby tabs do not rebuild
        // their fragments on a short swipe.
        viewPager.offscreenPageLimit = 2
        // 设置vp的默认页
        viewPager.setCurrentItem(defaultIndex, false)
        viewPager.enforceSingleScrollDirection()

    }
}
