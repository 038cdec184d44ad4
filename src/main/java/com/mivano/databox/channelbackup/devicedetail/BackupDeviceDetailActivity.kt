/*
 * Shows the detail page for one backup device: its name, brand images, system version, usage time,
 * storage use and a summary of the files backed up from it. A caller starts the page through
 * launch, or through launchMyDevice, which first fetches the current device's summary. onCreate
 * reads the device model from the intent extra and hands it to initPhotoInfo, the progress bar
 * layout and initBackupFiles. initBackupFiles also starts a coroutine that loads the newest album
 * thumbnails. The current device gets a switch bar, while other devices get an update-time
 * subtitle and a management button that opens the delete sheet.
 */
package com.mivano.databox.channelbackup.devicedetail

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.common.DeleteDeviceBottomSheetFragment
import com.mivano.databox.channelbackup.container.BackupGroupContainerActivity
import com.mivano.databox.channelbackup.databinding.ActivityBackupDeviceDetailBinding
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.channelbackup.service.BackupRpc
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceFileListRequest
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceRequest
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.photos.backup.AutoBackupHelper
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.pantransfer.util.BackUpSetting

import java.util.regex.Pattern

/**
 * 备份设备详情页
 */
class BackupDeviceDetailActivity : BaseActivity() {

    /**
     * The binding is created lazily by inflateViewBinding, and onCreate passes its root to
     * setContentView before any view is used.
     */
    val binding: ActivityBackupDeviceDetailBinding by inflateViewBinding(
        ActivityBackupDeviceDetailBinding::inflate
    )
    /**
     * Set only in onCreate, from the intent extra. It stays null when the extra is missing or is
     * not a BackupDeviceItemModel, and then the page shows no device data.
     */
    @JvmField
    var deviceData: BackupDeviceItemModel? = null

    companion object {
        /**
         * The intent extra key under which launch stores the device model and onCreate reads it
         * back.
         */
        const val ARG_KEY_DATA_DEVICE = "arg_key_data_device"
        /**
         * Used as an alpha for the device icons of a disabled device, and also as the 0.5 size
         * factor for the unit text in initBackupFiles.
         */
        const val DISABLE_STATUS_ALPHA = 0.5f

        /**
         * 跳转至页面
         * @param context
         * @param data 入参不能为空
         */
        fun launch(context: Context?, data: BackupDeviceItemModel) {
            // A null context or a context that is not an active activity makes launch return
            // silently, without starting anything.
            if (context == null) {
                return
            }
            if (!isActivityActive(context)) return
            // The launch monitor only records a start for the current device, so no start is
            // recorded for other devices.
            if (data.isCurrentDevice) {
                BizLaunchMonitor.recordStart("page_channel_backup_my_device")
            }

            val intent = Intent(context, BackupDeviceDetailActivity::class.java)
            intent.putExtra(ARG_KEY_DATA_DEVICE, data)
            context.startActivity(intent)
        }

        /**
         * Throws when the summary request fails or returns null, so the caller must handle
         * IncorrectNavigatorException.
         */
        @Throws(IncorrectNavigatorException::class)
        suspend fun launchMyDevice(context: Context) {
            val request = BackupDeviceRequest()
            // The request is keyed by the device id of the user's own device, so the page always
            // shows this phone.
            request.deviceId = getUserDeviceManger(AppContext.get()).getUserDeviceId()
            val itemModel = BackupRpc.getDeviceSummary(request).getOrNull()
            itemModel ?: kotlin.run {
                throw IncorrectNavigatorException(
                    context.getString(R.string.system_invalid_parameter)
                )
            }
            // When auto backup is allowed in settings, enable is forced to true. Otherwise the
            // server's value is kept unchanged.
            itemModel.enable = if (BackUpSetting.isAllowAutoBackup(context)) {
                true
            } else {
                itemModel.enable
            }
            launch(context, BackupDeviceItemModel(itemModel))
        }
    }

    override fun getPageName(): String? {
        return "Page_backup_channel_detail"
    }

