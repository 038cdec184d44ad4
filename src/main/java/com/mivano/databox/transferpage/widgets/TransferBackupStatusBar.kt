/*
 * Shows the album backup status as a card in the transfer list, with a thumbnail of the file being
 * uploaded, status messages, a progress bar and an action button. When the view gets ON_START, it
 * subscribes once to AlbumBackupTaskProducer.liveData through the hosting context's lifecycle.
 * Each emission is copied into the m-prefixed fields, and updateStatus then sends it to one
 * statusX renderer. Each renderer sets the visibility, text, tint and click actions of the child
 * views for its state, so whichever renderer ran last decides what the card shows and does.
 * ON_STOP ends the thumbnail animation and closes the info bottom sheet.
 */
package com.mivano.databox.transferpage.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.SizeUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.transferpage.BackupInfoBottomSheetFragment
import com.mivano.databox.transferpage.R
import com.mivano.databox.transferpage.databinding.ItemTransferBackupBinding
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.pantransfer.backup.AlbumBackupTaskProducer
import com.mivano.pantransfer.backup.BackupError
import com.mivano.pantransfer.backup.BackupState
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.util.BackUpSetting

class TransferBackupStatusBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleObserver {
    private val binding: ItemTransferBackupBinding
    /**
     * Filled from count.remaining on each emission and formatted into the top message of the
     * running, paused and failed states.
     */
    private var mRemainCount = 0 //相册备份剩余数
    /**
     * In the FAILED state, NoWIFI or QuotaExhausted shows the paused layout instead of the failed
     * one, and statusPaused uses this value to pick its bottom message.
     */
    private var mErrorCode: BackupError = BackupError.UnProcessed
    private var mState: BackupState = BackupState.NONE
    /**
     * Null until the first task with a file path arrives; later paths are compared with it to
     * decide whether the thumbnail should animate.
     */
    private var mCurrentBackupFilePath: String? = null
    /**
     * Created on the first click of the info icon and reused after that; onStop dismisses it and
     * clears it, so the next click builds a new one.
     */
    private var tipsWindow: BackupInfoBottomSheetFragment? = null
    /**
     * A single set shared by every thumbnail animation, so endBackupImageAnimation can finish
     * whichever one is running.
     */
    private val animatorset: AnimatorSet = AnimatorSet()
    /**
     * Set before an animation starts and cleared by its end or cancel callback; while it is true,
     * file changes update the path but start no animation.
     */
    private var isAnimatorPlaying = false //是否正在播放备份图片切换动画
    /**
     * Stops a second ON_START from adding another LiveData observer, because the flag is never
     * reset.
     */
    private var isObservingBackup = false
    /**
     * Starts at 1 and is replaced by count.total from the first emission; statusRunning divides by
     * it only when it is positive.
     */
    private var mTotal: Int = 1
    private var mCompleted: Int = 0

    /**
     * Recomputed on every read, so a change to the backup setting or the media permission takes
     * effect on the next emission or ON_START.
     */
    val isAutoBackup: Boolean
        get() = BackUpSetting.isAllowAutoBackup(context) && PermissionRequestHelper.hasLocalMediaPermission()

    init {
        // Inflating with this view as the parent attaches the layout's children directly to this
        // LinearLayout, which is why orientation and padding are set on this view afterwards.
        binding = ItemTransferBackupBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val padding = dp2px(context, 16f)
        setPadding(padding, padding, padding, padding)
        initViews()
    }

    private fun initViews() {
        binding.infoImage.setOnClickWithTracking {
            SpmUtil.click(
                "smartdrive.b33415421",
                "Page_transfer_list",
                "Button-click_more_information"
            )
            // The isAdded check keeps a second tap from showing the same fragment again while it
            // is open; the cast requires the view's context to be a FragmentActivity.
            if (tipsWindow == null) {
                tipsWindow = BackupInfoBottomSheetFragment.newInstance()
            }
            if (tipsWindow?.isAdded == false) {
                tipsWindow?.show(
                    context as FragmentActivity,
                    BackupInfoBottomSheetFragment::class.java.simpleName
                )
            }
        }
    }

