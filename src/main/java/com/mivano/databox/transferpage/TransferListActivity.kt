/*
 * Shows the transfer list screen: a three-page pager for the upload, download and file-transfer
 * lists, under a speed banner whose content depends on the visible page, the queue states,
 * membership and download-trial status. Task-manager listeners and the album-backup live data
 * write speeds and queue states into the m*State fields. Every banner method reads those fields
 * plus mCurrentPosition to pick what to draw, so the fields must be updated before any banner
 * method runs. View-model live data supplies the download benefit, coupon and top-right coupon,
 * and DownloadConfigManager callbacks drive the trial countdown. Everything registered in onCreate
 * is released in onDestroy.
 */
package com.mivano.databox.transferpage

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.onbarding.task.OnBoardingTaskManager
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.LiveDataUtils
import com.mivano.common.util.SizeUtil
import com.mivano.common.util.dark.DarkThemeManager
import com.mivano.databox.account.service.idl.UserCapacityLimitScene
import com.mivano.databox.exchanger.constants.DriveTab
import com.mivano.databox.exchanger.constants.TransferListTab
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.transferpage.databinding.ActivityTransferListBinding
import com.mivano.databox.transferpage.filebackup.BackupSettingSessionActivity
import com.mivano.databox.transferpage.filebackup.model.BackupUnit
import com.mivano.databox.transferpage.filebackup.model.OpenedState
import com.mivano.databox.transferpage.filebackup.model.OpenedStateEnum
import com.mivano.databox.transferpage.filebackup.worker.FileBackupManager
import com.mivano.databox.transferpage.idl.model.DownloadBenefitResponse
import com.mivano.databox.transferpage.idl.model.GetCouponResponse
import com.mivano.databox.transferpage.progressview.LinearGradientForegroundSpan
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.TabConfig
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.mivano.databox.uikit.widgets.largetitle.LargeTitleBarLayoutOffsetListener
import com.mivano.pantransfer.DownloadConfigManager
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.backup.AlbumBackupTaskProducer
import com.mivano.pantransfer.backup.AutoBackupDetail
import com.mivano.pantransfer.backup.BackupState
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.model.BackupSource
import com.mivano.pantransfer.speed.SpeedSampling
import com.mivano.pantransfer.task.queue.QueueState
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.util.Calendar

import kotlin.Pair
import kotlin.math.abs

/**
 * Page indices are fixed: 0 is upload, 1 is download and 2 is file transfer, matching the order of
 * tabConfigs and initTabLayout. The listeners and banner methods compare mCurrentPosition against
 * these literal values.
 */
class TransferListActivity : BaseActivity() {

    companion object {
        private const val TAG = "TransferListActivity"

        /**
         * Lives in the companion object, so it is shared by every instance of this screen. Once
         * the user closes the coupon banner it stays hidden for later instances until the process
         * ends, because the coupon observer checks it before calling initCouponBanner.
         */
        var mCouponClosed = false

        /**
         * Intent extra read in initViewPager. A TransferListTab value of DOWNLOAD opens page 1 and
         * TRANSFER opens page 2. Any other value, including a missing extra, opens page 0.
         */
        const val KEY_DEFAULT_TAB = "key_default_tag"

        // 备份速度显示上限（100 MB/s）
        var SPEED_LIMIT = 104857600L
    }

    /**
     * Congestion level produced by getTimeType from a configured level. For members who are not in
     * a trial, BUSY and PEAK lead to the trial-card or member download banner, while UNIMPEDED
     * leads to the plain trial banner.
     */
    private enum class TimeType {
        TYPE_UNIMPEDED,
        TYPE_BUSY,
        TYPE_PEAK,
    }

    private val viewModel by viewModels<TransferListViewModel>()

    /**
     * Last queue states reported by the task listeners. They stay null until the first report, and
     * every check that compares them against RUNNING or PAUSED treats null as neither.
     */
    private var mDownloadState: QueueState? = null
    private var mUploadState: QueueState? = null
    /**
     * Set only by the album-backup live data in bindTaskListener. The upload paths consult it so
     * that they do not reset the banner while a backup is running.
     */
    private var mBackupState: BackupState? = null

    /**
     * Index of the visible pager page. initViewPager sets it for the starting page, because the
     * page callback is not registered yet at that point. After that, mViewPagerCallback keeps it
     * current.
     */
    private var mCurrentPosition = 0

    /**
     * Starts as true and is replaced only when the VIP live data fires. Until then, coupon and
     * member-style banner logic runs as if the user were a member.
     */
    private var mIsMember = true

    /**
     * Computed once by lazy on first access and kept for the life of the activity. It gates the
     * over-limit panel in checkShowLimitDownload and hides the VIP download logo for non-members.
     */
    private val mIsLimitDownload: Boolean by lazy(IsLimitDownloadProvider)

    /**
     * Also cached by lazy. Only its tip is read, and only to replace the over-limit subtitle when
     * the tip is not empty.
     */
    private val mLimitScene: UserCapacityLimitScene? by lazy(LimitSceneProvider)

    /**
     * mInTrial and mHasTrialBenefit mirror the trialStatus of the latest download-benefit
     * response. mEndTrial is set only by finishAction when the trial countdown ends.
     */
    var mInTrial = false
    private var mEndTrial = false
    private var mHasTrialBenefit = false

    /**
     * Subscription to the WeChat/QQ backup units made in inflateHeadView. It is disposed in
     * onDestroy so the header is no longer touched after the activity is gone.
     */
    private var mBackupUnitsDisposable: Disposable? = null

