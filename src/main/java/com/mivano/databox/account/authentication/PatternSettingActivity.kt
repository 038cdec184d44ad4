/*
 * Runs a pattern-lock screen that sets, changes, checks or removes the user's gesture pattern,
 * picking its flow from the AuthenticationMode in the intent. Each finished gesture goes from the
 * locker view's onComplete into a PatternSettingControl. Its isOk, isFinish and message then drive
 * the locker's error state, the indicator, the hint text and its color. When a pattern is stored,
 * or the mode isn't SETTING, the first control checks the stored pattern; in SETTING mode a passed
 * check swaps in a new SETTING control. A finished flow saves or clears the pattern where the mode
 * calls for it, and onPostResult returns the outcome after a delay.
 */
package com.mivano.databox.account.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.actions.negativeButton
import com.afollestad.materialdialogs.actions.positiveButton
import com.afollestad.materialdialogs.message.message
import com.afollestad.materialdialogs.title
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.account.R
import com.mivano.databox.account.auth.UserAuthManager
import com.mivano.databox.account.databinding.ActivityPatternSettingBinding
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.github.ihsg.patternlocker.DefaultLockerNormalCellView
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.github.ihsg.patternlocker.PatternLockerView
import java.io.Serializable

/**
 * 手势密码设置页面
 */
class PatternSettingActivity : BaseActivity() {

    val binding: ActivityPatternSettingBinding by inflateViewBinding { inflater ->
        ActivityPatternSettingBinding.inflate(inflater)
    }

    /**
     * Holds the latest indicator reset task, so onDestroy can remove it from the view's queue.
     */
    private var autoClearRunnable: Runnable? = null
    /**
     * True only when launched in SETTING mode; it picks the new-pattern title and hint and makes a
     * back press ask for confirmation.
     */
    private var isSettingNew = false
    /**
     * True when no pattern was stored at launch, or once the old pattern has been verified; the
     * dialog's negative action clears the stored pattern only while this holds.
     */
    private var canClearLocker = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When enableLocker() is false the screen shows a toast and finishes before any content is
        // set, so initView never runs.
        if (!UserAuthManager.getUserAuthPatternManager().enableLocker()) {
            CustomToast.showToast(R.string.pattern_setting_disable)
            finish()
            return
        }
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // KEY_MODE must be present, because the cast to a non-null AuthenticationMode throws if
        // the extra is missing; launch always puts it.
        val mode = intent.getSerializableExtra(KEY_MODE) as AuthenticationMode
        val userAuthPatternManager = UserAuthManager.getUserAuthPatternManager()
        isSettingNew = mode == AuthenticationMode.SETTING
        canClearLocker = !userAuthPatternManager.hasScreenLocker()
        binding.tvTitle.setText(
            if (isSettingNew) R.string.pattern_setting_new_title else R.string.pattern_setting_title
        )
        // The close icon goes through onBackPressed, so in SETTING mode it gets the same confirm
        // dialog.
        binding.ivClose.setOnClickWithTracking {
            onBackPressed()
        }

        //手势选中色变化
        val styleDecorator =
            (binding.patternLockerView.normalCellView as DefaultLockerNormalCellView).styleDecorator
        // The hit cell takes its hit and error colors from the default normal cell's style
        // decorator, so both cell states match.
        binding.patternLockerView
            .setHitCellView(
                RippleLockerHitCellView()
                    .setHitColor(styleDecorator.hitColor)
                    .setErrorColor(styleDecorator.errorColor)
            )

        binding.patternLockerView
            .setEnableAutoClean(true)  //开启/关闭手势完成后不影响下一个手势密码
        binding.patternLockerView
            .setFreezeDuration(1000) //密码错误情况下停顿时间

        // Verification comes first unless this is SETTING with nothing stored. For example,
        // SETTING with a stored pattern gives true, so the old pattern must be drawn before a new
        // one. SETTING with none gives false, and the control starts directly in SETTING.
        val needLoginValidate =
            mode != AuthenticationMode.SETTING || userAuthPatternManager.hasScreenLocker()
        //流程控制
        var settingResultControl: PatternSettingControl = PatternSettingControl(
            this, if (needLoginValidate) {
                AuthenticationMode.VERIFY
            } else {
                mode
            }, userAuthPatternManager.getScreenLocker()
        )

        initMessage(needLoginValidate)
        // Overwrites the text set by initMessage; the new-pattern hint shows only for SETTING with
        // no stored pattern.
        binding.tvMessage.setText(
            if (needLoginValidate)
                R.string.pattern_setting_action_verify_hint
            else if (isSettingNew)
                R.string.pattern_setting_new_action_hint
            else
                R.string.pattern_setting_action_hint
        )

