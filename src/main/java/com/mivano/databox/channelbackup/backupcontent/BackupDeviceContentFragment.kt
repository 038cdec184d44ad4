/*
 * Shows the backed-up content of one device or one chat channel as a header card plus a tab strip
 * over a ViewPager2. A factory stores either a device model or a channel model, plus an optional
 * tab tag, in the arguments. onViewCreated reads them back and runs the matching init path. That
 * path fills the header, sets up any action buttons and maps each entry of the model's backupViews
 * to a TabTagConfig. initViewPager then wires the adapter and TabLayoutMediator, styles the
 * selected tab larger and jumps to the requested tab. getPageArgs builds the map passed to SpmUtil
 * from whichever model is set.
 */
package com.mivano.databox.channelbackup.backupcontent

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.common.DeleteDeviceBottomSheetFragment
import com.mivano.databox.channelbackup.databinding.FragmentBackupDeviceContentBinding
import com.mivano.databox.channelbackup.backupcontent.frament.BackupAlbumFragment
import com.mivano.databox.channelbackup.backupcontent.frament.BackupFileListFragment
import com.mivano.databox.channelbackup.mybackdevice.model.BackupChannelItemModel
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.TabTagConfig
import com.mivano.databox.uikit.widgets.ViewPagerFragmentStateAdapter
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.mivano.pantransfer.model.BackupSource
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.disposables.Disposable

