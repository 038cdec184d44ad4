/*
 * Provides a base FrameLayout for reader menus that pairs lazily loaded slide animations with a
 * bottom sheet that hosts fragments. Subclasses supply the binding, the fragment container and the
 * BottomSheetBehavior. initBottomSheet must run before the toggles, because its listener is what
 * runs and clears the one-shot callbacks that toggleBottomSheet stores. toggleBottomSheetFragment
 * sizes the container and swaps fragments through the activity's fragment manager.
 */
package com.mivano.databox.ebook

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.mivano.common.activity.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.legado.app.utils.loadAnimation

abstract class BaseMenu<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    abstract fun onBackPressed(): Boolean

    /**
     * Each animation is loaded only on first access, so a menu that never plays one never loads
     * it.
     */
    val menuTopIn: Animation by lazy {
        context.loadAnimation(R.anim.anim_readbook_top_in)
    }
    val menuTopOut: Animation by lazy {
        context.loadAnimation(R.anim.anim_readbook_top_out)
    }
    val menuBottomIn: Animation by lazy {
        context.loadAnimation(R.anim.anim_readbook_bottom_in)
    }
    val menuBottomOut: Animation by lazy {
        context.loadAnimation(R.anim.anim_readbook_bottom_out)
    }

    var onMenuOutEnd: (() -> Unit)? = null

    abstract fun runMenuIn()

    abstract fun runMenuOut(onMenuOutEnd: (() -> Unit)? = null)

    abstract val binding: VB

    abstract val bottomFragmentContainer: ViewGroup

    /**
     * 底部sheet展开
     */
    abstract fun onBottomSheetExpanded()

    /**
     * 底部sheet隐藏
     */
    abstract fun onBottomSheetHidden()

    /**
     * 设置底部sheet展开后的回调一次性回调
     */
    var onBottomSheetExpandedCallback: (() -> Unit)? = null

    /**
     * 设置底部sheet隐藏后的回调一次性回调
     */
    var onBottomSheetHiddenCallback: (() -> Unit)? = null

    fun initBottomSheet() {
        // The sheet starts hidden, and this listener is where the stored one-shot callbacks are
        // run and cleared.
        behavior.apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            // The callback is cleared right after it runs, so a later expansion,
                            // such as one from a drag, does not run it again. The pending callback
                            // runs before the subclass hook.
                            onBottomSheetExpandedCallback?.invoke()
                            onBottomSheetExpandedCallback = null
                            onBottomSheetExpanded()
                        }

                        BottomSheetBehavior.STATE_HIDDEN -> {
                            onBottomSheetHiddenCallback?.invoke()
                            onBottomSheetHiddenCallback = null
                            onBottomSheetHidden()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }


    /**
     * 底部 bottomsheet 命令展开隐藏
     */
    fun toggleBottomSheet(isOpen: Boolean, onBottomSheetCallback: (() -> Unit)? = null) {
        // If the sheet is already in the target state, no state change will fire, so the callback
        // runs at once instead of being stored.
        val oldState = behavior.state
        if (isOpen) {
            if (oldState == BottomSheetBehavior.STATE_EXPANDED) {
                onBottomSheetCallback?.invoke()
            } else {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // This overwrites any pending callback, so only the latest caller is notified.
                onBottomSheetExpandedCallback = onBottomSheetCallback
            }
        } else {
            if (oldState == BottomSheetBehavior.STATE_HIDDEN) {
                onBottomSheetCallback?.invoke()
            } else {
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
                onBottomSheetHiddenCallback = onBottomSheetCallback
            }
        }

    }

    fun toggleBottomSheetFragment(
        isOpen: Boolean,
        buildFragment: (() -> Pair<Int, BaseFragment>?)? = null
    ) {
        // Outside a FragmentActivity this is null. Opening then still resizes the container but
        // adds no fragment, and closing does nothing.
        val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager
        if (isOpen) {
            // A null builder or a null result leaves the container and its fragments untouched.
            // The Int becomes the container's layout height.
            val result = buildFragment?.invoke()
            if (result != null) {
                val height = result.first
                val fragment = result.second
                bottomFragmentContainer.updateLayoutParams {
                    this.height = height
                }
                // The fragment is placed by id in R.id.bottom_fragment_container rather than
                // through bottomFragmentContainer, so both must refer to the same view.
                fragmentManager?.beginTransaction()
                    ?.replace(R.id.bottom_fragment_container, fragment)
                    ?.commitAllowingStateLoss()
            }
        } else if (fragmentManager != null) {
            // Only BaseMenuBottomSheetFragment instances are removed, all in a single transaction.
            // Other fragments stay.
            val allDelFragment =
                fragmentManager.fragments.filterIsInstance<BaseMenuBottomSheetFragment>()
            if (allDelFragment.isNotEmpty()) {
                val transaction = fragmentManager.beginTransaction()
                allDelFragment.forEach {
                    transaction.remove(it)
                }
                transaction.commitAllowingStateLoss()
            }
        }

    }

    /**
     * 隐藏底部 bottomsheet
     * @return bool 成功隐藏返回true
     */
    fun hiddenBottomSheet(): Boolean {
        // Only an expanded sheet is hidden. Collapsed, dragging or settling states return false
        // and are left as they are.
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            return true
        }
        return false
    }

    abstract val behavior: BottomSheetBehavior<View>

    /**
     * 菜单是否属于沉浸式
     */
    val immersiveMenu: Boolean
        get() = false
}
