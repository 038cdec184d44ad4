/*
 * Builds the root page of the resource tab: a shared grid of tool buttons at the top, the document
 * list from the base class, a server-configured notice banner, a one-time guide bubble and a
 * backup tip popup. onViewCreated sets up the grid, the guide listeners and the banner view model,
 * and onFirstLoadFragmentData later starts the banner fetch. The banner is drawn only when banner
 * data and a non-empty first load result have both arrived. The backup popup can be opened from
 * handleLoadList or from the guide event; backupPopupWindow and isBackupPopupWindowShown are
 * shared by showBackupTips, refreshListView and onDestroyView.
 */
package com.mivano.databox.filepages.document.resourcetab

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.doraemon.androidutils.DisplayUtils
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.config.onbarding.model.OnboardingResponse
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ColorUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.LiveDataUtils
import com.mivano.common.util.RxUtil
import com.mivano.databox.documentsupport.define.DocumentViewMode
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.FragmentResourceRootFolderBinding
import com.mivano.databox.filepages.document.BaseRootFolderFragment
import com.mivano.databox.filepages.document.DocumentSettings
import com.mivano.databox.filepages.document.base.sealedlivedata.LoadResult
import com.mivano.databox.filepages.document.util.BackupPreferences
import com.mivano.databox.filepages.document.widget.FeatureGridAdapter
import com.mivano.databox.filepages.document.widget.FeatureGridCardViewModel
import com.mivano.databox.filepages.event.GuideEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.uikit.widgets.BubbleWindow
import com.mivano.databox.uikit.widgets.CustomNoticeView
import com.mivano.pantransfer.util.BackUpSetting
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Implements the grid adapter's listener so that taps on top tool buttons arrive in onButtonClick.
 */
class ResourceRootFolderFragment : BaseRootFolderFragment(), FeatureGridAdapter.OnFragmentInteractionListener {

    override fun getPageTag(): String = "ResourceRootFolderFragment"

    lateinit var mCustomNoticeViewModel: ResourceRootFolderCustomNoticeViewModel
    lateinit var binding: FragmentResourceRootFolderBinding

    /**
     * Holds the guide event subscription and the backup setting listener; both are disposed in
     * onDestroyView.
     */
    val subscriptions = CompositeDisposable()
    /**
     * Scoped to the activity, so the grid items are shared with other fragments of the same
     * activity.
     */
    val featureGridCardViewModel: FeatureGridCardViewModel by activityViewModels()
    private var backupPopupWindow: PopupWindow? = null

