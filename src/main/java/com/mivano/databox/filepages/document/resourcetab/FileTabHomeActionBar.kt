/*
 * A custom FrameLayout action bar for a file tab: it inflates its layout, wires the back, search,
 * transfer and more buttons, and mirrors a HomeActionBarViewModel onto its views. Back calls the
 * hosting activity's onBackPressed, while search, transfer and more forward to listener fields
 * that the host sets. When a view model is found, LiveData observers bound to the context's
 * lifecycle do several things: switch between root and nested title layouts, set the title text
 * and background, hide the bar, and toggle the transfer red dot. The center title's width is
 * capped after layout so it does not run into the right-hand buttons.
 */
package com.mivano.databox.filepages.document.resourcetab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.onbarding.task.OnBoardingTaskManager
import com.mivano.common.util.LiveDataUtils
import com.mivano.common.util.RxUtil
import com.mivano.common.util.expandTouch
import com.mivano.databox.filepages.databinding.LayoutResourceHomeAtionBarBinding
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel

class FileTabHomeActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    settingViewModel: HomeActionBarViewModel? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These listeners are read only at click time, so they can be assigned after construction.
     * While one is null, its button does nothing.
     */
    var onClickMore: OnClickListener? = null
    var onClickSearch: OnClickListener? = null
    var onClickTransfer: OnClickListener? = null
    /**
     * This comes from the constructor argument if one is given, otherwise from the context's
     * ViewModelStore, so bars in one activity share an instance. When it is null, no observers are
     * registered.
     */
    var viewModel: HomeActionBarViewModel? = null

    private val binding: LayoutResourceHomeAtionBarBinding =
        LayoutResourceHomeAtionBarBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    init {
        viewModel = if (settingViewModel != null) {
            settingViewModel
        } else {
            if (context is ViewModelStoreOwner) {
                ViewModelProvider(context as ViewModelStoreOwner)
                    .get(HomeActionBarViewModel::class.java)
            } else {
                null
            }
        }

        // The cast throws unless the context is a FragmentActivity.
        val activity = context as FragmentActivity

        // Each button's touch area is widened by 10f. Back, search and transfer use RxUtil
        // shake-proof listeners, while more uses the tracking click helper.
        binding.btnBack.expandTouch(10f)
        RxUtil.setOnShakeProofClickListener(binding.btnBack) {
            activity.onBackPressed()
        }

        binding.actionBarBtnSearch.expandTouch(10f)
        RxUtil.setOnShakeProofClickListener(binding.actionBarBtnSearch) {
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

        val localVm = viewModel
        if (localVm != null) {
            localVm.isRootLiveData.observe(context as LifecycleOwner, Observer { isRoot ->
                if (isRoot == null) return@Observer

                if (isRoot) {
                    binding.btnBack.visibility = GONE
                    binding.tvTitleLeft.visibility = VISIBLE
                    binding.tvTitleCenter.visibility = GONE
                } else {
                    binding.btnBack.visibility = VISIBLE
                    binding.tvTitleLeft.visibility = GONE
                    // Leaving root shows the center title only if the flag is already true. It is
                    // never hidden here, so it keeps its earlier visibility otherwise.
                    if (localVm.centerTitleVisibleLiveData.value == true) {
                        binding.tvTitleCenter.visibility = VISIBLE
                    }
                }
            })

            localVm.titleLiveData.observe(context, Observer {
                binding.tvTitleLeft.text = it
                binding.tvTitleCenter.text = it
                // The width cap is recomputed only while the center title is showing.
                if (binding.tvTitleCenter.visibility == VISIBLE) {
                    avoidCenterTitleOverlap()
                }
            })

            localVm.centerTitleVisibleLiveData.observe(context, Observer {
                if (it == null) return@Observer

                binding.tvTitleCenter.visibility = if (it) VISIBLE else GONE
                avoidCenterTitleOverlap()
            })

            localVm.backgroundLiveData.observe(context, Observer {
                if (it == null) return@Observer

                binding.root.setBackgroundColor(it)
            })

            localVm.isHideBarLiveData.observe(context, Observer {
                binding.llActionBar.visibility = if (it) INVISIBLE else VISIBLE
            })

            //传输按钮红点：本地标记时间晚于云端标记时间时隐藏
            LiveDataUtils.combineLatest(OnBoardingTaskManager.localFileTransferMarkTimeLiveData,OnBoardingTaskManager.cloudFileTransferMarkTimeLiveData){
                    // A missing mark time becomes 0L. With neither set, 0 > 0 is false and the dot
                    // shows; it hides only when the local time is strictly later, e.g. local 200
                    // and cloud 100.
                    t1, t2 ->
                run {
                    Pair(t1?:0L,t2?:0L)
                }
            }.observe(context, Observer {
                if((it.first ?: 0L) > (it.second ?: 0L)){
                    binding.actionBarBtnTransferDot.setDotShow(false)
                }else{
                    binding.actionBarBtnTransferDot.setDotShow(true)
                }
            })
        }
    }

    /**
     * 避免中间标题和右侧按钮之间重叠
     * - 标题居中，所以右侧占用的宽度要减两次。
     */
    private fun avoidCenterTitleOverlap() {
        // Posting defers the work until after layout, so the parent width and llRightActions.left
        // are measured. For example, a parent of 1000 with actions starting at 800 subtracts 200
        // twice to keep the title centered, giving a maxWidth of 600.
        post {
            (binding.tvTitleCenter.parent as? View)?.let {
                val w = it.width
                binding.tvTitleCenter.maxWidth = w - (w - binding.llRightActions.left) * 2
            }
        }
    }

    fun setVisible(@IdRes id: Int, isVisible: Boolean) {
        // Any descendant id works; an id that is not found is ignored.
        findViewById<View>(id)?.let {
            it.visibility = if (isVisible) VISIBLE else GONE
        }
    }

    fun addMenuButton(view: View) {
        // A new button moves llRightActions' left edge, so the center title cap must be
        // recomputed.
        binding.llRightActions.addView(view)

        if (binding.tvTitleCenter.visibility == VISIBLE) {
            avoidCenterTitleOverlap()
        }
    }

    fun addCenterContainerView(view: View) {
        // The container becomes visible on the first add and stays visible, and added views
        // accumulate.
        binding.centerContainer.visibility = VISIBLE
        binding.centerContainer.addView(view)
    }
}
