/*
 * Renders the home tab as an Epoxy list inside a swipe-refresh layout, with a header banner and a
 * title bar holding search, transfer and scan buttons. The activity-scoped HomeViewModel is
 * refreshed in onCreate, each time the tab is entered, on pull-to-refresh and on tab reselect.
 * Each emission of homeLiveData rebuilds the whole model list. The build* extension functions turn
 * server responses into Epoxy models. Their clicks report an SpmUtil event and then either
 * navigate through MainModuleApi or call back into the view model to switch tabs, toggle
 * visibility, select or delete recent records. The view-model callbacks change state that comes
 * back through the next homeLiveData emission.
 */
package com.mivano.databox.home

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.GroupModelBuilder
import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.ModelCollector
import com.mivano.common.activity.MainTabFragment
import com.mivano.common.config.onbarding.task.OnBoardingTaskManager
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.fileobject.filetype.FileTypeDetector
import com.mivano.common.frame.navigation.FEATURE_HOME
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.LiveDataUtils
import com.mivano.common.util.MimeUtil
import com.mivano.common.util.resolveAttributeColor
import com.mivano.common.util.RxUtil
import com.mivano.common.util.SizeUtil
import com.mivano.common.util.colorGray
import com.mivano.common.util.expandTouch
import com.mivano.common.util.getLocationOnScreenRectF
import com.mivano.common.util.dark.DarkThemeManager
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.SearchPageModuleApi
import com.mivano.databox.filecore.util.checkVideoSuperHDQuality
import com.mivano.databox.filecore.util.getImageThumbnailUrlByType
import com.mivano.databox.filecore.util.getVideoThumbnailUrlByType
import com.mivano.databox.home.databinding.FragmentHomeBinding
import com.mivano.databox.home.event.HomeTargetVisibleEvent
import com.mivano.databox.home.head.holder.HomeHeadBannerHolderHelper
import com.mivano.databox.home.head.holder.HomeHeadBusinessBannerHolderHelper
import com.mivano.databox.home.head.`object`.HomeHeadBannerObject
import com.mivano.databox.home.head.`object`.HomeHeadBusinessBannerObject
import com.mivano.databox.home.models.BackupViewModel_
import com.mivano.databox.home.models.BottomEmptyViewModel_
import com.mivano.databox.home.models.BottomLoadingViewModel_
import com.mivano.databox.home.models.BottomMoreViewModel_
import com.mivano.databox.home.models.CarouselIndicatorActivityViewModel_
import com.mivano.databox.home.models.CarouselItemActivityViewModel_
import com.mivano.databox.home.models.CoreAlbumViewModel_
import com.mivano.databox.home.models.CoreFeatureBigViewModel_
import com.mivano.databox.home.models.CoreFeatureViewModel_
import com.mivano.databox.home.models.GiftViewModel_
import com.mivano.databox.home.models.IntroduceViewModel_
import com.mivano.databox.home.models.RecentAudioViewModel_
import com.mivano.databox.home.models.RecentBookViewModel_
import com.mivano.databox.home.models.RecentCADViewModel_
import com.mivano.databox.home.models.RecentSaveViewModel_
import com.mivano.databox.home.models.RecentTabViewModel_
import com.mivano.databox.home.models.RecentVideoGroupViewModel_
import com.mivano.databox.home.models.RecentVideoViewModel_
import com.mivano.databox.home.models.ShareUpdateViewModel_
import com.mivano.databox.home.models.SignInViewModel_
import com.mivano.databox.home.service.idl.model.AppRecentViewFileModelResponse
import com.mivano.databox.home.service.idl.model.AppWidgetActivityItemResponse
import com.mivano.databox.home.service.idl.model.AppWidgetGiftResponse
import com.mivano.databox.home.service.idl.model.AppWidgetIntroduceResponse
import com.mivano.databox.home.service.idl.model.AppWidgetShareUpdatedItemResponse
import com.mivano.databox.home.service.idl.model.AppWidgetsCoreFeaturesItemResponse
import com.mivano.databox.home.service.idl.model.AppWidgetsSignInResponse
import com.mivano.databox.home.views.EpoxyCarouselPageAutoFlingSnapBuilder
import com.mivano.databox.home.views.carouselPageAutoFlingSnapBuilder
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.search.SearchConst
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.databox.welfare.service.idl.model.VipTask

/**
 * Home tab page. The binding is created in onCreateView and used by initView and bindViewModel,
 * which onViewCreated calls in that order.
 */
class HomeFragment : MainTabFragment() {

  /**
   * Constants and helpers that do not depend on a fragment instance. The internal helpers take a
   * Context so that other code in the module can read the same resource-driven limits.
   */
  companion object {
    const val TAG = "HomeFragment"

    /**
     * The "more" footer is added under a recent list only when fewer than this many rows are
     * shown. With 3 rows the footer appears; with 4 or more it is left out.
     */
    const val RECENT_BOTTOM_TIP_SHOW_THRESHOLD = 4

    /**
     * Big-screen mode means the integer resource home_section_grid_span_count is above 1. It is
     * read from resources on every call, so a configuration that supplies a different value gives
     * a different answer.
     */
    internal fun isBigScreen(context: Context): Boolean {
      return context.resources.getInteger(R.integer.home_section_grid_span_count) > 1
    }

    // 30 days
    const val SHARE_UPDATE_MAX_GAP_TIME_MILLIS = 30 * 24 * 3600_000L

    /**
     * Maps the two recent sections to their item caps, read from integer resources. onCreate
     * passes this map to the first refresh. buildRecentViewList and buildRecentSaveList read the
     * same resources to trim what they display.
     */
    internal fun Context.getMaxCountMap(): Map<HomeSection, Int> {
      return mapOf(
          HomeSection.RECENT_VIEW to resources.getInteger(R.integer.home_section_recent_view_max_count),
          HomeSection.RECENT_SAVE to resources.getInteger(R.integer.home_section_recent_save_max_count),
      )
    }
  }

  /**
   * Starts the page_home launch measurement when the fragment is constructed, which is before
   * onCreate. The span therefore includes view inflation, marked in onCreateView, and it is
   * abandoned in onPause.
   */
  init {
    /**
     * 计算首页首页加载耗时
     */
    BizLaunchMonitor.recordStart("page_home")
  }

  /**
   * Assigned in onCreateView. Reading it before that throws UninitializedPropertyAccessException,
   * which is why every user runs from onViewCreated onward or from callbacks registered there.
   */
  lateinit var binding: FragmentHomeBinding

  /**
   * Scoped to the host activity, so the home data and selection state survive recreation of this
   * fragment's view and are shared with anything else in the activity that asks for HomeViewModel.
   */
  val viewModel by activityViewModels<HomeViewModel>()

