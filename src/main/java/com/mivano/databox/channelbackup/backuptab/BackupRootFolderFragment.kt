/*
 * Shows the backup root folder's document list, with a remotely configured notice banner and a
 * backup-device hint card above it. The list itself is run by the base class, which gets its
 * container, recycler and pull-to-refresh views from the overridden getters here. Its ViewModel
 * comes from a custom factory and is given the container's tree ViewModel and file source.
 * onViewCreated creates the notice and hint-card ViewModels and attaches their observers.
 * onFirstLoadFragmentData reads both lateinit ViewModels to start loading, so it depends on
 * onViewCreated having run first. The filter group's visibility follows whether the loaded list
 * has any items.
 */
package com.mivano.databox.channelbackup.backuptab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mivano.common.config.onbarding.model.OnboardingResponse
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ColorUtil
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.container.BackupGroupContainerActivity
import com.mivano.databox.channelbackup.databinding.FragmentBackupRootFolderBinding
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filepages.document.BaseRootFolderFragment
import com.mivano.databox.uikit.widgets.CustomNoticeView
import kotlinx.coroutines.launch

/**
 * 备份根目录文档页
 */
class BackupRootFolderFragment : BaseRootFolderFragment() {
    @JvmField
    val pageTag: String = "BackupRootFolderFragment"

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBackupRootFolderBinding

