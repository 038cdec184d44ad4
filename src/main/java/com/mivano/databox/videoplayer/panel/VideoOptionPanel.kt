/*
 * A reusable square sheet that lists the choices for one video setting under a title, with the
 * current choice marked. A negative margin hides it off screen and a translation slides it in;
 * setFullScreen chooses between the bottom edge and the end edge. showPanel sets the title, the
 * options and the tap callback each time it opens, and hidePanel or the close button slides it
 * back.
 */
package com.mivano.databox.videoplayer.panel

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import unnamed.DensityUtil
import unnamed.VideoOption

class VideoOptionPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The display width in pixels, used as the square's side and as the slide distance.
     */
    private val panelWidth = DensityUtil.getDisplayMetrics(context).widthPixels
    private var fullScreen: Boolean = false
    private var isPanelOpen: Boolean = false
    private lateinit var adapter: OptionAdapter
    private lateinit var panel: LinearLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var titleTextView: TextView

    private var viewCache: HashMap<Int, View>? = null

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.video_player_panel, this)
        panel = findViewById(R.id.panel)
        titleTextView = findViewById(R.id.tv_panel_title)
        recyclerView = findViewById(R.id.recycler_view)
        // A plain LinearLayoutManager, because this panel queues no scroll position.
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Created empty; the options arrive with each showPanel call.
        adapter = OptionAdapter(context)
        recyclerView.adapter = adapter
        panel.layoutParams.height = panelWidth
        panel.layoutParams.width = panelWidth
        setFullScreen(false)
        // 监听关闭按钮点击事件
        val closeButton: View = findViewById(R.id.btn_close)
        closeButton.setOnClickListener {
            hidePanel()
        }
    }

    fun setFullScreen(isFullScreen: Boolean) {
        // 面板尚未初始化时只记录状态
        if (this::panel.isInitialized) {
            if (isFullScreen) {
                val layoutParams: LayoutParams = panel.layoutParams as LayoutParams
                // Edits the rules array of the existing params in place: 0 removes a rule and TRUE
                // sets it.
                layoutParams.rules[ALIGN_PARENT_BOTTOM] = 0
                layoutParams.rules[ALIGN_PARENT_END] = TRUE
                // A margin of minus the width puts the panel just past the end edge; the
                // -panelWidth translation in showPanel brings it back in.
                layoutParams.marginEnd = -panelWidth
                layoutParams.bottomMargin = 0
            } else {
                val layoutParams: LayoutParams = panel.layoutParams as LayoutParams
                layoutParams.rules[ALIGN_PARENT_BOTTOM] = TRUE
                layoutParams.rules[ALIGN_PARENT_END] = 0
                layoutParams.marginEnd = 0
                // A bottom margin of minus the height, which equals panelWidth, places the panel
                // just below the bottom edge.
                layoutParams.bottomMargin = -panelWidth
            }
        }
        fullScreen = isFullScreen
    }

    fun isFullScreen(): Boolean {
        return fullScreen
    }

    fun isPanelOpen(): Boolean {
        return isPanelOpen
    }

    fun setPanelOpen(open: Boolean) {
        isPanelOpen = open
    }

    fun hidePanel() {
        isPanelOpen = false
        // 移回初始位置以隐藏面板
        val animator = ObjectAnimator.ofFloat(this.panel, if (fullScreen) "translationX" else "translationY", 0f)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 300
        animator.start()
    }

    fun showPanel(
        title: String,
        options: List<VideoOption>,
        selectedOption: VideoOption,
        onOptionSelectListener: (VideoOption) -> Unit
    ) {
        isPanelOpen = true
        // The title, listener and options are set on every open, so one panel can serve several
        // settings in turn.
        titleTextView.text = title
        adapter.optionSelectListener = onOptionSelectListener
        adapter.updateOptions(options, selectedOption)
        // 平移面板使其显示
        val animator = ObjectAnimator.ofFloat(this.panel, if (fullScreen) "translationX" else "translationY", -panelWidth.toFloat())
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 300
        animator.start()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Creates the map lazily; a miss stores the findViewById result so later calls skip the search
     * of the view tree until clearViewCache.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
