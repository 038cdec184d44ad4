/*
 * Shows the detail screen for one VIP task and drives it through a VipTaskDetailPresenter, which
 * reports back through the VipTaskDetailContract.View callbacks such as onLoadDetail,
 * updateTaskProcess and the error hooks. onCreate checks the task id extra and creates the
 * presenter. It can draw a task passed in the intent at once, then starts the presenter's load.
 * The lifecycle methods hand resume, pause and destroy on to the presenter, and two bus events
 * write values into presenter fields. Clicks go either to openAction or to a shared listener that
 * branches on the task's status.
 */
package com.mivano.databox.welfare

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.IntentUtil
import com.mivano.common.util.resolveAttributeColor
import com.mivano.common.util.dark.DarkThemeManager
import com.mivano.databox.exchanger.event.setting.OpenUpdateProfileEvent
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.welfare.databinding.ActivityVipTaskDetailBinding
import com.mivano.databox.welfare.event.VipShareActionEvent
import com.mivano.databox.welfare.service.idl.model.AbsVipTask
import com.mivano.databox.welfare.service.idl.model.VipTask
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lanvaza.utils.containsIgnoreCase
import io.reactivex.disposables.CompositeDisposable

class VipTaskDetailActivity : AbsVipActivity(), VipTaskDetailContract.View {
    private val binding by inflateViewBinding(ActivityVipTaskDetailBinding::inflate)

    /**
     * Holds the two bus subscriptions made in onCreate; disposing them in onDestroy stops later
     * events from writing into a destroyed presenter.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Null until the first onLoadDetail, which saves tvStartTask's layout colors so a grey set for
     * a non-unfinished task can later be undone.
     */
    private var startTaskTextColors: ColorStateList? = null
    /**
     * Stays empty unless onCreate accepts the id extra; getPageArgs reports it as task_id.
     */
    var analysisTaskId: String = ""
    /**
     * Assigned in onCreate only after the id check, yet onResume, onPause and the click handlers
     * use it without a check.
     */
    lateinit var vipTaskDetailPresenter: VipTaskDetailPresenter

    override fun getActivity(): Activity {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing id, or one that is only whitespace, shows an argument-error toast and finishes
        // before any presenter exists. An example is nav2VipTaskDetailActivity called with a task
        // whose id is null.
        val taskId = intent.getStringExtra(EXTRA_VIP_TASK_ID)
        if (taskId.isNullOrBlank()) {
            CustomToast.showToast(R.string.activity_args_error)
            finish()
            return
        }
        analysisTaskId = taskId

        vipTaskDetailPresenter = VipTaskDetailPresenter(taskId, this)

        // A task serialized by nav2VipTaskDetailActivity is drawn before any fetch; a missing
        // extra or one of another type casts to null and is skipped.
        val intTask = intent.getSerializableExtra(EXTRA_VIP_TASK) as? VipTask
        if (intTask != null) {
            onLoadDetail(intTask)
        }
        // Runs whether or not the intent task was drawn, so the screen can show intent data first
        // and be redrawn later.
        vipTaskDetailPresenter.initTask()
        binding.ivClose.setOnClickWithTracking { onBackPressed() }
        // Retrying from the error placeholder turns on the spinner, and onLoadDetail turns it off
        // again as its first step.
        binding.placeholder.setPlaceholderActionClickListener {
            binding.refreshLayout.isRefreshing = true
            vipTaskDetailPresenter.initTask()
        }

        // Neither event touches the views; each only sets a presenter field (isOpenUpdateProfile,
        // finishedShareAction) for the presenter to read.
        compositeDisposable.addAll(
            RxBusUtil.listen(OpenUpdateProfileEvent::class.java).subscribe {
                vipTaskDetailPresenter.isOpenUpdateProfile = true
            },
            RxBusUtil.listen(VipShareActionEvent::class.java)
                .subscribe {
                    vipTaskDetailPresenter.finishedShareAction = it.actionString
                }
        )

        binding.layoutSubTask.layoutManager = LinearLayoutManager(this)
        // The list starts empty and is filled by setData in onLoadDetail. A row click opens its
        // action only when the row's status equals UNFINISHED; other statuses are ignored.
        binding.layoutSubTask.adapter = SubTaskAdapter(mutableListOf(), {
            if (it.status == VipTask.Status.UNFINISHED.value) {
                openAction(it)
            }
        })
        binding.refreshLayout.setColorSchemeResources(
            this.resolveAttributeColor(R.attr.colorAccent)
        )
        // Pull-to-refresh calls the same presenter.resume() that onResume uses.
        binding.refreshLayout.setOnRefreshListener {
            vipTaskDetailPresenter.resume()
        }
    }