    override fun getPageSpmCnt(): String? {
        return "smartdrive.b71343669"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupImmersiveStatusBar(null)
        // A failed cast gives null rather than throwing, so the let block below is skipped and the
        // page stays empty.
        deviceData = intent.getSerializableExtra(ARG_KEY_DATA_DEVICE) as? BackupDeviceItemModel
        deviceData?.let {
            binding.actionBar.apply {
                if (it.isCurrentDevice) {
                    setTitle(getString(R.string.backup_device_detail_title))
                } else {
                    setTitle(getString(R.string.backup_device_detail_title_other))
                    // An updateTime of zero or less counts as never updated, so the subtitle shows
                    // the "none" text instead of a formatted date.
                    if (it.item.updateTime > 0) {
                        setSubtitle(
                            getString(
                                R.string.backup_device_detail_update_time,
                                DateUtil.formatTime(this@BackupDeviceDetailActivity, it.item.updateTime)
                            )
                        )
                    } else {
                        setSubtitle(
                            getString(
                                R.string.backup_device_detail_update_time,
                                getString(R.string.backup_device_detail_update_time_none)
                            )
                        )
                    }
                    rightButton.visibility = View.VISIBLE
                    rightButton.setText(R.string.channel_backup_device_management)
                    rightButton.setTextColor(
                        resources.getColor(R.color.ui_theme_primary)
                    )
                    // The management button opens the delete sheet for this device, and it exists
                    // only for devices other than the current one.
                    rightButton.setOnClickWithTracking { _ ->
                        DeleteDeviceBottomSheetFragment.newInstance(it).also { sheetFragment ->
                            sheetFragment.show(this@BackupDeviceDetailActivity, null)
                        }
                    }
                }
            }
            initPhotoInfo(it)
            if (it.isCurrentDevice) {
                // The switch bar is shown only for the current device, and onResume refreshes it.
                binding.layoutSwitchBar.visibility = View.VISIBLE
            }
            // The permission handler is set before the progress bar is initialised. Local folders
            // are only initialised when the media permission is granted.
            binding.layoutProgressBar.onClickRequestStoragePermission = View.OnClickListener {
                PermissionRequestHelper.requestLocalMediaPermission(this@BackupDeviceDetailActivity) { _, _, grantResult ->
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        AutoBackupHelper.initLocalFolders()
                    }
                }
            }
            if (it.isCurrentDevice) {
                binding.layoutProgressBar.initCurrentDevice(it, this@BackupDeviceDetailActivity)
            } else {
                binding.layoutProgressBar.initOtherDevice(it)
            }
            initBackupFiles(it)
        }
    }

    fun initPhotoInfo(device: BackupDeviceItemModel) {
        binding.layoutPhoneInfo.apply {
            // buildGlideRequest may return null, and then the image load is skipped.
            GlideExt.buildGlideRequest(ivDeviceType)?.load(device.item.deviceBrandIcon)?.into(ivDeviceType)
            // A disabled device has both icon layers dimmed to DISABLE_STATUS_ALPHA. An enabled
            // device has them reset to full opacity.
            if (device.item.enable) {
                ivDeviceTypeBase.alpha = 1F
                ivDeviceType.alpha = 1F
            } else {
                ivDeviceTypeBase.alpha = DISABLE_STATUS_ALPHA
                ivDeviceType.alpha = DISABLE_STATUS_ALPHA
            }

            tvDeviceName.text = device.deviceInfoName
            GlideExt.buildGlideRequest(ivDeviceLogo)?.load(device.item.deviceBrandLogo)?.into(ivDeviceLogo)
            tvDeviceSystem.text = if (!device.item.deviceSystemVersion.isNullOrEmpty()) {
                device.item.deviceSystemVersion
            } else {
                getString(R.string.backup_device_phone_info_none)
            }
            tvDeviceUsedDuration.text = DateUtil.formatDaysDuration(device.item.deviceRegisterDay)
            // A missing capacity or a total of zero goes to the "none" branch, which also keeps
            // the division below from running with a zero divisor.
            if ((device.item.deviceCapacity?.totalSize ?: 0.0) > 0) {
                val useSize = device.item.deviceCapacity?.useSize ?: 0.0
                val totalSize = device.item.deviceCapacity?.totalSize ?: 0.0
                // More than 90% used turns the text red. For example, 58 GB used of 64 GB is about
                // 0.906, so the text is red, while 50 of 64 is about 0.78, so it is not.
                if (useSize / totalSize > 0.9) {
                    tvDeviceUsedCapacity.setTextColor(resources.getColor(R.color.ui_red_active))
                } else {
                    tvDeviceUsedCapacity.setTextColor(resources.getColor(R.color.ui_context_secondary))
                }
                tvDeviceUsedCapacity.text = getString(
                    R.string.backup_device_detail_used_capacity,
                    SizeUtil.capacityByteToGB(useSize),
                    SizeUtil.capacityByteToGB(totalSize)
                )
            } else {
                tvDeviceUsedCapacity.setTextColor(resources.getColor(R.color.ui_context_secondary))
                tvDeviceUsedCapacity.text = getString(R.string.backup_device_phone_info_none)
            }
        }
    }

    fun initBackupFiles(device: BackupDeviceItemModel) {
        // A fileCount of zero or less shows the no-files layout instead, and none of the file
        // summary, click handlers or thumbnail request below is set up.
        if (device.item.fileCount > 0) {
            binding.layoutBackupFiles.apply {
                binding.layoutBackupFiles.root.visibility = View.VISIBLE
                tvFileCount.text = device.item.fileCount.toString()
                // The suffix is appended after the count. The span from 0 to 2 covers both of its
                // characters, so the suffix is drawn at half the count's size.
                val spannableStringBuilder = SpannableString(" 项")
                spannableStringBuilder.setSpan(
                    RelativeSizeSpan(DISABLE_STATUS_ALPHA),
                    0,
                    2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tvFileCount.append(spannableStringBuilder)
                // When the formatted size splits into exactly two tokens, the last token is shrunk
                // to half size. For example, "1.5 GB" splits into ["1.5", "GB"], and the span runs
                // from 6 − 2 = 4 to 6. Any other token count leaves the text plain.
                tvFileSize.text = SizeUtil.getFormatSize(device.item.totalSize).let { info ->
                    val split = info.trim().split(WHITESPACE)
                    if (split.size == 2) {
                        val spannable = SpannableString(info)
                        spannable.setSpan(
                            RelativeSizeSpan(DISABLE_STATUS_ALPHA),
                            info.length - split.last().length,
                            info.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        return@let spannable
                    }
                    info
                }

                // The device id is read from deviceData, not from the device parameter. The
                // "album" and "file" values choose which backup view the container opens.
                llAlbumDriveCount.setOnClickWithTracking {
                    BackupGroupContainerActivity.launchDevice(
                        this@BackupDeviceDetailActivity,
                        deviceData?.item?.deviceId,
                        "album"
                    )
                }

                llDefaultDriveCount.setOnClickWithTracking {
                    BackupGroupContainerActivity.launchDevice(
                        this@BackupDeviceDetailActivity,
                        deviceData?.item?.deviceId,
                        "file"
                    )
                    SpmUtil.click("Button-click_jump_to_file")
                }

                // The thumbnail strip and the organize button both lead to openAlbum.
                this.fiveImageView.setOnClickWithTracking {
                    openAlbum()
                }

                this.btnGoOrganize.setOnClickWithTracking {
                    openAlbum()
                }

                this.tvAlbumDriveCount.text = getString(
                    R.string.backup_device_detail_count_photos,
                    device.item.albumDriveFileCount
                )

                this.tvDefaultDriveCount.text = getString(
                    R.string.backup_device_detail_count_files,
                    device.item.defaultDriveFileCount
                )

                // The coroutine is tied to the activity lifecycle and runs once the activity has
                // reached at least the created state.
                lifecycleScope.launchWhenCreated {
                    // The request asks for the five newest items from the album drive for this
                    // device, ordered by creation time, newest first.
                    val result = BackupRpc.getBackupDeviceFileList(BackupDeviceFileListRequest().also {
                        // 取最新的 5 张图片缩略图
                        it.driveId = AlbumBackupManager.getInstance().driveId
                        it.deviceId = deviceData?.item?.deviceId
                        it.deviceType = deviceData?.item?.deviceType
                        it.backupView = "album"
                        it.limit = 5L
                        it.orderBy = "created_at DESC"
                    })
                    // On success with no items, nothing changes and the photo row stays hidden.
                    // Items with no thumbnail are dropped by mapNotNull.
                    result.onSuccess { model ->
                        if (!model?.items.isNullOrEmpty()) {
                            binding.layoutBackupFiles.llPhotos.visibility = View.VISIBLE
                            binding.layoutBackupFiles.fiveImageView.updateImage(
                                model?.items?.mapNotNull { it?.thumbnail },
                                device.item.albumDriveFileCount
                            )
                        }
                    }.onFailure {
                        // On failure, the strip still gets the album count, but with an empty
                        // image list.
                        binding.layoutBackupFiles.fiveImageView
                            .updateImage(emptyList(), device.item.albumDriveFileCount)
                    }
                }
            }
        } else {
            binding.layoutBackupNoFiles.root.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The switch bar is refreshed every time the page comes back to the foreground, not only
        // on creation.
        binding.layoutSwitchBar.refresh()
    }

    /**
     * Builds a URI with scheme "smartdrive", authority "album" and path "openalbum", carrying the
     * device id as a query parameter. Nothing navigates if MainModuleApi.getInstance() returns
     * null.
     */
    fun openAlbum() {
        SpmUtil.click("Button-click_jump_to_album")
        MainModuleApi.getInstance()?.navigate(
            this, Uri.Builder().scheme("smartdrive")
                .authority("album")
                .appendPath("openalbum")
                .appendQueryParameter("device_id", deviceData?.item?.deviceId)
                .build()
        )
    }

    /**
     * An instance field compiled once per activity. It is used by initBackupFiles to split the
     * formatted size on runs of whitespace.
     */
    @JvmField
    val WHITESPACE: Pattern = Pattern.compile("\\s+")
}