    internal val binding by inflateViewBinding { ActivityTransferListBinding.inflate(it) }

    // 上传速度采样
    private val mUploadSpeedSampling =
        SpeedSampling(4).apply { setWeights(listOf(0.5, 0.25, 0.125, 0.125)) }

    // 下载速度采样
    private val mDownloadSpeedSampling =
        SpeedSampling(4).apply { setWeights(listOf(0.5, 0.25, 0.125, 0.125)) }


    /**
     * Holds the coupon expiry countdown so that onDestroy can cancel it. initCouponBanner assigns
     * a new timer each time it runs with time left.
     */
    private var mCouponCountDownTimer: CountDownTimer? = null

    /**
     * Every speed report goes into the sampling, even while another page is visible, so the
     * average is current when the user switches to page 1. The banner is redrawn only while the
     * queue is running and page 1 is visible. Any report received while the queue is not running
     * falls back to defaultBanner.
     */
    private val mDownTaskListener = object : MultiTaskListener() {
        override fun onSpeedChanged(speed: Long) {
            mDownloadSpeedSampling.add(speed)
            if (mDownloadState == QueueState.RUNNING) {
                if (mCurrentPosition == 1) { // 在下载列表
                    updateDownloadBanner(mDownloadSpeedSampling.getWeightAverage())
                }
            } else {
                defaultBanner()
            }
        }

        // Only non-running states reset the banner here. A change to RUNNING is drawn by the next
        // onSpeedChanged.
        override fun onQueueStateChanged(queueState: QueueState?) {
            mDownloadState = queueState
            if (mDownloadState != QueueState.RUNNING) {
                defaultBanner()
            }
        }
    }

    /**
     * Same pattern for page 0, with one difference. A non-running upload queue does not reset the
     * banner while album backup is running, because the backup observer in bindTaskListener draws
     * the banner then.
     */
    private val mUploadTaskListener = object : MultiTaskListener() {
        override fun onSpeedChanged(speed: Long) {
            mUploadSpeedSampling.add(speed)
            if (mUploadState == QueueState.RUNNING) {
                if (mCurrentPosition == 0) { // 在上传列表
                    updateUploadBanner(mUploadSpeedSampling.getWeightAverage())
                }
            } else if (mBackupState != BackupState.RUNNING) {
                defaultBanner()
            }
        }

        override fun onQueueStateChanged(queueState: QueueState?) {
            mUploadState = queueState
            if (mUploadState != QueueState.RUNNING && mBackupState != BackupState.RUNNING) {
                defaultBanner()
            }
        }
    }

