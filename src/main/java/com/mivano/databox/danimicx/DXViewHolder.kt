/*
 * Shows a DinamicX view inside a RecyclerView item. bind stores the engine and widget, then polls
 * the engine on an IO coroutine every 200 ms until a template arrives. It then switches to the
 * main thread to create the view, put it in the subclass's container and render the widget data
 * into it. Rebinding cancels the previous job first. An attach-state listener cancels the job when
 * the item leaves the window and calls bind again on reattach, if that job was cancelled and an
 * engine is stored.
 */
package com.mivano.databox.danimicx

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mivano.databox.biz.discovery2.model.Widget
import com.taobao.android.dinamicx.DinamicXEngine
import com.taobao.android.dinamicx.template.download.DXTemplateItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 容器ViewHolder
 */
abstract class DXViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val TAG = "DXViewHolder"
        // 轮询模板的间隔毫秒数
        const val POLL_INTERVAL_MS = 200L
    }

    /**
     * Holds the current poll-and-render coroutine. It is cancelled on rebind and on detach, and
     * its cancelled state is what triggers the restart on reattach.
     */
    private var bindJob: Job? = null
    private var lastBindTime = 0L
    private var boundEngine: DinamicXEngine? = null
    private var boundWidget: Widget? = null

    init {
        // 视图离开窗口时停止轮询，重新显示时继续
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                val engine = boundEngine
                // A job that finished normally does not become cancelled when cancel is called on
                // it later, so an item that already rendered is not rebuilt on reattach; only an
                // interrupted poll restarts.
                if (bindJob?.isCancelled == true && engine != null) {
                    bind(engine, boundWidget)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                bindJob?.cancel()
            }
        })
    }

    fun bind(engine: DinamicXEngine, widget: Widget?) {
        boundEngine = engine
        boundWidget = widget
        // With a null widget only the stored fields change and no poll starts.
        if (widget != null) {
            bindJob?.cancel()
            lastBindTime = System.currentTimeMillis()
            // 轮询获取模板
            bindJob = GlobalScope.launch(Dispatchers.IO) {
                val item = pollingFetchTemplate(engine, widget, this)
                // 在主线程渲染
                launch(Dispatchers.Main) {
                    renderTemplate(engine, widget, item)
                    val message = "\u8be5\u6a21\u677f\u6574\u4f53\u8017\u65f6=${System.currentTimeMillis() - lastBindTime}"
                }
            }
        }
    }

    abstract fun getContainer(): ViewGroup?

    suspend fun pollingFetchTemplate(
        engine: DinamicXEngine,
        widget: Widget,
        parentScope: CoroutineScope
    ): DXTemplateItem? = parentScope.async {
        var item: DXTemplateItem? = null
        // Fetches once, then again after each 200 ms delay while the result is null. For example,
        // a template that first appears on the third try returns after about 400 ms. Cancelling
        // the parent scope ends the loop.
        while (this.isActive) {
            item = engine.fetchTemplate(widget.templateItem)
            if (item == null) {
                delay(POLL_INTERVAL_MS)
            } else {
                break
            }
        }
        item
    }.await()

    private fun renderTemplate(engine: DinamicXEngine, widget: Widget, template: DXTemplateItem?) {
        // 获取 DinamicX 视图
        val root = engine.createView(
            itemView.context,
            template
        ).result
        // Without a container nothing changes. With one, it is cleared even when createView
        // produced no view, leaving it empty.
        getContainer()?.let {
            it.removeAllViews()
            root?.let { root ->
                val layoutParam = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParam.gravity = Gravity.CENTER
                it.addView(root, layoutParam)
                // The view is attached to the container before the engine renders the widget data
                // into it.
                engine.renderTemplate(root, widget.data)
            }
        }
    }
}
