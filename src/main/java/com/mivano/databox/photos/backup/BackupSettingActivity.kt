/*
 * Shows and edits the photo auto-backup settings. Every row reads its state live from
 * BackUpSetting through the computed properties, so there is no local copy to keep in sync. A
 * click writes the new value to BackUpSetting, sends a BackupSettingChangedEvent over RxBusUtil,
 * and redraws the affected row through its init method. Most toggles edit directly only while auto
 * backup is on. Otherwise they first get local media permission if it is missing, then offer a
 * dialog that turns backup on through openAutoBackup. A queue listener is registered in onCreate
 * and removed in onDestroy; it sends one more change event when the backup queue stops after a
 * stop requested here.
 */
package com.mivano.databox.photos.backup

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.clickSpm
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.ActivityBackupSettingBinding
import com.mivano.databox.photos.event.setting.BackupSettingChangedEvent
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.ThemeClickableSpan
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.backup.AlbumBackupTaskProducer
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.queue.QueueState
import com.mivano.pantransfer.util.BackUpSetting
import java.util.Calendar

class BackupSettingActivity : BaseActivity() {

    companion object {
        const val ARG_KEY_FROM_NOTIFICATION = "arg_key_from_notification"
    }

    /**
     * Created on the first tip tap and then kept, so later taps reuse the same bottom sheet
     * instance.
     */
    var tipsWindow: FilterDownloadBottomSheetFragment? = null

    /**
     * Lets the queue listener send only one change event per stop. It is cleared right before
     * AlbumBackupTaskProducer.stop() here, set when the listener sees STOPPED with auto backup on,
     * and cleared again by any other queue state.
     */
    var queueStopFlagUsed = false

    val binding: ActivityBackupSettingBinding by inflateViewBinding(ActivityBackupSettingBinding::inflate)

    /**
     * Main-thread handler, used only to delay the handling of the album chooser result by 500 ms.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * These getters read BackUpSetting on every access. A toggle written as set(!current)
     * therefore reads the old value before the write, and any later read sees the new one.
     */
    val currentAllowBackup: Boolean
        get() = BackUpSetting.isAllowAutoBackup(this)

    val currentBackupAll: Boolean
        get() = BackUpSetting.getBackupAllPhoto()

    val currentAllowCellular: Boolean
        get() = BackUpSetting.isAllowCellular(this)

    val currentAllowLowPower: Boolean
        get() = BackUpSetting.getLowPowerBackup()

    val currentAllowBackground: Boolean
        get() = BackUpSetting.isAllowBackgroundTransfer(this)

    val filterDuplicatedPhoto: Boolean
        get() = BackUpSetting.getFilterDuplicatedPhoto()

