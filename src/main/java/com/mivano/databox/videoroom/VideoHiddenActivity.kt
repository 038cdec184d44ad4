/*
 * Shows a list of videos and video compilations: either the top-level hidden set, or the contents
 * of one compilation, chosen by intent extras. onCreate sets up the list, the scroll and refresh
 * listeners and the collapsing header, then creates the VideoCompilationViewModel, whose LiveData
 * drives setDataToView. It also subscribes to RxBus events, which make the view model remove,
 * rename, star or reload entries. initData runs last because it needs viewModel already assigned.
 * Each new list rebuilds a Glide thumbnail preloader, and all event subscriptions live in
 * compositeDisposable until onDestroy.
 */
package com.mivano.databox.videoroom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.FileFavoriteEvent
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.event.VideoHideChangeEvent
import com.mivano.databox.filecore.idl.`object`.file.AbsVideoRoomObject
import com.mivano.databox.filecore.idl.`object`.file.VideoCompilationObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.largetitle.LargeTitleBarLayoutOffsetListener
import com.mivano.databox.videoroom.databinding.ActivityVideoHiddenBinding
import com.mivano.databox.videoroom.event.VideoBatchHideChangeEvent
import com.mivano.databox.videoroom.event.VideoUpdateEvent
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.mcxiaoke.koi.ext.getResourceValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Implements the compilation-menu listener so adapter rows and the toolbar's more button open the
 * same menu.
 */
class VideoHiddenActivity : BaseActivity(), VideoItemAdapter.ClickCompilationMenuListener {
    private val bindingDelegate = inflateViewBinding(ActivityVideoHiddenBinding::inflate)
    val binding: ActivityVideoHiddenBinding get() = bindingDelegate.value
    private lateinit var viewModel: VideoCompilationViewModel

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Defaults to true and is overwritten in initData. The event handlers, page name and tracking
     * code all compare against it.
     */
    private var isHidden = true
    private var isForceDarkMode = false // 是否强制夜间模式
    /**
     * Null means the page lists hidden videos at the top level. Non-null means the page lists one
     * compilation and is titled with its name.
     */
    private var compilation: VideoCompilationObject? = null
    /**
     * Kept so the previous preloader can be detached from the RecyclerView when a new list
     * arrives.
     */
    private var thumbnailPreloader: RecyclerViewPreloader<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only stored here and passed on when opening a nested compilation through start.
        isForceDarkMode = intent?.getBooleanExtra(EXTRA_KEY_FORCE_DARK_MODE, false) ?: false

