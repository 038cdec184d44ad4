/*
 * Runs a sleep-mode backup screen. It starts or resumes the album backup, counts down, then dims
 * and covers the display while the backup runs, and reports each session to the server. Two
 * observers feed it: the view model's count and size pair, and the backup producer's live data
 * with speed, remaining count and status. The start tap sets mSleepBackupState to RUNNING and
 * starts the countdown. When the countdown ends, updateStatus picks one of four panels and
 * sleepScreen dims the display. onDestroy reports an unfinished session and moves the producer
 * back toward the state it had on entry.
 */
package com.mivano.databox.photos.backup

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.animation.ObjectAnimator
import androidx.activity.viewModels
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.frame.navigation.FEATURE_ALBUM
import com.mivano.common.spm.clickSpm
import com.mivano.common.util.DateUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.databinding.ActivitySleepBackupBinding
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.backup.SleepBackupRecordRequest
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.pantransfer.backup.AlbumBackupTaskProducer
import com.mivano.pantransfer.backup.BackupState
import com.mivano.pantransfer.util.BackUpSetting
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SleepBackupActivity : BaseActivity() {

    /**
     * This is the screen's own session state, kept apart from the producer's BackupState held in
     * mState; updateStatus combines the two to choose a panel.
     */
    enum class SleepBackupState {
        DEFAULT, RUNNING, COMPLETE, FINISH
    }

    companion object {
        /**
         * This assumed speed feeds the start panel's estimate and is the first average; getTime
         * divides a size by it, so 31457280 / 3145728 gives 10 seconds.
         */
        const val EXPECTED_SPEED = 3L * 1024L * 1024L
    }

    val binding by inflateViewBinding(ActivitySleepBackupBinding::inflate)
    val viewModel by viewModels<SleepBackupViewModel>()

    private var mSleepBackupState = SleepBackupState.DEFAULT
    /**
     * Only positive producer speeds replace this value, so getTime never divides by zero through
     * it.
     */
    private var mAverageSpeed = EXPECTED_SPEED
    private var mCountDownFinish = false
    private var mStartSleepBackup = false
    private var mSleepBackupStartTime = 0L
    private var mIsCompleteReport = false
    private var mTotalSize = 0L
    private var mRemainCount = 0
    /**
     * The value -1 marks that totals are not captured yet; the first backupCountLiveData emission
     * fixes mTotalCount and mTotalSize, and later emissions leave them alone.
     */
    private var mTotalCount = -1
    private var mState: BackupState? = null
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * This is the producer state when the screen opened; it decides whether the start tap resumes
     * the producer and whether onDestroy pauses it again.
     */
    private var mEnterState = BackupState.NONE

    // Counts down before the screen is dimmed; the progress bar shows the remaining milliseconds
    private val countDownTimer: CountDownTimer = object : CountDownTimer(11000L, 10) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 10500 ms shows 10 and the last second shows 0.
            val value = millisUntilFinished / 1000L
            binding.statusRunning.apply {
                countDownTime.text = value.toString()
                backupProgress.progress = millisUntilFinished.toInt()
            }
        }

        override fun onFinish() {
            // This flag is one of three conditions updateStatus needs before it shows the
            // completed panel.
            mCountDownFinish = true
            binding.statusRunning.apply {
                countDownTime.text = ""
            }
            updateStatus()
            sleepScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersiveStatusBarUtil.setStatusBarColor(
            this,
            resources.getColor(R.color.black)
        )

        binding.close.setOnClickWithTracking { finish() }
        binding.history.setOnClickWithTracking {
            startActivity(
                Intent(
                    this,
                    SleepBackupHistoryActivity::class.java
                )
            )
        }

        // The default panel is shown first; its button is what starts a session.
        statusDefault()
        initActionBar()
        mEnterState = AlbumBackupTaskProducer.currentState
        // Posting runs the view model's load after the current main-thread work, which is after
        // onCreate has returned.
        binding.root.post {
            viewModel.init()
        }
        viewModel.backupCountLiveData.observe(this) {
            // With nothing left to back up, the summary-free completed panel is shown, but the
            // count fields below are still filled in.
            if (it.first.toInt() == 0) {
                statusCompleted2()
            }
            binding.statusDefault.backupCount.text = it.first.toInt().toString()
            binding.statusDefault.backupStatusTime.text = getString(
                R.string.sleep_backup_time_tips,
                getTime(it.second, EXPECTED_SPEED)
            )
            mRemainCount = it.first.toInt()
            if (mTotalCount == -1) {
                mTotalCount = it.first.toInt()
                mTotalSize = it.second
            }
        }

        // A positive speed replaces the average, and while the last stored state is RUNNING each
        // update refreshes the panel; the remaining count and status are stored afterwards.
        AlbumBackupTaskProducer.liveData.observe(this) { it ->
            val speed = it.currentBackupInfo.backupSpeed
            if (speed > 0) {
                mAverageSpeed = speed
            }
            if (mState == BackupState.RUNNING) {
                updateStatus()
            }
            mRemainCount = it.count.remaining
            mState = it.status
        }
    }

    private fun initActionBar() {
        val params = binding.titleBar.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, ImmersiveStatusBarUtil.getStatusBarHeight(this), 0, 0)
        binding.titleBar.layoutParams = params
    }

    fun updateStatus() {
        // The completed panel needs all three at once: the producer stopped, a session running and
        // the countdown finished. Every other branch clears mIsCompleteReport so that a later
        // completion reports again.
        if (mState == BackupState.STOP && mSleepBackupState == SleepBackupState.RUNNING && mCountDownFinish) {
            statusCompleted()
        } else if (mSleepBackupState == SleepBackupState.DEFAULT
            || mSleepBackupState == SleepBackupState.FINISH
        ) {
            statusDefault()
            mIsCompleteReport = false
        } else if (mSleepBackupState == SleepBackupState.RUNNING) {
            statusRunning()
            mIsCompleteReport = false
        } else {
            mIsCompleteReport = false
        }
    }

    fun statusRunning() {
        binding.backupStatusIv.setImageResource(R.drawable.sleep_backup_running)

        binding.statusRunning.root.visibility = View.VISIBLE
        binding.statusComplete.root.visibility = View.GONE
        binding.statusDefault.root.visibility = View.GONE
        binding.statusComplete2.root.visibility = View.GONE

        binding.statusRunning.backupStatusProgress.text = getString(
            R.string.sleep_backup_running_progress,
            mRemainCount,
            getTime(AlbumBackupTaskProducer.unCompleteBackupSize, mAverageSpeed)
        )

        // The finish button resets the session flags, cancels the countdown and spin, and reports
        // the session. It stops the producer only when automatic backup is off, and both branches
        // return to the default panel.
        binding.statusRunning.finishBackup.setOnClickWithTracking {
            mSleepBackupState = SleepBackupState.FINISH
            mCountDownFinish = false
            mStartSleepBackup = false

            countDownTimer.cancel()
            endRotateAnimation()
            reportSleepBackupRecord()
            if (BackUpSetting.isAllowAutoBackup(this)) {
                statusDefault()
            } else {
                AlbumBackupTaskProducer.stop()
                statusDefault()
            }
        }
    }

    fun statusCompleted() {
        endRotateAnimation()
        // Repeated producer updates call this again, so the flag keeps the report to one per
        // completion.
        if (!mIsCompleteReport) {
            reportSleepBackupRecord()
            mIsCompleteReport = true
            mStartSleepBackup = false
        }

        binding.backupStatusIv.setImageResource(R.drawable.sleep_backup_complete)

        binding.statusRunning.root.visibility = View.GONE
        binding.statusComplete.root.visibility = View.VISIBLE
        binding.statusDefault.root.visibility = View.GONE
        binding.statusComplete2.root.visibility = View.GONE
        binding.statusComplete.backupStatusProgress.text = getString(
            R.string.sleep_backup_summary,
            mTotalCount,
            SizeUtil.getFormatSize(mTotalSize.toDouble())
        )

        binding.statusComplete.openBackup.setOnClickWithTracking {
            MainModuleApi.getInstance()?.launchMainActivity(this, FEATURE_ALBUM)
        }

        // The image strip receives the view model's image list together with the captured total
        // count.
        binding.statusComplete.fiveImages
            .updateImage(viewModel.mShowBackupImageList, mTotalCount)
    }

    fun statusCompleted2() {
        endRotateAnimation()

        binding.backupStatusIv.setImageResource(R.drawable.sleep_backup_complete)

        binding.statusRunning.root.visibility = View.GONE
        binding.statusComplete.root.visibility = View.GONE
        binding.statusDefault.root.visibility = View.GONE
        binding.statusComplete2.root.visibility = View.VISIBLE
    }

    fun statusDefault() {
        binding.backupStatusIv.setImageResource(R.drawable.sleep_backup_waiting)

        binding.statusRunning.root.visibility = View.GONE
        binding.statusComplete.root.visibility = View.GONE
        binding.statusDefault.root.visibility = View.VISIBLE
        binding.statusComplete2.root.visibility = View.GONE

        binding.statusDefault.openBackup.setOnClickWithTracking {
            clickSpm("Button-click_start_backup")
            // With automatic backup off, one backup is triggered. With it on, the producer is
            // resumed unless it was already running when the screen opened.
            if (!BackUpSetting.isAllowAutoBackup(this)) {
                AlbumBackupManager.getInstance().triggerOneAutoBackup()
            } else if (BackUpSetting.isAllowAutoBackup(this)
                && mEnterState != BackupState.RUNNING
            ) {
                AlbumBackupTaskProducer.resume()
            }

            mStartSleepBackup = true

            countDownTimer.start()
            mSleepBackupState = SleepBackupState.RUNNING
            statusRunning()
            // This is the start time that reportSleepBackupRecord uses to compute the session
            // duration.
            mSleepBackupStartTime = System.currentTimeMillis()
            startRotateAnimation()
        }
    }

    fun startRotateAnimation() {
        // A new animator is built on each start: one linear turn every 2 s, repeating without end.
        rotateAnimator =
            ObjectAnimator.ofFloat(binding.backupStatusIv, "rotation", 0f, 360f).apply {
                duration = 2000L
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        rotateAnimator?.start()
    }

    fun endRotateAnimation() {
        // end() jumps to the end value of 360 degrees, so the icon is left upright.
        rotateAnimator?.end()
        binding.backupStatusIv.clearAnimation()
    }

    fun getTime(totalSize: Long, speed: Long): String {
        // Whole seconds are kept; 5 MiB at 3 MiB/s gives 1 second, and a size of 0 gives 0.
        val seconds = totalSize / speed
        return DateUtil.convertSecondsToFormatTime(seconds)
    }

    // Covers the screen, keeps it on at minimum brightness and hides the status bar; a tap restores it
    fun sleepScreen() {
        binding.shadowView.visibility = View.VISIBLE
        val attributes = window.attributes
        // The screen stays awake, and a brightness of 0 requests the lowest level while the
        // overlay covers the content.
        attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        attributes.screenBrightness = 0F
        window.attributes = attributes
        hideStatusBar()
        binding.shadowView.setOnClickWithTracking {
            recoveryScreen()
        }
    }

    private fun hideStatusBar() {
        if (window == null) return
        window.decorView.systemUiVisibility =
            (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    private fun showStatusBar() {
        if (window == null) return
        // This replaces the whole flag set, so it also clears the fullscreen flags that
        // hideStatusBar added.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    }

    override fun getPageName(): String? {
        return "Page_backup_sleep"
    }

    override fun getPageSpmCnt(): String? {
        return "smartdrive.b35216802"
    }

    fun reportSleepBackupRecord() {
        val request = SleepBackupRecordRequest()
        // The count backed up is the captured total minus what remains; a total of 50 with 20
        // remaining reports 30.
        request.count = mTotalCount - mRemainCount
        // The size backed up is the captured total size minus the producer's size still waiting.
        request.size = mTotalSize - AlbumBackupTaskProducer.unCompleteBackupSize
        request.duration = System.currentTimeMillis() - mSleepBackupStartTime
        // GlobalScope, as onDestroy reports a running session once lifecycleScope is cancelled.
        GlobalScope.launch {
            AlbumRemoteRpc.reportSleepBackupRecord(request)
        }
    }

    fun recoveryScreen() {
        binding.shadowView.visibility = View.GONE
        val attributes = window.attributes
        // A value of -1 hands brightness back to the system setting.
        attributes.screenBrightness = -1F
        window.attributes = attributes
        showStatusBar()
        // Restarting the countdown dims the screen again after another 11 seconds.
        countDownTimer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
        // The finish button and statusCompleted clear mStartSleepBackup after reporting, so only a
        // session still open at exit is reported here.
        if (mStartSleepBackup) {
            reportSleepBackupRecord()
        }
        // The producer is returned toward its state on entry: it is stopped if automatic backup is
        // off, or paused again if it was paused on entry.
        if (!BackUpSetting.isAllowAutoBackup(this)) {
            AlbumBackupTaskProducer.stop()
        } else if (mEnterState == BackupState.PAUSE) {
            AlbumBackupTaskProducer.pause()
        }
    }
}
