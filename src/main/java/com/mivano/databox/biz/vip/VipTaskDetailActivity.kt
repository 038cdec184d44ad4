/*
 * Shows the detail screen for one VIP task. The intent must carry a task id and may carry a ready
 * VipTask, which is drawn at once. The VipTaskDetailPresenter, which is built with this activity
 * as its view, then loads the task and calls back into the DetailView methods. showTaskDetail
 * rebuilds every view from a VipTask and attaches one click handler. Depending on status, that
 * handler either opens the task's action link or asks the user to confirm redeeming the reward. An
 * EventBus subscription reloads the task on every VipTaskUpdatedEvent until onDestroy disposes it.
 */
package com.mivano.databox.biz.vip

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.mivano.databox.R
import com.mivano.databox.base.inflateActivityViewBinding
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.databinding.ActivityVipTaskDetailBinding
import com.mivano.databox.idl.model.VipTask
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import androidx.core.content.ContextCompat
import unnamed.AnalyticsTracker
import unnamed.EventBus
import unnamed.DensityUtil
import unnamed.Logger
import unnamed.Navigator
import unnamed.ToastUtil
import unnamed.VipTaskDetailContract
import unnamed.ActivityStateUtil
import unnamed.VipTaskDetailPresenter
import unnamed.VipTaskUpdatedEvent
import unnamed.DisposableContainer
import unnamed.ValueConsumer

class VipTaskDetailActivity : BaseActivity(), VipTaskDetailContract.DetailView {
    private val binding: ActivityVipTaskDetailBinding by inflateActivityViewBinding(ActivityVipTaskDetailBinding::inflate)

    /**
     * Assigned only in onCreate, after the task id check. When onCreate finishes early, the field
     * stays unset, and onDestroy does not read it.
     */
    lateinit var vipTaskDetailPresenter: VipTaskDetailPresenter

    /**
     * Holds the VipTaskUpdatedEvent subscription so that onDestroy can dispose it. Without this,
     * events would keep reaching a destroyed activity.
     */
    private val disposables = DisposableContainer()

