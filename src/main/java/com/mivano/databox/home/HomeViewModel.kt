/*
 * Builds the home screen's state by merging the widget response, per-section visibility flags, the
 * banner indicator position, the selected tab, the selected item and the two recent-file lists
 * into one Result<HomeData> through LiveDataUtils.combineLatest. Data comes in through refresh,
 * loadMain, loadListMore, loadRecentView and loadMore, which write the private LiveData sources
 * that homeLiveData combines. homeSectionCache keeps the last non-null value of each widget
 * section, so a later failed or partial response still renders earlier content. RxBus media-update
 * events and backup-setting changes trigger reloads, and onCleared cancels the refresh job and
 * disposes those subscriptions. loadLocalConfig must run before the combiner can produce data,
 * because it yields null while the visibility map is unset.
 */
package com.mivano.databox.home

import android.app.Activity
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.config.onbarding.GuideOnboardingHelper
import com.mivano.common.config.onbarding.model.OnboardingRequest
import com.mivano.common.config.onbarding.model.OnboardingResponse
import com.mivano.common.config.settting.UserSettings
import com.mivano.common.exception.PanException
import com.mivano.common.lifecycle.NotDuplicatesMutableLiveData
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.common.util.LiveDataUtils
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.ebook.event.BookUpdateEvent
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi
import com.mivano.databox.filecore.event.AudioUpdateEvent
import com.mivano.databox.home.head.`object`.HomeHeadOnBoardingObject
import com.mivano.databox.home.service.HomeRpc
import com.mivano.databox.home.service.idl.model.ActivitySignInRewardResultResponse
import com.mivano.databox.home.service.idl.model.AppRecentRequest
import com.mivano.databox.home.service.idl.model.AppRecentSaveFileModelResponse
import com.mivano.databox.home.service.idl.model.AppRecentViewFileModelResponse
import com.mivano.databox.home.service.idl.model.AppWidgetActivityItemResponse
import com.mivano.databox.home.service.idl.model.AppWidgetAlbumResponse
import com.mivano.databox.home.service.idl.model.AppWidgetGiftResponse
import com.mivano.databox.home.service.idl.model.AppWidgetIntroduceResponse
import com.mivano.databox.home.service.idl.model.AppWidgetShareUpdatedItemResponse
import com.mivano.databox.home.service.idl.model.AppWidgetsCoreFeaturesItemResponse
import com.mivano.databox.home.service.idl.model.AppWidgetsResponse
import com.mivano.databox.home.service.idl.model.AppWidgetsSignInResponse
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.videoroom.event.VideoUpdateEvent
import com.mivano.common.util.CollectionUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    companion object {
        /**
         * Pause before each background load of a non-selected tab in loadOtherListMore.
         */
        private const val POST_DELAY_LOAD_TIME = 2500L
        private const val REFRESH_GAP_TIME = 300L

        private const val TAG = "HomeViewModel"

        //主页目前顺序依次为 最近浏览、最近保存
        val TAB_LIST = listOf(HomeSection.RECENT_VIEW, HomeSection.RECENT_SAVE)

        //目前默认tab选定最近浏览
        internal val DEFAULT_TAB = TAB_LIST.first()

        /**
         * Reads each distinct non-empty visibility key once from UserSettings. If several sections
         * share a key, the first one read wins. Sections with a null or empty key are left out, so
         * lookups for them return null and the combiner treats them as visible.
         */
        fun Array<HomeSection>.build(): MutableMap<String, Boolean> {
            val map = HashMap<String, Boolean>()
            for (section in this) {
                val visibilityKey = section.visibilityKey
                if (!visibilityKey.isNullOrEmpty() && !map.containsKey(visibilityKey)) {
                    map[visibilityKey] = UserSettings.getHomeVisibleContext(visibilityKey)
                }
            }
            return map
        }

        /**
         * A non-null currentValue replaces the cached entry and is returned. A null one falls back
         * to the cached entry, cast to T, which gives null if nothing is cached or the cached type
         * differs. For example, signIn present on the first load and null on the next still yields
         * the first signIn.
         */
        inline fun <reified T : Any> HashMap<HomeSection, Any>.getOrUpdateCache(
                key: HomeSection,
                currentValue: T?
        ): T? {
            return if (currentValue == null) {
                this[key] as? T
            } else {
                this[key] = currentValue
                currentValue
            }
        }
    }

    /**
     * One immutable snapshot for the view. Every nested list or widget may be null, but tabData is
     * always set by the combiner.
     */
    data class HomeData(
            val coreAlbum: CoreAlbum?,
            val backupData: BackupDeviceItemModel?,
            val coreFeatures: List<AppWidgetsCoreFeaturesItemResponse>?,
            val signInData: AppWidgetsSignInResponse?,
            val activityData: ActivityData?,
            val introduce: AppWidgetIntroduceResponse?,
            val gift: AppWidgetGiftResponse?,
            val shareUpdate: AppWidgetShareUpdatedItemResponse?,
            val tabData: TabData,
            val selectId: Int? = null,
            val recentViewListData: RecentViewListData?,
            val recentSaveListData: RecentSaveListData?,
    )

    data class CoreAlbum(val isHide: Boolean, val album: AppWidgetAlbumResponse?)
    data class ActivityData(val currentPosition: Int?, val activityList: List<AppWidgetActivityItemResponse>?)
    data class TabData(val selectTab: HomeSection, val isTabHide: Boolean)
    /**
     * isLoading is true only while no result has arrived yet. errorMessage holds the exception
     * message, or "error" if the exception has none. For the same reason, RecentSaveListData below
     * is built only for the selected tab.
     */
    data class RecentViewListData(val isHide: Boolean, val errorMessage: String? = null, val isLoading: Boolean = false, val list: List<AppRecentViewFileModelResponse>? = null)
    data class RecentSaveListData(val isHide: Boolean, val errorMessage: String? = null, val isLoading: Boolean = false, val list: List<AppRecentSaveFileModelResponse>? = null)

    /**
     * Stays null until loadLocalConfig. toggleVisible changes this same map instance in place and
     * then sets it again so observers recompute.
     */
    private val mVisibilitySectionValueLiveData = MutableLiveData<MutableMap<String, Boolean>>()
    private val mBannerLiveData = MutableLiveData<HomeHeadOnBoardingObject?>()
    /**
     * Lives as long as the ViewModel. It decides whether a failed home result is shown as a
     * failure or replaced with the cached sections.
     */
    private val homeSectionCache: HashMap<HomeSection, Any> = hashMapOf()
    /**
     * Supplies the limit, and for recent views the minCount, of the recent-file requests. It is
     * replaced only by a first-load refresh that passes a map.
     */
    private val maxCountMap: HashMap<HomeSection, Int> = hashMapOf()

    /**
     * Used by refresh to ignore calls while a previous refresh is still active, and by onCleared
     * to cancel it.
     */
    private var lastRefreshJob: Job? = null
    private var subscription = CompositeDisposable()
    internal val mHomeLiveData = NotDuplicatesMutableLiveData<Result<AppWidgetsResponse>>()
    /**
     * Starts at 0, so the activity carousel reports position 0 before any swipe.
     */
    private val mActivityIndicatorLiveData = MutableLiveData<Int>(0)
    internal val mTabLiveData = MutableLiveData<HomeSection>(DEFAULT_TAB)
    private val mRecentViewListLiveData = NotDuplicatesMutableLiveData<Result<List<AppRecentViewFileModelResponse>>>()
    private val mRecentSaveListLiveData = NotDuplicatesMutableLiveData<Result<List<AppRecentSaveFileModelResponse>>>()
    private val mSelectIdLiveData = MutableLiveData<Int?>()
    /**
     * File ids removed locally. It is combined with the recent-view results so deleted items can
     * be filtered out before the server list reflects the deletion.
     */
    private val mDeleteIdSetLiveData = MutableLiveData<Set<String>?>()

    internal val mErrorActionViewModel = MutableLiveData<PanException?>()

    /**
     * Subscriptions are registered at construction so updates arrive even before the first
     * refresh.
     */
    init {
        initSubscription()
    }

    /**
     * Returns true synchronously, before the launched coroutine has run, so the caller can stop
     * its default handling for the two reward types. Any other type, including null, returns false
     * and launches nothing.
     */
    fun interceptRewardAction(activity: Activity, type: String?, signInDay: Int?): Boolean {
        if (type.isNullOrEmpty().not() && setOf("dailySignIn", "dailyTask").contains(type)) {
            viewModelScope.launch { com.mivano.databox.home.interceptRewardAction(type, signInDay, this@HomeViewModel, activity) }
            return true
        }
        return false
    }

    fun getSignInTaskRewardSuccess(
            activity: Activity,
            signInDay: Int? = null,
            resultResponse: ActivitySignInRewardResultResponse? = null,
    ) {
        // Nothing is shown for a finishing or destroyed activity.
        if (activity.isActivityActive().not()) return
        // A lucky-bottle reward takes precedence: when it navigates, neither the goods flow nor
        // the success toast runs.
        if (openLuckyBottle(
                        activity,
                        resultResponse?.bottleShareId,
                        resultResponse?.bottleName,
                        false
                )
        ) return
        // A non-empty goodsId starts the goods reward flow. An empty or missing goodsId falls back
        // to the plain success toast.
        resultResponse?.goodsId?.let {
            if (it.isNotEmpty()) {
                viewModelScope.launch { com.mivano.databox.home.getSignInTaskRewardSuccess(signInDay, it, this@HomeViewModel, activity) }
            } else {
                CustomToast.showToast(R.string.home_sign_in_task_verification_success)
            }
        } ?: CustomToast.showToast(R.string.home_sign_in_task_verification_success)
    }

    /**
     * Returns true once the activity is active and both shareId and name are non-empty, after
     * issuing the navigate call. Otherwise it returns false so callers can fall back. isShowCover
     * sets both the showCover flag and the from value of the URI.
     */
    fun openLuckyBottle(activity: Activity, bottleShareId: String?, bottleName: String?, isShowCover: Boolean): Boolean {
        if (activity.isActivityActive().not()) return false
        bottleShareId?.let { shareId ->
            if (shareId.isNotEmpty()) {
                bottleName?.let { name ->
                    if (name.isNotEmpty()) {
                        MainModuleApi.getInstance()?.navigate(
                                activity,
                                Uri.Builder().scheme("smartdrive")
                                        .authority("luckybottle")
                                        .appendPath("showbottle")
                                        .appendQueryParameter("shareId", shareId)
                                        .appendQueryParameter("name", name)
                                        .appendQueryParameter("showCover", if (isShowCover) "true" else "false")
                                        .appendQueryParameter("from", if (isShowCover) "sign_receive_claim" else "sign_ reward")
                                        .build()
                        )
                        return true
                    }
                }
            }
        }
        return false
    }

    fun getBannerLivaData(): LiveData<HomeHeadOnBoardingObject?> = mBannerLiveData

    /**
     * Video, book and audio update events each reload only the recent-view list, on the main
     * thread. Their empty error handlers keep a stream error from reaching RxJava's global
     * handler. The backup-setting listener triggers a full refresh, and its disposable is added
     * only when the Photos module instance and the returned disposable are non-null.
     */
    private fun initSubscription() {
        subscription.addAll(
                RxBusUtil.listen(VideoUpdateEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loadRecentView()
                        }, {}),
                RxBusUtil.listen(BookUpdateEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loadRecentView()
                        }, {}),
                RxBusUtil.listen(AudioUpdateEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loadRecentView()
                        }, {})
        )
        PhotosModuleApi.getInstance()?.addBackupSettingChangeListener {
            refresh()
        }?.let { subscription.add(it) }
    }


    /**
     * Each access builds a new combined LiveData, so an observer should keep the instance it
     * subscribed to rather than reading the property again.
     */
    val homeLiveData: LiveData<Result<HomeData>>
        get() {
            return LiveDataUtils.combineLatest(
                    mHomeLiveData,
                    mVisibilitySectionValueLiveData,
                    mActivityIndicatorLiveData,
                    mTabLiveData,
                    mSelectIdLiveData,
                    validRecentViewListLiveData,
                    mRecentSaveListLiveData,
            ) { result, visibilitySection, activityPosition, tabData, selectId, recentViewListData, recentSaveListData: Result<List<AppRecentSaveFileModelResponse>>? ->
                if (result == null || visibilitySection == null) return@combineLatest null

                // A failure reaches the view only when nothing has been cached. Otherwise response
                // becomes null below and every section falls back to its cached value.
                if (result.isFailure && homeSectionCache.isEmpty()) {
                    return@combineLatest Result.failure(result.exceptionOrNull()!!)
                }

                val response = result.getOrNull()
                val signInData = homeSectionCache.getOrUpdateCache(HomeSection.SIGN_IN, response?.signIn)
                val albumData = homeSectionCache.getOrUpdateCache(HomeSection.CORE_ALBUM, response?.album)
                val backupData = homeSectionCache.getOrUpdateCache(HomeSection.ALBUM_BACKUP, response?.mainBackup)
                val coreFeatures = homeSectionCache.getOrUpdateCache(HomeSection.CORE_FEATURE, response?.coreFeatures)
                val activityItems = homeSectionCache.getOrUpdateCache(HomeSection.OPERATION_ACTIVITY, response?.banners)
                val introduce = homeSectionCache.getOrUpdateCache(HomeSection.INTRODUCE, response?.introduceAlipan)
                val gift = homeSectionCache.getOrUpdateCache(HomeSection.GIFT, response?.newUserGift)

                // The hidden flag follows the selected tab's own visibility key. A key missing
                // from the map counts as visible, because only an explicit false hides.
                val selectTab = tabData ?: DEFAULT_TAB
                val isTabHide = visibilitySection[selectTab.visibilityKey] == false
                // Only the selected tab's list data is non-null, so the view renders one list at a
                // time.
                val recentViewData = getRecentViewListData(selectTab, isTabHide, recentViewListData)
                val recentSaveData = getRecentSaveListData(selectTab, isTabHide, recentSaveListData)

                Result.success(HomeData(
                        coreAlbum = CoreAlbum(isHide = visibilitySection[HomeSection.CORE_ALBUM.visibilityKey] == false, album = albumData),
                        backupData = backupData?.device?.let { BackupDeviceItemModel(it) },
                        coreFeatures = coreFeatures?.items, // 快捷功能
                        signInData = signInData,
                        activityData = ActivityData(currentPosition = activityPosition, activityList = activityItems?.items),
                        introduce = introduce,
                        gift = gift,
                        shareUpdate = response?.shareUpdate?.items?.firstOrNull(),
                        tabData = TabData(selectTab, isTabHide),
                        selectId = selectId,
                        recentViewListData = recentViewData,
                        recentSaveListData = recentSaveData,
                ))
            }
        }

    /**
     * For the selected tab, a null result means loading, a success with a null list becomes an
     * empty list, and a failure carries its message. A non-selected tab yields null.
     */
    private fun getRecentSaveListData(selectTab: HomeSection, isHide: Boolean, listLive: Result<List<AppRecentSaveFileModelResponse>>?): RecentSaveListData? {
        return if (selectTab == HomeSection.RECENT_SAVE) {
            if (listLive?.isSuccess == true) RecentSaveListData(isHide, list = listLive.getOrNull() ?: emptyList())
            else if (listLive?.isFailure == true) RecentSaveListData(isHide, errorMessage = listLive.exceptionOrNull()?.message
                    ?: "error")
            else if (listLive == null) RecentSaveListData(isHide, isLoading = true)
            else null
        } else {
            null
        }
    }

    private fun getRecentViewListData(selectTab: HomeSection, isHide: Boolean, listLive: Result<List<AppRecentViewFileModelResponse>>?): RecentViewListData? {
        return if (selectTab == HomeSection.RECENT_VIEW) {
            if (listLive?.isSuccess == true) RecentViewListData(isHide, list = listLive.getOrNull() ?: emptyList())
            else if (listLive?.isFailure == true) RecentViewListData(isHide, errorMessage = listLive.exceptionOrNull()?.message
                    ?: "error")
            else if (listLive == null) RecentViewListData(isHide, isLoading = true)
            else null
        } else {
            null
        }
    }

    fun closeBannerSection(id: String?) {
        // The banner is cleared locally before the remote close, so it disappears even when id is
        // empty and no request is made.
        mBannerLiveData.value = null
        if (id.isNullOrEmpty().not()) {
            viewModelScope.launch { com.mivano.databox.home.closeBannerSection(id!!) }
        }
    }

    /**
     * 清空选中项与已删除集合
     */
    fun resetDeleteAndSelect() {
        // Each value is written only when it is non-null, so an already-clear state does not
        // trigger another recombination of homeLiveData.
        if (mSelectIdLiveData.value != null) {
            mSelectIdLiveData.value = null
        }

        if (mDeleteIdSetLiveData.value != null) {
            mDeleteIdSetLiveData.value = null
        }
    }

    /**
     * 更新选中项
     */
    fun updateSelectItem(id: Int?) {
        mSelectIdLiveData.value = id
    }

    /**
     * 选中tab
     */
    fun updateTab(targetTab: HomeSection) {
        mTabLiveData.value = targetTab
    }

    fun updateActivityItemPosition(indicationIndex: Int) {
        val currentPosition = mActivityIndicatorLiveData.value
        // A repeated index returns early, which avoids recomputing HomeData on every redundant
        // callback from the indicator.
        if (currentPosition != null && currentPosition == indicationIndex) return
        mActivityIndicatorLiveData.value = indicationIndex
    }


    val errorActionViewModel: LiveData<PanException?> get() = mErrorActionViewModel

    fun cleanErrorAction() {
        // Uses postValue, so this may be called from any thread, but the clear reaches observers
        // asynchronously.
        mErrorActionViewModel.postValue(null)
    }

    fun refresh(isFirstLoad: Boolean? = false, maxCountMap: Map<HomeSection, Int>? = null) {
        // A call made while the previous refresh job is active is dropped, not queued, so its
        // maxCountMap argument is lost.
        if (lastRefreshJob != null && lastRefreshJob!!.isActive) return
        if (isFirstLoad == true && maxCountMap != null) {
            // The map is cleared before the copy, so sections missing from the new map fall back
            // to a null request limit.
            this.maxCountMap.clear()
            this.maxCountMap.putAll(maxCountMap)
        }
        lastRefreshJob = viewModelScope.launch { RefreshLambda(isFirstLoad, this@HomeViewModel)(this) }
    }

    fun loadLocalConfig() {
        // Settings are read only once. Later changes go through toggleVisible, which also persists
        // them.
        if (mVisibilitySectionValueLiveData.value == null) {
            mVisibilitySectionValueLiveData.value = HomeSection.values().build()
        }
    }

    /**
     * Every value that CacheLoadHelper delivers is stored in mHomeLiveData. fromCache marks
     * whether it is the cached or the network value for the launch monitor, and a null fromCache
     * records nothing. Setting .value requires the main thread.
     */
    suspend fun loadMain(isFirstLoad: Boolean = false) {
        CacheLoadHelper.onDispatchedCall(
                isFirstLoad = isFirstLoad,
                onCall = { onlyIfCached ->
                    LoadMainLambda()(onlyIfCached)
                }
        ) { newValue, fromCache ->
            when (fromCache) {
                true -> {
                    BizLaunchMonitor.recordSubPointEnd("page_home", "load_cache")
                }
                false -> {
                    BizLaunchMonitor.recordSubPointEnd("page_home", "load_network")
                }
                else -> {
                }
            }
            mHomeLiveData.value = newValue
        }
    }

    /**
     * withCache is passed on as CacheLoadHelper's isFirstLoad. Sections other than the two recent
     * tabs are ignored.
     */
    internal suspend fun loadListMore(homeSection: HomeSection, withCache: Boolean = false) {
        when (homeSection) {
            HomeSection.RECENT_VIEW -> {
                CacheLoadHelper.onDispatchedCall(
                        isFirstLoad = withCache, onCall = ::getRecentViewList
                ) { newValue, _ ->
                    mRecentViewListLiveData.value = newValue
                }
            }
            HomeSection.RECENT_SAVE -> {
                CacheLoadHelper.onDispatchedCall(
                        isFirstLoad = withCache, onCall = ::getRecentSaveList
                ) { newValue, _ ->
                    mRecentSaveListLiveData.value = newValue
                }
            }
            else -> {
            }
        }
    }

    /**
     * Loads run one after another, each preceded by a 2500 ms delay, so with n other tabs the last
     * one starts after n × 2500 ms. These loads skip the cache because withCache defaults to
     * false.
     */
    internal suspend fun loadOtherListMore(homeSection: HomeSection) {
        TAB_LIST.forEach {
            if (it != homeSection) {
                delay(POST_DELAY_LOAD_TIME)
                loadListMore(it)
            }
        }
    }

    /**
     * The limit is null until refresh supplies a maxCountMap. A successful response with null
     * items maps to an empty list, and failures pass through unchanged.
     */
    private suspend fun getRecentSaveList(onlyIfCached: Boolean): Result<List<AppRecentSaveFileModelResponse>> {
        return AppRecentRequest(
                limit = maxCountMap[HomeSection.RECENT_SAVE]
        ).let { request ->
            HomeRpc.getRecentSave(request, onlyIfCached).map {
                it.items ?: emptyList()
            }
        }
    }

    /**
     * Calls getRecentViewList directly with onlyIfCached false, bypassing CacheLoadHelper, so only
     * the network result is published.
     */
    internal fun loadRecentView() {
        viewModelScope.launch {
            mRecentViewListLiveData.value = getRecentViewList(false)
        }
    }

    /**
     * minCount is half the limit, truncated: a limit of 9 gives 4.5, which becomes 4. Both are
     * null when no limit is set.
     */
    private suspend fun getRecentViewList(onlyIfCached: Boolean): Result<List<AppRecentViewFileModelResponse>> {
        return AppRecentRequest(
                limit = maxCountMap[HomeSection.RECENT_VIEW],
                minCount = (maxCountMap[HomeSection.RECENT_VIEW]?.times(0.5))?.toInt()
        ).let { request ->
            HomeRpc.getRecentView(request, onlyIfCached).map {
                it.items ?: emptyList()
            }
        }
    }

    /**
     * A failed onboarding call is treated as an empty list. That both clears the banner and stores
     * the empty list in GuideOnboardingHelper.lastResponseList.
     */
    internal suspend fun loadMore() {
        val onboardingRequest = OnboardingRequest()
        val onboardingResponse = GuideOnboardingHelper.getOnboardingList(onboardingRequest).getOrNull() ?: emptyList()
        GuideOnboardingHelper.lastResponseList = onboardingResponse
        mBannerLiveData.value = mapBannerObject(onboardingResponse)
    }

    /**
     * The first bulletin-board match wins over any top-banner match. Both builders receive
     * closeBannerSection so the banner can close itself, and null means no banner.
     */
    private fun mapBannerObject(banner: List<OnboardingResponse>): HomeHeadOnBoardingObject? {
        CollectionUtil.firstOrNull(banner, HomeBulletinBoardFilter)?.let { item ->
            return with(HomeObjectHelper) { item.buildBannerObject(::closeBannerSection) }
        }
        CollectionUtil.firstOrNull(banner, HomeTopBannerFilter)?.let { item ->
            return with(HomeObjectHelper) { item.buildTopBannerObject(exposureCode = "Exposure_expire_membership_toast", closeBannerSection = ::closeBannerSection) }
        }
        return null
    }

    /**
     * Returns null, with nothing persisted, when the section has no key, the map is not loaded
     * yet, or the key is absent. Otherwise it flips the flag, saves it to UserSettings and returns
     * the new value. For example, true becomes false, and the combiner then hides that section.
     */
    fun toggleVisible(homeSection: HomeSection?): Boolean? {
        val key = homeSection?.visibilityKey
        return if (key.isNullOrEmpty()) {
            null
        } else {
            val map = mVisibilitySectionValueLiveData.value
            key.takeIf { map != null }?.let {
                key.let {
                    val value = map!![it]
                    if (value == null) {
                        null
                    } else {
                        !value
                    }
                }.also { newValue ->
                    if (newValue != null) {
                        map?.put(key, newValue)
                        UserSettings.saveHomeVisibleContext(key, newValue)
                    }
                }
            }.also {
                // Runs in every non-empty-key branch, so observers recompute even when nothing
                // changed.
                mVisibilitySectionValueLiveData.value = map
            }
        }
    }

    override fun onCleared() {
        // Cancelling the refresh and disposing the subscriptions, including the backup listener,
        // stops callbacks into a cleared ViewModel.
        if (lastRefreshJob != null && lastRefreshJob!!.isActive) lastRefreshJob?.cancel()
        subscription.dispose()
        super.onCleared()
    }

    fun deleteRecentItem(fileId: String?, driveId: String?) {
        // Both ids are required, and nothing is recorded or sent without them.
        if (fileId.isNullOrEmpty() || driveId.isNullOrEmpty()) return
        val deleteFileIdSet = mDeleteIdSetLiveData.value
        // A new set is built from this id plus any earlier ones, so LiveData observers get a fresh
        // instance instead of a mutated old one.
        mDeleteIdSetLiveData.value = mutableSetOf(fileId).apply {
            if (deleteFileIdSet.isNullOrEmpty().not()) addAll(deleteFileIdSet!!)
        }
        viewModelScope.launch { com.mivano.databox.home.deleteRecentItem(fileId, driveId, this@HomeViewModel) }
    }

    /**
     * Feeds the recent-view results and the deleted-id set into validRecentViewListFilter. As a
     * getter, it creates a new combination on each access, and homeLiveData captures one each time
     * it is built.
     */
    private val validRecentViewListLiveData
        get() = LiveDataUtils.combineLatest(
                mRecentViewListLiveData,
                mDeleteIdSetLiveData,
                validRecentViewListFilter
        )
}