    /**
     * mCurrentPosition must be updated before initBanner, which reads it to choose the banner. The
     * backup bar appears only on the upload page.
     */
    private var mViewPagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            mCurrentPosition = position
            binding.backupBar.isVisible = position == 0
            initBanner()
            if (position == 2) {
                // Opening the file-transfer page clears its badge. The mark-time observer in
                // initDownloadBenefit can add the badge back when new mark times arrive.
                binding.tabSelectView.getTabAt(2)?.removeBadge()
            }
            super.onPageSelected(position)
        }
    }

    /**
     * Task listeners are bound before the views are set up, so early queue reports already fill
     * the state fields. The top-right coupon requested at the end feeds the countDown text
     * observed by defaultBanner and the member download banners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        SpmUtil.startAutoExposure(this)
        setupImmersiveStatusBar(null)
        bindTaskListener()

        OnBoardingTaskManager.getFileTransferMarkTime()
        // The backup bar follows this activity's lifecycle and is detached again in onDestroy.
        lifecycle.addObserver(binding.backupBar)

        initViews()

        viewModel.getTopRightCoupon()
    }

    /**
     * Releases everything registered during creation: tracking, the Rx subscription, the timer,
     * the page callback and both task listeners. The DownloadConfigManager callbacks are set to
     * null because the lambdas from initDownloadBenefit reference this activity's binding.
     */
    override fun onDestroy() {
        SpmUtil.stopAutoExposure(this)
        mBackupUnitsDisposable?.dispose()
        lifecycle.removeObserver(binding.backupBar)
        mCouponCountDownTimer?.cancel()
        binding.vpProgressList.unregisterOnPageChangeCallback(mViewPagerCallback)
        TaskManager.removeMultiTaskListener("upload", mUploadTaskListener)
        TaskManager.removeMultiTaskListener("download", mDownTaskListener)
        DownloadConfigManager.tickAction = null
        DownloadConfigManager.finishAction = null
        super.onDestroy()
    }

    /**
     * Order matters here. initViewPager must set the adapter before TabLayoutMediator.attach in
     * initTabLayout, which throws if the pager has no adapter. inflateHeadView registers the page
     * callback only after the starting page has been chosen.
     */
    private fun initViews() {
        binding.transferListClose.setOnClickWithTracking {
            finish()
        }
        // Pads the layout by the status bar height because the screen draws under an immersive
        // status bar.
        binding.statusBarPlaceholder.minimumHeight =
            ImmersiveStatusBarUtil.getStatusBarHeight(this)

        initViewPager()
        initTabLayout()
        inflateHeadView()
        initDownloadBenefit()
    }

    /**
     * The "download" and "upload" keys select which TaskManager queue each listener follows. Both
     * listeners are removed under the same keys in onDestroy.
     */
    private fun bindTaskListener() {
        TaskManager.addMultiTaskListener("download", true, mDownTaskListener)
        TaskManager.addMultiTaskListener("upload", true, mUploadTaskListener)

        // Backup progress drives the upload banner only while the upload queue is not running,
        // which gives uploads precedence. Speeds above SPEED_LIMIT are clamped, so a reported 200
        // MB/s is shown as the limit value.
        AlbumBackupTaskProducer.liveData.observe(this@TransferListActivity) { data: AutoBackupDetail ->
            mBackupState = data.status
            if (mUploadState != QueueState.RUNNING) {
                if (mBackupState == BackupState.RUNNING) {
                    val speed =
                        if (data.currentBackupInfo.backupSpeed > SPEED_LIMIT) {
                            SPEED_LIMIT
                        } else {
                            data.currentBackupInfo.backupSpeed
                        }
                    if (mCurrentPosition == 0) {
                        updateUploadBanner(speed)
                    }
                } else {
                    defaultBanner()
                }
            }
        }
    }

    /**
     * Wires the download-benefit, coupon, badge and membership observers and the limit-panel
     * buttons. The view-model fetches are triggered at the very end, so every observer is in place
     * before results arrive.
     */
    private fun initDownloadBenefit() {
        // Countdown ticks rewrite the rights line only while page 1 is visible and its queue is
        // running. Ticks received at any other time are dropped.
        DownloadConfigManager.tickAction = { time ->
            if (mCurrentPosition == 1 && mDownloadState == QueueState.RUNNING) {
                setTrialRightsCountDown(time)
            }
        }

        // When the trial countdown ends, both trial flags are cleared and mEndTrial is set. As a
        // result, the next updateDownloadBanner no longer takes the trial branch, and
        // checkShowLimitDownload may show the over-limit panel.
        DownloadConfigManager.finishAction = {
            mHasTrialBenefit = false
            mInTrial = false
            mEndTrial = true
            binding.speedBanner.root.setBackgroundResource(R.drawable.bg_member_banner)
            binding.speedBanner.countDownRights.text = getString(R.string.open_vip_tips)
        }

        if (DarkThemeManager.isDarkMode()) {
            binding.vipDownloadLogo.setBackgroundResource(R.drawable.dark_download_flash_logo)
        } else {
            binding.vipDownloadLogo.setBackgroundResource(R.drawable.light_download_flash_logo)
        }

        // Only the exact strings allowTrial and onTrial set the flags, so any other status clears
        // both.
        viewModel.getDownloadBenefitData().observe(this@TransferListActivity) {
            mHasTrialBenefit = it.trialStatus.equals("allowTrial")
            mInTrial = it.trialStatus.equals("onTrial")
            if (mInTrial) {
                // trialEndTime is treated as seconds and scaled to milliseconds to compare with
                // the clock. For example, an end time 3600 seconds ahead gives a leftTime of
                // 3,600,000 ms. An end time already in the past leaves the timer unstarted.
                val leftTime = it.trialEndTime * 1000 - System.currentTimeMillis()
                if (leftTime > 0) {
                    DownloadConfigManager.totalTime = leftTime
                    DownloadConfigManager.startTimer()
                }
            }
            // The new trial flags can switch the over-limit panel on or off. When the panel shows,
            // its speed line is overwritten with paused or empty text instead of the sampled
            // speed.
            if (checkShowLimitDownload()) {
                when (mDownloadState) {
                    QueueState.PAUSED -> {
                        binding.limitDownload.speed.text =
                            getString(R.string.download_paused)
                    }

                    else -> {
                        binding.limitDownload.speed.text =
                            getString(R.string.download_task_empty_text)
                    }
                }
            }
        }

        // The coupon banner is built only for members who have not closed it in this process.
        // Otherwise the banner keeps its layout default.
        viewModel.getDownloadCouponData().observe(this@TransferListActivity) {
            if (mIsMember && !mCouponClosed) {
                initCouponBanner(it)
            }
        }

        // The badge on the file-transfer tab is removed only when the local mark time is strictly
        // later than the cloud one. Null counts as 0, so two nulls or two equal times show the red
        // badge.
        LiveDataUtils.combineLatest(
            OnBoardingTaskManager.localFileTransferMarkTimeLiveData,
            OnBoardingTaskManager.cloudFileTransferMarkTimeLiveData
        ) { localMarkTime, cloudMarkTime ->
            Pair(localMarkTime, cloudMarkTime)
        }.observe(this@TransferListActivity) {
            val tab = binding.tabSelectView.getTabAt(2)
            if ((it.first ?: 0L) > (it.second ?: 0L)) {
                tab?.removeBadge()
            } else {
                tab?.orCreateBadge?.backgroundColor = Color.RED
            }
        }

        // mIsMember is read from isUserIdentityMember rather than from the emitted value. Members
        // get transparent headers, and non-members get the VIP background and logo. initBanner
        // then redraws the banner for the new state.
        AccountModuleApi.getInstance().userVipLiveData()
            .observe(this@TransferListActivity) {
                mIsMember = AccountModuleApi.getInstance().isUserIdentityMember()
                if (mIsMember) {
                    binding.statusBarPlaceholder.setBackgroundResource(android.R.color.transparent)
                    binding.titleContainer.setBackgroundResource(android.R.color.transparent)
                    binding.limitDownload.openVip.text = getString(R.string.buy_vip)
                    binding.vipBackground.visibility = View.GONE
                    binding.vipBackgroundMask.visibility = View.GONE
                    binding.vipDownloadLogo.visibility = View.GONE
                } else {
                    binding.statusBarPlaceholder.setBackgroundResource(R.drawable.bg_vip_banner)
                    binding.titleContainer.setBackgroundResource(R.drawable.bg_vip_banner)
                    binding.speedBanner.root.setBackgroundResource(0)
                    binding.limitDownload.openVip.text = getString(R.string.buy_more_capacity)
                    binding.vipBackground.visibility = View.VISIBLE
                    binding.vipBackgroundMask.visibility = View.VISIBLE
                    binding.vipDownloadLogo.visibility =
                        if (mIsLimitDownload) View.GONE else View.VISIBLE
                }

                initBanner()
            }

        // Setting the shared flag keeps the banner hidden for later instances too.
        binding.couponBanner.close.setOnClickWithTracking {
            mCouponClosed = true
            binding.couponBanner.root.visibility = View.GONE
        }

        // Passes this page's name and the tag as the source of the business page.
        binding.couponBanner.useCoupon.setOnClickWithTracking {
            WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(
                this@TransferListActivity,
                getPageName(),
                TAG)
            SpmUtil.click("Button-click_use_coupon_download")
        }

        // Opens the recycle bin on the backup-file tab, where the user can free space that counts
        // against the download limit.
        binding.limitDownload.clean.setOnClickWithTracking {
            SpmUtil.click("Button-click_clear_download_over_limit")
            MainModuleApi.getInstance()?.nav2RecycleBinActivityWithTabSelect(
                this,
                DriveTab.TAG_BACKUP_FILE.tabString
            )
        }

        // Both branches open the same business page. Non-members additionally pass cCode
        // extra_capacity, which matches the buy-more-capacity label set in the membership
        // observer.
        binding.limitDownload.openVip.setOnClickWithTracking {
            if (mIsMember) {
                WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(
                    this@TransferListActivity,
                    "transmission",
                    "download_spacelimit_buyvip",
                )
            } else {
                WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(
                    this@TransferListActivity,
                    "transmission",
                    "download_spacelimit_buyvip",
                    cCode = "extra_capacity"
                )
            }
            SpmUtil.click("Button-click_open_membership_download_over_limit")
        }

        // The fetches run last so that the observers registered above receive the first results.
        initAppBarScrollListener()
        viewModel.getDownloadBenefit()
        viewModel.getDownloadCoupon()
    }

    /**
     * Chooses the banner for the visible page from the sampled averages. Backup state is not
     * considered here, so on page 0 the backup observer redraws the backup speed on its next
     * update.
     */
    private fun initBanner() {
        if (mCurrentPosition == 1 && mDownloadState == QueueState.RUNNING) {
            updateDownloadBanner(mDownloadSpeedSampling.getWeightAverage())
        } else if (mCurrentPosition == 0 && mUploadState == QueueState.RUNNING) {
            updateUploadBanner(mUploadSpeedSampling.getWeightAverage())
        } else {
            defaultBanner()
        }
    }

    /**
     * Highlights the coupon title and starts a one-second countdown to couponExpireAt, which is
     * treated as seconds. If no time is left, the button is disabled at once with the same styling
     * that onFinish applies.
     */
    private fun initCouponBanner(getCouponResponse: GetCouponResponse) {
        binding.couponBanner.root.visibility = View.VISIBLE

        binding.couponBanner.couponInfo.text =
            formatCouponTitle(getCouponResponse.title, getCouponResponse.highlights)
        val leftTime = getCouponResponse.couponExpireAt * 1000 - System.currentTimeMillis()
        if (leftTime > 0) {
            mCouponCountDownTimer = object : CountDownTimer(leftTime, 1 * 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The timer keeps ticking after the user closes the banner, but it stops
                    // rewriting the button text.
                    if (binding.couponBanner.root.isVisible) {
                        binding.couponBanner.useCoupon.text =
                            getString(R.string.coupon_use_text, formatTime(millisUntilFinished))
                    }
                }

                // On expiry, the button is greyed and disabled so the expired coupon cannot be
                // used.
                override fun onFinish() {
                    binding.couponBanner.useCoupon.text =
                        getString(R.string.coupon_expired_text)
                    binding.couponBanner.useCoupon.setBackgroundResource(R.drawable.bg_radius_10_divider_secondary)
                    binding.couponBanner.useCoupon.isEnabled = false
                    binding.couponBanner.useCoupon.setTextColor(
                        ContextCompat.getColor(
                            this@TransferListActivity,
                            R.color.ui_context_quarternary
                        )
                    )
                }
            }.start()
        } else {
            binding.couponBanner.useCoupon.text = getString(R.string.coupon_expired_text)
            binding.couponBanner.useCoupon.setBackgroundResource(R.drawable.bg_radius_10_divider_secondary)
            binding.couponBanner.useCoupon.isEnabled = false
            binding.couponBanner.useCoupon.setTextColor(
                ContextCompat.getColor(
                    this@TransferListActivity,
                    R.color.ui_context_quarternary
                )
            )
        }
    }

    /**
     * The app bar starts expanded without animation, and the listener fades the VIP download logo
     * as the large title collapses.
     */
    private fun initAppBarScrollListener() {
        binding.appBar.setExpanded(true, false)
        binding.appBar.addOnOffsetChangedListener(
            LargeTitleBarLayoutOffsetListener(
                this,
                binding.appBar,
                object : LargeTitleBarLayoutOffsetListener.Callback {
                    override fun onNavBarColorChanged(newColor: Int) {}

                    override fun onOffsetChanged(
                        appBarLayout: AppBarLayout,
                        verticalOffset: Int,
                        maxHeight: Int
                    ) {
                        // Members return early because their VIP logo is hidden anyway.
                        if (AccountModuleApi.getInstance().isUserIdentityMember()) {
                            return
                        }
                        // Alpha falls linearly with the collapse. For example, a verticalOffset of
                        // -100 with a maxHeight of 200 gives 1 - 0.5 = 0.5, and a full collapse
                        // gives 0.
                        val alpha = 1 - abs((verticalOffset.toFloat() / maxHeight))
                        binding.vipDownloadLogo.alpha = alpha
                    }

                    override fun onNavBarTitleVisibleChanged(isVisible: Boolean) {}
                }
            ))
    }

    /**
     * Sets up the backup-settings header and registers the page callback. Both must exist before
     * the user can change pages.
     */
    private fun inflateHeadView() {
        binding.header.button.setOnClickWithTracking {
            SpmUtil.click("smartdrive.b33415421",
                "Page_transfer_list",
                "Button-click_file_backup_set")
            BackupSettingSessionActivity.start(this@TransferListActivity)
        }

        // combineLatest emits only after both the WeChat and QQ units have emitted once, and then
        // on every change from either. The header shows while either unit is an OpenedState in
        // BackingUp and page 0 is visible.
        mBackupUnitsDisposable = Observable.combineLatest(
            FileBackupManager.observeBackupUnit(BackupSource.WeChat),
            FileBackupManager.observeBackupUnit(BackupSource.QQ),
            BiFunction<BackupUnit, BackupUnit, Boolean> { wechatBackupUnit, qqBackupUnit ->
                (wechatBackupUnit.state is OpenedState
                        && (wechatBackupUnit.state as OpenedState).state == OpenedStateEnum.BackingUp)
                        || (qqBackupUnit.state is OpenedState
                        && (qqBackupUnit.state as OpenedState).state == OpenedStateEnum.BackingUp)
            })
            .doOnNext {
                binding.header.root.isVisible = it && mCurrentPosition == 0
            }
            .subscribe()

        // Registered after initViewPager has already moved to the starting page. That is why
        // initViewPager sets mCurrentPosition and the backup bar itself.
        binding.vpProgressList.registerOnPageChangeCallback(mViewPagerCallback)
    }

    /**
     * Tab titles follow the same index order as tabConfigs, so page 0 is upload, page 1 is
     * download and page 2 is file transfer.
     */
    private fun initTabLayout() {
        TabLayoutMediator(binding.tabSelectView, binding.vpProgressList) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.transfer_list_title_upload)
                }

                1 -> {
                    tab.text = getString(R.string.transfer_list_title_download)
                }

                2 -> {
                    tab.text = getString(R.string.transfer_list_title_file_transfer)
                }
            }
        }.attach()
    }

    /**
     * The order of this list defines the page indices that all banner and listener logic compares
     * against.
     */
    private val tabConfigs = listOf(
        TabConfig(
            tabRes = R.string.transfer_list_title_upload,
            newInstanceMethod = UploadTabFactory,
        ),
        TabConfig(
            tabRes = R.string.transfer_list_title_download,
            newInstanceMethod = DownloadTabFactory,
        ),
        TabConfig(
            tabRes = R.string.transfer_list_title_file_transfer,
            newInstanceMethod = FileTransferTabFactory,
        ),
    )

    @SuppressLint("ClickableViewAccessibility")
    private fun initViewPager() {
        // The adapter builds pages from tabConfigs, using this activity's fragment manager and
        // lifecycle.
        binding.vpProgressList.adapter = ViewPagerTabFragmentStateAdapter(
            fragmentManager = supportFragmentManager,
            lifecycle = lifecycle,
            tabConfigs = tabConfigs,
        )
        // With three pages, a limit of 2 keeps all of them alive whichever page is visible.
        binding.vpProgressList.offscreenPageLimit = 2

        // A missing or unknown extra maps to page 0.
        val targetTab = intent?.getSerializableExtra(KEY_DEFAULT_TAB).let {
            when (it) {
                TransferListTab.DOWNLOAD -> {
                    1
                }

                TransferListTab.TRANSFER -> {
                    2
                }

                else -> {
                    0
                }
            }
        }
        binding.vpProgressList.setCurrentItem(targetTab, false)
        binding.vpProgressList.offscreenPageLimit = 2

        binding.vpProgressList.enforceSingleScrollDirection()

        // These values are set by hand because the page callback is not registered yet and so does
        // not run for the starting page.
        binding.backupBar.isVisible = targetTab == 0
        mCurrentPosition = targetTab
    }

    /**
     * Used for both upload and backup speeds. checkShowLimitDownload never shows the panel on page
     * 0, but it is still called here because it restores the speed banner's visibility.
     */
    private fun updateUploadBanner(speed: Long) {
        if (checkShowLimitDownload()) {
            return
        }
        binding.speedBanner.joinMembership.visibility = View.GONE
        binding.speedBanner.countDown.visibility = View.GONE
        binding.speedBanner.speedInfo.text =
            "${SizeUtil.getFormatSize(speed)}/s"
        // The uploading label takes precedence over the backup label. If neither is running, the
        // previous label is left unchanged.
        if (mUploadState == QueueState.RUNNING) {
            binding.speedBanner.countDownRights.text =
                getString(R.string.is_uploading)
        } else if (mBackupState == BackupState.RUNNING) {
            binding.speedBanner.countDownRights.text =
                getString(R.string.is_backup)
        }

        // setTextGradient spans the text that is currently set, so it runs after both lines have
        // been written.
        if (mIsMember) {
            binding.speedBanner.root.setBackgroundResource(0)
        } else {
            setTextGradient(binding.speedBanner.speedInfo)
            setTextGradient(binding.speedBanner.countDownRights)
        }

    }

    /**
     * Non-members get vipDownloadBanner, and members in a trial get vipTrialDownloadBanner. Other
     * members get the trial card or the member banner in busy or peak hours, and the trial banner
     * in quiet hours. For example, a member not in a trial, at a level of 70 with a benefit
     * allowed, gets trialCardDownloadBanner.
     */
    private fun updateDownloadBanner(speed: Long) {
        if (checkShowLimitDownload()) {
            return
        }

        binding.speedBanner.speedInfo.text = "${SizeUtil.getFormatSize(speed)}/s"

        if (mIsMember) {
            binding.speedBanner.countDown.visibility = View.VISIBLE
            binding.speedBanner.joinMembership.visibility = View.VISIBLE

            if (mInTrial) { // 试用中
                vipTrialDownloadBanner()
            } else {
                val timeTypeAndDescription = getTimeTypeAndDescription()
                if (timeTypeAndDescription.first == TimeType.TYPE_BUSY
                    || timeTypeAndDescription.first == TimeType.TYPE_PEAK
                ) { // 繁忙或拥挤
                    if (mHasTrialBenefit) { // 有可用的试用权益
                        // The trial card is drawn only if the benefit response has already loaded.
                        // Otherwise the banner keeps its previous content.
                        viewModel.getDownloadBenefitData().value?.let { it1 ->
                            trialCardDownloadBanner(it1)
                        }
                    } else {
                        memberDownloadBanner()
                    }
                } else {
                    vipTrialDownloadBanner()

                    // Set after vipTrialDownloadBanner because that method does not touch the
                    // rights line.
                    binding.speedBanner.countDownRights.text =
                        getString(R.string.open_vip_tips)

                }
            }
        } else {
            vipDownloadBanner()
        }
    }

    /**
     * Idle banner for a page whose queue is not running. If the over-limit panel takes over, only
     * its speed line is rewritten. Otherwise page 0 prefers upload-paused over backup-paused over
     * the empty text.
     */
    private fun defaultBanner() {
        if (checkShowLimitDownload()) {
            if (mDownloadState == QueueState.PAUSED) {
                binding.limitDownload.speed.text = getString(R.string.download_paused)
            } else {
                binding.limitDownload.speed.text =
                    getString(R.string.download_task_empty_text)
            }
            return
        }

        binding.limitDownload.root.visibility = View.GONE
        binding.speedBanner.root.visibility = View.VISIBLE

        when (mCurrentPosition) {
            0 -> {
                if (mUploadState == QueueState.PAUSED) {
                    binding.speedBanner.speedInfo.text =
                        getString(R.string.upload_paused)
                } else if (mBackupState == BackupState.PAUSE) {
                    binding.speedBanner.speedInfo.text =
                        getString(R.string.backup_paused)
                } else {
                    binding.speedBanner.speedInfo.text =
                        getString(R.string.upload_task_empty_text)
                }

                if (mIsMember) {
                    binding.speedBanner.countDownRights.text =
                        getString(R.string.upload_empty_tips)
                } else {
                    binding.speedBanner.countDownRights.text =
                        getString(R.string.task_empty_text)
                }
            }

            1 -> {
                if (mDownloadState == QueueState.PAUSED) {
                    binding.speedBanner.speedInfo.text =
                        getString(R.string.download_paused)
                } else {
                    binding.speedBanner.speedInfo.text =
                        getString(R.string.download_task_empty_text)
                }
                if (mIsMember) {
                    binding.speedBanner.countDownRights.text =
                        getString(R.string.open_vip_tips)
                } else {
                    binding.speedBanner.countDownRights.text =
                        getString(R.string.vip_download_text)
                }
            }

            else -> {
                binding.speedBanner.speedInfo.text =
                    getString(R.string.file_transfer_banner_header)
                if (mIsMember) {
                    binding.speedBanner.countDownRights.text =
                        getString(R.string.file_transfer_banner_open_vip)
                } else {
                    binding.speedBanner.countDownRights.text =
                        getString(R.string.file_transfer_banner_subtitle)
                }
            }
        }

        // Members see the coupon title and the buy-VIP button. The countDown text comes from the
        // top-right coupon fetched in onCreate.
        if (mIsMember) {
            binding.speedBanner.countDown.visibility = View.VISIBLE
            binding.speedBanner.joinMembership.visibility = View.VISIBLE
            viewModel.getTopRightCouponData().observe(this@TransferListActivity) { getCouponTopRightResponse ->
                binding.speedBanner.countDown.text = getCouponTopRightResponse.title
            }

            binding.speedBanner.joinMembership.text = getString(R.string.buy_vip)
            binding.speedBanner.countDownRights.setTextColor(
                ContextCompat.getColor(
                    this@TransferListActivity,
                    R.color.ui_context_secondary
                )
            )
            binding.speedBanner.joinMembership.setBackgroundResource(R.drawable.bg_vip_button)
            binding.speedBanner.root.setBackgroundResource(R.drawable.bg_member_banner)
            setTextGradient(binding.speedBanner.countDown)

            // The click handler reads mCurrentPosition at click time, so both the business-page
            // source and the tracking event follow the page that is visible then.
            binding.speedBanner.joinMembership.setOnClickWithTracking {
                WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(
                    this@TransferListActivity,
                    "transmission",
                    when (mCurrentPosition) {
                        1 -> "download"
                        2 -> "save"
                        else -> "upload"
                    }
                )
                when (mCurrentPosition) {
                    1 -> {
                        SpmUtil.click("Button-click_open_membership_download")
                    }

                    2 -> {
                        SpmUtil.click("Button-click_open_membership_save")
                    }

                    else -> {
                        SpmUtil.click("Button-click_open_membership_upload")
                    }
                }
            }
        } else {
            // Non-members get no button and only gradient text.
            binding.speedBanner.countDown.visibility = View.GONE
            binding.speedBanner.joinMembership.visibility = View.GONE

            setTextGradient(binding.speedBanner.speedInfo)
            setTextGradient(binding.speedBanner.countDownRights)
        }
    }

    // 有可用的试用下载权益时
    private fun trialCardDownloadBanner(downloadBenefitResponse: DownloadBenefitResponse) {
        // Shown only for members in busy or peak hours who still have a trial benefit. It clears
        // the header backgrounds and advertises the trial duration.
        binding.statusBarPlaceholder.setBackgroundResource(android.R.color.transparent)
        binding.titleContainer.setBackgroundResource(android.R.color.transparent)
        binding.speedBanner.root.setBackgroundResource(R.drawable.bg_member_banner)
        binding.speedBanner.speedInfo.text =
            SizeUtil.getFormatSize(mDownloadSpeedSampling.getWeightAverage()) + "/s"

        binding.speedBanner.joinMembership.text = getString(R.string.vip_download_trial_use)
        binding.speedBanner.joinMembership.setBackgroundResource(R.drawable.bg_radius_10_theme_primary)
        binding.speedBanner.countDown.setTextColor(
            ContextCompat.getColor(
                this@TransferListActivity,
                R.color.ui_theme_primary
            )
        )
        binding.speedBanner.countDown.text = getString(
            R.string.vip_download_trial_time,
            downloadBenefitResponse.trialDuration
        )

        binding.speedBanner.countDownRights.text = getString(R.string.open_vip_tips)

        // The banner switches to vipTrialDownloadBanner as soon as the benefit is requested,
        // without waiting for the result. onSuccess redraws the same banner.
        binding.speedBanner.joinMembership.setOnClickWithTracking {
            viewModel.useDownloadBenefit(
                onSuccess = {
                    vipTrialDownloadBanner()
                },
                onFailed = {
                    val trialTip = if (downloadBenefitResponse.trialDuration > 60) {
                        // Durations over 60 minutes are shown in whole hours, rounded up: 90 gives
                        // 1 + 1 = 2, and 120 gives 2. Durations of 60 or less are shown in
                        // minutes.
                        val hours =
                            downloadBenefitResponse.trialDuration / 60 + if (downloadBenefitResponse.trialDuration % 60 > 0) 1 else 0
                        getString(R.string.trial_start_tip_hours, hours)
                    } else {
                        getString(
                            R.string.trial_start_tip_minutes,
                            downloadBenefitResponse.trialDuration
                        )
                    }
                    Toast.makeText(
                        this@TransferListActivity,
                        trialTip,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            )
            vipTrialDownloadBanner()

            SpmUtil.click("Button-click_experience_download")
        }
    }

    // 试用中或非繁忙时段的下载横幅
    private fun vipTrialDownloadBanner() {
        // Shared by the active-trial path and the quiet-hours path. It leaves countDownRights
        // alone, so tickAction or the caller writes that line.
        binding.speedBanner.joinMembership.text = getString(R.string.buy_vip)
        binding.speedBanner.joinMembership.setBackgroundResource(R.drawable.bg_vip_button)
        viewModel.getTopRightCouponData().observe(this@TransferListActivity) { getCouponTopRightResponse ->
            binding.speedBanner.countDown.text = getCouponTopRightResponse.title
        }

        setTextGradient(binding.speedBanner.countDown)
        setTextGradient(binding.speedBanner.speedInfo)
        binding.speedBanner.joinMembership.setOnClickWithTracking {
            WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(
                this@TransferListActivity,
                "transmission",
                "vipexpired_buyvip",
            )
            SpmUtil.click("Button-click_open_membership_download")
        }
    }

    // 繁忙时段且无试用权益的下载横幅
    private fun memberDownloadBanner() {
        // Used for members in busy or peak hours who have no trial benefit. The button opens the
        // speed-limit purchase page.
        binding.speedBanner.root.setBackgroundResource(R.drawable.bg_member_banner)
        binding.speedBanner.joinMembership.text = getString(R.string.buy_vip)
        binding.speedBanner.joinMembership.setBackgroundResource(R.drawable.bg_vip_button)
        viewModel.getTopRightCouponData().observe(this@TransferListActivity) { getCouponTopRightResponse ->
            binding.speedBanner.countDown.text = getCouponTopRightResponse.title
        }

        if (mEndTrial) {
            binding.speedBanner.countDownRights.text = getString(R.string.open_vip_tips)
        } else {
            binding.speedBanner.countDownRights.text =
                getString(R.string.open_vip_tips)
        }

        setTextGradient(binding.speedBanner.countDown)
        binding.speedBanner.joinMembership.setOnClickWithTracking {
            WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(
                this@TransferListActivity,
                "transmission",
                "download_speedlimit_buyvip",
            )
            SpmUtil.click("Button-click_open_membership_download")
        }
    }

    // 非 member 身份用户的下载横幅
    private fun vipDownloadBanner() {
        // Called only for non-members. While downloading, it shows the sampled speed with a
        // gradient. During a trial, the rights line is left to tickAction. When not downloading,
        // it defers to defaultBanner.
        binding.speedBanner.countDown.visibility = View.GONE
        binding.speedBanner.joinMembership.visibility = View.GONE
        if (mDownloadState == QueueState.RUNNING) {
            binding.speedBanner.speedInfo.text =
                "${SizeUtil.getFormatSize(mDownloadSpeedSampling.getWeightAverage())}/s"

            if (!mInTrial) {
                binding.speedBanner.countDownRights.text =
                    getString(R.string.vip_download_text)

                (setTextGradient(binding.speedBanner.countDownRights))
            }
            setTextGradient(binding.speedBanner.speedInfo)
        } else {
            defaultBanner()
        }
    }

    /**
     * Wraps the view's current text in a gradient span over its full length, between two fixed
     * colours. It must therefore run after the text is set, and any later text assignment drops
     * the span.
     */
    private fun setTextGradient(tv: TextView) {
        val text = tv.text
        SpannableString(text).apply {
            setSpan(
                LinearGradientForegroundSpan(
                    Color.parseColor("#EE9AE5"),
                    Color.parseColor("#2051FF"),
                    text.length
                ),
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv.text = this
        }
    }

    /**
     * Colours only the time that follows the localized prefix. For example, a 5-character prefix
     * and a time of 01:02:03 give a span from 5 to 13.
     */
    private fun setTrialRightsCountDown(time: String) {
        val prefix = getString(R.string.vip_trial_count_down)
        val startPosition = prefix.length
        val endPosition = startPosition + time.length
        val spannableStringBuilder = SpannableStringBuilder(prefix + time)

        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                this,
                R.color.ui_theme_primary
            )
        )
        spannableStringBuilder.setSpan(
            colorSpan,
            startPosition,
            endPosition,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.speedBanner.countDownRights.text = spannableStringBuilder
    }

    /**
     * Scans the configured ranges in order and returns the first whose start and end hours, both
     * inclusive, contain the current hour. For example, hour 20 matches a range of 19 to 22. A
     * null config, null lists or no match give UNIMPEDED with a fixed description.
     */
    private fun getTimeTypeAndDescription(): Pair<TimeType, String> {
        val config = DownloadConfigManager.getDownloadConfig()
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        config?.timeRangeConfigs?.forEach { item ->
            item.timeRange?.forEach {
                if (it.startHour <= hour && it.endHour >= hour) {
                    // This return leaves getTimeTypeAndDescription itself, not just the forEach
                    // lambda, because forEach is inline.
                    return Pair(getTimeType(item.level), item.description)
                }
            }
        }

        return Pair(TimeType.TYPE_UNIMPEDED, "畅通")
    }

    /**
     * A level of 40 to 60 is BUSY and 61 to 100 is PEAK. For example, 39, 0 or 101 all give
     * UNIMPEDED.
     */
    private fun getTimeType(level: Int): TimeType {
        return when (level) {
            in 40..60 -> {
                TimeType.TYPE_BUSY
            }

            in 61..100 -> {
                TimeType.TYPE_PEAK
            }

            else -> {
                TimeType.TYPE_UNIMPEDED
            }
        }
    }

    /**
     * Only the first occurrence of each highlight in the title is coloured, and highlights that do
     * not appear are skipped.
     */
    private fun formatCouponTitle(title: String, highlights: List<String>): CharSequence {
        val spannable = SpannableStringBuilder(title)
        for (highlight in highlights) {
            val start = title.indexOf(highlight)
            if (start != -1) {
                val end = start + highlight.length
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color.ui_orange_primary
                        )
                    ),
                    start,
                    end,
                    0
                )
            }
        }
        return spannable
    }

    /**
     * Splits the milliseconds into days, hours, minutes and seconds without zero padding. For
     * example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, formatted as the day
     * count followed by 1:1:1. Hours wrap into days at 24.
     */
    internal fun formatTime(time: Long): String {
        var temp: Long = time / 1000
        val seconds = temp % 60
        temp /= 60
        val minutes = temp % 60
        temp /= 60
        val hour = temp % 24
        val day = temp / 24

        return if (day > 0) {
            "$day" + "天" + hour + ":" + minutes + ":" + seconds
        } else {
            "$hour" + ":" + minutes + ":" + seconds
        }
    }

    /**
     * Also toggles the over-limit panel against the speed banner as a side effect. It returns true
     * only on page 1 when downloads are limited and the user has neither a trial benefit nor an
     * active trial. Callers return early when it is true.
     */
    private fun checkShowLimitDownload(): Boolean {
        if (mIsLimitDownload && mCurrentPosition == 1 && !mHasTrialBenefit && !mInTrial) {
            binding.limitDownload.root.visibility = View.VISIBLE
            binding.speedBanner.root.visibility = View.GONE

            if (!mLimitScene?.tip.isNullOrEmpty()) {
                binding.limitDownload.subtitle.text = mLimitScene?.tip
            }
            binding.limitDownload.speed.text =
                "${SizeUtil.getFormatSize(mDownloadSpeedSampling.getWeightAverage())}/s"
            return true
        } else {
            binding.limitDownload.root.visibility = View.GONE
            binding.speedBanner.root.visibility = View.VISIBLE
            return false
        }
    }

    /**
     * Used as the page name for tracking and as the source when the coupon opens the business
     * page.
     */
    override fun getPageName(): String {
        return "Page_transfer_list"
    }

    /**
     * Matches the identifier passed in the header button's click event.
     */
    override fun getPageSpmCnt(): String {
        return "smartdrive.b33415421"
    }
}