    /**
     * The original text colors of tvStartTask, captured on the first bind. A non-unfinished status
     * greys that text out, and a later unfinished task restores these colors.
     */
    private var startTaskTextColors: ColorStateList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityVipTaskDetailBinding = binding
        setContentView(binding.getRoot())
        // The id is required. Null, empty or whitespace-only ids show an error toast and close the
        // screen before any presenter exists.
        val taskId = getIntent().getStringExtra(EXTRA_TASK_ID_KEY)
        if (taskId.isNullOrBlank()) {
            ToastUtil.show(R.string.activity_args_error)
            finish()
            return
        }
        vipTaskDetailPresenter = VipTaskDetailPresenter(taskId, this)
        // The passed task is optional and may be missing or of another type. If present, it is
        // rendered immediately, and loadTaskDetail still runs afterwards to refresh it.
        val task = getIntent().getSerializableExtra(EXTRA_TASK_KEY) as? VipTask
        if (task != null) {
            showTaskDetail(vipTask = task)
        }
        vipTaskDetailPresenter.loadTaskDetail()
        binding.closeImage.setOnClickListener(View.OnClickListener({ view: View? -> onBackPressed() }))
        // The placeholder's retry button repeats the same load that onCreate started.
        binding.placeholderView.setOnRetryClickListener(View.OnClickListener({ view: View? -> vipTaskDetailPresenter.loadTaskDetail() }))
        // Each VipTaskUpdatedEvent posted anywhere triggers vipTaskDetailPresenter.reload(true)
        // while this activity is alive.
        disposables.add(EventBus.toObservable(VipTaskUpdatedEvent::class.java).subscribe(ValueConsumer<VipTaskUpdatedEvent>({ event ->
            vipTaskDetailPresenter.reload(
                true
            )
        })))
    }

    public override fun getPageTrackId(): String {
        return "smartdrive.b39670808"
    }

    public override fun getPageName2(): String {
        return "Page_shoppingcard"
    }

    /**
     * true shows the real content. false leaves the placeholder view in its non-content state,
     * which is where its retry button lives.
     */
    private fun setContentShown(b: Boolean) {
        binding.placeholderView.showContent(b)
    }

    override fun isActive(): Boolean {
        return ActivityStateUtil.isAlive(this)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun hideContent() {
        setContentShown(false)
    }

    override fun onResume() {
        super.onResume()
        vipTaskDetailPresenter.resume()
    }

    /**
     * The subscription is disposed before super.onDestroy, so no event handler runs during or
     * after teardown.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Updates the screen first. Then, only for the VERIFICATION status, it shows VipDialogFragment
     * under the tag "VipDialogFragment".
     */
    override fun onTaskStatusChanged(vipTask: VipTask) {
        if (!isActive()) {
            return
        }
        showTaskDetail(vipTask)
        if (vipTask.status == VipTask.Status.VERIFICATION.value) {
            VipDialogFragment(vipTask).show(getSupportFragmentManager(), "VipDialogFragment")
        }
    }

    override fun showTaskDetail(vipTask: VipTask) {
        if (!isActive()) {
            return
        }
        // A task without a status is ignored entirely, and setContentShown(true) is not reached.
        // If nothing was shown before, the placeholder stays visible.
        if (vipTask.status == null) {
            return
        }
        setContentShown(true)
        val binding: ActivityVipTaskDetailBinding = binding

        if (vipTask.topRightCorner.isNullOrEmpty()) {
            binding.itemVipCenterTask.tvRight.setVisibility(View.GONE)
        } else {
            binding.itemVipCenterTask.tvRight.setVisibility(View.VISIBLE)
            binding.itemVipCenterTask.tvRight.setText(vipTask.topRightCorner)
        }
        // When ThemeHelper.j() is true, the task's dark text color is applied to both the
        // description and the top-right label. Otherwise the normal color is used.
        if (ThemeHelper.j()) {
            binding.itemVipCenterTask.tvDescription.setTextColor(vipTask.getDarkTextColorInt())
            binding.itemVipCenterTask.tvRight.setTextColor(vipTask.getDarkTextColorInt())
        } else {
            binding.itemVipCenterTask.tvDescription.setTextColor(vipTask.getTextColorInt())
            binding.itemVipCenterTask.tvRight.setTextColor(vipTask.getTextColorInt())
        }
        if (vipTask.notice.isNullOrBlank()) {
            binding.itemVipCenterTask.tvStatusHint.setVisibility(View.GONE)
        } else {
            binding.itemVipCenterTask.tvStatusHint.setVisibility(View.VISIBLE)
            binding.itemVipCenterTask.tvStatusHint.setText(vipTask.notice)
        }
        Glide.with(this).load(vipTask.detailBackgroundImage).transform(
            RoundedCorners(
                DensityUtil.dp2px(
                    this,
                    4f
                )
            )
        ).into(binding.itemVipCenterTask.ivBackground)
        binding.itemVipCenterTask.tvTaskTitle.setText(vipTask.detailName ?: "")
        binding.itemVipCenterTask.tvDescription.setText(vipTask.detailDescription ?: "")
        binding.btAction.setText(VipTask.getCardStatusText(vipTask.status))
        binding.btAction.setTextColor(VipTask.getCardStatusTextColor(vipTask.status))
        // mutate() gives this button its own drawable state. Recoloring it then does not change
        // other views that share the same background resource.
        var shape: Drawable? = binding.btAction.getBackground()
        shape = shape?.mutate()
        if (shape is GradientDrawable) {
            shape.setColor(VipTask.getCardStatusBgColor(vipTask.status))
        }
        val rewards = vipTask.rewards
        // The first reward always fills the welfare block. The second block appears only when
        // there are exactly two rewards. For example, with three rewards layoutSpace2 is hidden
        // and only rewards[0] is shown.
        if (rewards != null && rewards.size > 0) {
            binding.layoutWelfareHint.setVisibility(View.VISIBLE)
            run {
                val reward = rewards.get(0)
                Glide.with(this).load(reward.icon).transform(
                    RoundedCorners(
                        DensityUtil.dp2px(this, 4f)
                    )
                ).into(binding.spaceImage)
                binding.tvSpaceSize.setText(reward.name ?: "")
                binding.tvSpaceDescription.setText(reward.description ?: "")
            }
            if (rewards.size == 2) {
                binding.layoutSpace2.setVisibility(View.VISIBLE)
                val reward = rewards.get(1)
                Glide.with(this).load(reward.icon).transform(
                    RoundedCorners(
                        DensityUtil.dp2px(this, 4f)
                    )
                ).into(binding.cardImage)
                binding.tvCardName.setText(reward.name ?: "")
                binding.tvCardDescription.setText(reward.description ?: "")
            } else {
                binding.layoutSpace2.setVisibility(View.GONE)
            }
        } else {
            binding.layoutWelfareHint.setVisibility(View.GONE)
        }

        binding.tvStartTask.setText(vipTask.statusNotice ?: "")
        binding.tvTaskName.setText(vipTask.detailRewardNotice ?: "")

        // A missing process hides the bar. Otherwise max and current come straight from the task,
        // for example max 5 and current 2 show two fifths filled.
        val taskProcess = vipTask.process
        if (taskProcess == null) {
            binding.progressBar.setVisibility(View.GONE)
        } else {
            binding.progressBar.setVisibility(View.VISIBLE)
            binding.progressBar.setMax(taskProcess.max)
            binding.progressBar.setProgress(taskProcess.current)
        }

        if (vipTask.detailIntroduction == null) {
            binding.tvDetailIntroduction.setVisibility(View.GONE)
        } else {
            binding.tvDetailIntroduction.setText(vipTask.detailIntroduction)
            binding.tvDetailIntroduction.setVisibility(View.VISIBLE)
        }
        val monthlyCard = vipTask.monthlyCard
        if (monthlyCard == null) {
            binding.monthlyCardProgress.setVisibility(View.GONE)
        } else {
            // A null weekOfMonths is passed as an empty list, so updateWeeks always receives a
            // list alongside totalWeeks.
            binding.monthlyCardProgress.updateWeeks(
                monthlyCard.totalWeeks,
                if (monthlyCard.weekOfMonths == null) ArrayList() else monthlyCard.weekOfMonths!!
            )
            binding.monthlyCardProgress.setVisibility(View.VISIBLE)
        }

        val explain = vipTask.explain
        if (explain == null) {
            binding.layoutExplain.setVisibility(View.GONE)
        } else {
            binding.layoutExplain.setVisibility(View.VISIBLE)
            // The explain block is shown whenever explain exists. Its title and description are
            // each hidden on their own when null or blank.
            if (explain.title.isNullOrBlank()) {
                binding.tvExplainTitle.setVisibility(View.GONE)
            } else {
                binding.tvExplainTitle.setVisibility(View.VISIBLE)
                binding.tvExplainTitle.setText(explain.title)
            }

            if (explain.description.isNullOrBlank()) {
                binding.tvExplainDesc.setVisibility(View.GONE)
            } else {
                binding.tvExplainDesc.setVisibility(View.VISIBLE)
                binding.tvExplainDesc.setText(explain.description)
            }
        }

        // Shared by the action button and, for unfinished tasks, the start-task text
        val onClickListener: View.OnClickListener = View.OnClickListener({
            // With no action string the click does nothing at all, not even the analytics event.
            if (vipTask.action.isNullOrEmpty()) {
                return@OnClickListener
            }
            AnalyticsTracker.trackClick(
                getPageTrackId(),
                getPageName2(),
                "Button-click_do_task"
            )
            // An unfinished task opens its action as a URI. Any exception from parsing or
            // navigation is logged and swallowed, so the click just has no effect.
            if (vipTask.status == VipTask.Status.UNFINISHED.value) {
                try {
                    Navigator.open(this, Uri.parse(vipTask.action))
                } catch (e: Exception) {
                    Logger.error("VipCenterActivity", "Uri.parse", e)
                }
            } else if (vipTask.status == VipTask.Status.FINISHED.value) {
                // A finished task asks for confirmation, and only the positive button calls
                // redeemReward. Any status other than unfinished or finished records the click but
                // does nothing else.
                val dialog = MaterialDialog(this)
                dialog.title(R.string.vip_redeem_immediately_title)
                dialog.negativeButton(R.string.btn_cancel)
                dialog.positiveButton(R.string.btn_confirm, null, { dialog1: MaterialDialog ->
                    vipTaskDetailPresenter.redeemReward()
                })
                dialog.show()
            }
        })
        // The colors are captured only once. Later binds may have already greyed the text, and
        // reading the colors again would lose the originals.
        if (startTaskTextColors == null) {
            startTaskTextColors = binding.tvStartTask.getTextColors()
        }
        // Only unfinished tasks make tvStartTask clickable with its original colors. All other
        // statuses clear its listener and use the quaternary color.
        if (VipTask.Status.UNFINISHED.value == vipTask.status) {
            binding.tvStartTask.setOnClickListener(onClickListener)
            startTaskTextColors?.let { binding.tvStartTask.setTextColor(it) }
        } else {
            binding.tvStartTask.setOnClickListener(null)
            binding.tvStartTask.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.ui_context_quarternary
                )
            )
        }
        // The action button gets the shared handler for every status, so the status checks inside
        // the handler decide what happens.
        binding.btAction.setOnClickListener(onClickListener)
    }

    override fun onMessage(title: String?, message: String?) {
    }

    override fun onResult(status: VipTaskDetailContract.Result?) {
    }

    /**
     * Gives the presenter the hosting Activity through the contract interface.
     */
    override fun getActivity(): Activity {
        return this
    }

    companion object {
        /**
         * Intent extra keys. EXTRA_TASK_KEY holds an optional serialized VipTask, and
         * EXTRA_TASK_ID_KEY holds the required id.
         */
        const val EXTRA_TASK_KEY: String = "EXTRA_VIP_TASK"

        const val EXTRA_TASK_ID_KEY: String = "EXTRA_VIP_TASK_ID"
    }
}