    /**
     * The first path is drawn straight into both image views. A different path later puts the new
     * file in backupImage and the previous file in backupImageShader, then rotates the shader
     * away. The same path does nothing, and a null task or path leaves the views unchanged.
     */
    fun renderCurrentBackupImage(taskInfo: TaskInfo?) {
        taskInfo?.filePath?.let { filepath ->
            if (mCurrentBackupFilePath == null) {
                mCurrentBackupFilePath = filepath
                ViewUtil.resolveFileIcon(mCurrentBackupFilePath, binding.backupImage)
                ViewUtil.resolveFileIcon(mCurrentBackupFilePath, binding.backupImageShader)
            } else if (mCurrentBackupFilePath != filepath) {
                if (!isAnimatorPlaying) {
                    // The old path has to be captured before mCurrentBackupFilePath is overwritten
                    // below, because the shader must still show the previous file while it
                    // animates out.
                    val mLastBackFile: String? = mCurrentBackupFilePath
                    ViewUtil.resolveFileIcon(filepath, binding.backupImage)
                    ViewUtil.resolveFileIcon(mLastBackFile, binding.backupImageShader)
                    isAnimatorPlaying = true
                    startBackupImageAnimation(binding.backupImageShader)
                }
                // Updated even while an animation is running. If files A, B and C arrive quickly,
                // B starts the animation and C is stored without being drawn, so the next change
                // compares against C.
                mCurrentBackupFilePath = filepath
            }
        }
    }

    /**
     * Rotates the view from 0 to -90 degrees around its bottom-left corner while fading it from
     * opaque to transparent over 250 ms. The pivot uses measuredHeight, so a view that has not
     * been measured yet pivots at its top-left corner.
     */
    fun startBackupImageAnimation(view: ImageView) {
        view.pivotX = 0f
        view.pivotY = view.measuredHeight.toFloat()
        val animator1: ObjectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, -90f)
        val animator2: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        animatorset.playTogether(animator1, animator2)
        animatorset.duration = 250
        // Clearing old listeners keeps callbacks from earlier calls, which captured their own
        // view, from firing again on this run.
        animatorset.removeAllListeners()
        animatorset.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // The end callback resets the flag; this also happens when endBackupImageAnimation
            // forces the set to its final values.
            override fun onAnimationEnd(animation: Animator) {
                isAnimatorPlaying = false
                view.clearAnimation()
            }

            // A cancelled animation also clears the flag, so the next file change can animate
            // again.
            override fun onAnimationCancel(animation: Animator) {
                isAnimatorPlaying = false
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorset.start()
    }

    /**
     * Jumps the running set to its end values, which fires onAnimationEnd and resets
     * isAnimatorPlaying.
     */
    fun endBackupImageAnimation() {
        animatorset.end()
    }

    /**
     * Resets the card to its default look when auto backup is off, then subscribes. The
     * subscription happens only when the context is a LifecycleOwner, and only once per view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        initViewState()
        if (context is LifecycleOwner && !isObservingBackup) {
            isObservingBackup = true
            (context as LifecycleOwner).apply {
                // LiveData ties this observer to the context's lifecycle: it gets no updates while
                // the owner is stopped, gets the latest value again when the owner restarts, and
                // is removed when the owner is destroyed.
                AlbumBackupTaskProducer.liveData.observe(this) {
                    // Checked on every emission, so turning off the setting or revoking media
                    // permission switches the card back to default even while a backup state keeps
                    // arriving.
                    if (!isAutoBackup) {
                        statusDefault()
                    } else {
                        mState = it.status
                        mRemainCount = it.count.remaining
                        mErrorCode = it.error
                        mTotal = it.count.total
                        mCompleted = it.count.completed
                        renderCurrentBackupImage(it.currentBackupInfo.taskInfo)
                        // The speed text is refreshed only for RUNNING emissions; other states
                        // hide bottomSpeedMsg, so a stale value is never shown.
                        if (it.status == BackupState.RUNNING) {
                            binding.bottomSpeedMsg.text =
                                context.getString(R.string.backup_speed_label, SizeUtil.getFormatSize(it.currentBackupInfo.backupSpeed))
                        }
                        // Must run after the fields above are copied, because every renderer reads
                        // them rather than the emission.
                        updateStatus()
                    }
                }
            }
        }
    }

    /**
     * Maps mState to a renderer. For example, FAILED with NoWIFI shows the paused layout, and
     * FAILED with any other error shows the failed layout. NONE and other unlisted states leave
     * the view as it was.
     */
    fun updateStatus() {
        // 更新状态
        when (mState) {
            BackupState.PREPARE -> {
                statusPrepareData()
            }
            BackupState.RUNNING -> {
                statusRunning()
            }
            BackupState.PAUSE -> {
                statusPaused()
            }
            BackupState.STOP -> {
                statusCompleted()
            }
            BackupState.FAILED -> {
                if (mErrorCode == BackupError.NoWIFI || mErrorCode == BackupError.QuotaExhausted) {
                    statusPaused()
                } else {
                    statusFailed()
                }
            }
            else -> {
            }
        }
    }