    /**
     * A null task does nothing. An action containing the openlink path, matched
     * case-insensitively, first reports progress: updateSubTaskProcess for a sub-task, otherwise
     * updateTaskProcess for the screen's task. It then still falls through to navigation, so
     * "…/OPENLINK?x" both updates progress and navigates. App-open actions return after
     * openOtherApp without navigating.
     */
    private fun openAction(task: AbsVipTask?) {
        if (task == null) {
            return
        }
        val action = task.action
        if (action != null
            && action.containsIgnoreCase("smartdrive://vipcenter/openlink"
            )
        ) {
            when(task) {
                is VipTask.SubTask -> {
                    vipTaskDetailPresenter.updateSubTaskProcess(task)
                }
                else -> {
                    vipTaskDetailPresenter.updateTaskProcess()
                }
            }
        } else if (task.isActionOpenApp()) {
            VipCenterManager.openOtherApp(this, task)
            return
        }
        // Reached for openlink actions and for all other non-app actions; if getInstance() returns
        // null, nothing is opened.
        MainModuleApi.getInstance()?.navigate(this, task.action)
    }

    override fun onLoadDetail(vipTask: VipTask) {
        // Cleared before the early returns, so every load result, even an ignored one, stops the
        // spinner.
        binding.refreshLayout.isRefreshing = false
        if (!this.isActivityActive() || vipTask.status == null) {
            return
        }
        // 链接类型按钮
        if (vipTask.isActionOpenLink()) {
            // The screen only passes link tasks through: the web link opens and this activity
            // closes without drawing anything.
            VipCenterManager.openVipTaskWebLink(this, vipTask)
            finish()
            return
        }
        // Swaps the placeholder out for the real content once a task with a status arrives.
        updateContentPlaceholder(true)
        binding.run {
            if (vipTask.topRightCorner.isNullOrEmpty()) {
                itemVipCenterTask.tvRight.visibility = View.GONE
            } else {
                itemVipCenterTask.tvRight.visibility = View.VISIBLE
                itemVipCenterTask.tvRight.text = vipTask.topRightCorner
            }
            // The description and the corner badge both take the same color, picked by the current
            // theme.
            if (DarkThemeManager.isDarkMode()) {
                itemVipCenterTask.tvDescription.setTextColor(vipTask.getDarkTextColorInt())
                itemVipCenterTask.tvRight.setTextColor(vipTask.getDarkTextColorInt())
            } else {
                itemVipCenterTask.tvDescription.setTextColor(vipTask.getTextColorInt())
                itemVipCenterTask.tvRight.setTextColor(vipTask.getTextColorInt())
            }
            if (vipTask.notice.isNullOrBlank()) {
                itemVipCenterTask.tvStatusHint.visibility = View.GONE
            } else {
                itemVipCenterTask.tvStatusHint.visibility = View.VISIBLE
                itemVipCenterTask.tvStatusHint.text = vipTask.notice
            }
            GlideExt.buildGlideRequest(this@VipTaskDetailActivity)
                ?.load(vipTask.detailBackgroundImage)
                ?.transform(RoundedCorners(dp2px(this@VipTaskDetailActivity, 4f)))
                ?.into(itemVipCenterTask.ivBg)

            itemVipCenterTask.tvTaskTitle.text = vipTask.detailName ?: ""
            itemVipCenterTask.tvDescription.text = vipTask.detailDescription ?: ""
            btAction.text = VipTask.getCardStatusText(vipTask.status)
            btAction.setTextColor(
                VipTask.getCardStatusTextColor(this@VipTaskDetailActivity, vipTask.status)
            )
            // mutate() gives this button its own drawable state, so recoloring it does not also
            // change other views that share the drawable. Only a GradientDrawable background is
            // recolored.
            val background = btAction.background?.mutate()
            if (background is GradientDrawable) {
                background.setColor(VipTask.getCardStatusBgColor(this@VipTaskDetailActivity, vipTask.status))
            }

            // The first reward fills the space row. The second row appears only when there are
            // exactly two rewards, so three rewards show only the first, and one reward hides
            // layoutSpace2.
            val rewards = vipTask.rewards
            if (rewards != null && rewards.size > 0) {
                layoutWelfareHint.visibility = View.VISIBLE

                val bean = rewards.get(0)
                GlideExt.buildGlideRequest(this@VipTaskDetailActivity)
                    ?.load(bean.icon)
                    ?.transform(RoundedCorners(dp2px(this@VipTaskDetailActivity, 4f)))
                    ?.into(ivSpace)
                tvSpaceSize.text = bean.name ?: ""
                tvSpaceDescription.text = bean.description ?: ""

                if (rewards.size == 2) {
                    layoutSpace2.visibility = View.VISIBLE

                    val bean2 = rewards.get(1)
                    GlideExt.buildGlideRequest(this@VipTaskDetailActivity)
                        ?.load(bean2.icon)
                        ?.transform(RoundedCorners(dp2px(this@VipTaskDetailActivity, 4f)))
                        ?.into(ivCard)
                    tvCardName.text = bean2.name ?: ""
                    tvCardDescription.text = bean2.description ?: ""
                } else {
                    layoutSpace2.visibility = View.GONE
                }
            } else {
                layoutWelfareHint.visibility = View.GONE
            }

            // Without sub-tasks, the single parent row shows the status and reward notices and the
            // progress bar; with sub-tasks, the list takes its place.
            val subTasks = vipTask.subTasks
            if (subTasks.isNullOrEmpty()) {
                layoutParentTask.layoutTask.visibility = View.VISIBLE
                layoutSubTask.visibility = View.GONE
                layoutParentTask.tvStartTask.text = vipTask.statusNotice ?: ""
                layoutParentTask.tvTaskName.text = vipTask.detailRewardNotice ?: ""
                val process = vipTask.process
                if (process == null) {
                    layoutParentTask.progressBar.visibility = View.GONE
                } else {
                    layoutParentTask.progressBar.visibility = View.VISIBLE
                    // Max is set before progress because ProgressBar clamps progress to the
                    // current max. With the default max of 100, setting progress 150 before max
                    // 200 would leave it at 100.
                    layoutParentTask.progressBar.max = process.max
                    layoutParentTask.progressBar.progress = process.current
                }
            } else {
                layoutParentTask.layoutTask.visibility = View.GONE
                layoutSubTask.visibility = View.VISIBLE
                (layoutSubTask.adapter as? SubTaskAdapter)?.setData(vipTask.subTasks)
            }

            // The click passes the whole task to openAction, so where it goes follows task.action;
            // shareAction only decides whether the icon is visible.
            if (vipTask.shareAction.isNullOrEmpty()) {
                ivShare.visibility = View.GONE
            } else {
                ivShare.visibility = View.VISIBLE
                ivShare.setOnClickWithTracking {
                    openAction(vipTask)
                }
            }

            val detailIntroduction = vipTask.detailIntroduction
            // Only null hides the text; an empty introduction keeps an empty visible view.
            if (detailIntroduction == null) {
                tvDetailIntroduction.visibility = View.GONE
            } else {
                tvDetailIntroduction.text = detailIntroduction
                tvDetailIntroduction.visibility = View.VISIBLE
            }
            val monthlyCard = vipTask.monthlyCard
            if (monthlyCard == null) {
                monthlyCardProgress.visibility = View.GONE
            } else {
                // A null weekOfMonths is drawn as an empty list rather than skipped.
                monthlyCardProgress.rendView(monthlyCard.totalWeeks, monthlyCard.weekOfMonths ?: ArrayList())
                monthlyCardProgress.visibility = View.VISIBLE
            }

            // Without an explain block the whole section is hidden; with one, the title and the
            // description each hide on their own when blank.
            val explain = vipTask.explain
            if (explain != null) {
                layoutExplain.visibility = View.VISIBLE
                if (explain.title.isNullOrBlank()) {
                    tvExplainTitle.visibility = View.GONE
                } else {
                    tvExplainTitle.visibility = View.VISIBLE
                    tvExplainTitle.text = explain.title
                }
                if (explain.description.isNullOrBlank()) {
                    tvExplainDesc.visibility = View.GONE
                } else {
                    tvExplainDesc.visibility = View.VISIBLE
                    tvExplainDesc.text = explain.description
                }
            } else {
                layoutExplain.visibility = View.GONE
            }

        }

        // btAction and tvStartTask share this listener. Each click is logged with the task's arg
        // map first, then handled by status; statuses other than UNFINISHED and FINISHED do
        // nothing after the log.
        val listener = View.OnClickListener {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_do_task", getArgMap(vipTask))
            when (vipTask.status) {
                VipTask.Status.UNFINISHED.value -> {
                    if (vipTask.isActionOpenApp()) {
                        // If the url contains the startapp scheme and isAliPayInstalled reports
                        // false, the user gets a failure toast with appName filled in and nothing
                        // opens. A null url skips this check and goes straight to openOtherApp.
                        vipTask.url?.let { url ->
                            if (url.containsIgnoreCase("alipays://platformapi/startapp")
                                    && !with(IntentUtil) { this@VipTaskDetailActivity.isAliPayInstalled() }) {
                                val text = getString(R.string.vip_open_app_failure)
                                CustomToast.showToast(String.format(text, vipTask.appName))
                                return@OnClickListener
                            }
                        }
                        VipCenterManager.openOtherApp(this, vipTask)
                    } else {
                        openAction(vipTask)
                    }
                }
                VipTask.Status.FINISHED.value -> {
                    // Finished tasks ask for confirmation first; only the positive button calls
                    // updateTaskProcess, and cancel leaves the task untouched.
                    MaterialDialog(this).show {
                        title(R.string.vip_redeem_immediately_title)
                        negativeButton(R.string.btn_cancel)
                        positiveButton(R.string.btn_confirm) {
                            vipTaskDetailPresenter.updateTaskProcess()
                        }
                    }
                }
            }
        }
        // Saved only once, before any grey is applied, so later restores use the layout's own
        // colors and not a greyed state.
        if (startTaskTextColors == null) {
            startTaskTextColors = binding.layoutParentTask.tvStartTask.textColors
        }
        // Only unfinished tasks make tvStartTask clickable. Any other status removes its listener
        // and greys it, while btAction below keeps the listener whatever the status.
        if (VipTask.Status.UNFINISHED.value == vipTask.status) {
            binding.layoutParentTask.tvStartTask.setOnClickWithTracking(listener)
            startTaskTextColors?.let { binding.layoutParentTask.tvStartTask.setTextColor(it) }
        } else {
            binding.layoutParentTask.tvStartTask.setOnClickWithTracking(null)
            binding.layoutParentTask.tvStartTask.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.ui_context_quarternary
                )
            )
        }
        binding.btAction.setOnClickWithTracking(listener)
    }

    /**
     * Values may be null when the task lacks an id, action or actionType; the map still holds all
     * three keys.
     */
    private fun getArgMap(task: AbsVipTask): Map<String, String?> {
        return mapOf(
            "task_id" to task.id,
            "action" to task.action,
            "actionType" to task.actionType,
        )
    }

    /**
     * Hides the content behind the error placeholder; its action button retries through initTask.
     */
    override fun onShowErrorPlaceholder() {
        updateContentPlaceholder(false)
    }

    /**
     * Errors show as the account module's capacity hint, built from the exception's message and
     * its button; nothing shows if the module instance is null.
     */
    override fun onShowErrorToast(it: PanException) {
        AccountModuleApi.getInstance()
            ?.showCleanCapacityHint(
                this@VipTaskDetailActivity,
                it.displayMessage,
                it.buttonTitle,
                it.buttonAction
            )
    }

    private fun updateContentPlaceholder(showContent: Boolean) {
        binding.placeholder.updateVisibility(showContent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including the first start right after initTask in
        // onCreate.
        vipTaskDetailPresenter.resume()
    }

    override fun updateTaskProcess(vipTask: VipTask) {
        // An inactive activity skips both the redraw and the success message.
        if (!this.isActivityActive()) {
            return
        }
        // Redraws first so the screen shows the updated status before showExchangeSuccessfully
        // runs.
        onLoadDetail(vipTask)
        showExchangeSuccessfully(vipTask)
    }

    override fun onPause() {
        super.onPause()
        vipTaskDetailPresenter.pause()
    }

    override fun onDestroy() {
        // The presenter is never created when the activity finishes early on missing arguments
        if (this::vipTaskDetailPresenter.isInitialized) {
            // The presenter is destroyed before the bus subscriptions are disposed.
            vipTaskDetailPresenter.destroy()
        }
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun isActive(): Boolean {
        return this.isActivityActive()
    }

    override fun getPageName(): String {
        return "Page_shoppingcard"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b39670808"
    }

    /**
     * Holds "" for task_id when onCreate finished early on a bad id.
     */
    override fun getPageArgs(): MutableMap<String?, String?> {
        return mutableMapOf(
            Pair(
                "task_id",
                analysisTaskId
            )
        )
    }

    /**
     * Loading and errors on this screen go through refreshLayout, the placeholder and
     * onShowErrorToast, so these contract hooks have empty bodies.
     */
    override fun dismissLoading() {
    }

    override fun setPresenter(presenter: VipTaskDetailContract.Presenter?) {
    }

    override fun showError(title: String?, message: String?) {
    }

    override fun showLoading() {
    }

    companion object {
        /**
         * These keys must match between nav2VipTaskDetailActivity and onCreate; the id extra is
         * required, the task extra is optional.
         */
        const val EXTRA_VIP_TASK_ID = "EXTRA_VIP_TASK_ID"
        const val EXTRA_VIP_TASK = "EXTRA_VIP_TASK"

        /**
         * A null or inactive activity returns without starting anything. onCreate reads the task
         * back with getSerializableExtra, so it must travel as a Serializable for that cast to
         * succeed.
         */
        fun nav2VipTaskDetailActivity(
            activity: Activity?,
            vipTask: VipTask
        ) {
            if (!activity.isActivityActive()) {
                return
            }
            val intent = Intent(
                activity,
                VipTaskDetailActivity::class.java
            )
            intent.putExtra(EXTRA_VIP_TASK_ID, vipTask.id)
            intent.putExtra(EXTRA_VIP_TASK, vipTask)

            activity?.startActivity(intent)
        }

    }
}