        binding.patternLockerView.setOnPatternChangedListener(object : OnPatternChangeListener {
            override fun onStart(view: PatternLockerView) {}
            override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {}
            override fun onClear(view: PatternLockerView) {}
            override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
                // update sets isOk, isFinish and message on the control, and everything below
                // reads those results.
                settingResultControl.update(hitIndexList)

                //达到一个状态变化手势条
                view.updateStatus(!settingResultControl.isOk)
                // The indicator mirrors the drawn cells, flagged as an error when isOk is false,
                // until autoClearPatternIndicator resets it.
                binding.patternIndicatorView.updateState(
                    hitIndexList, !settingResultControl.isOk
                )

                //自动清除未完成状态
                autoClearPatternIndicator()

                binding.tvMessage.setText(settingResultControl.message)
                // The redraw prompt after a first valid draw counts as ok, so it shows in the
                // primary color; only failures turn red.
                binding.tvMessage.setTextColor(
                    if (settingResultControl.isOk)
                        ContextCompat.getColor(this@PatternSettingActivity, R.color.ui_context_primary)
                    else
                        ContextCompat.getColor(this@PatternSettingActivity, R.color.ui_red_primary)
                )

                // A failed check leaves isFinish false, unless times has reached Int.MAX_VALUE, so
                // the user simply draws again.
                if (settingResultControl.isFinish) {
                    when (mode) {
                        AuthenticationMode.SETTING -> {
                            if (settingResultControl.mode != AuthenticationMode.SETTING) {
                                // Old pattern verified, switch to drawing the new one
                                canClearLocker = true
                                // Later gestures now go through validateForSetting; null is fine
                                // because SETTING never reads the stored pattern.
                                settingResultControl = PatternSettingControl(
                                    this@PatternSettingActivity, AuthenticationMode.SETTING, null
                                )
                                binding.tvMessage.setText(R.string.pattern_setting_action_hint)
                            } else {
                                // Reached after two matching draws; the pattern is saved in the
                                // form produced by convertPwdString.
                                userAuthPatternManager.setScreenLocker(
                                    settingResultControl.convertPwdString(
                                        hitIndexList
                                    )
                                )
                                onPostResult(settingResultControl.isOk)
                            }
                        }
                        AuthenticationMode.CLOSE -> {
                            // The stored pattern is removed before the result is posted, once the
                            // control reports the old pattern as finished.
                            userAuthPatternManager.clearScreenLocker()
                            onPostResult(settingResultControl.isOk)
                            return
                        }
                        AuthenticationMode.VERIFY-> {
                            onPostResult(settingResultControl.isOk)
                            return
                        }
                        else -> return
                    }
                }
            }
        })
    }

    override fun onBackPressed() {
        // In SETTING mode, leaving needs confirmation. The positive button has no callback here.
        // The negative one finishes the screen and clears the stored pattern only if
        // canClearLocker is set.
        if (isSettingNew) {
            MaterialDialog(this).show {
                title(R.string.pattern_setting_new_alter_title)
                message(R.string.pattern_setting_new_alter_message) {
                    lineSpacing(1.2f)
                }
                positiveButton(R.string.pattern_setting_new_alter_action_positive)
                negativeButton(R.string.pattern_setting_new_alter_action_negative) {
                    if (canClearLocker) {
                        UserAuthManager.getUserAuthPatternManager().clearScreenLocker()
                    }
                    finish()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Posts a reset of the indicator to empty, non-error state after AUTO_RUNNABLE_DELAY_MILLIS;
     * each call replaces autoClearRunnable with the new task.
     */
    fun autoClearPatternIndicator() {
        autoClearRunnable = Runnable {
            binding.patternIndicatorView.updateState(emptyList(), false)
        }
        binding.patternIndicatorView.postDelayed(
            autoClearRunnable, AUTO_RUNNABLE_DELAY_MILLIS
        )
    }

    override fun onDestroy() {
        // Drops the pending reset held in autoClearRunnable before the activity is destroyed.
        binding.patternIndicatorView.removeCallbacks(autoClearRunnable)
        super.onDestroy()
    }

    /**
     * Turns each gesture into the inherited isOk, isFinish and message state: SETTING mode asks
     * for the same pattern twice, and every other mode compares it with currentPatternLockPwd.
     */
    inner class PatternSettingControl(
        context: Activity, val mode: AuthenticationMode, val currentPatternLockPwd: String?
    ) : PatternControl() {
        private val reDrawMsg: String = context.getString(R.string.pattern_setting_hint_redraw)
        private val settingSuccessMsg: String =
            context.getString(R.string.pattern_setting_hint_setting_success)
        private val checkingSuccessMsg: String =
            context.getString(R.string.pattern_setting_hint_verify_success)
        private val diffPreErrorMsg: String =
            context.getString(R.string.pattern_setting_hint_setting_error_different)
        /**
         * The 4 put into this message matches the minimum of 4 cells that both validators enforce.
         */
        private val sizeErrorMsg: String =
            String.format(context.getString(R.string.pattern_setting_hint_error_size), 4)
        private val pwdErrorMsg: String = context.getString(R.string.pattern_setting_hint_error)

        override fun update(inputPwd: List<Int>) {
            if (AuthenticationMode.SETTING == mode) {
                validateForSetting(inputPwd)
            } else {
                validateForChecking(inputPwd)
            }
        }

        /**
         * Drawing cells 0,1,2 fails the size check and forgets any first draw. Drawing 0,1,2,5 is
         * kept in tmpPwd with the redraw hint, isOk true but not finished. Drawing 0,1,2,5 again
         * finishes with success; any other pattern clears tmpPwd and entry starts over.
         */
        fun validateForSetting(inputPwd: List<Int>) {
            isFinish = false
            isOk = false
            if (inputPwd.isEmpty() || inputPwd.size < 4) {
                tmpPwd = null
                message = sizeErrorMsg
                return
            }
            if (tmpPwd.isNullOrEmpty()) {
                tmpPwd = convertPwdString(inputPwd)
                message = reDrawMsg
                isOk = true
                return
            }

            if (tmpPwd == convertPwdString(inputPwd)) {
                message = settingSuccessMsg
                isOk = true
                isFinish = true
            } else {
                tmpPwd = null
                message = diffPreErrorMsg
            }
        }

        /**
         * Each short or wrong pattern adds one to times. isFinish turns true on failure only when
         * times equals Int.MAX_VALUE, so in practice only a match ends the check.
         */
        fun validateForChecking(inputPwd: List<Int>) {
            isOk = false
            if (inputPwd.isEmpty() || inputPwd.size < 4) {
                times += 1
                isFinish = times == Int.MAX_VALUE
                message = pwdErrorMsg
                return
            }

            if (convertPwdString(inputPwd) == currentPatternLockPwd) {
                message = checkingSuccessMsg
                isOk = true
                isFinish = true
            } else {
                times += 1
                isFinish = times == Int.MAX_VALUE
                message = pwdErrorMsg
            }
        }
    }

    fun initMessage(needLoginValidate: Boolean) {
        binding.tvMessage.setText(
            if (needLoginValidate) R.string.pattern_setting_action_verify_hint else R.string.pattern_setting_action_hint
        )
    }

    /**
     * After AUTO_RUNNABLE_DELAY_MILLIS it returns RESULT_OK whatever ok is. The result carries the
     * seed (0 if none was given), the launch mode, and ok under RESULT_KEY_SUCCESS.
     */
    fun onPostResult(ok: Boolean) {
        binding.root.postDelayed({
            val mSeed = intent.getLongExtra("intent_key_seed", 0)
            val mode = intent.getSerializableExtra(KEY_MODE) as AuthenticationMode
            val result = Intent()
            result.putExtra("intent_key_seed", mSeed)
            result.putExtra(RESULT_KEY_MODE, mode)
            result.putExtra(RESULT_KEY_SUCCESS, ok)
            setResult(RESULT_OK, result)
            finish()
        }, AUTO_RUNNABLE_DELAY_MILLIS)
    }

    companion object {
        const val REQUEST_CODE_PATTERN_SETTING = 10115

        const val KEY_MODE = "key_mode"
        const val RESULT_KEY_MODE = "result_key_mode"
        const val RESULT_KEY_SUCCESS = "result_key_success"
        const val RESULT_KEY_VERIFICATION_SUCCESS = "result_key_verification_success"
        /**
         * Used both for the indicator reset and for the delay before onPostResult finishes.
         */
        const val AUTO_RUNNABLE_DELAY_MILLIS = 1000L
        // ### 手势密码设置 - 入口 ###
        @JvmStatic
        @JvmOverloads
        fun launch(context: Activity, mode: AuthenticationMode, seed: Long? = null, requestCode: Int? = null) {
            // The seed is added only when given. Without a requestCode the screen starts through
            // startActivity, so the result set in onPostResult is not delivered to the caller.
            val intent = Intent(context, PatternSettingActivity::class.java)
            if (seed != null)
                intent.putExtra("intent_key_seed", seed)
            intent.putExtra(KEY_MODE, mode as Serializable)
            if (requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }

}