class BackupDeviceContentFragment : SpmManualFragment() {
    companion object {
        const val ARG_KEY_DATA_DEVICE = "arg_key_data_device"
        const val ARG_KEY_DATA_CHANNEL = "arg_key_data_channel"
        const val ARG_KEY_DEFAULT_TAB = "arg_key_default_tab"
        /**
         * Stores only the device key, so onViewCreated takes the device path; defaultTab may be
         * null, in which case the first tab stays selected.
         */
        fun newInstance(
            data: BackupDeviceItemModel,
            defaultTab: String?
        ): BackupDeviceContentFragment {
            return BackupDeviceContentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_KEY_DATA_DEVICE, data)
                    putSerializable(ARG_KEY_DEFAULT_TAB, defaultTab)
                }
            }
        }

        /**
         * Stores only the channel key, so onViewCreated takes the channel path.
         */
        fun newInstance(
            data: BackupChannelItemModel,
            defaultTab: String?
        ): BackupDeviceContentFragment {
            return BackupDeviceContentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_KEY_DATA_CHANNEL, data)
                    putSerializable(ARG_KEY_DEFAULT_TAB, defaultTab)
                }
            }
        }
    }

    private lateinit var binding: FragmentBackupDeviceContentBinding
    private var disposable: Disposable? = null
    /**
     * Set from the arguments in onViewCreated and read by getPageArgs, where deviceData takes
     * precedence when both are non-null.
     */
    var channelData: BackupChannelItemModel? = null
    var deviceData: BackupDeviceItemModel? = null
    private var fragmentAdapter: ViewPagerFragmentStateAdapter<Fragment>? = null

    override fun getPageName(): String {
        return "Page_backup_channel_detail"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b71343669"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here and used by every init method, so those must run only after onCreateView.
        binding = FragmentBackupDeviceContentBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Reads the arguments after the view exists because the init methods write into binding; each
     * factory sets only one model key, so only one init path runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arg = arguments
        val defaultTag = arg?.getString(ARG_KEY_DEFAULT_TAB)
        val deviceItemModel = arg?.getSerializable(ARG_KEY_DATA_DEVICE) as? BackupDeviceItemModel
        deviceData = deviceItemModel
        val channelModel = arg?.getSerializable(ARG_KEY_DATA_CHANNEL) as? BackupChannelItemModel
        channelData = channelModel
        deviceItemModel?.let {
            initForDevice(it, defaultTag)
        }
        channelModel?.let {
            initForChannel(channelModel, defaultTag)
        }
    }

    private fun initForDevice(deviceItemModel: BackupDeviceItemModel, defaultTag: String?) {
        //DeviceInfo
        if (deviceItemModel.isPC) {
            binding.deviceInfoView.apply {
                tvTitle.text = deviceItemModel.deviceDisplayName
                tvSubtitle.text = deviceItemModel.backupStatus
                this.tvSubtitle2.text = deviceItemModel.backupRecordOrDesc
                // Hides the second subtitle line when the model gives an empty record or
                // description.
                this.tvSubtitle2.isVisible = tvSubtitle2.text.isNotEmpty()
                GlideExt.buildGlideRequest(binding.deviceInfoView.ivChannelIcon.context)
                    ?.load(deviceItemModel.item.icon)
                    ?.into(binding.deviceInfoView.ivChannelIcon)

            }
        } else {
            binding.deviceInfoView.apply {
                tvTitle.text = deviceItemModel.deviceDisplayName
                // Phone header: the subtitle is the capacity prefix followed by the total size
                // formatted by SizeUtil.
                tvSubtitle.text =
                    "${context?.getString(R.string.backup_device_phone_info_capacity_prefix)}${
                        context?.getString(
                            R.string.backup_device_detail_total_size,
                            SizeUtil.getFormatSize(deviceItemModel.item.totalSize, true, true)
                        )
                    }"
                this.tvSubtitle2.isVisible = false

                GlideExt.buildGlideRequest(binding.deviceInfoView.ivChannelIcon.context)
                    ?.load(deviceItemModel.item.deviceBrandIcon)
                    ?.into(binding.deviceInfoView.ivChannelIcon)
            }
            // The status bar is set up and shown only for a non-PC device that is the current
            // device; it is bound to viewLifecycleOwner, so it follows the view's lifetime rather
            // than the fragment's.
            if (deviceItemModel.isCurrentDevice) {
                //状态
                binding.layoutStatusBar.initViewModel(viewLifecycleOwner)
                binding.layoutStatusBar.isVisible = true
            }
        }
        // The settings button is shown for every device and opens the delete-device sheet for this
        // model.
        binding.deviceInfoView.btnSetting.apply {
            this.isVisible = true
            setOnClickListener {
                DeleteDeviceBottomSheetFragment.newInstance(deviceItemModel)
                    .show(activity, null)
            }
        }
        //TabLayout,ViewPager2
        deviceItemModel.item.backupViews?.withIndex()
            ?.map { i ->
                when (i.value.view) {
                    "album" -> TabTagConfig(
                        R.string.channel_backup_content_tab_album,
                        "album"
                    ) { BackupAlbumFragment.newInstance(i.value, deviceItemModel) }

                    "pc_file_sync" -> TabTagConfig(
                        R.string.channel_backup_content_tab_space,
                        "pc_file_sync"
                    ) {
                        BackupFileListFragment.newInstance(
                            i.value,
                            deviceItemModel
                        )
                    }

                    else -> TabTagConfig(
                        R.string.channel_backup_content_tab_file,
                        "file"
                    ) {
                        BackupFileListFragment.newInstance(
                            i.value,
                            deviceItemModel
                        )
                    }
                }
            }?.let {
                // indexOfFirst returns -1 when defaultTag is null or matches no tag. When several
                // views share a tag, the first one wins; for example, two "file" views and
                // defaultTag "file" give 0.
                val defaultPosition = it.indexOfFirst { tab -> tab.tag == defaultTag }
                // The cast is unchecked; it relies on every TabTagConfig built above having a
                // Fragment factory and a String tag.
                initViewPager(it as List<TabTagConfig<Fragment, String>>, defaultPosition)
            }
    }

    /**
     * Same flow as initForDevice, but the header comes from the channel item, and the buttons
     * depend on the channel string.
     */
    private fun initForChannel(
        channelItemModel: BackupChannelItemModel,
        defaultTag: String?,
    ) {

        binding.deviceInfoView.apply {
            tvTitle.text = channelItemModel.item.name
            tvSubtitle.text = channelItemModel.displaySubtitle
            tvSubtitle2.isVisible = false
            GlideExt.buildGlideRequest(binding.deviceInfoView.ivChannelIcon.context)
                ?.load(channelItemModel.item.appletIcon)
                ?.into(binding.deviceInfoView.ivChannelIcon)
        }

        // Only "wechat" and "dingtalk" make btnBackup visible and give it a click action; any
        // other channel leaves both buttons in their layout state.
        if (channelItemModel.item.channel == "wechat") {
            binding.btnBackup.isVisible = true
            binding.btnBackup.setText(
                R.string.channel_backup_content_title_go_wechat
            )
            binding.btnBackup.setOnClickWithTracking {
                SpmUtil.click(
                    "Button-click_to_applet",
                    mutableMapOf(
                        "channel" to channelItemModel.item.channel,
                        "enable" to channelItemModel.item.enable.toString()
                    )
                )
                // Navigation happens only when the item carries an action; otherwise the click
                // only reports the event.
                channelItemModel.item.action?.let { action ->
                    MainModuleApi.getInstance()?.navigate(
                        requireContext(), action
                    )
                }
            }
            // The more button exists only for wechat and opens the file-backup settings route,
            // with the WeChat source name as the src query parameter.
            binding.ivMore.isVisible = true
            binding.ivMore.setOnClickListener {
                SpmUtil.click(
                    pageSpmCnt,
                    pageName,
                    "Button-click_backup_settings",
                    pageArgs
                )
                MainModuleApi.getInstance()?.navigate(
                    it.context, Uri.Builder()
                        .scheme("smartdrive")
                        .authority("setting")
                        .appendPath("openfilebackup")
                        .appendQueryParameter("src", BackupSource.WeChat.sourceName)
                        .build()
                )
            }
        } else if (channelItemModel.item.channel == "dingtalk") {
            binding.btnBackup.isVisible = true
            binding.btnBackup.setText(
                R.string.channel_backup_content_title_go_dingtalk
            )
            binding.btnBackup.setOnClickWithTracking {
                SpmUtil.click(
                    "Button-click_to_applet",
                    mutableMapOf(
                        "channel" to channelItemModel.item.channel,
                        "enable" to channelItemModel.item.enable.toString()
                    )
                )
                channelItemModel.item.action?.let { action ->
                    MainModuleApi.getInstance()?.navigate(
                        requireContext(), action
                    )
                }
            }
        }

        //TabLayout,ViewPager2
        channelItemModel.item.backupViews?.withIndex()
            ?.map { i ->
                when (i.value.view) {
                    "album" -> TabTagConfig(
                        R.string.channel_backup_content_tab_album,
                        "album"
                    ) { BackupAlbumFragment.newInstance(i.value, channelItemModel) }
                    else -> TabTagConfig(
                        R.string.channel_backup_content_tab_file,
                        "file"
                    ) {
                        BackupFileListFragment.newInstance(
                            i.value,
                            channelItemModel
                        )
                    }
                }
            }?.let {
                // Same default-tab lookup as the device path; -1 means no match.
                val defaultPosition = it.indexOfFirst { tab -> tab.tag == defaultTag }
                initViewPager(it as List<TabTagConfig<Fragment, String>>, defaultPosition)
            }
    }

    /**
     * 初始化 ViewPager，设置标签和标签选择监听器。
     */
    private fun initViewPager(tabs: List<TabTagConfig<Fragment, String>>, initialTabIndex: Int) {
        // initialTabIndex is the position to show first; 0 or a negative value keeps the first
        // page.
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager
        tabLayout.isVisible = tabs.isNotEmpty()
        // With zero or one tab, the selection indicator is removed, because there is nothing to
        // switch between.
        if (tabs.size <= 1) {
            tabLayout.setSelectedTabIndicator(null)
        }
        fragmentAdapter = ViewPagerTabFragmentStateAdapter(childFragmentManager, lifecycle, tabs)
        viewPager.adapter = fragmentAdapter
        // Keeps one page on each side of the current one alive in the adapter.
        viewPager.offscreenPageLimit = 1
        viewPager.enforceSingleScrollDirection()
        // The mediator names each tab from its config and copies the config's tag onto the tab;
        // the listener below reads that tag back as the "type" value.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            val currentTab = tabs[position]
            tab.setText(currentTab.tabRes)
            tab.tag = currentTab.tag
        }.attach()
        // Registered after attach, so the first selection made by the mediator does not reach this
        // listener; the else branch below styles that tab by hand.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // getPageArgs builds a new map on each call, so adding "type" here does not carry
                // over into later calls.
                val args = pageArgs
                args.put("type", "${tab.tag}")
                SpmUtil.click("Button-click_tab", args)
                // Selected tabs get 18dp text and unselected tabs get 16dp, both bold; only the
                // size marks the selection.
                setTabTextStyle(tab, 18, Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabTextStyle(tab, 16, Typeface.BOLD)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // For a positive index, the page change is posted to run after the current setup finishes;
        // it is not animated, and it fires onTabSelected, which styles that tab.
        if (initialTabIndex > 0) {
            viewPager.post {
                viewPager.setCurrentItem(
                    initialTabIndex,
                    false
                )
            }
        } else {
            // Index 0 or -1 leaves the first tab selected, which the listener never saw, so it is
            // enlarged here.
            tabLayout.getTabAt(tabLayout.selectedTabPosition)?.let { tab ->
                setTabTextStyle(tab, 18, Typeface.BOLD)
            }
        }
    }

    /**
     * Rebuilds the tab text with spans over its whole length; the size span's true flag means
     * textSize is in dp rather than pixels.
     */
    private fun setTabTextStyle(tab: TabLayout.Tab, textSize: Int, typeface: Int) {
        val spannableStr = SpannableStringBuilder(tab.text)
        spannableStr.setSpan(
            AbsoluteSizeSpan(textSize, true),
            0,
            spannableStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStr.setSpan(StyleSpan(typeface), 0, spannableStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tab.text = spannableStr
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    /**
     * Device data wins over channel data. For a device, "channel" holds deviceType (empty when
     * null), and "islocal" holds whether it is the current device. For a channel, "channel" holds
     * the channel string. With neither model set, the map is empty.
     */
    override fun getPageArgs(): MutableMap<String, String> {
        return deviceData?.let{
            mutableMapOf(
                "channel" to (it.item.deviceType?:""),
                "enable" to it.item.enable.toString(),
                "islocal" to it.isCurrentDevice.toString()
            )
        }?:channelData?.let{
            mutableMapOf(
                "channel" to (it.item.channel?:""),
                "enable" to it.item.enable.toString(),
            )
        }?: mutableMapOf()
    }
}
