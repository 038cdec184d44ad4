/*
 * Shows the user's VIP tasks and lets them act on each task according to its status, redeem
 * finished tasks, and submit exchange codes. onCreate reads any exchange code from the launch
 * intent, builds the views, then creates the view model and registers observers; onResume and
 * onNewIntent rely on the view model already existing. The tasks observer redraws the list, sends
 * a pending code to the view model and, on the first load, runs the task-trigger check. Exchange
 * success closes the code sheet, and tasks returned in VERIFICATION status open a
 * VipDialogFragment.
 */
package com.mivano.databox.biz.vip

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.R
import com.mivano.databox.base.inflateActivityViewBinding
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.databinding.ActivityVipCenterBinding
import com.mivano.databox.idl.model.VipTask
import com.mivano.databox.util.RxUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.AnalyticsTracker
import unnamed.LogUtil
import unnamed.PageRouter
import unnamed.ProfileUpdateEvent
import unnamed.ReleaseHelper
import unnamed.RxBus
import unnamed.ToastUtil
import unnamed.VipTaskRefreshEvent
import unnamed.j44

/**
 * Acts as the listener for both the task adapter's clicks and the code sheet's submissions, so
 * both lead into the same view model.
 */
class VipCenterActivity : BaseActivity(), VipTaskAdapter.OnVipTaskListener,
        ExchangeRewardDialogFragment.OnCodeSubmitListener {

    private val binding by inflateActivityViewBinding(ActivityVipCenterBinding::inflate)
    private lateinit var viewModel: VipCenterViewModel
    /**
     * Released in onDestroy, before super.onDestroy.
     */
    private val disposables = j44()

    /**
     * Holds a code from an intent until the next tasks emission consumes it, so the exchange runs
     * only after the view model exists.
     */
    private var rewardCode: String? = null

    /**
     * Every trackClick in this class sends this page name together with getPageTrackId.
     */
    override fun getPageName2(): String {
        return "Page_shopping"
    }

    override fun getPageTrackId(): String {
        return "smartdrive.b39068987"
    }

    /**
     * readRewardCode runs before observeViewModel, so the first tasks emission already sees the
     * code. viewModel is lateinit and is only assigned in observeViewModel, so that call must come
     * before subscribeEvents and before anything in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        readRewardCode(intent)
        setupViews()
        observeViewModel()
        subscribeEvents()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * A new intent without the extra sets rewardCode back to null, because getStringExtra returns
     * null. A code in the extra is exchanged once the refreshed list is posted.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        readRewardCode(intent)
        viewModel.triggerTasks()
    }

    /**
     * This runs on every return to the screen, so tasks that became completable outside the app,
     * such as an installed app or an edited profile, are checked against the list currently held.
     */
    override fun onResume() {
        super.onResume()
        viewModel.handleTaskTriggers(this)
    }

    /**
     * The branches compare against the raw status value. Any value other than UNFINISHED or
     * FINISHED falls into the last branch.
     */
    override fun onTaskStatusClick(vipTask: VipTask) {
        val status = vipTask.status
        if (status == VipTask.Status.UNFINISHED.value) { // 未完成
            AnalyticsTracker.trackClick(getPageTrackId(), getPageName2(), "Button-click_do_task")
            // The catch also covers failures from PageRouter, not only from Uri.parse, and it logs
            // them without showing anything to the user.
            try {
                if (vipTask.action.isNullOrEmpty()) {
                    PageRouter.openTaskDetail(this, vipTask)
                } else {
                    PageRouter.openUri(this, Uri.parse(vipTask.action))
                }
            } catch (ex: Exception) {
                LogUtil.error("VipCenterActivity", "Uri.parse", ex)
            }
        } else if (status == VipTask.Status.FINISHED.value) { // 待兑换
            AnalyticsTracker.trackClick(getPageTrackId(), getPageName2(), "Button-click_do_task")
            val dialog = MaterialDialog(this)
            dialog.title(R.string.vip_redeem_immediately_title)
            dialog.negativeButton(R.string.btn_cancel)
            // Redemption runs only on confirm; cancel leaves the task as it is.
            dialog.positiveButton(R.string.btn_confirm) {
                viewModel.completeTask(vipTask)
            }
            dialog.show()
        } else { // 已使用
            AnalyticsTracker.trackClick(getPageTrackId(), getPageName2(), "Button-click_task_description")
            PageRouter.openTaskDetail(this, vipTask)
        }
    }

    override fun onTaskClick(vipTask: VipTask) {
        AnalyticsTracker.trackClick(getPageTrackId(), getPageName2(), "Button-click_task_description")
        // Only the openLink action type opens the task URL. Every other type, including null,
        // opens the detail page.
        when (vipTask.actionType) {
            openLinkType -> {
                PageRouter.openUrl(this, vipTask.url)
            }
            else -> PageRouter.openTaskDetail(this, vipTask)
        }
    }

    override fun onCodeSubmitted(text: String) {
        // Only an empty string is rejected here; whitespace-only text is still sent to
        // exchangeReward.
        if (text.isEmpty()) {
            ToastUtil.showToast(R.string.vip_write_exchange_reward)
            return
        }
        viewModel.exchangeReward(text)
    }

    private fun readRewardCode(intent: Intent?) {
        if (null != intent) {
            rewardCode = intent.getStringExtra(exchangeRewardExtra)
        }
    }

    private fun observeViewModel() {
        // ViewModelProvider returns the same instance across configuration changes, so isFirstLoad
        // and isPendingProfileUpdate keep their values through a rotation.
        viewModel = ViewModelProvider(this).get(VipCenterViewModel::class.java)
        viewModel.triggerTasks()
        viewModel.tasks.observe(this, Observer { tasks ->
            if (tasks.isNullOrEmpty()) {
                binding.layoutError.visibility = View.VISIBLE
                binding.vipTaskRecyclerView.visibility = View.GONE
            } else {
                binding.layoutError.visibility = View.GONE
                binding.vipTaskRecyclerView.visibility = View.VISIBLE
            }
            (binding.vipTaskRecyclerView.adapter as? VipTaskAdapter)?.replaceTasks(tasks)
            // Runs on the first emission after rewardCode gets a value, which may be the initial
            // empty list. The code is then cleared.
            if (!TextUtils.isEmpty(rewardCode)) {
                val code = rewardCode!!
                rewardCode = null
                viewModel.exchangeReward(code)
            }
            // 首次加载时，走一遍完成任务的操作
            if (viewModel.isFirstLoad) {
                viewModel.isFirstLoad = false
                viewModel.handleTaskTriggers(this)
            }
        })
        viewModel.dismissDialogEvent.observe(this, Observer {
            // The same tag is used when setupViews shows the sheet. The sheet is dismissed only if
            // it is found and is a BottomSheetDialogFragment.
            val fragment = supportFragmentManager.findFragmentByTag(exchangeRewardFragmentTag)
            if (null != fragment && fragment is BottomSheetDialogFragment) {
                fragment.dismiss()
            }
        })
        // Other result statuses show no dialog here; the list refresh started by completeTask
        // still happens.
        viewModel.taskResultEvent.observe(this, Observer {
            if (it.status == VipTask.Status.VERIFICATION.value) {
                val dialog = VipDialogFragment(it)
                dialog.show(supportFragmentManager, "VipDialogFragment")
            }
        })
    }

    /**
     * A refresh event reloads the list straight away. A profile event only sets a flag, which the
     * next handleTaskTriggers, run from onResume, uses to decide whether to reload.
     */
    private fun subscribeEvents() {
        disposables.d(
                RxBus.observe(VipTaskRefreshEvent::class.java).d6 {
                    viewModel.triggerTasks()
                },
                RxBus.observe(ProfileUpdateEvent::class.java).d6 {
                    viewModel.isPendingProfileUpdate = true
                }
        )
    }

    private fun setupViews() {
        binding.ivClose.setOnClickListener { onBackPressed() }
        // The sheet gets this activity as its listener, so its submissions come back through
        // onCodeSubmitted.
        RxUtil.throttleClick(binding.tvAction) {
            AnalyticsTracker.trackClick(getPageTrackId(), getPageName2(), "Button-click_verification_code")
            val fragment = ExchangeRewardDialogFragment()
            fragment.setListener(this)
            fragment.show(supportFragmentManager, exchangeRewardFragmentTag)
        }
        binding.vipTaskRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty; the tasks observer fills it through replaceTasks.
        binding.vipTaskRecyclerView.adapter = VipTaskAdapter(arrayListOf(), this)
        // The code-entry button is shown only when ReleaseHelper returns true for convert_enable
        // under vip_config.
        if (ReleaseHelper.getBoolean("vip_config", "convert_enable")) {
            binding.tvAction.visibility = View.VISIBLE;
        } else {
            binding.tvAction.visibility = View.GONE;
        }
    }

    companion object {
        private const val openLinkType = "openLink"
        /**
         * Shared by the show call in setupViews and the lookup in the dismissDialogEvent observer,
         * so the two must stay the same.
         */
        const val exchangeRewardFragmentTag = "ExchangeRewardDialogFragment"
        const val exchangeRewardExtra = "extra_exchange_reward"
    }

}
