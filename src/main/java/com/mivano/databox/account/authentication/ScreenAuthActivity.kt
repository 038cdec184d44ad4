/*
 * Gates entry to the app, or to a backup screen, behind the user's saved pattern and/or
 * fingerprint lock. The launch helper packs a Mode, an optional page hash code, a Uri and extras
 * into the Intent. onCreate reads these with initParams before initView, because the view setup
 * depends on the mode. initView shows the pattern pad, the fingerprint panel or neither, depending
 * on which lockers report both enabled and set. A correct pattern or a successful fingerprint
 * leads to onNextPage, which records the unlocked state, routes by mode and finishes; the forget
 * and unlock actions instead wipe every lock setting and log the user out.
 */
package com.mivano.databox.account.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.account.R
import com.mivano.databox.account.auth.UserAuthManager
import com.mivano.databox.account.databinding.ActivityLaunchUserAuthBinding
import com.mivano.databox.account.user.UserStatusManager
import com.mivano.databox.exchanger.event.file.BackupFolderOpenEvent
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.actionbar.loadAvatar
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.github.ihsg.patternlocker.DefaultLockerNormalCellView
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.github.ihsg.patternlocker.PatternLockerView

/**
 * The activity's mode decides four things: what Back does, which buttons are visible, the colour
 * of the save action, and where onNextPage goes after an unlock.
 */
class ScreenAuthActivity : BaseActivity() {

    companion object {

        const val AUTO_RUNNABLE_DELAY_MILLIS = 1000L
        /**
         * Both keys are read back with getSerializableExtra, so the stored values must be
         * Serializable; Mode is an enum and the nullable Int boxes to Integer.
         */
        const val KEY_MODE = "key_mode"
        const val KEY_PAGE_HASH_CODE = "key_page_hash_code"

        @JvmStatic
        @JvmOverloads
        fun launch(
            context: Context,
            mode: Mode,
            nextData: Uri? = null,
            extras: Bundle? = null,
            pageHashCode: Int? = null,
        ) {
            val intent = Intent(
                context,
                ScreenAuthActivity::class.java)
            intent.putExtra(KEY_MODE, mode)
            intent.putExtra(KEY_PAGE_HASH_CODE, pageHashCode)
            // nextData travels as the Intent data; only the LAUNCH branch of onNextPage uses it,
            // passing it on to the main activity.
            intent.data = nextData
            // Extras are merged after the two keys are written, so an extras bundle that carries
            // key_mode or key_page_hash_code overrides the explicit arguments.
            extras?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }
    }

    enum class Mode {
        LAUNCH, // APP启动
        FOREGROUND, // APP从后台切换到前台
        BACKUP_FOLDER, // 点击备份的文件夹，进入展示目录下的上传列表
        BACKUP_DOCUMENT_CONTAINER, // 点击备份资料列表的容器展示
        BACKUP_FILE_PREVIEW, // 点击备份文件预览
        BACKUP_EBOOK_PREVIEW, // 点击备份电子书预览
        BACKUP_FILE_OPERATE, // 点击备份文件单个操作
    }