    override fun getPageTag(): String {
        return pageTag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentBackupRootFolderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel must be created before binding, because bindCustomNoticeViewModel reads
        // the lateinit field that this call assigns.
        createCustomNoticeViewModel()
        bindCustomNoticeViewModel(mCustomNoticeViewModel)
        initBackHintCard()
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives configuration
     * changes along with the fragment.
     */
    lateinit var mCustomNoticeViewModel: BackupRootFolderCustomNoticeViewModel

    fun createCustomNoticeViewModel() {
        mCustomNoticeViewModel =
            ViewModelProvider(this)[BackupRootFolderCustomNoticeViewModel::class.java]
    }

    /**
     * The factory builds BackupRootFolderViewModel directly and creates any other class
     * reflectively; initParams receives null for both arguments when mBaseContainer is null.
     */
    override fun createSelfViewModel() {
        mBaseListViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val viewModel: ViewModel =
                        if (modelClass.isAssignableFrom(BackupRootFolderViewModel::class.java)) {
                            BackupRootFolderViewModel()
                        } else {
                            // newInstance needs an accessible no-argument constructor and throws
                            // if the class has none.
                            modelClass.newInstance()
                        }
                    return viewModel as T
                }
            })[BackupRootFolderViewModel::class.java]
        mBaseListViewModel.initParams(
            mBaseContainer?.documentTreeViewModel,
            mBaseContainer?.fileSource
        )
    }

    override fun getContainerView(): ViewGroup {
        return binding.docListContainer
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getPullLayoutView(): SwipeRefreshLayout {
        return binding.docPullLayout
    }

    /**
     * This page has no folder name view; returning null leaves that hook unused.
     */
    override fun getFolderNameView(): TextView? {
        return null
    }

    /**
     * The banner here is drawn through binding.backupSpaceNotice by renderRootFolderCustomNotice
     * rather than through this base-class hook.
     */
    override fun getCustomNoticeView(): CustomNoticeView? {
        return null
    }

    fun bindCustomNoticeViewModel(customNoticeViewModel: BackupRootFolderCustomNoticeViewModel) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so no
        // update reaches the binding of a destroyed view.
        customNoticeViewModel.getRootFolderCustomNoticeLiveData().observe(viewLifecycleOwner) { event ->
            renderRootFolderCustomNotice(event)
        }
    }

    /**
     * verticalOffset is ignored: whenever a context and action bar ViewModel exist, the background
     * is set to the secondary background colour.
     */
    override fun updateActionBarColor(verticalOffset: Int) {
        context?.let {
            if (mHomeActionBarViewModel != null) {
                mHomeActionBarViewModel?.setBackground(
                    ContextCompat.getColor(
                        it,
                        R.color.ui_background_secondary
                    )
                )
            }
        }
    }

    override fun changeRootFilterViewGroupVisibility(isShow: Boolean) {
        super.changeRootFilterViewGroupVisibility(isShow)

    }

    /**
     * mBackupRootEmptyView is inherited from the base class.
     */
    override fun chooseEmptyView(): View? {
        return mBackupRootEmptyView
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // An empty page hides the filter group.
        changeRootFilterViewGroupVisibility(false)
    }

    override fun handleLoadList(allData: List<DocumentItem>) {
        super.handleLoadList(allData)
        // For example, 0 items hides the filter group and 3 items shows it.
        changeRootFilterViewGroupVisibility(allData.isNotEmpty())
    }

    override fun onFirstLoadFragmentData() {
        super.onFirstLoadFragmentData()
        // Both calls run in order in one coroutine, so if getRootFolderCustomNotice suspends, the
        // hint card load starts only after it finishes.
        lifecycleScope.launch {
            mCustomNoticeViewModel.getRootFolderCustomNotice()
            mBackupDeviceHintCardViewModel.initLiveData()
        }
    }

    /**
     * 初始化自定义公告或者活动
     */
    fun renderRootFolderCustomNotice(customNotice: OnboardingResponse?) {
        val noticeContent = customNotice?.content
        val title = noticeContent?.title
        val content = noticeContent?.subTitle
        val action = noticeContent?.action
        val backgroundColor = noticeContent?.backgroundColor
        val titleTextColor = noticeContent?.titleTextColor
        val contentTextColor = noticeContent?.subTitleTextColor
        val iconUrl = noticeContent?.image
        // A missing closable or isARGB flag counts as false.
        val canBeClosed: Boolean = noticeContent?.closable ?: false
        val useARGB: Boolean = noticeContent?.isARGB ?: false
        // A null response or a response without content hides the banner.
        if (customNotice?.content == null) {
            // 未配置直接不显示
            binding.backupSpaceNotice.visibility = View.GONE
        } else {
            binding.backupSpaceNotice.apply {
                visibility = View.VISIBLE

                iconUrl?.let {
                    // The remote icon is set only for a non-empty URL, with
                    // icon_backup_space_guide passed as the fallback resource; a null or empty URL
                    // leaves the view's icon unchanged.
                    if (it.isNotEmpty()) {
                        // 存在ICON，配置Icon
                        setNoticeLeftIconByRemote(iconUrl, R.drawable.icon_backup_space_guide)
                    }
                }
                // 标题
                setNoticeTitle(title)
                // Each colour goes through ColorUtil.parseColor with a theme colour resource as
                // the fallback and the useARGB flag.
                setNoticeTitleColor(
                    ColorUtil.parseColor(
                        requireContext(), titleTextColor, R.color.ui_theme_primary, useARGB
                    )
                )
                // 内容
                setContent(content)
                setContentColor(
                    ColorUtil.parseColor(
                        requireContext(), contentTextColor, R.color.ui_theme_secondary, useARGB
                    ),
                )
                // 背景色
                setRootBackgroundColor(
                    ColorUtil.parseColor(
                        requireContext(), backgroundColor, R.color.ui_theme_quarternary, useARGB
                    )
                )

                // 是否显示关闭按钮
                if (canBeClosed) {
                    // 关闭按钮
                    showIconButton(R.drawable.ic_close)
                    // Closing hides the banner at once, records the read state through
                    // closeBanner, then logs the click.
                    setIconButtonClickListener {
                        binding.backupSpaceNotice.visibility = View.GONE
                        closeBanner()
                        SpmUtil.click(pageSpmCnt, pageName, "Button-click_banner_close")
                    }
                }

                // 点击事件
                setOnShakeProofClickListener {
                    // A tap anywhere on the banner opens its action; clickBannerRoot ignores a
                    // null or empty action, but the click is logged either way.
                    clickBannerRoot(action)
                    SpmUtil.click(pageSpmCnt, pageName, "Button-click_banner_go_for_activity")
                }

                // Exposure is logged on every non-null emission that renders the banner, not once
                // per page.
                SpmUtil.exposureManual(pageSpmCnt, pageName, "Exposure_banner")
            }
        }
    }

    fun closeBanner() {
        // Launched in lifecycleScope, so the call is cancelled if the fragment is destroyed first.
        lifecycleScope.launch {
            mCustomNoticeViewModel.onboardRead()
        }
    }

    fun clickBannerRoot(action: String?) {
        if (!action.isNullOrEmpty()) {
            // If getInstance returns null, nothing is launched.
            WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(context, action)
        }
    }

    lateinit var mBackupDeviceHintCardViewModel: BackupRootFolderHintCardViewModel

    /**
     * 初始化备份设备提示卡片
     */
    fun initBackHintCard() {
        // Scoped to this fragment like the notice ViewModel; the card is configured only when the
        // LiveData emits non-null data, so a null emission leaves the card as it was.
        mBackupDeviceHintCardViewModel =
            ViewModelProvider(this)[BackupRootFolderHintCardViewModel::class.java]
        mBackupDeviceHintCardViewModel.deviceHintCardLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // 如果数据不为空才正式展示卡片
                binding.channelBackupHintCard.apply {
                    setSpmPage(pageName, pageSpmCnt)
                    enable(true)
                    setOnShakeProofClickListener {
                        BackupGroupContainerActivity.launchDevice(this@BackupRootFolderFragment.context)
                    }
                    // Closing only marks the card as read through the ViewModel; this callback
                    // does not change the card's visibility.
                    closedCallBack = {
                        // 关闭
                        lifecycleScope.launch {
                            mBackupDeviceHintCardViewModel.onboardRead()
                        }
                    }
                }
            }
        }
    }
}
