/*
 * Builds the home screen's top toolbar as a FrameLayout that inflates its own layout and wires up
 * the back, search, transfer and more buttons. When the context is a LifecycleOwner and a view
 * model is found, the view model's LiveData drives the back button, both titles, the right-side
 * actions, the background and hiding the whole bar. Button taps forward to nullable listener
 * properties, so a button does nothing until its listener is set. The centered title's maximum
 * width is recomputed after layout, and the transfer button's dot comes from comparing two
 * onboarding timestamps.
 */
package com.mivano.databox.uikit.actionbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.LifecycleOwner
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.onbarding.task.OnBoardingTaskManager
import com.mivano.common.util.LiveDataUtils
import com.mivano.common.util.RxUtil
import com.mivano.common.util.expandTouch
import com.mivano.databox.uikit.databinding.ActionbarLayoutBinding
import kotlin.jvm.JvmOverloads

/**
 * 首页顶部工具栏
 */
class HomeActionBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    settingViewModel: HomeActionBarViewModel? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ActionbarLayoutBinding

    /**
     * A constructor argument wins; otherwise a ViewModelStoreOwner context yields the view model
     * scoped to that owner, and other views using the same owner get the same instance. With
     * neither, it stays null and no observers are attached.
     */
    var viewModel: HomeActionBarViewModel? = settingViewModel ?: if (context is ViewModelStoreOwner) {
        ViewModelProvider(context).get(HomeActionBarViewModel::class.java)
    } else {
        null
    }

    init {
        binding = ActionbarLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnBack.expandTouch(10f)
        // Back only acts when the context is an Activity; any other context makes the tap a no-op.
        RxUtil.setOnShakeProofClickListener(binding.btnBack) {
            (context as? Activity)?.onBackPressed()
        }

        binding.actionBarBtnSearch.expandTouch(10f)
        RxUtil.setOnShakeProofClickListener(binding.actionBarBtnSearch) {
            // The listener is read at tap time, so one assigned after construction still takes
            // effect.
            onClickSearch?.onClick(it)
        }

        binding.actionBarBtnTransfer.expandTouch(10f)
        RxUtil.setOnShakeProofClickListener(binding.actionBarBtnTransfer) {
            onClickTransfer?.onClick(it)
        }

        binding.actionBarBtnMore.expandTouch(10f)
        binding.actionBarBtnMore.setOnClickWithTracking {
            onClickMore?.onClick(it)
        }
        // Observers are attached only here, during construction, so assigning viewModel later does
        // not observe the new model.
        if (context is LifecycleOwner && viewModel != null) {
            viewModel?.isRootLiveData?.observe(context) {
                if (it == null) {
                    return@observe
                }
                if (it) {
                    binding.btnBack.visibility = View.GONE
                    binding.tvTitleLeft.visibility = View.VISIBLE
                    binding.tvTitleCenter.visibility = View.GONE
                } else {
                    binding.btnBack.visibility = View.VISIBLE
                    binding.tvTitleLeft.visibility = View.GONE
                    // When the bar is not at root, the centered title is shown only if the flag is
                    // true; otherwise its current visibility is kept.
                    if (viewModel?.centerTitleVisibleLiveData?.value == true) {
                        binding.tvTitleCenter.visibility = View.VISIBLE
                    }
                }
            }

            viewModel?.titleLiveData?.observe(context) {
                binding.tvTitleLeft.text = it
                binding.tvTitleCenter.text = it
                // Width is recomputed only while the centered title is visible, because a new
                // title can change the layout.
                if (binding.tvTitleCenter.visibility == View.VISIBLE) {
                    avoidCenterTitleOverlap()
                }
            }

            viewModel?.centerTitleVisibleLiveData?.observe(context) {
                if (it == null)
                    return@observe
                binding.tvTitleCenter.visibility = if (it) View.VISIBLE else View.GONE
                avoidCenterTitleOverlap()
            }

            // Every child of the right-side container is shown only if its id is in the list,
            // including views added through addMenuButton.
            viewModel?.rightItemsLiveData?.observe(context) { list ->
                binding.llRightActions.children.forEach {
                    if (list.contains(it.id)) {
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }
                if (binding.tvTitleCenter.visibility == View.VISIBLE) {
                    avoidCenterTitleOverlap()
                }
            }

            viewModel?.backgroundLiveData?.observe(context) {
                if (it == null)
                    return@observe
                binding.llActionBar.setBackgroundColor(it)
            }
            viewModel?.isHideBarLiveData?.observe(context) {
                binding.root.visibility = if (it) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            // Null timestamps count as 0 before the two are compared.
            LiveDataUtils.combineLatest(
                OnBoardingTaskManager.localFileTransferMarkTimeLiveData,
                OnBoardingTaskManager.cloudFileTransferMarkTimeLiveData
            ) { local: Long?, cloud: Long? ->
                Pair(
                    local ?: 0L,
                    cloud ?: 0L
                )
            }.observe(context) {
                // The dot is hidden only when the local time is strictly later. For example, local
                // 5 and cloud 3 hide it, while both null (0 and 0) show it.
                if (it.first > it.second) {
                    binding.actionBarBtnTransfer.setDotShow(false)
                } else {
                    binding.actionBarBtnTransfer.setDotShow(true)
                }
            }
        }


    }

    fun avoidCenterTitleOverlap() {
        // Posted so the widths are read after layout. For example, a parent width of 1080 with the
        // right block starting at 900 gives a margin of 180 and a maximum width of 720. If the
        // parent is not a View, nothing changes.
        post {
            // parent的宽度
            val parentWidth = (binding.tvTitleCenter.parent as? View)?.width ?: return@post
            // 居中标题的水平偏移的最小值
            val marginMin = parentWidth - binding.llRightActions.left

            // 以右侧块所占宽度作为两侧的边距,使居中标题不与左右的块重合
            binding.tvTitleCenter.maxWidth =
                parentWidth - marginMin * 2
        }
    }

    // 添加右侧元素
    fun addMenuButton(view: View) {
        // A new action can widen the right block, so the centered title's limit is recomputed.
        binding.llRightActions.addView(view)
        if (binding.tvTitleCenter.visibility == View.VISIBLE) {
            avoidCenterTitleOverlap()
        }
    }

    // 添加中间自定义的元素
    fun addCenterContainerView(view: View) {
        // The container becomes visible on the first added view and stays visible.
        binding.centerContainer.visibility = View.VISIBLE
        binding.centerContainer.addView(view)
    }

    fun addBanner(banner: View) {
        // A banner that already has a parent is ignored, which avoids addView throwing for a view
        // that is already attached.
        if (banner.parent == null) {
            binding.layoutBanner.addView(banner)
        }
    }

    // 点击事件
    @set:JvmName("assignOnClickMore")
    var onClickMore: OnClickListener? = null
    /**
     * These setters get other JVM names so they don't clash with the setOnClickX functions below,
     * which have the same signatures.
     */
    @set:JvmName("assignOnClickSearch")
    var onClickSearch: OnClickListener? = null
    @set:JvmName("assignOnClickTransfer")
    var onClickTransfer: OnClickListener? = null

    // The same listeners, set in the setOnClickX { } form that callers also use.
    fun setOnClickMore(listener: OnClickListener?) {
        onClickMore = listener
    }

    fun setOnClickSearch(listener: OnClickListener?) {
        onClickSearch = listener
    }

    fun setOnClickTransfer(listener: OnClickListener?) {
        onClickTransfer = listener
    }
}