    private val binding by inflateViewBinding(ActivityLaunchUserAuthBinding::inflate)
    /**
     * Stays null when the extra is missing or is not a Mode; isBackUpType then returns false and
     * Back uses the default behaviour.
     */
    private var mMode: Mode? = null
    /**
     * Read only by the BACKUP_FOLDER branch of onNextPage, which puts it into the folder-open
     * event; it may be null.
     */
    private var mPageHashCode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fades in over a silent exit; finish() applies the matching fade-out, so opening and
        // closing the lock screen looks symmetric.
        overridePendingTransition(R.anim.fade_in, R.anim.activity_silent)
        setContentView(binding.root)
        initParams()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the fingerprint prompt
        // is raised again each time the screen returns from the background while fingerprint lock
        // is active.
        val fingerprintAuth = UserAuthManager.getUserAuthFingerprintManager()
        val patternAuth = UserAuthManager.getUserAuthPatternManager()
        val fingerprintHasLock =
            fingerprintAuth.enableLocker() && fingerprintAuth.hasScreenLocker()
        val patternHasLock =
            patternAuth.enableLocker() && patternAuth.hasScreenLocker()
        if (fingerprintHasLock) {
            // The prompt's close text names the pattern as a fallback only when a pattern lock
            // also exists, matching the choice made in initView.
            val actionMessage = getString(if (patternHasLock) {
                R.string.launch_user_auth_action_fingerprint_pattern_close
            } else {
                R.string.launch_user_auth_action_fingerprint_close
            })
            requestFingerprintDialog(actionMessage)
        }
    }

    private fun initParams() {
        // as? yields null instead of throwing when the extra holds some other type.
        mMode = intent.getSerializableExtra(KEY_MODE)?.let { it as? Mode }
        mPageHashCode = intent.getSerializableExtra(KEY_PAGE_HASH_CODE)?.let { it as? Int }
    }

    override fun onBackPressed() {
        when {
            // Sends the user to the home screen without finishing, so the lock screen is still on
            // top when the app is brought back.
            mMode == Mode.FOREGROUND -> { // 从后台切换到前台BackPress让虚拟机回到桌面，等同home键
                val intent = Intent(Intent.ACTION_MAIN)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
            }
            // Back is swallowed at launch; the only way past the screen is to unlock or to switch
            // user.
            mMode == Mode.LAUNCH -> return // 启动的时候，等同home键
            isBackUpType(mMode) -> {
                super.onBackPressed()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_silent, R.anim.fade_out)
    }

    /**
     * Four cases: both locks show the pattern pad and also raise the fingerprint prompt;
     * fingerprint alone shows its panel and prompt; pattern alone shows the pad; no lock calls
     * onNextPage at once, which finishes the activity.
     */
    private fun initView() {
        initBackPressButtonByMode()
        initSwitchUserButtonByMode()
        val fingerprintAuthManager = UserAuthManager.getUserAuthFingerprintManager()
        val patternAuthManager = UserAuthManager.getUserAuthPatternManager()

        val fingerprintHasLock = fingerprintAuthManager.enableLocker() && fingerprintAuthManager.hasScreenLocker()
        val patternHasLock = patternAuthManager.enableLocker() && patternAuthManager.hasScreenLocker()

        if (fingerprintHasLock && patternHasLock) {
            // Exactly one of the two init calls gets true, so the shared tvSaveAction receives
            // only one text and click handler.
            initPatterView(true)
            initFingerprintView(false)
            requestFingerprintDialog(getString(R.string.launch_user_auth_action_fingerprint_pattern_close))
        } else if (fingerprintHasLock) {
            initPatterView(false)
            initFingerprintView(true)
            requestFingerprintDialog(getString(R.string.launch_user_auth_action_fingerprint_close))
        } else if (patternHasLock) {
            initPatterView(true)
            initFingerprintView(false)
        } else {
            onNextPage()
        }
        // Loads the avatar in every case, even after onNextPage has already called finish.
        val user = AccountModuleApi.getInstance().getUser()
        loadAvatar(user?.avatar, binding.ivAvatar)
    }

    /**
     * The back icon appears only in backup modes, and its click goes through onBackPressed, so it
     * follows the same mode rules.
     */
    private fun initBackPressButtonByMode() {
        if (isBackUpType(mMode)) {
            binding.iconBack.visibility = View.VISIBLE
            binding.iconBack.setOnClickWithTracking { onBackPressed() }
        } else {
            binding.iconBack.visibility = View.GONE
        }
    }

    /**
     * Switching user is offered only in the launch, foreground or unknown modes; in backup modes
     * the divider and the link are both hidden.
     */
    private fun initSwitchUserButtonByMode() {
        if (isBackUpType(mMode)) {
            binding.vDivider.visibility = View.GONE
            binding.tvSwitchUser.visibility = View.GONE
        } else {
            binding.vDivider.visibility = View.VISIBLE
            binding.tvSwitchUser.visibility = View.VISIBLE
            binding.tvSwitchUser.setOnClickWithTracking { onLoginAgain() }
        }
    }

    private fun initFingerprintView(show: Boolean) {
        if (show) {
            binding.layoutFingerprint.visibility = View.VISIBLE
        } else {
            binding.layoutFingerprint.visibility = View.GONE
            return
        }
        // tvSaveAction is shared with the pattern view; here it offers to drop the fingerprint
        // lock, coloured with the theme colour in backup modes and the secondary colour otherwise.
        binding.tvSaveAction.apply {
            setText(R.string.launch_user_auth_fingerprint_action_unlock)
            setTextColor(ContextCompat.getColor(this@ScreenAuthActivity, if (isBackUpType(mMode)) {
                R.color.ui_theme_primary
            } else {
                R.color.ui_context_secondary
            }))
            setOnClickListener { onUnlockFingerprint() }
        }
        // The icon and the caption both reopen the prompt, and both always use the
        // fingerprint-only close text.
        binding.ivFingerprintIcon.setOnClickWithTracking {
            requestFingerprintDialog(
                getString(R.string.launch_user_auth_action_fingerprint_close))
        }
        binding.tvFingerprintAction.setOnClickWithTracking {
            requestFingerprintDialog(
                getString(R.string.launch_user_auth_action_fingerprint_close))
        }
    }

    private fun initPatterView(show: Boolean) {
        if (show) {
            binding.layoutPattern.visibility = View.VISIBLE
        } else {
            binding.layoutPattern.visibility = View.GONE
            return
        }
        // The stored pattern string is what PatternAuthControl compares against. When none is
        // stored, the method returns with the layout visible but without a listener and without a
        // save action.
        val patternAuthManager = UserAuthManager.getUserAuthPatternManager()
        val inputPwd = patternAuthManager.getScreenLocker()
        if (inputPwd.isNullOrEmpty()) return
        binding.tvSaveAction.apply {
            setText(R.string.launch_user_auth_patter_action_forget)
            setTextColor(ContextCompat.getColor(this@ScreenAuthActivity, if (isBackUpType(mMode)) {
                R.color.ui_theme_primary
            } else {
                R.color.ui_context_secondary
            }))
            setOnClickListener { onForgetPattern() }
        }
        val patterAuthControl = PatternAuthControl(this, inputPwd)
        binding.patternLockerView.apply {
            // The cast requires the view's normal cell to be the library's default cell view; any
            // other cell type throws ClassCastException here.
            val styleDecorator =
                (normalCellView as DefaultLockerNormalCellView).styleDecorator

            // The ripple hit cell reuses the normal cell's hit and error colours, so both cell
            // kinds match in the correct and the wrong state.
            setHitCellView(RippleLockerHitCellView().apply {
                setHitColor(styleDecorator.hitColor)
                setErrorColor(styleDecorator.errorColor)
            })
            // Auto clean wipes the drawn pattern after the freeze duration, so the user can draw
            // again without clearing it by hand.
            setEnableAutoClean(true)
            setFreezeDuration(1000)
            setOnPatternChangedListener(object : OnPatternChangeListener {
                override fun onStart(view: PatternLockerView) {}
                // Each completed gesture is checked once; updateStatus(true) puts the view into
                // its error state, which is why isOk is negated.
                override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
                    patterAuthControl.update(hitIndexList)
                    view.updateStatus(!patterAuthControl.isOk)
                    binding.tvPatternMessage.text = patterAuthControl.message
                    binding.tvPatternMessage.setTextColor(
                        if (patterAuthControl.isOk) {
                            ContextCompat.getColor(this@ScreenAuthActivity,
                                R.color.ui_context_primary)
                        } else {
                            ContextCompat.getColor(this@ScreenAuthActivity,
                                R.color.ui_red_primary)
                        }
                    )
                    // isFinish is set on a match. On a mismatch it needs times to reach
                    // Int.MAX_VALUE, so in practice wrong attempts can be repeated without a
                    // limit.
                    if (patterAuthControl.isFinish) {
                        onNextPage()
                    }
                }

                override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {
                }

                override fun onClear(view: PatternLockerView) {}
            })
        }
    }

    private fun requestFingerprintDialog(message: String) {
        // ENABLE opens the system prompt and continues only on success, so a failed or cancelled
        // scan leaves the screen in place and the icon can retry. When no fingerprint is enrolled,
        // the settings dialog is shown; any other status does nothing.
        when (FingerprintControl.enableAuthenticate(this)) {
            FingerprintControl.EnableStatus.ENABLE -> {
                FingerprintControl.authenticate(this, message) { isSuccess ->
                    if (isSuccess) {
                        onNextPage()
                    }
                }
            }
            FingerprintControl.EnableStatus.ENABLE_NONE_ENROLLED -> {
                FingerprintControl.showFingerprintSettingDialog(this, false)
            }
            else -> {}
        }
    }

    private fun onLoginAgain() {
        UserStatusManager.logout(this)
    }

    /**
     * Reads the mode from the Intent again rather than from mMode; both hold the same value. Every
     * branch ends in finish().
     */
    private fun onNextPage() {
        val mode = intent.getSerializableExtra(KEY_MODE)?.let { it as? Mode }
        when (mode) {
            Mode.FOREGROUND -> {
                // The unlock is recorded app-wide for FOREGROUND and LAUNCH, while the backup
                // modes record it under the backup tab scene key instead.
                AppLaunchUserAuthScreenLockerControl.updateAppLockStatus(true)
                finish()
            }
            Mode.LAUNCH -> {
                AppLaunchUserAuthScreenLockerControl.updateAppLockStatus(true)
                // When MainModuleApi.getInstance() returns null, navigation is skipped but the
                // activity still finishes.
                MainModuleApi.getInstance()?.nav2MainActivity(this, intent.data, intent.extras)
                finish()
            }
            Mode.BACKUP_FOLDER -> {
                SceneLaunchUserAuthScreenLockerControl.updateSceneLockStatus("backup_tab_launch_scene",
                    true)
                // Posts the folder-open event on the Rx bus, carrying the page hash code passed to
                // launch.
                RxBusUtil.send(BackupFolderOpenEvent(mPageHashCode))
                finish()
            }
            Mode.BACKUP_DOCUMENT_CONTAINER -> {
                SceneLaunchUserAuthScreenLockerControl.updateSceneLockStatus("backup_tab_launch_scene",
                    true)
                MainModuleApi.getInstance()
                    ?.nav2DocumentContainerActivityAfterSafeLockCheck(this, intent.extras)
                finish()
            }
            Mode.BACKUP_FILE_PREVIEW -> {
                SceneLaunchUserAuthScreenLockerControl.updateSceneLockStatus("backup_tab_launch_scene",
                    true)
                MainModuleApi.getInstance()?.nav2FilePreviewAfterSafeLockCheck(this)
                finish()
            }
            Mode.BACKUP_EBOOK_PREVIEW -> {
                SceneLaunchUserAuthScreenLockerControl.updateSceneLockStatus("backup_tab_launch_scene",
                    true)
                MainModuleApi.getInstance()?.nav2EbookPreviewAfterSafeLockCheck(this)
                finish()
            }
            Mode.BACKUP_FILE_OPERATE -> {
                SceneLaunchUserAuthScreenLockerControl.updateSceneLockStatus("backup_tab_launch_scene",
                    true)
                finish()
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * Confirming needs a network connection. Without one, only a toast is shown and no lock
     * setting changes. With one, the settings are wiped before logout.
     */
    private fun onForgetPattern() {
        val dialog = MaterialDialog(this)

        dialog.apply {
            title(R.string.launch_user_auth_save_patter_alter_title)
            message(R.string.launch_user_auth_save_pattern_alter_message) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.launch_user_auth_save_alter_action_positive) {
                // 当前没网则告诉客户失败
                if (NetworkUtil.isNetworkAvailable(this@ScreenAuthActivity)) {
                    resetScreenLock()
                    onLoginAgain()
                } else {
                    CustomToast.showToast(R.string.operate_fail_network)
                }
            }
            negativeButton(R.string.launch_user_auth_save_alter_action_negative)
            show()
        }
    }

    /**
     * Same reset-and-logout flow as the forgotten pattern, but without the network check.
     */
    private fun onUnlockFingerprint() {
        val dialog = MaterialDialog(this)

        dialog.apply {
            title(R.string.launch_user_auth_save_fingerprint_alter_title)
            message(R.string.launch_user_auth_save_fingerprint_alter_message) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.launch_user_auth_save_alter_action_positive) {
                resetScreenLock()
                onLoginAgain()
            }
            negativeButton(R.string.launch_user_auth_save_alter_action_negative)
            show()
        }
    }

    /**
     * Shared by both escape paths. It clears the recorded unlock states, turns off launch and
     * backup tab authentication, clears both lockers and sets the guide status flag.
     */
    private fun resetScreenLock() {
        // App启动锁屏状态
        AppLaunchUserAuthScreenLockerControl.resetAppLockStatus()
        // scene锁屏状态
        SceneLaunchUserAuthScreenLockerControl.resetAllSceneLockOpenStatus()
        // 是否打开启动锁屏
        UserAuthManager.getUserAuthSceneManager().updateAppLaunchUserAuth(false)
        // 备份Tab的设置
        UserAuthManager.getUserAuthSceneManager().updateBackupTabLaunchUserAuth(false)
        // 清空图案密码设置
        UserAuthManager.getUserAuthPatternManager().clearScreenLocker()
        // 指纹锁
        UserAuthManager.getUserAuthFingerprintManager().clearScreenLocker()
        // 更改引导状态
        UserAuthManager.setGuideSafeLockSettingStatus(true)
    }

    /**
     * Lists the five backup modes; LAUNCH, FOREGROUND and a null mode fall outside it.
     */
    private val mBackupModeList = listOf(
        Mode.BACKUP_FOLDER,
        Mode.BACKUP_DOCUMENT_CONTAINER,
        Mode.BACKUP_FILE_PREVIEW,
        Mode.BACKUP_EBOOK_PREVIEW,
        Mode.BACKUP_FILE_OPERATE
    )

    /**
     * A null mode is never in the list, so it returns false.
     */
    private fun isBackUpType(mode: Mode?): Boolean = mode in mBackupModeList

    /**
     * The fields times, isOk, isFinish and message are inherited from PatternControl; the pattern
     * listener reads them right after each update call.
     */
    inner class PatternAuthControl(
        context: Activity,
        val currentPatternLockPwd: String,
    ) : PatternControl() {
        private val pwdErrorMsg = context.getString(R.string.pattern_setting_hint_error)
        private val checkingSuccessMsg =
            context.getString(R.string.pattern_setting_hint_verify_success)

        /**
         * isOk is reset on every call. Fewer than four cells counts as a wrong attempt without any
         * comparison: [0,1,2] raises times by one and sets the error message. [0,1,2,5] is
         * converted by convertPwdString and compared with the stored string, and only an exact
         * match sets isOk and isFinish.
         */
        override fun update(inputPwd: List<Int>) {
            isOk = false
            if (inputPwd.isEmpty() || inputPwd.size < 4) {
                times++
                isFinish = times >= Int.MAX_VALUE
                message = pwdErrorMsg
            } else {
                val inputPwdStr = convertPwdString(inputPwd)
                if (inputPwdStr == currentPatternLockPwd) {
                    message = checkingSuccessMsg
                    isOk = true
                    isFinish = true
                } else {
                    times++
                    isFinish = times >= Int.MAX_VALUE
                    message = pwdErrorMsg
                }
            }
        }
    }
}
