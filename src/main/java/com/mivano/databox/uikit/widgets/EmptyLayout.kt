package com.mivano.databox.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.mivano.databox.uikit.R

/**
 * Shows its content or one of three states in its place: empty, error or loading. The view of a
 * state is made the first time the state shows, from the layout set with app:emptyLayout,
 * app:errorLayout or app:loadingLayout (loading without one shows a spinner, the others an empty
 * frame). Callbacks given with [onAddState] run on that view once it is made.
 */
class EmptyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val STATE_EMPTY = 0
        const val STATE_ERROR = 1
        const val STATE_LOADING = 2
    }

    private val stateLayouts = IntArray(3)
    private val stateViews = SparseArray<View>()
    private val onAddCallbacks = SparseArray<MutableList<(View) -> Unit>>()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.EmptyLayout)
        stateLayouts[STATE_EMPTY] = a.getResourceId(R.styleable.EmptyLayout_emptyLayout, 0)
        stateLayouts[STATE_ERROR] = a.getResourceId(R.styleable.EmptyLayout_errorLayout, 0)
        stateLayouts[STATE_LOADING] = a.getResourceId(R.styleable.EmptyLayout_loadingLayout, 0)
        a.recycle()
    }

    /** Runs [onAdd] on the view of [state] when it is made, or at once if it already is. */
    fun onAddState(state: Int, onAdd: (View) -> Unit): EmptyLayout {
        val callbacks = onAddCallbacks.get(state) ?: mutableListOf<(View) -> Unit>().also {
            onAddCallbacks.put(state, it)
        }
        callbacks.add(onAdd)
        stateViews.get(state)?.let(onAdd)
        return this
    }

    fun onError(onAdd: View.() -> Unit): EmptyLayout = onAddState(STATE_ERROR) { it.onAdd() }

    fun showEmpty() = showState(STATE_EMPTY)

    fun showError(error: Throwable?) = showState(STATE_ERROR)

    fun showLoading() = showState(STATE_LOADING)

    /** Hides every state and shows the other children. */
    fun showContent() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (isStateView(child)) View.GONE else View.VISIBLE
        }
    }

    private fun showState(state: Int) {
        val stateView = stateViews.get(state) ?: createStateView(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === stateView) View.VISIBLE else View.GONE
        }
    }

    private fun createStateView(state: Int): View {
        val layout = stateLayouts[state]
        val view = when {
            layout != 0 -> LayoutInflater.from(context).inflate(layout, this, false)
            state == STATE_LOADING -> ProgressBar(context)
            else -> FrameLayout(context)
        }
        val params = view.layoutParams as? LayoutParams
            ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        if (layout == 0 && state == STATE_LOADING) {
            params.width = LayoutParams.WRAP_CONTENT
            params.height = LayoutParams.WRAP_CONTENT
            params.gravity = android.view.Gravity.CENTER
        }
        addView(view, params)
        stateViews.put(state, view)
        onAddCallbacks.get(state)?.forEach { it(view) }
        return view
    }

    private fun isStateView(view: View): Boolean {
        for (i in 0 until stateViews.size()) {
            if (stateViews.valueAt(i) === view) return true
        }
        return false
    }
}