    fun initViewState() {
        if (!isAutoBackup) {
            statusDefault()
        }
    }

    /**
     * Shows a red warning icon with the remaining count. With 3 files left, the count-formatted
     * message is used; at 0 or below, the generic failure text is used. The action text opens the
     * album backup page.
     */
    fun statusFailed() {
        binding.topImg.visibility = View.VISIBLE
        binding.actionTextView.visibility = View.VISIBLE
        binding.actionImageview.visibility = View.GONE
        binding.uploadProgress.visibility = View.GONE
        // Removes the filled button background that statusDefault may have set, so the action
        // shows as plain text.
        binding.actionTextView.background = null
        binding.bottomSpeedMsg.visibility = View.GONE
        binding.bottomMsg.visibility = View.VISIBLE
        binding.topImg.setImageResource(R.drawable.ic_warning_fill)
        binding.topImg.imageTintList = ColorStateList.valueOf(
            ContextUtils.getColor(R.color.ui_red_primary)
        )
        if (mRemainCount > 0) {
            binding.topMsg.text = context.getString(R.string.album_backup_failed_top_msg, mRemainCount)
        } else {
            binding.topMsg.text = context.getString(R.string.album_backup_failed_default_top_msg)
        }
        binding.topMsg.setTextColor(ContextCompat.getColor(context, R.color.ui_red_primary))
        binding.uploadProgress.setCurrentType(TaskStateEnum.FAILED)
        binding.bottomMsg.text = context.getString(R.string.album_backup_complete_bottom_msg)
        binding.actionTextView.text = context.getString(R.string.album_backup_right_action)
        binding.actionTextView.setTextColor(ContextCompat.getColor(context, R.color.ui_theme_primary))
        binding.actionTextView.setOnClickWithTracking {
            SpmUtil.click(
                "smartdrive.b33415421",
                "Page_transfer_list",
                "Button-click_more_photo"
            )
            (PhotosModuleApi.getInstance())?.nav2AlbumBackupActivity(context)
        }
    }

    /**
     * Shows a check mark. The action text opens the remote album, while tapping anywhere else on
     * the card opens the album backup page.
     */
    fun statusCompleted() {
        binding.topImg.visibility = View.VISIBLE
        binding.actionTextView.visibility = View.VISIBLE
        binding.actionImageview.visibility = View.GONE
        binding.actionTextView.background = null
        binding.bottomSpeedMsg.visibility = View.GONE
        binding.bottomMsg.visibility = View.VISIBLE
        binding.uploadProgress.visibility = View.GONE
        binding.topImg.setImageResource(R.drawable.ic_check_mark_circle_fill)
        binding.topImg.imageTintList = ColorStateList.valueOf(
            ContextUtils.getColor(R.color.ui_haze_primary)
        )
        binding.topMsg.text = context.getString(R.string.album_backup_complete_top_msg)
        binding.topMsg.setTextColor(ContextCompat.getColor(context, R.color.ui_haze_primary))
        binding.uploadProgress.setCurrentType(TaskStateEnum.COMPLETED)
        binding.bottomMsg.text = context.getString(R.string.album_backup_complete_bottom_msg)
        binding.actionTextView.text = context.getString(R.string.album_backup_right_action)
        binding.actionTextView.setTextColor(ContextCompat.getColor(context, R.color.ui_theme_primary))
        binding.actionTextView.setOnClickWithTracking {
            SpmUtil.click(
                "smartdrive.b33415421",
                "Page_transfer_list",
                "Button-click_to_album"
            )
            (PhotosModuleApi.getInstance())?.nav2RemoteAlbumActivity(context)
        }
        this.setOnClickWithTracking {
            (PhotosModuleApi.getInstance())?.nav2AlbumBackupActivity(context)
        }
    }