    /**
     * Set once the popup has been shown and never reset here, so each fragment instance shows the
     * backup tip at most once.
     */
    private var isBackupPopupWindowShown = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentResourceRootFolderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initGuide()
        createCustomNoticeViewModel()
        bindCustomNoticeViewModel(mCustomNoticeViewModel)
    }

    override fun onDestroyView() {
        // The popup is dismissed and dropped here so it does not outlive the view it is anchored
        // to.
        subscriptions.dispose()
        backupPopupWindow?.dismiss()
        backupPopupWindow = null
        super.onDestroyView()
    }

    override fun updateActionBarColor(verticalOffset: Int) {
        // 手动设置actionBar背景色
        updateActionBarColorWithBaseColor(verticalOffset, android.R.color.transparent)
    }

    override fun createSelfViewModel() {
        // The factory builds ResourceRootFolderViewModel directly and builds any other class
        // through its no-argument constructor; the store is this fragment.
        mBaseListViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return if (modelClass.isAssignableFrom(
                            ResourceRootFolderViewModel::class.java
                        )
                    ) {
                        ResourceRootFolderViewModel() as T
                    } else {
                        modelClass.newInstance()
                    }
                }
            }
        ).get(ResourceRootFolderViewModel::class.java).apply {
            // Both arguments come from the container and are null when mBaseContainer is null.
            initParams(mBaseContainer?.documentTreeViewModel, mBaseContainer?.fileSource)
        }
    }

    // 初始化toolbar
    private fun initToolbar() {
        // Bound to the view lifecycle; an empty list changes nothing, and each non-empty update
        // re-binds the items and sets this fragment as the adapter's listener again.
        featureGridCardViewModel.itemsLiveData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                binding.topFeatureGridCard.isVisible = true
                binding.topFeatureGridCard.update(it)
                binding.topFeatureGridCard.adapter.listener = this
            }
        }
        // Called after the observer is registered, so the loaded items reach the card.
        featureGridCardViewModel.requestData()
    }

    // 初始化引导
    private fun initGuide() {
        // Checked once at setup, so when the guide has already been consumed neither the guide
        // listener nor the backup setting listener is registered.
        if (GuideSetting.isShowFileTab()) {
            subscriptions.addAll(
                // 展示引导气泡
                RxBusUtil.listen(GuideEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Checked again per event because the guide may be consumed after
                    // registration; only the file menu guide id is handled, and only while the
                    // fragment is visible.
                    if (GuideSetting.isShowFileTab() &&
                        "guide_id_file_menu" == it.id && isVisible
                    ) {
                        val items = featureGridCardViewModel.itemsLiveData.value
                        // Stays -1 when the items are null or no item has code "tools".
                        var itemIndex = -1
                        if (items != null) {
                            for ((itemIdx, item) in items.withIndex()) {
                                if (item.featureItem.code == "tools") {
                                    itemIndex = itemIdx
                                    break
                                }
                            }
                        }
                        val viewHolder =
                            binding.topFeatureGridCard.getViewHolder(itemIndex)
                        val targetView = viewHolder?.itemView
                        // With no anchor view the guide is marked consumed without being shown, so
                        // it is not tried again.
                        if (null == targetView) {
                            GuideSetting.consumeFileTab()
                        } else {
                            showBubbleView(targetView)
                            // 展示备份提示
                            showBackupTips(true)
                        }
                    }
                })
            // 监听备份设置，变化时刷新
            PhotosModuleApi.getInstance()?.addBackupSettingChangeListener {
                // Lets a change in backup settings close the tip or reload the list, depending on
                // layout mode.
                refreshListView()
            }?.let { subscriptions.add(it) }
        }
    }

    private fun showBubbleView(targetView: View?) {
        targetView ?: return
        val context = context ?: return
        val bubbleWindow = BubbleWindow.Builder(context)
            .mode(BubbleWindow.Mode.BOTTOM_RIGHT)
            .titleText(getString(R.string.guide_file_menu))
            .setClickDismiss(true)
            .setShowMask(false)
            .build()
        // 监听弹窗关闭事件
        bubbleWindow.addOnDismissListener {
            // Runs on every dismissal, including the tap dismissal enabled above, so the guide
            // counts as seen once closed.
            GuideSetting.consumeFileTab()
        }
        bubbleWindow.showAtLocation(targetView)
    }

    override fun getContainerView(): ViewGroup = binding.docListContainer
    override fun getRecyclerView(): RecyclerView = binding.recyclerView
    override fun getPullLayoutView(): SwipeRefreshLayout = binding.docPullLayout

    /**
     * No notice view is handed to the base class; the banner here is drawn into
     * resourceSpaceNotice instead.
     */
    override fun getCustomNoticeView(): CustomNoticeView? = null

    override fun getFolderNameView(): TextView? = null

    private fun createCustomNoticeViewModel() {
        mCustomNoticeViewModel = ViewModelProvider(this).get(
            ResourceRootFolderCustomNoticeViewModel::class.java
        )
    }

    /**
     * 监听到列表数据变化，则展示自定义banner
     */
    fun bindCustomNoticeViewModel(
        customNoticeViewModel: ResourceRootFolderCustomNoticeViewModel
    ) {
        // combineLatest pairs the latest banner response with the latest load result, and the 50
        // ms debounce in the view lifecycle scope lets two updates arriving close together produce
        // one render.
        LiveDataUtils.debounce(
            LiveDataUtils.combineLatest(
                customNoticeViewModel.getRootFolderCustomNoticeLiveData(),
                mBaseListViewModel.getLoadResultLiveData()
            ) { a, b -> a to b },
            viewLifecycleOwner.lifecycleScope,
            50L
        )
            .observe(viewLifecycleOwner) {
                // Needs a non-null banner response and a first-load result with items; for
                // example, a LoadFirstStatus with three items shows the banner, while zero items
                // or any other state leave its visibility unchanged.
                it.first?.let { onboardResponse ->
                    when (val loadResult = it.second) {
                        is LoadResult.LoadFirstStatus -> {
                            if (loadResult.result.isNotEmpty()) {
                                binding.resourceSpaceNotice.isVisible = true
                                renderRootFolderCustomNotice(
                                    binding.resourceSpaceNotice,
                                    onboardResponse
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
    }

    @Suppress("WeakerAccess")
    fun renderRootFolderCustomNotice(
        resourceSpaceNotice: CustomNoticeView,
        response: OnboardingResponse?
    ) {
        // Every field is read null-safely; closable and isARGB fall back to false when missing.
        val title: String? = response?.content?.title
        val content: String? = response?.content?.subTitle
        val action: String? = response?.content?.action
        val backgroundColor: String? = response?.content?.backgroundColor
        val titleTextColor: String? = response?.content?.titleTextColor
        val subTitleTextColor: String? = response?.content?.subTitleTextColor
        val image: String? = response?.content?.image
        val closeable: Boolean = response?.content?.closable ?: false
        val isArgb: Boolean = response?.content?.isARGB ?: false

        // A null response or null content hides the banner and skips all styling.
        if (null == response?.content) {
            resourceSpaceNotice.visibility = View.GONE
        } else {
            resourceSpaceNotice.visibility = View.VISIBLE
            // The remote icon is set only for a non-empty image; the drawable passed alongside it
            // is the placeholder.
            image?.takeIf { it.isNotEmpty() }?.let { img ->
                resourceSpaceNotice.setNoticeLeftIconByRemote(
                    img,
                    R.drawable.ic_resource_tab_root_empty
                )
            }
            resourceSpaceNotice.setNoticeTitle(title)
            // Each color string falls back to a theme color resource, and isArgb is passed on as
            // the format flag for parsing the string.
            resourceSpaceNotice
                .setNoticeTitleColor(
                    ColorUtil.parseColor(
                        requireContext(),
                        titleTextColor,
                        R.color.ui_theme_primary,
                        isArgb
                    )
                )
            resourceSpaceNotice.setContent(content)
            resourceSpaceNotice.setContentColor(
                ColorUtil.parseColor(
                    requireContext(),
                    subTitleTextColor,
                    R.color.ui_theme_secondary,
                    isArgb
                )
            )
            resourceSpaceNotice.setRootBackgroundColor(
                ColorUtil.parseColor(
                    requireContext(),
                    backgroundColor,
                    R.color.ui_theme_quarternary,
                    isArgb
                )
            )
            // The close button appears only for closable banners; tapping it hides the banner,
            // marks it read through closeBanner and logs the click.
            if (closeable) {
                resourceSpaceNotice
                    .showIconButton(R.drawable.ic_close)
                resourceSpaceNotice.setIconButtonClickListener {
                    resourceSpaceNotice.visibility = View.GONE
                    closeBanner()
                    SpmUtil.click(
                        pageSpmCnt,
                        pageName,
                        "Button-click_banner_close"
                    )
                }
            }
            // The shake-proof listener covers the whole banner and opens the configured action.
            RxUtil.setOnShakeProofClickListener(resourceSpaceNotice) {
                clickBannerRoot(action)
                SpmUtil.click(
                    pageSpmCnt,
                    pageName,
                    "Button-click_banner_go_for_activity"
                )
            }
            // An exposure is logged on each render, which can happen more than once for the same
            // banner.
            SpmUtil.exposureManual(
                pageSpmCnt,
                pageName,
                "Exposure_banner"
            )
        }
    }

    private fun closeBanner() {
        // Runs in the fragment's lifecycle scope, not the view's, so the read mark still completes
        // if the view is destroyed first.
        lifecycleScope.launch {
            mCustomNoticeViewModel.onboardRead()
        }
    }

    private fun clickBannerRoot(action: String?) {
        // A null or empty action makes a banner tap do nothing beyond the click log.
        if (action.isNullOrEmpty()) {
            return
        }
        WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(context, action)
    }

    override fun chooseEmptyView(): View? {
        return mOperationEmptyView
    }

    override fun onFirstLoadFragmentData() {
        super.onFirstLoadFragmentData()
        // 自定义Banner配置项数据加载
        lifecycleScope.launch {
            // The result is not used here; it reaches the screen through the LiveData observed in
            // bindCustomNoticeViewModel.
            mCustomNoticeViewModel.getRootFolderCustomNotice()
        }
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // The root filter bar is hidden whenever the empty view is shown.
        changeRootFilterViewGroupVisibility(false)
    }

    override fun handleLoadList(allData: List<DocumentItem>) {
        super.handleLoadList(allData)
        changeRootFilterViewGroupVisibility(allData.isNotEmpty())
        // The tip is only considered while auto backup is not allowed; the fragment counts as the
        // top layer only when it is the last fragment in the activity's fragment manager.
        if (!BackUpSetting.isAllowAutoBackup(context)) {
            val fragments = activity?.supportFragmentManager?.fragments
            val top = fragments?.last()
            showBackupTips(top == this)
        }
    }

    /**
     * 备份提示，每日至多展示一次
     * @param isVisible 最上层
     */
    fun showBackupTips(isVisible: Boolean) {
        // The popup is anchored to the list item at adapter position 1, the second item.
        val itemView = mRecyclerView?.layoutManager?.findViewByPosition(1)

        val mode = DocumentSettings.getDocumentLayoutType()
        // 最上层才显示
        if (isBackupPopupWindowShown || !isVisible || mode != DocumentViewMode.GRID || !BackupPreferences.shouldShowBackupWindow() || itemView == null || itemView.windowToken == null) {
            return
        }

        // Inflated with no parent, so the popup's own WRAP_CONTENT size decides the layout.
        val contentView: View = LayoutInflater.from(context)
            .inflate(R.layout.album_backup_popup_window, null)
        // 创建PopupWindow对象
        val popupWindow = PopupWindow(context)
        popupWindow.contentView = contentView
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Focusable plus outside-touchable means a tap outside the popup dismisses it.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        backupPopupWindow = popupWindow

        val toBackupTips: TextView = contentView.findViewById<TextView>(R.id.tv_open_backup)
        val closeTips: ImageView = contentView.findViewById<ImageView>(R.id.iv_close_tips)

        // The content is measured before showing because the offsets below need its width and
        // height.
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        );
        // 获取itemView的位置
        val itemLocation = IntArray(2)
        itemView.getLocationInWindow(itemLocation)

        val popupWidth = contentView.measuredWidth
        val imageWidth = itemView.width

        // Centers the popup over the item: with the item at x=100, popup width 300 and item width
        // 200, |300-200|/2 = 50 and offsetX = 50.
        val offsetX: Int = (itemLocation[0] - abs((popupWidth - imageWidth).toDouble()) / 2).toInt()
        // Places the popup above the item, overlapping it by 10dp: with the item at y=800, popup
        // height 200 and 10dp = 30px, offsetY = 630.
        val offsetY: Int =
            itemLocation[1] - contentView.measuredHeight + DisplayUtils.dp2px(context, 10f)

        toBackupTips.setOnClickListener {
            SpmUtil.click(
                " Button-click_open_album_backup",
            )
            // Only when storage permission is granted does the auto-backup dialog open with source
            // "file_page" and the tip close; otherwise the tip stays open.
            PermissionRequestHelper.requestStoragePermission(activity) { requestCode, permissions, grantResults ->
                if (grantResults == PackageManager.PERMISSION_GRANTED) {
                    activity?.let { fragmentActivity ->
                        PhotosModuleApi.getInstance()
                            ?.showAutoBackupDialogFragment(fragmentActivity, "file_page")
                    }
                    backupPopupWindow?.dismiss()
                }
            }
        }

        closeTips.setOnClickListener {
            backupPopupWindow?.dismiss()
        }

        // A value of zero or less means no start time was stored yet, so only the first showing
        // records one.
        if (BackupPreferences.getShowStartTime() <= 0) {
            BackupPreferences.setBackupShowStartTime(System.currentTimeMillis())
        }
        // Stores the start of the next day as the next showing time, matching the once-a-day rule
        // in the doc comment above.
        BackupPreferences.setBackupShownNextTime(DateUtil.getNextDayStartMillis())

        // 显示PopupWindow
        backupPopupWindow?.showAtLocation(itemView, Gravity.TOP or Gravity.START, offsetX, offsetY)

        // Set after showing and kept even when the popup is later dismissed.
        isBackupPopupWindowShown = true
    }

    /**
     * 备份设置变化时：网格模式下关闭备份提示，否则刷新列表
     */
    fun refreshListView() {
        val mode = DocumentSettings.getDocumentLayoutType()
        // In grid mode a backup setting change only closes the tip; in other modes the list is
        // reloaded instead.
        if (mode == DocumentViewMode.GRID) {
            backupPopupWindow?.dismiss()
        } else {
            refreshListData(true)
        }
    }

    override fun changeRootFilterViewGroupVisibility(isShow: Boolean) {
        // Only delegates to the base class.
        super.changeRootFilterViewGroupVisibility(isShow)
    }

    override fun onButtonClick(item: FeatureGridCardViewModel.TraitItems) {
        val context = context
        // Navigation to the item's action happens only while the fragment is attached to a
        // context.
        if (context != null) {
            val instance = MainModuleApi.getInstance()
            instance?.navigate(context, item.featureItem.action)
        }
        val code = item.featureItem.code
        // The click is logged even when the fragment has no context, with an empty tool value when
        // the code is null.
        SpmUtil.click(
            "smartdrive.b28523788", "Page_file", "Button-click_file_top_toolbar",
            mapOf("tool" to (code ?: ""))
        )
        // Lottie items additionally consume their animation by code.
        if (item is FeatureGridCardViewModel.LottieItem) {
            featureGridCardViewModel.consumeLottieAnimation(item.featureItem.code)
        }
    }
}