  /**
   * Binds the banner layout when getBannerLivaData emits a HomeHeadBusinessBannerObject.
   */
  val homeHeadBusinessBannerHolderHelper = HomeHeadBusinessBannerHolderHelper()

  /**
   * Binds the banner layout when getBannerLivaData emits a HomeHeadBannerObject.
   */
  val homeHeadBannerHolderHelper = HomeHeadBannerHolderHelper()

  /**
   * Per-fragment thumbnail cache. It is queried with a file id and the server thumbnail when
   * share-update, audio and book rows pick their image URL.
   */
  val mHomeCacheFileThumbnail: HomeCache = HomeCache()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The first load starts here, before the view exists, with true and the per-section caps.
    // context is null only if the fragment is not attached, in which case null is passed instead
    // of the map.
    viewModel.refresh(true, context?.getMaxCountMap())
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself; attaching here would add it twice.
    binding = FragmentHomeBinding.inflate(inflater, container, false)
    // 首页的inflate耗时ms
    BizLaunchMonitor.recordSubPointEnd("page_home", "view_inflate")
    return binding.root
  }

  /**
   * Reads a remote boolean through OrangeCenter.getBoolean, using the national_mourning_day key
   * and home_container. When it is true, colorGray is applied to the given view; when it is false,
   * nothing changes.
   */
  fun checkAppNationalMourningDay(view: View) {
    val kk = "national_mourning_day"
    val value = OrangeCenter.getBoolean(kk, "home_container")
    if (value) {
      view.colorGray()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Both calls run after the binding exists. Observers in bindViewModel use viewLifecycleOwner,
    // so they are removed when the view is destroyed and registered again on the next
    // onViewCreated.
    initView()
    bindViewModel()
  }


  override fun onPause() {
    super.onPause()
    // Reports the page_home measurement as abandoned whenever the fragment pauses.
    BizLaunchMonitor.recordAbandon("page_home")
  }
  override fun onFragmentEntered() {
    super.onFragmentEntered()

    // Refreshes with default arguments each time the tab becomes current, unlike onCreate, which
    // also passes true and the max-count map.
    viewModel.refresh()
  }

  private fun bindViewModel() {
    // Does nothing if the fragment has no activity. Every observer below captures this
    // FragmentActivity as ctx for binding, navigation and hints.
    val ctx = activity ?: return

    /**
     * 首页曝光
     */
    val visibilityTracker = EpoxyVisibilityTracker().apply {
      // Sets the percentage Epoxy uses for partial-impression events. Attaching the tracker to the
      // list is what makes each model's onVisibilityStateChanged fire. The third argument of those
      // callbacks is Epoxy's visibility state code, where 0 means VISIBLE.
      partialImpressionThresholdPercentage = 75
    }
    visibilityTracker.attach(binding.recyclerView)

    // Every emission, null included, rebuilds the full model list. Epoxy diffs the new models
    // against the previous ones by id, so the ids chosen in the builders decide which rows are
    // kept, rebound or animated.
    viewModel.homeLiveData.observe(viewLifecycleOwner) { data ->
      /**
       * 处理等待动画
       *
       */
      if (null != data) {
        // The refresh spinner is stopped only when data is non-null, and only on the next
        // animation frame. A null emission leaves a running spinner untouched.
        binding.swipeRefreshLayout.postOnAnimation {
          binding.swipeRefreshLayout.isRefreshing = false
        }
      }

      // Recomputed on every emission, so a configuration change that alters the span-count
      // resource takes effect on the next rebuild.
      val isBigScreen = isBigScreen(ctx)
      // 构建的数据
      binding.recyclerView.withModels {
        // Delegates model building to HomeFragmentBindViewModelLambda, invoked with the Epoxy
        // controller as receiver. It receives the current data, the screen flag, this fragment and
        // the activity.
        HomeFragmentBindViewModelLambda(data, isBigScreen, this@HomeFragment, ctx).invoke(this)
      }
    }

    // The banner object's type picks the helper that binds the shared banner layout. Any other
    // value, null included, hides the banner root.
    viewModel.getBannerLivaData().observe(viewLifecycleOwner) {
      binding.layoutBanner.let { view ->
        when (it) {
          is HomeHeadBusinessBannerObject -> {
            homeHeadBusinessBannerHolderHelper.bind(ctx, view, it)
          }
          is HomeHeadBannerObject -> {
            homeHeadBannerHolderHelper.bind(ctx, view, it)
          }
          else -> {
            view.root.visibility = View.GONE
          }
        }

        // Posted so that the lookup runs after the banner change has been laid out.
        // findViewWithTag only finds rows currently attached to the list. The
        // HomeTargetVisibleEvent with both screen rectangles is sent only when the sign-in and
        // photo-album views are both on screen; otherwise nothing is sent.
        view.root.post {
          val signIn = binding.recyclerView.findViewWithTag<View>("guide_id_sign_in")
          val alertIn = binding.recyclerView.findViewWithTag<View>("guide_id_photo_album")
          if (signIn != null && alertIn != null) {
            val signInRectF = signIn.getLocationOnScreenRectF()
            val albumRectF = alertIn.getLocationOnScreenRectF()
            RxBusUtil.send(HomeTargetVisibleEvent(signInRectF, albumRectF))
          }
        }
      }
    }

    // Pairs the two onboarding transfer timestamps, with null treated as 0. The transfer dot is
    // hidden only when the local time is strictly later than the cloud time. For example, local
    // 200 and cloud 100 hide it, while equal values such as both null (0 and 0) show it.
    LiveDataUtils.combineLatest(
        OnBoardingTaskManager.localFileTransferMarkTimeLiveData,
        OnBoardingTaskManager.cloudFileTransferMarkTimeLiveData
    ) { localTime, cloudTime ->
      Pair(localTime ?: 0L, cloudTime ?: 0L)
    }.observe(viewLifecycleOwner) {
      val localTime = it.first
      val cloudTime = it.second
      if (localTime > cloudTime) {
        binding.layoutTitle.dotTransfer.setDotShow(false)
      } else {
        binding.layoutTitle.dotTransfer.setDotShow(true)
      }
    }

    viewModel.errorActionViewModel.observe(viewLifecycleOwner) {
      // A null value means there is no pending error, so nothing is shown.
      it ?: return@observe
      AccountModuleApi.getInstance()?.showCleanCapacityHint(ctx,
        it.displayMessage,
        it.buttonTitle,
        it.buttonAction
      )
      // Cleared straight after showing the hint. LiveData hands its current value to every new
      // observer, for example after the view is recreated, so a value left set would be shown
      // again.
      viewModel.cleanErrorAction()
    }
  }

  /**
   * Adds the header row of the recent area to a group. The visibility icon shows ic_privacy when
   * the selected section is hidden and ic_visible otherwise. Tab clicks switch the selected
   * section through updateTab, and the next homeLiveData emission redraws the list.
   */
  fun GroupModelBuilder.buildTabView(
    data: HomeViewModel.TabData,
    context: FragmentActivity
  ) {
    // 首页资源管理区
    RecentTabViewModel_()
            .id(data.hashCode())
            .selectTab(data.selectTab)
            .visibleIcon(if (data.isTabHide) R.drawable.ic_privacy else R.drawable.ic_visible)
            .onRecentViewClickListener { _ ->
              SpmUtil.click("Button-click_tab",mutableMapOf("type" to "watching"))
              viewModel.updateTab(HomeSection.RECENT_VIEW)
            }
            .onRecentSaveClickListener { _ ->
              SpmUtil.click("Button-click_tab",mutableMapOf("type" to "saved"))
              viewModel.updateTab(HomeSection.RECENT_SAVE)
            }
            .onVisibleClickListener { _ ->
              val isHide = viewModel.toggleVisible(data.selectTab)
              // toggleVisible returns a nullable Boolean. Only true is reported as visible=1;
              // false and null both report 0.
              SpmUtil.click("Button-click_tab",mutableMapOf("visible" to if (isHide == true) "1" else "0"))
            }
            .onMoreClickListener { _ ->
              SpmUtil.click("Button-click_home_recent_more")
              // More opens an in-app page whose pagename depends on the selected tab. RECENT_VIEW
              // gives recent_watch, and any other section gives recent_save. When
              // MainModuleApi.getInstance() returns null, the click only records the event.
              MainModuleApi.getInstance()?.navigate(
                  context, Uri.Builder()
                  .scheme("smartdrive")
                  .authority("flutter")
                  .appendPath("openpage")
                  .appendQueryParameter(
                      "pagename", when (data.selectTab) {
                    HomeSection.RECENT_VIEW -> "recent_watch"
                    else -> "recent_save"
                  }
                  )
                  .appendQueryParameter("bizname", "asd_flutter_aion_recent_pages")
                  .build()
              )

            }
            .also { add(it) }
  }

  /**
   * Adds nothing when updateFileList is null or empty. Otherwise the id combines a fixed prefix
   * with the file-id list as a string, so the row keeps its identity across rebuilds while the
   * same files are listed.
   */
  fun EpoxyController.buildShareUpdateView(
      data: AppWidgetShareUpdatedItemResponse,
      context: FragmentActivity,
      isBigScreen: Boolean
  ) {
    val files = data.updateFileList
    if (files.isNullOrEmpty()) {
      return
    }

    // Built once per call and shared by the More listeners of both layouts below.
    val moreAction = Uri.Builder()
        .scheme("smartdrive")
        .authority("flutter")
        .appendPath("openpage")
        .appendQueryParameter("pagename", "recent_share")
        .appendQueryParameter("bizname", "asd_flutter_aion_recent_pages")
        .build()

    ShareUpdateViewModel_()
        .id("share-update", files.map { it.fileId }.toString())
        .apply {
          val now = System.currentTimeMillis()
          val lastTimeMillis = DateUtil.convertISO8601DateToLong(data.updatedAt, false)
          // The age of updatedAt picks the layout. SHARE_UPDATE_MAX_GAP_TIME_MILLIS is 30 ×
          // 86,400,000 = 2,592,000,000 ms. An update 31 days old shows only the generic subtitle
          // and reports content=0. One 29 days old shows the sharer, the relative time, the files
          // and a share click, and reports content=1.
          if (now - lastTimeMillis > SHARE_UPDATE_MAX_GAP_TIME_MILLIS) {
            subTitle(R.string.home_section_share_update_sub_title)
            showShare(false)
            onMoreClickListener { _ ->
              SpmUtil.click("Button-click_home_saved_update_more",mutableMapOf("content" to "0"))
              MainModuleApi.getInstance()?.navigate(context, moreAction)
            }
          } else {
            subTitle(null)
            // The share block shows the sharer's displayName and an action line formatted around
            // lastTimeMillis. The share click opens data.action, which is parsed only when
            // present; otherwise navigate receives null.
            showShare(true).shareTitle(data.displayName)
              .shareDescription(
                  context.getString(
                      R.string.home_section_share_update_share_action_format,
                      DateUtil.formatTime(context, lastTimeMillis, true)
                  )
              )
            onMoreClickListener { _ ->
              SpmUtil.click("Button-click_home_saved_update_more",mutableMapOf("content" to "1"))
              MainModuleApi.getInstance()?.navigate(context, moreAction)
            }
            onShareClickListener { _ ->
              SpmUtil.click("Button-click_saved_update_share",mutableMapOf("share_id" to data.shareId,"creator_uid" to data.creatorUid,"update_time" to DateUtil.toISO8601DateString(lastTimeMillis)))
              MainModuleApi.getInstance()?.navigate(
                  context,
                  data.action?.let { Uri.parse(it) }
              )
            }
            // Big screens get up to two file slots, other screens one. Three files on a big screen
            // give 2, and a single file gives 1 on either. The name, info, image and listener
            // lists below still map every file in order.
            fileSize(if (isBigScreen) minOf(2, files.size) else 1)
                .fileNameList(files.map { it.name })
                .fileInfoList(files.map {
                  // A null createdAt leaves time null. Folders keep the time alone. Other files
                  // need both a time and a size, giving "time · formatted size"; if either is
                  // missing the info line becomes null.
                  var time: String? = it.createdAt?.toLong()
                      ?.run { DateUtil.formatTime(context, this) }
                  // 非文件夹需同时有时间和大小
                  if (it.type != "folder") {
                    val size = it.size
                    time = if (time != null && size != null) {
                      time + " · " + SizeUtil.getFormatSize(size.toDouble())
                    } else {
                      null
                    }
                  }
                  time
                })
                .fileImageList(files.map {
                  // Folders use the folder icon. Other files get an icon resolved from their
                  // extension, without folder detection. The thumbnail URL comes from the fragment
                  // cache, keyed by file id and falling back to the response thumbnail.
                  val icon: Int
                  if (it.type == "folder") {
                    icon = R.drawable.file_icon_folder_list
                  } else {
                    icon = FileTypeDetector.fillFileTypeNotContainFolder(it.fileExtension)
                        .getFileIconResId()
                  }

                  FileIntImageLoad<String>(
                      icon,
                      mHomeCacheFileThumbnail.getLastValue(it.fileId, it.thumbnail)
                  )
                })
                .onFileListClickListener(files.map {
                  // One listener per file, in the same order as files. Each reports that file's id
                  // and drive id and opens that file's own action.
                  View.OnClickListener { _ ->
                    SpmUtil.click("Button-click_news_saved_detail",mutableMapOf("share_id" to data.shareId,"creator_uid" to data.creatorUid,"file_id" to it.fileId,"drive_id" to it.driveId,"update_time" to DateUtil.toISO8601DateString(lastTimeMillis)))
                    MainModuleApi.getInstance()?.navigate(context, it.action?.let { Uri.parse(it) })
                  }
                })
                .onVisibilityStateChanged { _, _, percentVisibleHeight ->
                  if (percentVisibleHeight == 0) {
                    // Logged when the row reaches Epoxy's VISIBLE state (0). The event carries the
                    // share id, creator and the update time converted back to ISO 8601.
                    SpmUtil.exposureManual(getPageSpmCnt(), getPageName(),"Exposure_saved_update",null, null,mutableMapOf(
                      "share_id" to data.shareId,
                      "creator_uid" to data.creatorUid,
                      "update_time" to DateUtil.toISO8601DateString(lastTimeMillis)
                    ))
                  }
                }
          }
        }
        .also { add(it) }
  }

  /**
   * Small core-feature tile inside a group. Its click reports the feature code and passes
   * data.action to navigate unchanged, unlike most builders here, which parse a String into a Uri
   * first.
   */
  fun GroupModelBuilder.buildCoreFeatureView(
      data: AppWidgetsCoreFeaturesItemResponse,
      context: FragmentActivity
  ) {
    CoreFeatureViewModel_()
        .id(data.hashCode())
        .text(data.name)
        .icon(data.icon)
        .onClickListener { _ ->
          SpmUtil.click("Button-click_feature",mutableMapOf("code" to data.code))
          MainModuleApi.getInstance()?.navigate(context, data.action)
        }
        .also { add(it) }
  }

  /**
   * Same bindings and click handling as buildCoreFeatureView, but built with the larger
   * CoreFeatureBigViewModel_ layout.
   */
  fun GroupModelBuilder.buildCoreFeatureBigView(
      data: AppWidgetsCoreFeaturesItemResponse,
      context: FragmentActivity
  ) {
    CoreFeatureBigViewModel_()
        .id(data.hashCode())
        .text(data.name)
        .icon(data.icon)
        .onClickListener { _ ->
          SpmUtil.click("Button-click_feature",mutableMapOf("code" to data.code))
          MainModuleApi.getInstance()?.navigate(context, data.action)
        }
        .also { add(it) }
  }

  /**
   * Core album card with three states. With no previews it shows the album's own placeholder text,
   * falling back to a string resource, and shows no images or visibility icon. With previews and
   * isHide it shows the invisible description and the privacy icon. Otherwise it shows three image
   * slots and the visible icon.
   */
  fun ModelCollector.buildCoreAlbumView(
      data: HomeViewModel.CoreAlbum,
      context: FragmentActivity
  ) {
    CoreAlbumViewModel_()
        .id(data.hashCode())
        .apply {
          val album = data.album
          title(album?.title)
          val previews = album?.previewFiles
          if (previews.isNullOrEmpty()) {
            description(album?.placeholder ?: context.getString(R.string.home_section_core_album_placeholder))
            imageList(null)
            visibleIcon(null)
          } else {
            if (data.isHide) {
              description(R.string.home_section_core_album_invisible_desc)
              imageList(null)
              visibleIcon(R.drawable.ic_privacy)
            } else {
              description(null)
              // Always three slots, indices 0 to 2, each with the default album background. A slot
              // gets a thumbnail URL only when its preview exists and has both a drive id and a
              // file id. For example, two valid previews give two URLs and a third slot with a
              // null URL.
              imageList((listOf<Int>(0, 1, 2).map {
                val bgRes = R.drawable.bg_home_album_default
                val imageUrl: String?
                val model = previews.getOrNull(it)
                imageUrl = if (model != null && !model.driveId.isNullOrEmpty() && !model.fileId.isNullOrEmpty()) {
                  getImageThumbnailUrlByType(model.driveId!!, model.fileId!!)
                } else {
                  null
                }
                FileIntImageLoad<String>(bgRes, imageUrl)
              }
              ))
              visibleIcon(R.drawable.ic_visible)
            }
          }
        }
        .onVisibleClickListener { _ ->
          val isHide = viewModel.toggleVisible(HomeSection.CORE_ALBUM)
          // toggleVisible on CORE_ALBUM flips the hidden state. Its nullable result is reported as
          // 1 only when it is true.
          SpmUtil.click("Button-click_home_album_hide",mutableMapOf("visible" to if (isHide == true) "1" else "0"))
        }
        .onClickListener { _ ->
          SpmUtil.click("Button-click_feature",mutableMapOf("code" to data.album?.code))
          MainModuleApi.getInstance()?.navigate(context, data.album?.action?.let {Uri.parse(it) })
        }
        .also { add(it) }
  }

  /**
   * 自动滑动活动列表
   */
  fun EpoxyController.buildAutoFlingActivityView(
      data: HomeViewModel.ActivityData,
      context: FragmentActivity,
      isBigScreen: Boolean
  ) {
    // A null or empty activity list adds nothing, so neither the carousel nor its indicator
    // appears.
    val activityList = data.activityList.orEmpty()
    if (activityList.isEmpty()) {
      return
    }
    // The carousel and its indicator sit in one group using the frame container layout. The fixed
    // ids activity-group and activity-indicator keep both rows stable across rebuilds, so only
    // their contents are rebound.
    GroupModel_()
        .id("activity-group")
        .layout(R.layout.item_home_section_group_container_frame)
        .apply {

          // One page per activity. The list index is passed both as the indicator index and as the
          // real index used in the page id.
          carouselPageAutoFlingSnapBuilder {
            activityList.forEachIndexed { index, item ->
              buildActivityView(item, index, index, context, isBigScreen)
            }
          }

          // A single activity gets a null indicator count, while two or more get the list size;
          // three activities give count 3. currentPosition comes from the view model, which
          // buildActivityView updates when a page is fully shown.
          if (activityList.size < 2) {
            CarouselIndicatorActivityViewModel_()
                .id("activity-indicator")
                .count(null)
                .currentPosition(data.currentPosition)
                .also { add(it) }
          } else {
            CarouselIndicatorActivityViewModel_()
                .id("activity-indicator")
                .count(activityList.size)
                .currentPosition(data.currentPosition)
                .also { add(it) }
          }
        }
        .also { add(it) }
  }

  fun GroupModelBuilder.buildIntroduceView(
      data: AppWidgetIntroduceResponse,
      context: FragmentActivity
  ) {
    // Introduction card with a background image, title, description and a more label. Exposure is
    // reported at Epoxy's VISIBLE state, and the click opens the parsed action, or null when there
    // is none.
    IntroduceViewModel_()
        .id(data.hashCode())
        .image(data.backgroundImage)
        .title(data.title)
        .description(data.description)
        .more(R.string.home_section_more)
        .onVisibilityStateChanged { _, _, percentVisibleHeight ->
          if (percentVisibleHeight == 0) {
            SpmUtil.exposureManual(getPageSpmCnt(), getPageName(),"Exposure-home_new_user_introduction")
          }
        }
        .onClickListener { _ ->
          SpmUtil.click("Button-click_home_new_user_introduction")
          MainModuleApi.getInstance()?.navigate(context, data.action?.let { Uri.parse(it) })
        }
        .also { add(it) }
  }

  fun GroupModelBuilder.buildGiftView(
      data: AppWidgetGiftResponse,
      context: FragmentActivity
  ) {
    // The background follows DarkThemeManager.isDarkMode at build time, so a theme switch shows
    // only after the next rebuild. The left and right buttons map to the first and second quick
    // actions. A missing action makes that button do nothing, while a present one reports its
    // trackCode and navigates.
    GiftViewModel_()
        .id(data.hashCode())
        .image(if (DarkThemeManager.isDarkMode()) data.darkBackground else data.background)
        .countDown(data.endTime)
        .bottomAction(data.bottomQuickActions)
        .onLeftActionClickListener { _ ->
          val action = data.bottomQuickActions?.getOrNull(0)
          if (action != null) {
            SpmUtil.click("Button-click_${action.trackCode}")
            MainModuleApi.getInstance()?.navigate(context, action.action)
          }
        }
        .onRightActionClickListener { _ ->
          val action = data.bottomQuickActions?.getOrNull(1)
          if (action != null) {
            SpmUtil.click("Button-click_${action.trackCode}")
            MainModuleApi.getInstance()?.navigate(context, action.action)
          }
        }
        .onVisibilityStateChanged { _, _, percentVisibleHeight ->
          if (percentVisibleHeight == 0) {
            SpmUtil.exposureManual(getPageSpmCnt(), getPageName(),"Exposure-home_new_user_task")
          }
        }
        .onClickListener { _ ->
          SpmUtil.click("Button-click_home_new_user_task")
          MainModuleApi.getInstance()?.navigate(context, data.action?.let { Uri.parse(it) })
        }
        .also { add(it) }
  }

  /**
   * One carousel page. Its id joins the real index and the item's hash, so the same activity at
   * another position gets a different id. For example, index 2 gives "activity-carousel-view-2"
   * followed by the hash. Big screens use the middle background image and others the small one.
   */
  fun EpoxyCarouselPageAutoFlingSnapBuilder.buildActivityView(
      data: AppWidgetActivityItemResponse,
      indicationIndex: Int,
      realIndex: Int,
      context: FragmentActivity,
      isBigScreen: Boolean
  ) {
    CarouselItemActivityViewModel_()
        .id("activity-carousel-view-${realIndex}${data.hashCode()}")
        .image(if (isBigScreen) data.middleBackgroundImage else data.smallBackgroundImage)
        .onClickListener { _ ->
          SpmUtil.click("Button-click_activity",mutableMapOf("code" to data.code))
          MainModuleApi.getInstance()?.navigate(context, data.action?.let { Uri.parse(it) })
        }
        .onVisibilityStateChanged { _, _, percentVisibleHeight ->
          if (percentVisibleHeight == 4) {
            // Runs only at Epoxy's FULL_IMPRESSION_VISIBLE state (4). Exposure is logged and the
            // indicator position moved once a page is fully shown, not while it is partly scrolled
            // in.
            SpmUtil.exposureManual(getPageSpmCnt(), getPageName(),"Exposure_activity",null, null,mutableMapOf("code" to data.code))
            viewModel.updateActivityItemPosition(indicationIndex)
          }
        }
        .also { add(it) }
  }

  /**
   * States are checked in a fixed order: hidden, then loading, then error, then empty, then the
   * list. When several flags are set, the first wins. For example, a hidden section that is also
   * loading shows only the hidden placeholder. Each placeholder has its own fixed id, so Epoxy
   * treats a change of state as a swap of rows.
   */
  fun ModelCollector.buildRecentViewList(
      data: HomeViewModel.RecentViewListData,
      context: FragmentActivity,
      selectId: Int?
  ) {
    if (data.isHide) {
      BottomEmptyViewModel_()
          .id("bottom-recent-view-hide")
          .title(R.string.home_recent_hide_title)
          .icon(R.drawable.ic_placeholder_invisible)
          .also { add(it) }
    } else if (data.isLoading) {
      BottomLoadingViewModel_()
          .id("bottom-recent-view-loading")
          .also { add(it) }
    } else if (!data.errorMessage.isNullOrEmpty()) {
      BottomEmptyViewModel_()
          .id("bottom-recent-view-error")
          .title(R.string.home_error_title)
          .icon(R.drawable.ic_placeholder_network)
          .also { add(it) }
    } else {
      val list = data.list
      if (list.isNullOrEmpty()) {
        BottomEmptyViewModel_()
            .id("bottom-recent-view-empty")
            .title(R.string.home_recent_view_empty_title)
            .icon(R.drawable.ic_placeholder_empty)
            .also { add(it) }
      } else {
        // Trims to the resource cap before building. With a cap of 6 and 10 records, 6 rows are
        // built. The more footer is added only when fewer than RECENT_BOTTOM_TIP_SHOW_THRESHOLD
        // rows remain, for example with 2 records.
        val showList = list.take(context.resources.getInteger(R.integer.home_section_recent_view_max_count))
        showList.forEach {
          buildRecentItemView(it, selectId, context)
        }

        if (showList.size < RECENT_BOTTOM_TIP_SHOW_THRESHOLD) {
          BottomMoreViewModel_()
              .id("bottom-recent-view-more")
              .title(R.string.home_recent_view_more_action)
              .also { add(it) }
        }
      }
    }
  }

  fun ModelCollector.buildRecentItemView(
      item: AppRecentViewFileModelResponse,
      selectId: Int?,
      context: FragmentActivity
  ) {
    val data = item
    // The same hash serves as the model id and as the selection key. A long-press stores it with
    // updateSelectItem. The rebuild that follows marks the row whose id equals selectId as
    // selected, and its mask handlers then delete the record or clear the selection with null.
    val dataViewId = data.hashCode()
    // The relative time of updatedAt. It starts every subtitle, with " · source description"
    // appended when a source is present.
    val positionStr =
        DateUtil.formatTimeWithJustNow(context, DateUtil.convertISO8601DateToLong(data.updatedAt, false))
    // 资源管理区的分组信息
    if (data.groupType == "group") {
      // A grouped video record. The image is a video thumbnail URL built from the drive and file
      // ids when both are present, otherwise the server thumbnail. The extra line shows the group
      // name and the played count, with null treated as 0.
      RecentVideoGroupViewModel_()
          .id(dataViewId)
          .image(
              if (!data.driveId.isNullOrEmpty() && !data.fileId.isNullOrEmpty()) {
                getVideoThumbnailUrlByType(data.driveId!!, data.fileId!!)
              } else {
                data.thumbnail
              }
          )
          .contentTitle(data.name.orEmpty())
          .contentTag(data.progressPercentage)
          .contentSubTitle(
              if (data.fromSourceDescription.isNullOrEmpty()) positionStr else positionStr + " · " + data.fromSourceDescription
          )
          .contentSubDescription(
              "${data.groupName} " + context.getString(
                  R.string.home_section_recent_view_video_group_context_process_format,
                  data.played ?: 0
              )
          )
          .isSelected(selectId == dataViewId)
          .markText(R.string.home_recent_record_delete)
          .onClickListener { _ ->
            SpmUtil.click("Button-click_recently_watching_detail",mutableMapOf("type" to "video", "group_id" to data.groupId))
            MainModuleApi.getInstance()?.navigate(context, data.action?.let { Uri.parse(it) })
          }
          .onContentDescriptionClickListener { _ ->
            SpmUtil.click("Button-click_home_recently_watching_compilation", mutableMapOf("group_id" to data.groupId))
            // The description click opens the group detail page. It passes group_id and
            // target_file_id so that the page can focus the file from this record.
            MainModuleApi.getInstance()?.navigate(
                context, Uri.Builder()
                .scheme("smartdrive")
                .authority("flutter")
                .appendPath("openpage")
                .appendQueryParameter("pagename", "recent_watch_group_detail")
                .appendQueryParameter("bizname", "asd_flutter_aion_recent_pages")
                .appendQueryParameter("group_id", data.groupId)
                .appendQueryParameter("target_file_id", data.fileId)
                .build()
            )

          }
          .onLongClickListener { _ ->
            viewModel.updateSelectItem(dataViewId)
            // Returning true consumes the long press, so the normal click does not also fire.
            true
          }
          .onMaskClickListener { _ ->
            SpmUtil.click("Button-click_recently_watching_delete")
            viewModel.deleteRecentItem(data.fileId, data.driveId)
          }
          .onMaskOutSideClickListener { _ ->
            viewModel.updateSelectItem(null)
          }
          .onVisibilityStateChanged { _, _, percentVisibleHeight ->
            if (percentVisibleHeight == 0) {
              SpmUtil.exposureManual(getPageSpmCnt(), getPageName(),"Exposure-recently_watching", null, null,mutableMapOf("type" to "video"))
            }
          }
          .spanSizeOverride { _, _, _ -> 1 }
          .also { add(it) }
    } else {
      // Only video, audio and book records produce a row. Any other type adds nothing, so the list
      // can show fewer rows than showList holds.
      when (data.type) {
        /**
         * 视频处理
         */
        "video" -> {
          // A video row adds the super-HD tag icon when the metadata dimensions pass
          // checkVideoSuperHDQuality. Missing metadata, or a check that fails, leaves the tag
          // null.
          RecentVideoViewModel_()
              .id(dataViewId)
              .image(
                  if (!data.driveId.isNullOrEmpty() && !data.fileId.isNullOrEmpty()) {
                    getVideoThumbnailUrlByType(data.driveId!!, data.fileId!!)
                  } else {
                    data.thumbnail
                  }
              )
              .contentTagImage(
                  if (data.videoMediaMetadata?.let { video ->
                        checkVideoSuperHDQuality(video.width, video.height)
                      } == true) ViewUtil.getVideoQualitySuperHDIcon() else null
              )
              .contentTitle(data.name.orEmpty())
              .contentTag(data.progressPercentage)
              .contentSubTitle(
                  if (data.fromSourceDescription.isNullOrEmpty()) positionStr else positionStr + " · " + data.fromSourceDescription
              )
              .isSelected(selectId == dataViewId)
              .markText(R.string.home_recent_record_delete)
              .onClickListener { _ ->
                SpmUtil.click("Button-click_recently_watching_detail",mutableMapOf("type" to "video"))
                MainModuleApi.getInstance()?.navigate(context, data.action?.let { Uri.parse(it) })
              }
              .onLongClickListener { _ ->
                viewModel.updateSelectItem(dataViewId)
                true
              }
              .onMaskClickListener { _ ->
                SpmUtil.click("Button-click_recently_watching_delete")
                viewModel.deleteRecentItem(data.fileId, data.driveId)
              }
              .onMaskOutSideClickListener { _ ->
                viewModel.updateSelectItem(null)
              }
              .onVisibilityStateChanged { _, _, percentVisibleHeight ->
                if (percentVisibleHeight == 0) {
                  SpmUtil.exposureManual(getPageSpmCnt(), getPageName(),"Exposure-recently_watching", null, null,mutableMapOf("type" to "video"))
                }
              }
              .spanSizeOverride { _, _, _ -> 1 }
              .also { add(it) }
        }
        /**
         * 音频处理
         */
        "audio" -> {
          // An audio row uses the default audio cover with the cached or server thumbnail. Its
          // events carry type audio.
          RecentAudioViewModel_()
              .id(dataViewId)
              .image(
                  FileIntImageLoad<String?>(
                      R.drawable.ic_audio_cover_default,
                      mHomeCacheFileThumbnail.getLastValue(data.fileId, data.thumbnail)
                  )
              )
              .contentTitle(data.name.orEmpty())
              .contentTag(data.progressPercentage)
              .contentSubTitle(
                  if (data.fromSourceDescription.isNullOrEmpty()) positionStr else positionStr + " · " + data.fromSourceDescription
              )
              .isSelected(selectId == dataViewId)
              .markText(R.string.home_recent_record_delete)
              .onClickListener { _ ->
                SpmUtil.click("Button-click_recently_watching_detail",mutableMapOf("type" to "audio"))
                MainModuleApi.getInstance()?.navigate(context, data.action?.let { Uri.parse(it) })
              }
              .onLongClickListener { _ ->
                viewModel.updateSelectItem(dataViewId)
                true
              }
              .onMaskClickListener { _ ->
                SpmUtil.click("Button-click_recently_watching_delete")
                viewModel.deleteRecentItem(data.fileId, data.driveId)
              }
              .onMaskOutSideClickListener { _ ->
                viewModel.updateSelectItem(null)
              }
              .onVisibilityStateChanged { _, _, percentVisibleHeight ->
                if (percentVisibleHeight == 0) {
                  SpmUtil.exposureManual(getPageSpmCnt(), getPageName(),"Exposure-recently_watching", null, null,mutableMapOf("type" to "audio"))
                }
              }
              .spanSizeOverride { _, _, _ -> 1 }
              .also { add(it) }
        }
        "book" -> {
          if (data.category == "CAD") {
            // CAD records use a fixed 2D or 3D icon and tag instead of a thumbnail. isCad2DFile on
            // the extension picks 2D; every other extension is shown as 3D.
            val (tagIcon, tagTitle) = if (MimeUtil.isCad2DFile(data.fileExtension)) {
              R.drawable.ic_cad_2d to R.string.home_section_recent_view_cad_tag_2d
            } else {
              R.drawable.ic_cad_3d to R.string.home_section_recent_view_cad_tag_3d
            }
            RecentCADViewModel_()
                .id(dataViewId)
                .image(
                    FileIntImageLoad<String?>(
                        tagIcon, null
                    )
                )
                .contentTitle(data.name.orEmpty())
                .contentTag(tagTitle)
                .contentSubTitle(if (data.fromSourceDescription.isNullOrEmpty()) positionStr else positionStr + " · " + data.fromSourceDescription)
                .isSelected(selectId == dataViewId)
                .markText(R.string.home_recent_record_delete)
                .onClickListener { _ ->
                  SpmUtil.click("Button-click_recently_watching_detail",mutableMapOf("type" to ""))
                  MainModuleApi.getInstance()?.navigate(context, data.action?.let { Uri.parse(it) })
                }
                .onLongClickListener { _ ->
                  viewModel.updateSelectItem(dataViewId)
                  true
                }
                .onMaskClickListener { _ ->
                  SpmUtil.click("Button-click_recently_watching_delete")
                  viewModel.deleteRecentItem(data.fileId, data.driveId)
                }
                .onMaskOutSideClickListener { _ ->
                  viewModel.updateSelectItem(null)
                }
                .onVisibilityStateChanged { _, _, percentVisibleHeight ->
                  if (percentVisibleHeight == 0) {
                    SpmUtil.exposureManual(getPageSpmCnt(), getPageName(),"Exposure-recently_watching", null, null,mutableMapOf("type" to ""))
                  }
                }
                .spanSizeOverride { _, _, _ -> 1 }
                .also { add(it) }
          } else {
            // Books other than CAD use the default book cover with the cached or server thumbnail,
            // and report type book.
            RecentBookViewModel_()
                .id(dataViewId)
                .image(
                    FileIntImageLoad<String?>(
                        R.drawable.ic_book_cover_default,
                        mHomeCacheFileThumbnail.getLastValue(data.fileId, data.thumbnail)
                    )
                )
                .contentTitle(data.name.orEmpty())
                .contentTag(data.progressPercentage)
                .contentSubTitle(if (data.fromSourceDescription.isNullOrEmpty()) positionStr else positionStr + " · " + data.fromSourceDescription)
                .isSelected(selectId == dataViewId)
                .markText(R.string.home_recent_record_delete)
                .onClickListener { _ ->
                  SpmUtil.click("Button-click_recently_watching_detail",mutableMapOf("type" to "book"))
                  MainModuleApi.getInstance()?.navigate(context, data.action?.let { Uri.parse(it) })
                }
                .onLongClickListener { _ ->
                  viewModel.updateSelectItem(dataViewId)
                  true
                }
                .onMaskClickListener { _ ->
                  SpmUtil.click("Button-click_recently_watching_delete")
                  viewModel.deleteRecentItem(data.fileId, data.driveId)
                }
                .onMaskOutSideClickListener { _ ->
                  viewModel.updateSelectItem(null)
                }
                .onVisibilityStateChanged { _, _, percentVisibleHeight ->
                  if (percentVisibleHeight == 0) {
                    SpmUtil.exposureManual(getPageSpmCnt(), getPageName(),"Exposure-recently_watching", null, null,mutableMapOf("type" to "book"))
                  }
                }
                .spanSizeOverride { _, _, _ -> 1 }
                .also { add(it) }
          }
        }
        else -> {
        }
      }
    }
  }


  /**
   * Follows the same state order as buildRecentViewList: hidden, loading, error, empty, list. It
   * is trimmed by the recent-save cap resource, and the footer again appears only when fewer than
   * four rows are shown.
   */
  fun ModelCollector.buildRecentSaveList(
      data: HomeViewModel.RecentSaveListData,
      context: FragmentActivity
  ) {
    if (data.isHide) {
      BottomEmptyViewModel_()
          .id("bottom-recent-save-hide")
          .title(R.string.home_recent_hide_title)
          .icon(R.drawable.ic_placeholder_invisible)
          .also { add(it) }
    } else if (data.isLoading) {
      BottomLoadingViewModel_()
          .id("bottom-recent-save-loading")
          .also { add(it) }
    } else if (!data.errorMessage.isNullOrEmpty()) {
      BottomEmptyViewModel_()
          .id("bottom-recent-save-error")
          .title(R.string.home_error_title)
          .icon(R.drawable.ic_placeholder_network)
          .also { add(it) }
    } else {
      val list = data.list
      if (list.isNullOrEmpty()) {
        BottomEmptyViewModel_()
            .id("bottom-recent-save-empty")
            .title(R.string.home_recent_save_empty_title)
            .icon(R.drawable.ic_placeholder_empty)
            .also { add(it) }
      } else {
        val showList = list.take(context.resources.getInteger(R.integer.home_section_recent_save_max_count))
        showList.forEach {
              RecentSaveViewModel_()
                  .id("recent-save", it.hashCode().toString())
                  .apply {
                    // Hybrid entries show a name formatted with their file count and a generic
                    // multi-file icon without a thumbnail. Other entries show the name, the folder
                    // icon or the type icon from the extension, and the thumbnail from the
                    // response rather than from the fragment cache.
                    if (it.type == "hybrid") {
                      title(
                          context.getString(
                              R.string.home_recent_save_name_format,
                              it.name,
                              it.fileCount
                          )
                      )
                      image(
                          FileIntImageLoad<String?>(
                              R.drawable.file_icon_file_more,
                              null,
                          )
                      )
                    } else {
                      title(it.name.orEmpty())
                      image(
                          FileIntImageLoad<String?>(
                              if (it.type == "folder") {
                                R.drawable.file_icon_folder_list
                              } else {
                                FileTypeDetector.fillFileTypeNotContainFolder(it.fileExtension)
                                    .getFileIconResId()
                              }, it.thumbnail
                          )
                      )
                    }
                  }
                  .description(
                      DateUtil.formatTimeWithJustNow(
                          context,
                          DateUtil.convertISO8601DateToLong(it.createdAt, false)
                      ).run {
                        // The relative creation time, with " · fromDescription" added only when
                        // that text is non-empty.
                        if (it.fromDescription.isNullOrEmpty()) {
                          this
                        } else {
                          this + " · " + it.fromDescription
                        }
                      }
                  )
                  .onClickListener { _ ->
                    SpmUtil.click("Button-click_recently_saved_detail",
                      if (it.type == "hybrid") mutableMapOf("type" to it.type,"hybrid_id" to it.hybridId) else mutableMapOf("type" to it.type))
                    // Hybrid items also report hybrid_id with the click. Every type opens its
                    // parsed action, or null when the action is missing.
                    MainModuleApi.getInstance()?.navigate(context, it.action?.let { action -> Uri.parse(action) })
                  }
                  .onVisibilityStateChanged { _, _, percentVisibleHeight ->
                    if (percentVisibleHeight == 0) {
                      SpmUtil.exposureManual(getPageSpmCnt(), getPageName(),"Exposure-recently_saved", null, null,mutableMapOf("type" to it.type))
                    }
                  }
                  .spanSizeOverride { _, _, _ -> 1 }
                  .also { model -> add(model) }
            }
        // Same footer rule as the recent-view list: it is shown only when fewer than four saved
        // items are built.
        if (showList.size < RECENT_BOTTOM_TIP_SHOW_THRESHOLD) {
          BottomMoreViewModel_()
              .id("bottom-recent-save-more")
              .title(R.string.home_recent_save_more_action)
              .also { add(it) }
        }
      }
    }
  }

  fun ModelCollector.buildSignInView(
      data: AppWidgetsSignInResponse,
      context: FragmentActivity
  ) {
    // Sign-in card. The day and month texts, description, icons and button state come straight
    // from the response. The background follows the dark-mode flag at build time, and the button
    // is enabled unless button.disabled is true.
    SignInViewModel_()
        .id(data.hashCode())
        .dayBig(data.dayText.orEmpty())
        .day("/" + data.monthText)
        .description(data.title.orEmpty())
        .subDescription(data.description?.text.orEmpty())
        .subDescriptionTextTheme(data.description?.textColorTheme)
        .subDescriptionIcon(data.description?.icon)
        .iconImage(data.logoIcon)
        .imageBackground(if (DarkThemeManager.isDarkMode()) data.darkBackground else data.background)
        .action(data.button?.text.orEmpty())
        .actionDisable(data.button?.disabled ?: false)
        .onActionClickListener { _ ->

          SpmUtil.click("Button-click_home_sign_to_receive")

          // A missing task counts as EXPIRED. UNFINISHED and VERIFICATION open the task page.
          // FINISHED hands the task type and sign-in day to interceptRewardAction. Any other
          // status, including the EXPIRED default, only records the click.
          val taskStatues = data.currentTask?.status ?: VipTask.Status.EXPIRED.value
          if (taskStatues == VipTask.Status.UNFINISHED.value
              || taskStatues == VipTask.Status.VERIFICATION.value
          ) {
            MainModuleApi.getInstance()?.navigate(
                context,
                data.action?.let { Uri.parse(it) }
            )
          } else if (taskStatues == VipTask.Status.FINISHED.value) {
            viewModel.interceptRewardAction(context, data.currentTask?.type, data.signInDay)
          }
        }
        .onClickListener { _ ->
          SpmUtil.click("Button-click_home_sign_to_detail" )
          MainModuleApi.getInstance()?.navigate(context, data.action?.let { Uri.parse(it) })
        }
        .onVisibilityStateChanged { _, _, percentVisibleHeight ->
          if (percentVisibleHeight == 0) {
            // The exposure event carries the current task status, which can be null when there is
            // no task.
            SpmUtil.exposureManual(getPageSpmCnt(), getPageName(),"Exposure-home_component_sign", null, null,mutableMapOf("state" to data.currentTask?.status))
          }
        }
        .also { add(it) }
  }

  fun ModelCollector.buildBackupView(
    data: BackupDeviceItemModel
  ) {
    // Backup-device row that binds the whole device model. It reports an exposure at Epoxy's
    // VISIBLE state.
    BackupViewModel_()
      .id(data.hashCode())
      .backupData(data)
      .onVisibilityStateChanged { _, _, percentVisibleHeight ->
        if (percentVisibleHeight == 0) {
          SpmUtil.exposureManual(getPageSpmCnt(), getPageName(),"Exposure-home_backup_device")
        }
      }
      .also { add(it) }
  }

  private fun initView() {
    // Does nothing without an activity, in which case the title bar, refresh layout and layout
    // manager stay unset.
    val ctx = activity ?: return
    binding.apply {
      val topStatus = ImmersiveStatusBarUtil.getStatusBarHeight(ctx)
      layoutTitle.root.apply {
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
          // Pushes the title bar below the status bar by its measured height, because the page is
          // drawn under an immersive status bar.
          topMargin = topStatus
        }
      }

      // Gives the search bar a long-press hook through MainModuleApi. Its normal tap is set
      // separately below.
      MainModuleApi.getInstance()?.bindDevToolWithLongClick(layoutTitle.layoutSearch)

      swipeRefreshLayout.setColorSchemeResources(
          ctx.resolveAttributeColor(R.attr.colorAccent)
      )
      swipeRefreshLayout.setOnRefreshListener {
        // Pull-to-refresh reloads without scrolling. The spinner stops when the next non-null
        // homeLiveData emission arrives.
        refresh()
      }

      // Rows stack vertically in a LinearLayoutManager.
      recyclerView.layoutManager = LinearLayoutManager(ctx)

      layoutTitle.apply {
        RxUtil.setOnShakeProofClickListener(layoutSearch) {
          SpmUtil.click("Button-click_search")
          // Opens the search dialog in the host activity, passing FEATURE_HOME's name and
          // SearchConst.APP_ALL.
          SearchPageModuleApi.getInstance()?.openSearchDialogInActivity(
            requireActivity(),
            null,
            FEATURE_HOME.name,
            SearchConst.APP_ALL
          )
        }

        // Enlarges the tap area of the small title icons by 10 on each side; ivScan gets the same
        // below.
        btnTransfer.expandTouch(10f)
        RxUtil.setOnShakeProofClickListener(btnTransfer) {
          SpmUtil.click("Button-click_transfer")
          // Opens the transfer list. activity can be null here if the fragment has been detached
          // since the click listener was set.
          MainModuleApi.getInstance()?.nav2TransferListActivity(activity)
        }
        ivScan.expandTouch(10f)
        RxUtil.setOnShakeProofClickListener(ivScan) {
          SpmUtil.click("Button-click_scan")
          MainModuleApi.getInstance()?.tryOpenCameraScan(activity)
        }
      }

      root.post {
        // Posted so that the mourning-day check runs after the root view has been attached and
        // laid out.
        checkAppNationalMourningDay(binding.root)
      }

    }
  }

  /**
   * With resetTop the list first scrolls smoothly to the top. The view model reload runs in both
   * cases.
   */
  fun refresh(resetTop: Boolean = false) {
    if (resetTop) {
      binding.recyclerView.smoothScrollToPosition(0)
    }
    viewModel.refresh()
  }

  override fun onTabReselected() {
    // Reselecting the home tab scrolls to the top and reloads.
    refresh(true)
  }

  /**
   * Page identifiers passed with every manual exposure event from the builders in this class.
   */
  override fun getPageSpmCnt(): String = "smartdrive.b21484027"

  override fun getPageName(): String = "Page_home_new"
  override fun supportHandleClickScan(): Boolean {
    return true
  }
}