    /**
     * Hides the progress bar and shows the cloud upload icon as the action. The bottom message
     * explains why backup is paused: waiting for Wi-Fi first, otherwise the reason from the stored
     * error code.
     */
    fun statusPaused() {
        binding.topImg.visibility = View.GONE
        binding.actionTextView.visibility = View.GONE
        binding.actionImageview.visibility = View.VISIBLE
        binding.bottomSpeedMsg.visibility = View.GONE
        binding.bottomMsg.visibility = View.VISIBLE
        binding.uploadProgress.visibility = View.GONE
        binding.topMsg.text = context.getString(R.string.album_backup_pause_top_msg, mRemainCount)
        binding.topMsg.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
        // True when there is no network at all, or when there is a network that is not Wi-Fi and
        // cellular backup is not allowed. For example, on mobile data with cellular disallowed
        // this is true.
        val isWaitingWifi =
            (!BackUpSetting.isAllowCellular(ContextUtils.getContext())
                    && !NetworkUtil.isWifi()
                    && NetworkUtil.isNetworkAvailable()) || !NetworkUtil.isNetworkAvailable()
        // Waiting for Wi-Fi overrides the error code: a NoWIFI or QuotaExhausted error still shows
        // the wait-for-Wi-Fi text whenever this condition holds.
        if (isWaitingWifi) {
            binding.bottomMsg.text =
                context.getString(R.string.album_backup_pause_bottom_msg_wait_wifi)
        } else {
            when (mErrorCode) {
                BackupError.QuotaExhausted -> {
                    binding.bottomMsg.text =
                        context.getString(R.string.back_up_pause_no_cloud_space)
                }
                BackupError.NoNetwork -> {
                    binding.bottomMsg.text =
                        context.getString(R.string.back_up_network_disconnect)
                }
                BackupError.NoWIFI -> {
                    binding.bottomMsg.text =
                        context.getString(R.string.back_up_pause_no_wifi)
                }
                else -> {
                    binding.bottomMsg.text =
                        context.getString(R.string.album_backup_pause_bottom_msg)
                }
            }
        }
        binding.uploadProgress.setCurrentType(TaskStateEnum.PAUSED)
        binding.actionImageview.setImageResource(R.drawable.ic_cloud_upload)
        binding.actionImageview.imageTintList = ColorStateList.valueOf(
            ContextUtils.getColor(R.color.ui_theme_primary)
        )
        // The click action uses isWaitingWifi as computed when this state was drawn. If true, it
        // opens backup settings; otherwise it resumes the producer.
        binding.actionImageview.setOnClickWithTracking {
            if (isWaitingWifi) {
                (PhotosModuleApi.getInstance())?.nav2BackupSettingActivity(context)
            } else {
                AlbumBackupTaskProducer.resume()
            }
        }
        this.setOnClickWithTracking {
            SpmUtil.click(
                "smartdrive.b33415421",
                "Page_transfer_list",
                "Button-click_more_photo"
            )
            (PhotosModuleApi.getInstance())?.nav2AlbumBackupActivity(context)
        }
    }