    val filterDownloadPhoto: Boolean
        get() = BackUpSetting.getFilterDownloadPhoto()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is opened with ARG_KEY_FROM_NOTIFICATION set to true, the entry is
        // logged as a click. Missing extras or a false flag log nothing.
        intent.extras?.let {
            if (it.getBoolean(ARG_KEY_FROM_NOTIFICATION)) {
                SpmUtil.click("smartdrive.b21687900", "Page_album_set_backup", "Button-click_backup_push")
            }
        }
        setContentView(binding.root)
        ImmersiveStatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.ui_background_secondary))
        initActionBar()
        initViews()
        initListeners()
        // Registered here and removed in onDestroy, so the listener is attached for exactly the
        // activity's lifetime.
        TaskManager.addBackupListener(mQueueStateListener)
    }

    /**
     * Last queue state seen by mQueueStateListener; it stays null until the first callback.
     */
    var mState: QueueState? = null

    private fun initActionBar() {
        val titleBar = binding.titleBar
        val params = titleBar.layoutParams as ViewGroup.MarginLayoutParams
        // Moves the title bar down by the status bar height so it does not sit under the status
        // bar.
        params.setMargins(0, ImmersiveStatusBarUtil.getStatusBarHeight(this), 0, 0)
        titleBar.layoutParams = params
    }

    /**
     * Redraws every row from the stored settings. It is called after any change that affects more
     * than one row, such as turning auto backup on or off.
     */
    fun initViews() {
        initAutoBackupView()
        initChooseAlbumView()
        initUseCellularView()
        initAllowBackgroundView()
        initFilterDuplicatedPhotoView()
        initFilterDownload()
        // The low power row is only drawn on API 23 and above, the same level its battery
        // optimization link needs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initLowPowerView()
        }
        initBackupTimeView()
    }

    fun initAutoBackupView() {
        // Multiplying state_checked by 1 or -1 gives either the checked state id or its negation.
        // A negated id in a drawable state set means the state is absent, so the image shows
        // checked only when the setting is on. The other switch rows use the same pattern.
        binding.autoBackup.setImageState(intArrayOf(android.R.attr.state_checked * if (currentAllowBackup) 1 else -1), true)
    }

    fun initChooseAlbumView() {
        val albums = BackUpSetting.getAutoBackupFolderIds(this)
        val size = albums?.size ?: 0
        // With no folders saved (null or an empty list), the row shows the default prompt and
        // hides the check mark. With, say, 3 folders, it shows the count string for 3 and shows
        // the check mark only while auto backup is on.
        binding.chooseAlbum.text = if (size == 0) {
            binding.checkChoose.visibility = View.GONE
            getString(R.string.backup_setting_activity_auto_backup_section1_item1_2)
        } else {
            binding.checkChoose.visibility = if (currentAllowBackup) View.VISIBLE else View.GONE
            getString(R.string.backup_setting_album_nums, size)
        }
        // The activated state follows auto backup, so the row looks enabled only while backup is
        // on.
        binding.chooseAlbum.isActivated = currentAllowBackup
    }

    fun initUseCellularView() {
        binding.useCellular.setImageState(intArrayOf(android.R.attr.state_checked * if (currentAllowCellular) 1 else -1), true)
    }

    fun initAllowBackgroundView() {
        binding.allowBackground.setImageState(intArrayOf(android.R.attr.state_checked * if (currentAllowBackground) 1 else -1), true)
    }

    /**
     * Shows checked only when auto backup and the duplicate filter are both on, so it reads off
     * whenever backup is off, even if the stored filter is true.
     */
    fun initFilterDuplicatedPhotoView() {
        binding.filterDuplicatedPhoto.setImageState(
            intArrayOf(android.R.attr.state_checked * if (currentAllowBackup && filterDuplicatedPhoto) 1 else -1), true
        )
    }

    fun initLowPowerView() {
        binding.lowPower.setImageState(intArrayOf(android.R.attr.state_checked * if (currentAllowLowPower) -1 else 1), true)
        if (currentAllowBackground) {
            val tips = getString(R.string.backup_setting_activity_auto_backup_section2_item2_3)
            // The clickable span runs from the first space in the tip text to its end, and tapping
            // it opens the battery optimization screen. The linked tip appears only while
            // background transfer is on; otherwise a plain tip is shown.
            val start = tips.indexOf(" ")
            val end = tips.length
            val spannedString = SpannableStringBuilder(tips)
            spannedString.setSpan(ThemeClickableSpan {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setBatteryOptimizations()
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.backgroundBackupTips.text = spannedString
            binding.backgroundBackupTips.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.backgroundBackupTips.text = getString(R.string.backup_setting_activity_auto_backup_section2_item2_2)
        }
    }

    /**
     * As with duplicates, this shows checked only when auto backup and the download filter are
     * both on.
     */
    fun initFilterDownload() {
        binding.filterDownloadPhoto.setImageState(
            intArrayOf(android.R.attr.state_checked * if (currentAllowBackup && filterDownloadPhoto) 1 else -1), true
        )
    }

    fun initBackupTimeView() {
        val time = BackUpSetting.getBackupPhotoTime()
        binding.backupNewTime.text = DateUtil.formatDayTime(time)

        // The cutoff date is drawn in the theme colour and activated only in "new photos" mode
        // with backup on. In every other case it is greyed out.
        if (currentAllowBackup && !currentBackupAll) {
            binding.backupNewTime.setTextColor(resources.getColor(R.color.ui_theme_primary))
            binding.backupNewTime.isActivated = true
        } else {
            binding.backupNewTime.setTextColor(resources.getColor(R.color.ui_context_tertiary))
            binding.backupNewTime.isActivated = false
        }

        // With backup off, both mode marks are hidden. With backup on and backup-all set, only
        // backupAll shows; with backup on and backup-all unset, only backupNew shows.
        binding.backupAll.visibility = if (currentBackupAll && currentAllowBackup) View.VISIBLE else View.GONE
        binding.backupNew.visibility = if (currentBackupAll || !currentAllowBackup) View.GONE else View.VISIBLE
    }

    /**
     * Each gated row follows the same shape: log the click, act directly if auto backup is on, or
     * else obtain local media permission if missing and then offer to turn backup on. A denied
     * permission ends the flow with nothing changed.
     */
    private fun initListeners() {
        binding.tvBackupSafe.setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_privacy_icon")
            WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(
                it.context, DevEnvManager.getInstance().protectYourPrivacyUrl
            )
        }
        // 相册备份开关
        binding.autoBackup.setOnClickWithTracking {
            // The logged switch value is the state the row is moving to, hence the negation of the
            // current value.
            clickSpm(
                "Button-click_album_set_backup",
                mapOf("switch" to getSpmSwitchValue(!currentAllowBackup))
            )
            // Turning backup off needs confirmation. The positive action writes the setting, sends
            // the event and redraws every row, because several rows depend on auto backup.
            if (currentAllowBackup) {
                showDialog(
                    R.string.backup_setting_close_backup_title,
                    getString(R.string.backup_setting_close_backup_message),
                    R.string.backup_setting_close_backup_positive,
                    R.string.backup_setting_close_backup_negative,
                    positiveAction = {
                        BackUpSetting.setAllowAutoBackup(this, false)
                        RxBusUtil.send(BackupSettingChangedEvent.Factory.build(this))
                        initViews()
                    },
                    negativeAction = null
                )
            } else {
                // While backup is off, the confirm button hands off to
                // RequestLocalMediaAndOpenFolder, built with this activity.
                showDialog(
                    R.string.album_guide_item_action_enable,
                    getString(R.string.backup_setting_backup_select_message),
                    R.string.album_select_album_folder,
                    R.string.backup_setting_close_backup_negative,
                    positiveAction = { RequestLocalMediaAndOpenFolder(this).invoke() },
                    negativeAction = null
                )
            }
        }
        // 选择备份相册
        binding.chooseAlbum.setOnClickWithTracking {
            clickSpm("Button-click_album_set_select_album")
            // The folder chooser's result comes back through startForResult, which may turn backup
            // on.
            if (PermissionRequestHelper.hasLocalMediaPermission()) {
                startForResult.launch(Intent(this, AlbumBackupFolderActivity::class.java))
            } else {
                PermissionRequestHelper.requestLocalMediaPermission(this) { _, _, grantResult ->
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        startForResult.launch(Intent(this, AlbumBackupFolderActivity::class.java))
                    }
                }
            }
        }
        // 备份全相册
        binding.backupAllContainer.setOnClickWithTracking {
            clickSpm("Button-click_album_set_all_or_new")
            if (currentAllowBackup) {
                if (!currentBackupAll) {
                    BackUpSetting.setBackupAllPhoto(true)
                    // Clearing the flag before stopping lets the listener send exactly one change
                    // event once the queue reports STOPPED after this mode switch.
                    queueStopFlagUsed = false
                    AlbumBackupTaskProducer.stop()
                    initBackupTimeView()
                }
            } else {
                // With backup off, the chosen mode is stored only if the user accepts the dialog,
                // and openAutoBackup then turns backup on. The backupNewContainer row below
                // mirrors this with false.
                if (PermissionRequestHelper.hasLocalMediaPermission()) {
                    showRequestOpenAutoBackupDialog { BackUpSetting.setBackupAllPhoto(true) }
                } else {
                    PermissionRequestHelper.requestLocalMediaPermission(this) { _, _, grantResult ->
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            showRequestOpenAutoBackupDialog { BackUpSetting.setBackupAllPhoto(true) }
                        }
                    }
                }
            }
        }
        // 备份最新
        binding.backupNewContainer.setOnClickWithTracking {
            clickSpm("Button-click_album_set_all_or_new")
            if (currentAllowBackup) {
                if (currentBackupAll) {
                    BackUpSetting.setBackupAllPhoto(false)
                    queueStopFlagUsed = false
                    AlbumBackupTaskProducer.stop()
                    initBackupTimeView()
                }
            } else {
                if (PermissionRequestHelper.hasLocalMediaPermission()) {
                    showRequestOpenAutoBackupDialog { BackUpSetting.setBackupAllPhoto(false) }
                } else {
                    PermissionRequestHelper.requestLocalMediaPermission(this) { _, _, grantResult ->
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            showRequestOpenAutoBackupDialog { BackUpSetting.setBackupAllPhoto(false) }
                        }
                    }
                }
            }
        }
        // 使用移动网络
        binding.useCellular.setOnClickWithTracking {
            clickSpm(
                "Button-click_album_set_cell_or_wifi",
                mapOf("switch" to getSpmSwitchValue(!currentAllowCellular))
            )
            // With backup on, the cellular switch flips directly. With backup off,
            // showOpenCellularDialog turns cellular and backup on together.
            if (currentAllowBackup) {
                BackUpSetting.setAllowCellular(this, !currentAllowCellular)
                RxBusUtil.send(BackupSettingChangedEvent.Factory.build(this))
                initUseCellularView()
            } else {
                if (PermissionRequestHelper.hasLocalMediaPermission()) {
                    showOpenCellularDialog()
                } else {
                    PermissionRequestHelper.requestLocalMediaPermission(this) { _, _, grantResult ->
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            showOpenCellularDialog()
                        }
                    }
                }
            }
        }
        // 过滤重复照片
        binding.filterDuplicatedPhoto.setOnClickWithTracking {
            clickSpm(
                "Button-click_album_set_skip_duplication",
                mapOf("switch" to getSpmSwitchValue(!filterDuplicatedPhoto))
            )
            if (currentAllowBackup) {
                BackUpSetting.setFilterDuplicatedPhoto(!filterDuplicatedPhoto)
                RxBusUtil.send(BackupSettingChangedEvent.Factory.build(this))
                initFilterDuplicatedPhotoView()
            } else {
                if (PermissionRequestHelper.hasLocalMediaPermission()) {
                    showRequestOpenAutoBackupDialog { BackUpSetting.setFilterDuplicatedPhoto(true) }
                } else {
                    PermissionRequestHelper.requestLocalMediaPermission(this) { _, _, grantResult ->
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            showRequestOpenAutoBackupDialog { BackUpSetting.setFilterDuplicatedPhoto(true) }
                        }
                    }
                }
            }
        }
        // 后台传输
        binding.allowBackground.setOnClickWithTracking {
            // 很奇怪，埋点设计中，后台备份就是允许后台传输
            clickSpm(
                "Button-click_album_set_background",
                mapOf("switch" to getSpmSwitchValue(!currentAllowBackground))
            )
            // Background transfer flips directly only while backup is on. Otherwise the dialog
            // gets no extra action, because openAutoBackup itself turns background transfer on.
            if (currentAllowBackup) {
                BackUpSetting.setAllowBackgroundTransfer(this, !currentAllowBackground)
                RxBusUtil.send(BackupSettingChangedEvent.Factory.build(this))
                initAllowBackgroundView()
            } else {
                if (PermissionRequestHelper.hasLocalMediaPermission()) {
                    showRequestOpenAutoBackupDialog(null)
                } else {
                    PermissionRequestHelper.requestLocalMediaPermission(this) { _, _, grantResult ->
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            showRequestOpenAutoBackupDialog(null)
                        }
                    }
                }
            }
        }
        // 后台传输-低电量备份
        binding.lowPower.setOnClickWithTracking {
            clickSpm(
                "Button-click_album_set_low_battery",
                mapOf("switch" to getSpmSwitchValue(!currentAllowLowPower))
            )
            // The low power toggle sends no change event, only a row redraw, and that redraw is
            // limited to API 23 and above like the row itself.
            if (currentAllowBackup) {
                BackUpSetting.setLowPowerBackup(!currentAllowLowPower)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    initLowPowerView()
                }
            } else {
                if (PermissionRequestHelper.hasLocalMediaPermission()) {
                    showRequestOpenAutoBackupDialog { BackUpSetting.setLowPowerBackup(!BackUpSetting.getLowPowerBackup()) }
                } else {
                    PermissionRequestHelper.requestLocalMediaPermission(this) { _, _, grantResult ->
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            showRequestOpenAutoBackupDialog { BackUpSetting.setLowPowerBackup(!BackUpSetting.getLowPowerBackup()) }
                        }
                    }
                }
            }
        }
        // 过滤已下载的照片
        binding.filterDownloadPhoto.setOnClickWithTracking {
            if (currentAllowBackup) {
                BackUpSetting.setFilterDownloadPhoto(!filterDownloadPhoto)
                RxBusUtil.send(BackupSettingChangedEvent.Factory.build(this))
                initFilterDownload()
            } else {
                if (PermissionRequestHelper.hasLocalMediaPermission()) {
                    showRequestOpenAutoBackupDialog { BackUpSetting.setFilterDownloadPhoto(true) }
                } else {
                    PermissionRequestHelper.requestLocalMediaPermission(this) { _, _, grantResult ->
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            showRequestOpenAutoBackupDialog { BackUpSetting.setFilterDownloadPhoto(true) }
                        }
                    }
                }
            }
        }
        binding.filterDownloadTip.setOnClickWithTracking {
            if (tipsWindow == null) {
                tipsWindow = FilterDownloadBottomSheetFragment.newInstance()
            }
            // The isAdded check stops the same fragment instance from being shown again while it
            // is still attached.
            if (tipsWindow != null && tipsWindow!!.isAdded.not()) {
                tipsWindow?.show(
                    supportFragmentManager,
                    FilterDownloadBottomSheetFragment::class.java.simpleName
                )
            }
        }
        // Idle-time backup opens its own screen. It is gated only on local media permission, not
        // on auto backup being on.
        binding.spareTimeBackupTv.setOnClickWithTracking {
            if (PermissionRequestHelper.hasLocalMediaPermission()) {
                startActivity(Intent(this, SleepBackupActivity::class.java))
            } else {
                PermissionRequestHelper.requestLocalMediaPermission(this) { _, _, grantResult ->
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        startActivity(Intent(this, SleepBackupActivity::class.java))
                    }
                }
            }
        }
        binding.backupNewTime.setOnClickWithTracking {
            clickSpm("Button-click_album_set_all_or_new_date")
            // The picker opens at the stored cutoff date. Calendar months are zero based, as are
            // DatePickerDialog's, so the month passes through unchanged.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = BackUpSetting.getBackupPhotoTime()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            DatePickerDialog(
                this, { _, year, monthOfYear, dayOfMonth ->
                    calendar.set(year, monthOfYear, dayOfMonth)
                    // set(year, month, day) keeps the hour, minute and second from the stored
                    // time, so only the date part of the cutoff changes.
                    BackUpSetting.setBackupPhotoTime(calendar.timeInMillis)
                    initBackupTimeView()
                    // A new cutoff only matters in "new photos" mode with backup on, so only then
                    // is the producer stopped. The flag is cleared first, as in the mode switches.
                    if (currentAllowBackup && !currentBackupAll) {
                        queueStopFlagUsed = false
                        AlbumBackupTaskProducer.stop()
                    }
                }, year, month, day
            ).show()
        }
        binding.close.setOnClickWithTracking {
            finish()
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result is handled 500 ms later on the main looper. If backup is off and the
            // chooser returned RESULT_OK, backup is turned on, after a permission request if
            // needed; in every other case only the album row is redrawn.
            handler.postDelayed({
                if (!currentAllowBackup && (it.resultCode == Activity.RESULT_OK)) {
                    if (PermissionRequestHelper.hasLocalMediaPermission()) {
                        openAutoBackup()
                    } else {
                        PermissionRequestHelper.requestLocalMediaPermission(this) { _, _, grantResult ->
                            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                                openAutoBackup()
                            }
                        }
                    }
                } else {
                    initChooseAlbumView()
                }
            }, 500)
        }

    /**
     * On accept, cellular is stored as allowed before openAutoBackup, so the following change
     * event and full redraw already include it.
     */
    fun showOpenCellularDialog() {
        showDialog(
            R.string.backup_setting_backup_cellular_title,
            getString(R.string.backup_setting_backup_cellular_message),
            R.string.backup_setting_backup_cellular_positive,
            R.string.backup_setting_close_backup_negative,
            positiveAction = {
                BackUpSetting.setAllowCellular(this, true)
                openAutoBackup()
            },
            negativeAction = null
        )
    }

    /**
     * The action runs before openAutoBackup, so the chosen setting is already stored when the
     * change event and full redraw happen. A null action means only backup is turned on.
     */
    fun showRequestOpenAutoBackupDialog(action: (() -> Unit)?) {
        showDialog(
            R.string.backup_setting_backup_all_title,
            getString(R.string.backup_setting_backup_all_message),
            R.string.backup_setting_backup_positive,
            R.string.backup_setting_close_backup_negative,
            positiveAction = {
                action?.invoke()
                openAutoBackup()
            },
            negativeAction = null
        )
    }

    /**
     * Turning backup on also forces background transfer on. One change event and a full redraw
     * follow, and the custom event records that backup was opened from this screen.
     */
    fun openAutoBackup() {
        BackUpSetting.setAllowAutoBackup(this, true)
        BackUpSetting.setAllowBackgroundTransfer(this, true)
        RxBusUtil.send(BackupSettingChangedEvent.Factory.build(this))
        SpmUtil.customEvent(
            "smartdrive.b14491880",
            "Event_openbackup_success",
            mapOf("from" to "album_setting")
        )
        initViews()
    }

    /**
     * Requires API 23 because PowerManager.isIgnoringBatteryOptimizations exists only from that
     * level.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun setBatteryOptimizations() {
        try {
            val intent = Intent()
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            // If the package is not yet exempt, the system is asked to exempt it directly. If it
            // already is, the general exemption list opens instead, where the user can change it.
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                // 请求加入
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            } else {
                // 已加入
                startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
            }
        } catch (e: Exception) {
            // startActivity throws when no activity handles the action; the exception is printed
            // and the tap has no further effect.
            e.printStackTrace()
        }
    }

    /**
     * Encodes a switch state for click logging as "1" for on and "0" for off.
     */
    fun getSpmSwitchValue(value: Boolean): String {
        return if (value) "1" else "0"
    }

    /**
     * Runs on every backup queue state change; queueStopFlagUsed limits it to one change event per
     * stop.
     */
    val mQueueStateListener = object : MultiTaskListener() {
        override fun onQueueStateChanged(queueState: QueueState?) {
            mState = queueState
            // Sends at most one change event per stretch of STOPPED reports, and only while auto
            // backup is on.
            if (mState == QueueState.STOPPED && BackUpSetting.isAllowAutoBackup(this@BackupSettingActivity) && !queueStopFlagUsed) {
                queueStopFlagUsed = true
                RxBusUtil.send(BackupSettingChangedEvent.Factory.build(this@BackupSettingActivity))
            }
            // Queue 状态发生变化时，就可以重新执行Queue Stop 的操作
            if (mState != QueueState.STOPPED) {
                // Any state other than STOPPED rearms the flag, so the next stop can send again.
                queueStopFlagUsed = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with addBackupListener in onCreate so the activity is no longer notified once
        // destroyed.
        TaskManager.removeBackupListener(mQueueStateListener)
    }

    /**
     * Builds a MaterialDialog from string resources for the title and buttons plus a ready message
     * string. A null action leaves its button doing nothing beyond closing the dialog.
     */
    fun showDialog(
        @StringRes title: Int,
        message: String,
        @StringRes positiveText: Int,
        @StringRes negativeText: Int,
        positiveAction: (() -> Unit)?,
        negativeAction: (() -> Unit)?,
    ) {
        MaterialDialog(this).show {
            title(title)
            message(text = message) { lineSpacing(1.2f) }
            positiveButton(positiveText, click = { positiveAction?.invoke() })
            negativeButton(negativeText, click = { negativeAction?.invoke() })
        }
    }

    /**
     * The page name and spm count below are the same identifiers logged for the notification entry
     * in onCreate and for the privacy icon click.
     */
    override fun getPageName(): String? {
        return "Page_album_set_backup"
    }

    override fun getPageSpmCnt(): String? {
        return "smartdrive.b21687900"
    }

}