        setContentView(binding.root)
        setImmersiveStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.ui_background_primary))
        binding.apply {
            buttonBack.setOnClickWithTracking { onBackPressed() }
            buttonMore.setOnClickWithTracking { compilation?.let { clickCompilationMenu(it) } }

            rvVideo.layoutManager = LinearLayoutManager(this@VideoHiddenActivity)
            // Starts empty; setDataToView fills it each time the view model's LiveData emits.
            rvVideo.adapter = VideoItemAdapter(ArrayList(), itemListener, this@VideoHiddenActivity)
            rvVideo.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls count. Paging starts once the row four from the end is
                    // laid out; with 20 items, that is position 16. It fires on every such scroll
                    // event while that row stays attached.
                    if (dy > 0) {
                        recyclerView.adapter?.let {
                            val viewHolder = recyclerView.findViewHolderForAdapterPosition(it.itemCount - SCROLL_BOTTOM_OFFSET)
                            if (viewHolder != null) {
                                onScrollBottom()
                            }
                        }
                    }
                }
            })

            pullLayout.setOnRefreshListener {
                // The spinner is cleared in setDataToView when the next list emission arrives.
                viewModel.refresh()
            }
        }
        initAppBarScrollListener()

        // Must be assigned before initData and before any queued event handler runs.
        viewModel = ViewModelProvider(this).get(VideoCompilationViewModel::class.java)
        viewModel.allVideoLiveData().observe(this) { this.setDataToView(it) }

        compositeDisposable.addAll(
            RxBusUtil.listen(VideoHideChangeEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // 私密区切换到了非私密也有删掉
                    if (isHidden != it.isHide) {
                        // A fileId names a single video; otherwise fileName names a compilation.
                        if (it.fileId != null) {
                            viewModel.removeVideoByFileId(listOf(it.fileId!!))
                        } else if (it.fileName != null) {
                            // 只有一个集合的情况下,说明删除的是集合,删完了之后直接退出
                            if (compilation?.name == it.fileName) {
                                finish()
                                return@subscribe
                            }
                            viewModel.removeCompilationByFileName(listOf(it.fileName!!))
                        }
                    } else {
                        viewModel.refresh()
                    }
                },
            RxBusUtil.listen(FileRecyclingEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Recycled files are removed by id whatever their hidden state.
                    viewModel.removeVideoByFileId(it.metaList.map { item -> item.fileId })
                },
            RxBusUtil.listen(FileUpdatedEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Only the name is updated in place; order and membership stay the same.
                viewModel.updateVideoName(name = it.name, fileId = it.fileId)
            },
            RxBusUtil.listen(FileFavoriteEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = it.metaList.map { item -> item.fileId }
                    viewModel.updateFile(isStarred = it.isStarred, event = list)
                },
            RxBusUtil.listen(VideoBatchHideChangeEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val fileIdList = it.metaList.map { video -> video.fileId }
                    // Same rule as the single-video handler: a matching state reloads, and a
                    // differing one removes the listed ids.
                    if (it.isHide == isHidden) {
                        viewModel.refresh()
                    } else {
                        viewModel.removeVideoByFileId(fileIdList)
                    }
                },
            RxBusUtil.listen(VideoUpdateEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.updateFile(it)
                }
        )
        // Runs after the subscriptions so the first load uses the flags read from the intent.
        initData(intent)
    }

    private fun initAppBarScrollListener() {
        // Expanded without animation so the large title starts visible.
        binding.appBar.setExpanded(true, false)
        binding.appBar.addOnOffsetChangedListener(
            LargeTitleBarLayoutOffsetListener(
                this, binding.layoutHeader,
                object : LargeTitleBarLayoutOffsetListener.Callback {
                    // Keeps the toolbar, status bar and multi-select top bar in the same color as
                    // the header collapses.
                    override fun onNavBarColorChanged(newColor: Int) {
                        binding.layoutToolbar.setBackgroundColor(newColor)
                        ImmersiveStatusBarUtil.setStatusBarColor(this@VideoHiddenActivity, newColor)

                        (binding.rvVideo.adapter as? VideoRoomAdapter<*>)
                            ?.multiSelectHelper
                            ?.updateTopBarBackgroundColor(newColor)
                    }

                    override fun onNavBarTitleVisibleChanged(isVisible: Boolean) {
                        binding.tvCenterTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
                    }
                })
        )
    }

    private fun onScrollBottom() {
        viewModel.loadingMore()
    }

    private val itemListener: Consumer<AbsVideoRoomObject> = Consumer {
        // Clicks are ignored until the LiveData has produced a value.
        if (it != null && viewModel.allVideoLiveData().value != null) {
            when (it) {
                is VideoCompilationObject -> {
                    // Opens another instance of this activity with the same hidden and dark-mode
                    // flags, so nested compilations stack on the back stack.
                    start(this, it, isHidden, isForceDarkMode)
                }
                is VideoFileObject -> {
                    // If getInstance returns null, the safe call skips navigation.
                    MainModuleApi.getInstance()?.nav2FilePreview(this, PreviewObject.buildPreviewObject(it, fromSource = FileSource.VIDEO_ROOM))
                }
            }
        }
    }

    fun setDataToView(videoList: List<AbsVideoRoomObject>) {
        @Suppress("UNCHECKED_CAST")
        val adapter = binding.rvVideo.adapter as? VideoRoomAdapter<AbsVideoRoomObject> ?: return

        // Stops the spinner on any emission, whether empty or not.
        binding.pullLayout.setRefreshing(false)
        if (videoList.isNullOrEmpty()) {
            //置空状态
            binding.pullLayout.visibility = View.GONE
            binding.rvVideo.visibility = View.GONE
            binding.vNoData.visibility = View.VISIBLE
            // The top-level hidden list shows the two empty-state texts; a compilation shows only
            // the single text.
            if (compilation == null) {
                binding.tvNoData0.visibility = View.GONE
                binding.tvNoData1.visibility = View.VISIBLE
                binding.tvNoData2.visibility = View.VISIBLE
            } else {
                binding.tvNoData0.visibility = View.VISIBLE
                binding.tvNoData1.visibility = View.GONE
                binding.tvNoData2.visibility = View.GONE
            }
        } else {
            binding.pullLayout.visibility = View.VISIBLE
            binding.rvVideo.visibility = View.VISIBLE
            binding.vNoData.visibility = View.GONE
        }

        // Set even when empty so old rows are cleared.
        adapter.setData(videoList)
        if (!videoList.isNullOrEmpty()) {
            recyclerViewThumbnailPreload(videoList)
        }
    }

    /**
     * 视频列表缩略图预加载
     */
    fun recyclerViewThumbnailPreload(dataList: List<AbsVideoRoomObject>) {
        val context = this

        val thumbnailsList = mutableListOf<String>()
        dataList.forEach {
            // A missing thumbnail still takes a slot, so list indexes stay aligned with adapter
            // positions. getPreloadItems then returns nothing for that slot.
            thumbnailsList.add(it.thumbnail ?: "")
        }
        val modelProvider: ListPreloader.PreloadModelProvider<String> = object : ListPreloader.PreloadModelProvider<String> {
            override fun getPreloadItems(position: Int): List<String> {
                // Positions past the end of the captured list preload nothing.
                if (position <= thumbnailsList.size - 1) {
                    val url: String = thumbnailsList[position]
                    return if (TextUtils.isEmpty(url)) emptyList()
                    else listOf(url)
                } else return emptyList()
            }

            override fun getPreloadRequestBuilder(url: String): RequestBuilder<*>? {
                // Glide reuses a preloaded image only when a later request has the same model,
                // size and transformations. This CenterCrop plus 5dp RoundedCorners chain, with
                // the fixed size below, is what gets cached. A null builder means no preload for
                // that URL.
                return GlideExt.buildGlideRequest(context)
                    ?.load(url)
                    ?.transform(CenterCrop(), RoundedCorners(dp2px(context, 5F)))
            }
        }
        val width = context.getResourceValue(R.dimen.videoroom_hidden_list_width)
        val height = context.getResourceValue(R.dimen.videoroom_hidden_list_height)
        val sizeProvider: FixedPreloadSizeProvider<String> =
            FixedPreloadSizeProvider(width, height)
        val preloader: RecyclerViewPreloader<String> =
            RecyclerViewPreloader(this, modelProvider, sizeProvider, 10)
        // Drops the old preloader, which holds the previous list, so only one preloader listens to
        // scrolls.
        thumbnailPreloader?.let { binding.rvVideo.removeOnScrollListener(it) }
        binding.rvVideo.addOnScrollListener(preloader)
        thumbnailPreloader = preloader
    }

    fun initData(intent: Intent?) {
        compilation =
            (intent?.getSerializableExtra(EXTRA_KEY_COMPILATION))?.let { it as? VideoCompilationObject }
        isHidden = intent?.getBooleanExtra(EXTRA_KEY_HIDDEN, true) ?: true

        // 初始化条件
        compilation.let {
            if (it == null) {
                viewModel.initData("ONLY_HIDDEN")
                binding.tvCenterTitle.setText(R.string.video_hidden_title)
                binding.tvLeftTitle.setText(R.string.video_hidden_title)
            } else {
                // Worked cases: a hidden page with a hidden compilation gives "ALL"; a non-hidden
                // page gives "NO_HIDDEN" whatever videoHidden is; a hidden page with a non-hidden
                // compilation gives "ONLY_HIDDEN".
                val hiddenType: String = if (isHidden && it.videoHidden) {
                    "ALL"
                } else if (!isHidden) {
                    "NO_HIDDEN"
                } else {
                    // 集合查看,查看里面的视频
                    "ONLY_HIDDEN"
                }
                viewModel.initData(hiddenType, compilation)
                // The titles read the property, which holds the same object as it.
                binding.tvCenterTitle.text = compilation?.name
                binding.tvLeftTitle.text = compilation?.name
            }
        }
    }

    override fun clickCompilationMenu(compilation: VideoCompilationObject) {
        // The dialog receives the current hidden flag, and its callback passes the compilation to
        // VideoManager.setHideVideo.
        val dialog = CompilationMenuDialogFragment(compilation.videoHidden) {
            VideoManager.setHideVideo(compilation)
        }
        dialog.show(this, CompilationMenuDialogFragment::class.java.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the RxBus handlers from reaching the view model or finishing the
        // activity after destruction.
        compositeDisposable.dispose()
    }

    override fun onBackPressed() {
        val adapter = binding.rvVideo.adapter
        // In multi-select mode, back only leaves select mode; the next back closes the page.
        if (adapter is VideoRoomAdapter<*>) {
            val multiSelectHelper = adapter.multiSelectHelper
            if (multiSelectHelper != null) {
                if (multiSelectHelper.isSelectMode) {
                    multiSelectHelper.quitSelectMode()
                } else {
                    super.onBackPressed()
                }
                return
            }
        }
        super.onBackPressed()
    }

    override fun getPageName(): String {
        // The hidden and non-hidden pages are reported under different page names.
        return if (isHidden) {
            "Page_video_list_hidden"
        } else {
            "Page_video_list"
        }
    }

    override fun getPageSpmCnt(): String {
        // Chooses the tracking code by the same hidden flag as getPageName.
        return if (isHidden) {
            "smartdrive.b65579467"
        } else {
            "smartdrive.b68461823"
        }
    }

    companion object {
        const val EXTRA_KEY_HIDDEN = "isHidden"
        const val EXTRA_KEY_COMPILATION = "compilation"
        const val EXTRA_KEY_FORCE_DARK_MODE = "isForceDarkMode"

        /**
         * Distance from the end of the list, used by the scroll listener to trigger loadingMore.
         */
        const val SCROLL_BOTTOM_OFFSET = 4

        @JvmOverloads
        @JvmStatic
        fun start(
            context: Context?, compilation: VideoCompilationObject? = null, isHidden: Boolean = true,
            /** @see isForceDarkMode */
            isForceDarkMode: Boolean = false
        ) {
            // A null context silently does nothing.
            if (null != context) {
                context.startActivity(
                    Intent(
                        context,
                        VideoHiddenActivity::class.java
                    ).putExtra(EXTRA_KEY_COMPILATION, compilation)
                        .putExtra(EXTRA_KEY_HIDDEN, isHidden)
                        .putExtra(EXTRA_KEY_FORCE_DARK_MODE, isForceDarkMode)
                )
            }
        }

        @JvmOverloads
        @JvmStatic
        fun start(
            context: Context?, compilationId: String?, name: String?, isHidden: Boolean = false,
            /** @see isForceDarkMode */
            isForceDarkMode: Boolean = false
        ) {
            // Both id and name are required, or nothing starts. Only those two fields are set on
            // the new compilation. isHidden defaults to false here, unlike the other overload.
            if (!compilationId.isNullOrEmpty() && !name.isNullOrEmpty()) {
                val compilation = VideoCompilationObject()
                compilation.compilationId = compilationId
                compilation.name = name
                start(
                    context, compilation, isHidden, isForceDarkMode = isForceDarkMode
                )
            }
        }
    }
}
