/*
 * Shows the VIP task list, lets the user redeem a code, and routes task taps to links, other apps
 * or a detail page. onCreate reads a pending code from the intent, wires the views, creates the
 * view model and registers its observers, then subscribes to bus events. Each task-list emission
 * sets whether the error layout or the list is shown, feeds the adapter, submits any pending code
 * once, and on the first load runs the completion check. A successful exchange dismisses the code
 * dialog, which is found again by its tag.
 */
package com.mivano.databox.welfare

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.event.setting.OpenUpdateProfileEvent
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.welfare.databinding.ActivityVipCenterBinding
import com.mivano.databox.welfare.event.VipListRefreshEvent
import com.mivano.databox.welfare.service.idl.model.VipTask
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable

/**
 * The activity registers itself as listener with both the code dialog and the task adapter, so
 * their callbacks land in onClickAction, onClickTaskItem and onClickTaskButton.
 */
class VipCenterActivity : AbsVipActivity(),
    ExchangeRewardDialogFragment.OnExchangeRewardListener,
    VipTaskAdapter.OnVipTaskListener {

    companion object {
        /**
         * Intent extra holding a code that is submitted automatically once the task list has
         * loaded.
         */
        const val EXTRA_EXCHANGE_REWARD = "extra_exchange_reward"
        /**
         * Used both to show the dialog and to look it up later for dismissal, so the two uses must
         * stay equal.
         */
        const val EXCHANGE_REWARD_TAG = "ExchangeRewardDialogFragment"
    }

    private val bindingDelegate = inflateViewBinding(ActivityVipCenterBinding::inflate)
    private val binding get() = bindingDelegate.value

    lateinit var viewModel: VipCenterViewModel

    /**
     * Pending code from the latest intent; null or empty means nothing to submit, and it is
     * cleared once submitted.
     */
    private var exchangeReward: String? = null

    /**
     * Holds the bus subscriptions until onDestroy disposes them.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        SpmUtil.startAutoExposure(this)
        // Read before the observers are registered, so the code is already in place for the first
        // list emission.
        getDataByIntent(intent)

        initView()
        initObserve()
        // Must come after initObserve: the subscribers use the lateinit viewModel, and an event
        // arriving before it is assigned would throw.
        initRxBus()
    }

    private fun initView() {
        binding.ivClose.setOnClickWithTracking {
            onBackPressed()
        }
        RxUtil.setOnShakeProofClickListener(binding.tvAction) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_verification_code")
            // 兑换
            ExchangeRewardDialogFragment().apply {
                setOnExchangeRewardListener(this@VipCenterActivity)
            }.show(this@VipCenterActivity, EXCHANGE_REWARD_TAG)
        }
        // Starts empty; the taskListLiveData observer fills it.
        binding.includeContainer.vipTaskRecyclerView.adapter = VipTaskAdapter(arrayListOf(), this)
    }

    fun initRxBus() {
        compositeDisposable.addAll(
            RxBusUtil.listen(VipListRefreshEvent::class.java).subscribe {
                // 刷新任务列表
                viewModel.initData()
            },
            RxBusUtil.listen(OpenUpdateProfileEvent::class.java).subscribe {
                // Only sets a flag on the view model; nothing is reloaded here.
                viewModel.isOpenUpdateProfile = true
            }
        )
    }

    fun initObserve() {
        // ViewModel cannot depends on other Android component, except Application.
        viewModel = ViewModelProvider(this).get(VipCenterViewModel::class.java)
        viewModel.initData()
        // A null or empty list shows the error layout, but the adapter still receives the list
        // either way.
        viewModel.taskListLiveData.observe(this) { vipTasks ->
            if (vipTasks.isNullOrEmpty()) {
                binding.layoutError.visibility = View.VISIBLE
                binding.includeContainer.vipTaskRecyclerView.visibility = View.GONE
            } else {
                binding.layoutError.visibility = View.GONE
                binding.includeContainer.vipTaskRecyclerView.visibility = View.VISIBLE
            }
            (binding.includeContainer.vipTaskRecyclerView.adapter as? VipTaskAdapter)?.setData(
                vipTasks
            )

            // Runs on the first task-list emission after a code is taken from the intent or
            // onNewIntent. The code is then cleared, so a later refresh does not submit it again.
            if (!TextUtils.isEmpty(exchangeReward)) {
                // The value is captured by let and the field cleared before the call, so a later
                // emission does not submit the same code again.
                exchangeReward?.let {
                    exchangeReward = null
                    viewModel.exchangeReward(it)
                }
            }
            // Gates the check to the first emission; onResume runs the same check on every resume.
            if (viewModel.isFirstLoading) {
                viewModel.isFirstLoading = false
                // 完成任务未兑换的的检查
                viewModel.checkTaskUpdateProcess(this)
            }
        }
        viewModel.exchangeLiveData.observe(this) {
            // If the dialog is already gone or has another type, the safe cast makes this a no-op.
            val fragment = supportFragmentManager.findFragmentByTag(EXCHANGE_REWARD_TAG)
            (fragment as? BottomSheetDialogFragment)?.dismiss()
        }

        viewModel.updateTaskLiveData.observe(this) { vipTask ->
            showExchangeSuccessfully(vipTask)
        }

        viewModel.onboardingList.observe(this) { list ->
            binding.bannerNewView.initData(list, getPageSpmCnt(), getPageName())
        }

        // 获取指引列表
        viewModel.initOnboardingList()

        viewModel.errorActionViewModel.observe(this) {
            // Null values are skipped.
            if (it == null) return@observe
            AccountModuleApi.getInstance()?.showCleanCapacityHint(
                this@VipCenterActivity,
                it.displayMessage,
                it.buttonTitle,
                it.buttonAction
            )
            viewModel.cleanErrorAction()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getDataByIntent(intent)
        // The reload triggers a list emission that submits the new code. An intent without the
        // extra sets the pending code to null.
        viewModel.initData()
    }

    fun getDataByIntent(intent: Intent?) {
        // A null intent leaves any earlier pending code untouched.
        if (intent != null) {
            exchangeReward = intent.getStringExtra(EXTRA_EXCHANGE_REWARD)
        }
    }

    override fun onClickTaskItem(vipTask: VipTask) {
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_task_description", getArgMap(vipTask))
        // Compares the raw string here, while onClickTaskButton uses isActionOpenLink; every other
        // action type opens the detail page.
        if (vipTask.actionType == "openLink") {
            VipCenterManager.openVipTaskWebLink(this, vipTask)
        } else {
            VipTaskDetailActivity.nav2VipTaskDetailActivity(this, vipTask)
        }
    }

    /**
     * Chooses by status: unfinished runs the task's action, finished asks to confirm redemption,
     * and any other status opens the detail page.
     */
    override fun onClickTaskButton(vipTask: VipTask) {
        val status = vipTask.status
        if (status == VipTask.Status.UNFINISHED.value) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_do_task", getArgMap(vipTask))
            if (vipTask.isActionOpenLink()) {
                VipCenterManager.openVipTaskWebLink(this, vipTask)
            } else if (vipTask.isActionOpenApp()) {
                VipCenterManager.openOtherApp(this, vipTask)
            } else {
                // 未完成
                VipTaskDetailActivity.nav2VipTaskDetailActivity(this, vipTask)
            }
        } else if (status == VipTask.Status.FINISHED.value) {
            // 完成任务未兑换
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_do_task", getArgMap(vipTask))
            MaterialDialog(this).show {
                title(R.string.vip_redeem_immediately_title)
                negativeButton(R.string.btn_cancel)
                positiveButton(R.string.btn_confirm) {
                    // Runs only on confirm; its result comes back through updateTaskLiveData and
                    // shows the success message.
                    viewModel.updateTaskProcess(vipTask)
                }
            }
        } else {
            // 查看任务详情
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_task_description", getArgMap(vipTask))
            VipTaskDetailActivity.nav2VipTaskDetailActivity(this, vipTask)
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after onCreate, so on first open the onboarding list is requested twice
        // and the check may run both here and on the first emission.
        viewModel.initOnboardingList()
        viewModel.checkTaskUpdateProcess(this)
    }

    override fun onDestroy() {
        SpmUtil.stopAutoExposure(this)
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onClickAction(text: String) {
        if (text.isEmpty()) {
            // Only the empty string is rejected; text made only of whitespace is still submitted.
            CustomToast.showToast(R.string.vip_write_exchange_reward)
        } else {
            viewModel.exchangeReward(text)
        }
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b39068987"
    }

    override fun getPageName(): String {
        return "Page_shopping"
    }

    /**
     * Click-tracking arguments that identify the task and its action.
     */
    fun getArgMap(vipTask: VipTask) = mapOf(
        "task_id" to vipTask.id,
        "action" to vipTask.action,
        "actionType" to vipTask.actionType
    )
}