    /**
     * Shows the progress bar, the speed line and a pause button. Tapping the card opens the album
     * backup page.
     */
    fun statusRunning() {
        binding.topImg.visibility = View.GONE
        binding.actionTextView.visibility = View.GONE
        binding.actionImageview.visibility = View.VISIBLE
        binding.bottomMsg.visibility = View.GONE
        binding.bottomSpeedMsg.visibility = View.VISIBLE
        binding.uploadProgress.visibility = View.VISIBLE
        binding.topMsg.text = context.getString(R.string.album_backup_running_top_msg, mRemainCount)
        binding.topMsg.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
        binding.uploadProgress.setCurrentType(TaskStateEnum.RUNNING)
        // Integer percentage, for example 7 of 30 completed gives 700 / 30 = 23. The guard skips
        // the update when the total is 0, which would otherwise divide by zero.
        if (mTotal > 0) {
            binding.uploadProgress.setProgress((mCompleted * 100 / mTotal))
        }
        binding.actionImageview.setImageResource(R.drawable.ic_pause_circle)
        binding.actionImageview.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ui_context_tertiary))
        binding.actionImageview.setOnClickWithTracking {
            AlbumBackupTaskProducer.pause()
        }
        this.setOnClickWithTracking {
            PhotosModuleApi.getInstance()?.nav2AlbumBackupActivity(context)
        }
    }

    /**
     * Hides both action views and the progress bar, so the card offers no button while data is
     * being prepared. The root click action is left as the previous state set it.
     */
    fun statusPrepareData() {
        binding.bottomMsg.visibility = View.VISIBLE
        binding.topImg.visibility = View.GONE
        binding.bottomSpeedMsg.visibility = View.GONE
        binding.uploadProgress.visibility = View.GONE
        binding.actionTextView.visibility = View.GONE
        binding.actionImageview.visibility = View.GONE
        binding.topMsg.text = context.getString(R.string.album_prepare_backup_data)
        binding.bottomMsg.text = context.getString(R.string.album_backup_default_bottom_msg)
        binding.topMsg.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
        binding.uploadProgress.setCurrentType(TaskStateEnum.WAITING)
    }

    /**
     * Puts placeholder images back and styles the action text as a filled button. Its click checks
     * media permission first: if permission is granted, it shows the auto-backup dialog right
     * away; otherwise it requests permission.
     */
    fun statusDefault() {
        binding.actionTextView.visibility = View.VISIBLE
        binding.actionImageview.visibility = View.GONE
        binding.bottomSpeedMsg.visibility = View.GONE
        binding.bottomMsg.visibility = View.VISIBLE
        binding.topImg.visibility = View.GONE
        binding.uploadProgress.visibility = View.GONE
        binding.topMsg.text = context.getString(R.string.album_backup_default_top_msg)
        binding.bottomMsg.text = context.getString(R.string.album_backup_default_bottom_msg)
        binding.backupImage.setImageResource(R.drawable.default_backup_image)
        binding.backupImageShader.setImageResource(R.drawable.default_backup_image)
        binding.topMsg.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
        binding.uploadProgress.setCurrentType(TaskStateEnum.WAITING)
        binding.actionTextView.background = AppCompatResources.getDrawable(context, R.drawable.bg_radius_15_theme_primary)
        binding.actionTextView.text = context.getString(R.string.album_backup_default_action)
        binding.actionTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.actionTextView.setOnClickWithTracking {
            SpmUtil.click(
                "smartdrive.b33415421",
                "Page_transfer_list",
                "Button-click_tranferlist_open_albumbackup"
            )
            if (PermissionRequestHelper.hasLocalMediaPermission()) {
                (PhotosModuleApi.getInstance())?.showAutoBackupDialogFragment(
                    context,
                    "transfer_upload"
                )
            } else {
                // The dialog appears only when the request result is PERMISSION_GRANTED; the
                // request code and permission list are not used.
                PermissionRequestHelper.requestLocalMediaPermission(context) { requestCode, permissions, result ->
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        (PhotosModuleApi.getInstance())?.showAutoBackupDialogFragment(
                            context,
                            "transfer_upload"
                        )
                    }
                }
            }
        }
        // Replaces the click action left by the other states with a no-op
        this.setOnClickWithTracking {
        }
    }

    /**
     * Only ends the thumbnail animation; the LiveData observer stays registered.
     */
    fun unhookQueueStateListener() {
        endBackupImageAnimation()
    }

    /**
     * Runs before the owner's next ON_START. Because isObservingBackup stays true, onStart then
     * only refreshes the default look, and the existing observer resumes on its own.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        unhookQueueStateListener()
        tipsWindow?.dismiss()
        tipsWindow = null
    }
}
