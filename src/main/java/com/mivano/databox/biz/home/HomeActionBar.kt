/*
 * Builds the home screen's top bar on a RelativeLayout. It switches between a normal layout
 * (avatar with red dot, a rotating search hint, back button, folder title and right-side actions)
 * and a multi-select layout. State comes from a HomeActionBarViewModel taken from the hosting
 * context: init inflates the layout, wires the click handlers, then observes the view model's
 * LiveData so each change updates visibility, titles and hints. Taps go to the
 * HomeActionBarListener given to setPresenter, with some view model values read at tap time to
 * pick the callback or argument. The host can also freeze the search hint, add actions and
 * banners, and apply a day or night theme, which recolors an animated vignette in the first action
 * slot.
 */
package com.mivano.databox.biz.home

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.databox.R
import com.mivano.databox.biz.transfer.TransferStateVignette
import unnamed.ColorProperty
import unnamed.Composition
import unnamed.CompositionListener
import unnamed.DensityUtil
import unnamed.FrameInfo
import unnamed.KeyPath
import unnamed.ValueCallback

class HomeActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * 默认视图
     */
    private lateinit var groupNormal: ViewGroup

    /**
     * 头像区域
     */
    private lateinit var avatarLayout: ViewGroup
    private lateinit var avatarButton: HomeActionBarButton
    private lateinit var avatarRedDot: View

    /**
     * 默认模式, 右侧的Action区域
     */
    private lateinit var groupNormalActions: ViewGroup

    /**
     * 返回按钮和图标
     */
    private lateinit var backView: View

    /**
     * 标题
     */
    private lateinit var titleView: TextView
    private lateinit var titlePaint: TextPaint

    /**
     * 多选模式
     */
    private lateinit var groupSelect: ViewGroup
    private lateinit var selectModeDoneAction: View
    private lateinit var selectModeTitle: TextView
    private lateinit var selectAllAction: TextView

    /**
     * 搜索框
     */
    private lateinit var searchBar: TextSwitcher
    /**
     * While true, the searchHint observer skips its updates and a search tap reports freezeHint
     * instead of the view model's hint; only freezeSearch and unfreezeSearch change it.
     */
    private var searchFrozen: Boolean = false
    private var freezeHint: String? = null

    private lateinit var bannerContainer: LinearLayout

    private var presenter: HomeActionBarListener? = null

    /**
     * Created on the first findViewCached call; entries stay until clearViewCache empties the map.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Read by the vignette color callbacks each time they are evaluated, so changing it and
     * redrawing is enough to recolor without adding new callbacks.
     */
    private var vignetteNightMode: Boolean = false
    /**
     * The last vignette that got a composition listener; applyTheme compares against it so each
     * vignette gets its listener only once.
     */
    private var themedVignette: TransferStateVignette? = null

    /**
     * Read only inside updateTitle, so changing it takes effect on the next title update or on
     * setAvatarEnabled(true), not immediately.
     */
    var showAvatar: Boolean = true

    /**
     * Declared above the init block, so Kotlin's declaration-order initialization sets it before
     * init runs; it is null when the context does not own a ViewModelStore, and then no observers
     * are registered and click handlers fall back to defaults.
     */
    private val viewModel = if (context is ViewModelStoreOwner) {
        ViewModelProvider(context).get(HomeActionBarViewModel::class.java)
    } else {
        null
    }

    init {
        // Must run first: every lateinit view is assigned here, and setupListeners and the
        // observers below touch them.
        initViews(context)
        setupListeners()

        // Observers are bound to the context's lifecycle; without a LifecycleOwner context the bar
        // keeps its inflated state until the public methods change it.
        if (context is LifecycleOwner && viewModel != null) {
            viewModel.tabIndex.observe(context, object : Observer<Int> {
                override fun onChanged(mode: Int) {
                    setSelectMode(mode)
                }

            })
            viewModel.menuState.observe(context, object : Observer<FolderTitle?> {
                override fun onChanged(title: FolderTitle?) {
                    updateTitle(title)
                }

            })
            viewModel.showHint.observe(context, object : Observer<Boolean> {
                override fun onChanged(visible: Boolean) {
                    titleView.visibility = if (visible) View.VISIBLE else View.GONE
                }
            })
            viewModel.pageIndex.observe(context, object : Observer<Int> {
                override fun onChanged(count: Int) {

                    // For a count of 3 the select title is the formatted string filled with "3";
                    // zero or a negative count shows the generic select-file tip instead.
                    if (count > 0) {
                        selectModeTitle.text = resources.getString(R.string.yp_document_select_mode_title,count.toString())
                    } else {
                        selectModeTitle.setText(R.string.bottom_sheet_dialog_tips_select_file)
                    }
                }

            })
            viewModel.selectAllStatus.observe(context, object : Observer<Boolean> {
                override fun onChanged(allSelected: Boolean) {
                    selectAllAction.setText(if (allSelected) R.string.btn_cancel_select_all else R.string.btn_select_all)
                }

            })
            viewModel.visible.observe(context, object : Observer<Boolean> {
                override fun onChanged(enable: Boolean) {
                    setAvatarEnabled(enable)
                }

            })
            viewModel.hints.observe(context, object : Observer<List<String>?> {
                override fun onChanged(list: List<String>?) {
                    // The red dot shows only for a non-null, non-empty list; null and an empty
                    // list both hide it.
                    setAvatarRedDotVisible(list != null && list.isNotEmpty())
                }

            })
            viewModel.searchHint.observe(context, object : Observer<String?> {
                override fun onChanged(hint: String?) {
                    // A frozen search bar keeps its frozen text; the ignored hint is not lost,
                    // because unfreezeSearch rereads the view model's current value.
                    if (!searchFrozen) {
                        searchBar.setText(hint)
                    }
                }

            })
        }
    }

    /**
     * Held until replaced; every click handler calls it through a safe call, so a null presenter
     * makes all taps do nothing.
     */
    fun setPresenter(presenter: HomeActionBarListener?) {
        this.presenter = presenter
    }

    /**
     * 初始化搜索框
     */
    private fun initSearchBar() {
        searchBar = findViewById(R.id.search_bar)
        //设置出现和消失的动画
        searchBar.setInAnimation(context, R.anim.slide_in_hint)
        // The switcher plays these animations whenever setText changes the hint, including
        // freezeSearch and unfreezeSearch.
        searchBar.setOutAnimation(context, R.anim.slide_out_hint)
        //设置要切换的view，之间切换需要继承 ViewSwitcher 类
        searchBar.setFactory(object : ViewSwitcher.ViewFactory {
            override fun makeView(): View {
                val textView = TextView(context)
                textView.setSingleLine()
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.gravity = Gravity.CENTER
                textView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.ui_context_tertiary
                    )
                )
                return textView
            }
        })
    }

    /**
     * 初始化view
     */
    private fun initViews(context: Context) {
        // Passing this as the root attaches the inflated children to the bar, so the findViewById
        // calls below search that layout.
        LayoutInflater.from(context).inflate(R.layout.actionbar_layout, this)

        groupNormal = findViewById(R.id.group_normal)

        avatarLayout = findViewById(R.id.avatar_layout)
        avatarButton = findViewById(R.id.action_button_avatar)
        avatarRedDot = findViewById(R.id.iv_avatar_red_dot)
        avatarButton.setIconDrawable(R.drawable.default_avatar)

        backView = findViewById(R.id.ll_parent_folder)

        titleView = findViewById(R.id.tv_title)
        titlePaint = TextPaint()
        // The paint copies the title's text size once, here; setFolderName measures names with
        // this size even if the title's size changes later.
        titlePaint.textSize = titleView.textSize

        groupSelect = findViewById(R.id.group_select_actions)
        selectModeTitle = findViewById(R.id.tv_select_title)
        selectAllAction = findViewById(R.id.tv_action_select_all)
        selectModeDoneAction = findViewById(R.id.tv_action_select_cancel)

        groupNormalActions = findViewById(R.id.group_normal_actions)

        bannerContainer = findViewById(R.id.layout_banner)

        initSearchBar()
    }

    private fun updateTitle(titleObject: FolderTitle?) {
        // The avatar and search area show only on the root folder or when no title is known, and
        // only while showAvatar is true; any other folder shows the back button instead.
        if (showAvatar && (titleObject == null || titleObject.isRoot)) {
            avatarLayout.visibility = View.VISIBLE
            searchBar.visibility = View.VISIBLE
            backView.visibility = View.GONE
        } else {
            avatarLayout.visibility = View.GONE
            searchBar.visibility = View.GONE
            backView.visibility = View.VISIBLE
        }
        // A null title still sets visibility above but leaves the title text unchanged.
        if (titleObject == null) {
            return
        }
        if (titleObject.isRoot) {
            titleView.text = ""
        } else {
            setFolderName(titleObject.name)
        }
    }

    private fun setSelectMode(@IntRange(from = MODE_NORMAL.toLong(), to = MODE_SELECT.toLong()) mode: Int) {
        if (mode == MODE_SELECT) {
            // Clears any count from an earlier selection; the pageIndex observer fills it again
            // when a new count arrives.
            selectModeTitle.text = ""
            groupNormal.visibility = View.GONE
            groupSelect.visibility = View.VISIBLE
        } else { // normal mode
            groupNormal.visibility = View.VISIBLE
            groupSelect.visibility = View.GONE
        }
    }

    /**
     * 设置文件夹名称
     * 需要考虑整体居中对齐和尾部区域有限展示
     * @param name 文件夹名称
     */
    private fun setFolderName(name: String) {
        // An empty name clears the title and keeps the previous centering rules.
        if (TextUtils.isEmpty(name)) {
            titleView.text = ""
            return
        }
        titleView.text = name
        val params = titleView.layoutParams as LayoutParams
        // All three positioning rules are cleared so exactly one layout choice below applies.
        params.removeRule(START_OF);
        params.removeRule(END_OF);
        params.removeRule(CENTER_HORIZONTAL);

        // 名称长度
        val nameWidth = titlePaint!!.measureText(name)

        //全局居中的情况下，右侧按钮剩余的空间
        val remainSpace = width / 2 - groupNormalActions!!.width

        // Centers on the whole bar only if half the name fits left of the actions with a margin.
        // Example: bar width 1080 and actions width 200 give remainSpace 340; if the margin
        // converts to 18, a 600-wide name (half 300 ≤ 322) is centered, while a 700-wide name
        // (half 350) falls to the else branch. Before layout, width and remainSpace are 0, so any
        // non-empty name takes the else branch.
        if (nameWidth / 2 <= remainSpace - DensityUtil.dpToPx(
                context,
                6f
            )
        ) {
            //居中对齐
            params.addRule(CENTER_HORIZONTAL)
        } else {
            //以返回按钮到右侧按钮之间的区域居中对齐
            params.addRule(START_OF, R.id.group_normal_actions)
            params.addRule(END_OF, R.id.ll_parent_folder)
        }
        titleView.layoutParams = params
    }

    private fun setAvatarEnabled(enable: Boolean) {
        if (enable) {
            // Re-enabling recomputes visibility from the latest folder title; with a null view
            // model or value this behaves like the root folder.
            updateTitle(viewModel?.menuState?.value)
        } else {
            // Disabling forces the avatar and search bar on and the back button off, regardless of
            // showAvatar and the current folder.
            avatarLayout.visibility = View.VISIBLE
            searchBar.visibility = View.VISIBLE
            backView.visibility = View.GONE
        }
    }

    interface HomeActionBarListener {
        fun onSelectAll()

        fun onSelectDone()

        fun onDeselectAll()

        fun onBack()

        fun onSearchClick(hint: String)

        fun onAvatarClick()
    }

    /**
     * 添加事件监听
     */
    private fun setupListeners() {
        // setOnClickListener also makes the bar clickable, so taps on its empty areas are consumed
        // here rather than reaching views behind it.
        setOnClickListener(NoOpClickListener)
        avatarButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                presenter?.onAvatarClick()
            }
        })
        backView?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                presenter?.onBack()
            }
        })
        selectModeDoneAction?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                presenter?.onSelectDone()
            }
        })
        selectAllAction?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // Uses the view model's current state at tap time; a null view model or value
                // counts as not all selected, so the tap asks to select all.
                val showSelectAll = viewModel?.selectAllStatus?.value ?: false
                if (showSelectAll) {
                    presenter?.onDeselectAll()
                } else {
                    presenter?.onSelectAll()
                }
            }
        })
        searchBar?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // Frozen bars report the freeze hint, or an empty string when it was null;
                // otherwise the latest view model hint is sent, or the string resource when the
                // view model or its value is null.
                presenter?.onSearchClick(if (searchFrozen) freezeHint ?: "" else viewModel?.searchHint?.value ?: context.getString(R.string.welfare_agency))
            }
        })
    }

    /**
     * @param id       Action view id
     * @param iconRes Action icon
     */
    fun setActionIcon(@IdRes id: Int, @DrawableRes iconRes: Int) {
        (groupNormalActions!!.findViewById<View>(id) as HomeActionBarButton).setIconDrawable(iconRes)
    }

    /**
     * 设置头像上的小红点是否显示
     */
    fun setAvatarRedDotVisible(isShow: Boolean) {
        avatarRedDot.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun hideAction(viewId: Int) {
        // Looks up the id only inside the normal action group.
        groupNormalActions!!.findViewById<View>(viewId).visibility = View.GONE
    }

    fun showAction(viewId: Int) {
        groupNormalActions!!.findViewById<View>(viewId).visibility = View.VISIBLE
    }

    interface FolderTitle {
        val name: String
        val isRoot: Boolean
    }

    @SuppressLint("RestrictedApi")
    fun applyTheme(isNightMode: Boolean) {
        // The background and main text colors are reloaded from resources on every call, so they
        // follow the current resource configuration.
        findViewById<View>(R.id.rlLayout).setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.ui_background_primary
            )
        )
        vignetteNightMode = isNightMode
        val lightColor = ContextCompat.getColor(context, R.color.ui_context_primary)
        titleView.setTextColor(lightColor)
        selectAllAction.setTextColor(lightColor)
        selectModeTitle.setTextColor(lightColor)
        if (isNightMode) {
            val count = searchBar.childCount
            // Covers every view the switcher's factory created, so the next hint also shows in the
            // new color.
            for (i in 0..<count)  {
                (searchBar.getChildAt(i) as TextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ui_context_primary
                    )
                )
            }
            var bgDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.bg_radius_10_gray_secondary
            )
            searchBar.background = bgDrawable
            // Only a FrameLayout in the first action slot is treated as holding the vignette, and
            // that FrameLayout's first child is cast to TransferStateVignette; addAction order
            // decides what sits in that slot.
            if (groupNormalActions.getChildAt(0) is FrameLayout) {
                val vignette =
                    ((groupNormalActions.getChildAt(0) as FrameLayout)
                        .getChildAt(0)) as TransferStateVignette
                // Colors are set once the composition has loaded, since key paths cannot be
                // resolved before that. The listener is added once per vignette; later calls redraw it.
                if (vignette === themedVignette) {
                    vignette.invalidate()
                    return
                }
                themedVignette = vignette
                // The callbacks are attached when the composition loads, to each resolved key path
                // whose name matches one of the listed layer names.
                vignette.addCompositionListener(object : CompositionListener {

                    override fun onCompositionLoaded(composition: Composition) {
                        val resolvedKeyPaths =
                            vignette.resolveKeyPaths(KeyPath("**"))
                        run {
                            var i = 0
                            val resolvedKeyPathsSize = resolvedKeyPaths.size
                            while (i < resolvedKeyPathsSize) {
                                val keyPath = resolvedKeyPaths[i]
                                if (keyPath.matches("Vector 131", 0) ||
                                    keyPath.matches("Vector 130", 0)
                                ) {
                                    // The returned color is chosen at evaluation time from
                                    // vignetteNightMode, so one callback serves both themes.
                                    vignette.addValueCallback<Int?>(
                                        keyPath,
                                        ColorProperty.VECTOR,
                                        object : ValueCallback<Int?>() {
                                            override fun getValue(frameInfo: FrameInfo<Int?>): Int {
                                                return ContextCompat.getColor(
                                                    context, if (vignetteNightMode) R.color.ui_context_primary else R.color.ui_context_tertiary
                                                )
                                            }
                                        })
                                }
                                if (keyPath.matches("Subtract", 0)) {
                                    vignette.addValueCallback<Int?>(
                                        keyPath,
                                        ColorProperty.SUBTRACT,
                                        object : ValueCallback<Int?>() {
                                            override fun getValue(frameInfo: FrameInfo<Int?>): Int {
                                                return ContextCompat.getColor(
                                                    context, if (vignetteNightMode) R.color.ui_context_primary else R.color.ui_context_tertiary
                                                )
                                            }
                                        })
                                }
                                i++
                            }
                        }
                    }
                })
            }
        } else {
            // Same steps as the night branch with the tertiary text color and background; the
            // vignette callbacks are identical because they read vignetteNightMode themselves.
            val count = searchBar.childCount
            for (i in 0..<count) {
                (searchBar.getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(context, R.color.ui_context_tertiary))
            }
            var bgDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.bg_radius_10_gray_tertiary
            )
            searchBar.background = bgDrawable
            if (groupNormalActions.getChildAt(0) is FrameLayout) {
                val vignette =
                    ((groupNormalActions.getChildAt(0) as FrameLayout)
                        .getChildAt(0)) as TransferStateVignette
                // A vignette already set up only needs a redraw to pick up the new
                // vignetteNightMode; returning here avoids stacking a second listener and
                // duplicate callbacks.
                if (vignette === themedVignette) {
                    vignette.invalidate()
                    return
                }
                themedVignette = vignette
                vignette.addCompositionListener(object : CompositionListener {
                    override fun onCompositionLoaded(composition: Composition) {
                        val resolvedKeyPaths =
                            vignette.resolveKeyPaths(KeyPath("**"))
                        run {
                            var i = 0
                            val rEsolvedKeyPathsSize = resolvedKeyPaths.size
                            while (i < rEsolvedKeyPathsSize) {
                                val keyPath = resolvedKeyPaths[i]
                                if (keyPath.matches("Vector 131", 0) ||
                                    keyPath.matches("Vector 130", 0)
                                ) {
                                    vignette.addValueCallback<Int?>(
                                        keyPath,
                                        ColorProperty.VECTOR,
                                        object : ValueCallback<Int?>() {
                                            override fun getValue(frameInfo: FrameInfo<Int?>): Int {
                                                return ContextCompat.getColor(
                                                    context,
                                                    if (vignetteNightMode) R.color.ui_context_primary else R.color.ui_context_tertiary
                                                )
                                            }
                                        })
                                }
                                if (keyPath.matches("Subtract", 0)) {
                                    vignette.addValueCallback<Int?>(
                                        keyPath,
                                        ColorProperty.SUBTRACT,
                                        object : ValueCallback<Int?>() {
                                            override fun getValue(frameInfo: FrameInfo<Int?>): Int {
                                                return ContextCompat.getColor(
                                                    context,
                                                    if (vignetteNightMode) R.color.ui_context_primary else R.color.ui_context_tertiary
                                                )
                                            }
                                        })
                                }
                                i++
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * A shared stateless listener, used only to make the bar itself consume clicks.
     */
    object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    /**
     * 禁止修改搜索框
     */
    fun freezeSearch(freezeHint: String?) {
        // Sets the flag before the text so later searchHint updates cannot overwrite the frozen
        // text.
        this.searchFrozen = true
        this.freezeHint = freezeHint
        searchBar.setText(freezeHint)
    }

    /**
     * 恢复搜索框
     */
    fun unfreezeSearch() {
        // Returns early when not frozen, so a call at any other time does not reset the visible
        // hint.
        if (!searchFrozen) return

        searchFrozen = false
        // Restores the view model's latest hint, including any that arrived while frozen; with no
        // view model this passes null.
        searchBar.setText(viewModel?.searchHint?.value)
    }

    fun setUserIcon(url: String?) {
        avatarButton.setIconDrawable(url)
    }

    /**
     * 在Banner区域添加View
     * @param banner
     */
    fun addBanner(banner: View) {
        // ViewGroup.addView throws for a child that already has a parent, so a banner already
        // attached anywhere is skipped instead of added twice.
        if (banner.parent == null) bannerContainer.addView(banner)
    }

    /**
     * 添加右侧action
     * @param button
     */
    fun addAction(button: View) {
        // Appends after existing actions, so it never takes the first slot that applyTheme checks
        // for the vignette unless the group is empty.
        groupNormalActions.addView(button)
    }

    companion object {
        /**
         * Values observed from tabIndex: MODE_SELECT shows the select layout, and any other value
         * shows the normal layout.
         */
        const val MODE_NORMAL: Int = 0
        const val MODE_SELECT: Int = 1
    }

    /**
     * findViewById的缓存优化版本
     *
     * @param id view id
     * @return view
     */
    fun findViewCached(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        // A cached view is returned even if it was removed or replaced later; call clearViewCache
        // after such layout changes.
        var view = viewCache!![id]
        if (view == null) {
            view = this.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * 清除view缓存cache中所有的view
     */
    fun clearViewCache() {
        // Only empties the map; the next findViewCached call refills it from the current
        // hierarchy.
        viewCache?.clear()
    }
}
