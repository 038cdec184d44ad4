/*
 * Shows a pull-to-refresh list of hidden videos, or of the videos in one compilation, and keeps
 * that list in step with file events. onCreate wires the views and the VideoCompilationViewModel,
 * observes its videoList into updateList, and subscribes to hide, remove and rename events. Only
 * then does it call parseIntent, which needs the view model and chooses whether to load one
 * compilation or all hidden videos. Taps go through videoClickConsumer, paging goes through
 * onPositionLoaded, and compilation menus go through onCompilationClick; subscriptions are
 * released in onDestroy.
 */
package com.mivano.databox.biz.videoroom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.databox.R
import com.mivano.databox.base.inflateActivityViewBinding
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.biz.preview.`object`.FileSource
import com.mivano.databox.databinding.ActivityVideoHiddenBinding
import com.mivano.databox.idl.`object`.file.VideoFileObject
import unnamed.CompilationHelper
import unnamed.DisposableGroup
import unnamed.EventBus
import unnamed.EventConsumer
import unnamed.FileRemoveEvent
import unnamed.FileRenameEvent
import unnamed.Navigator
import unnamed.SchedulerProvider
import unnamed.UserManager
import unnamed.VideoHiddenEvent

/**
 * 视频隐藏列表页
 */
class VideoHiddenActivity : BaseActivity(), VideoRoomAdapter.LoadPositionListener,
    HiddenVideoAdapter.CompilationMenuListener {

    val binding by inflateActivityViewBinding(ActivityVideoHiddenBinding::inflate)

    /**
     * A compilation item opens a new instance of this screen for that compilation, in the same
     * hidden mode. Inside a compilation, a video is previewed together with the current list;
     * elsewhere it is previewed on its own. Nothing happens while the view model has no list yet.
     */
    private val videoClickConsumer: Consumer<VideoFileObject?> = object : Consumer<VideoFileObject?> {
        override fun accept(videoFile: VideoFileObject?) {
            videoFile?.let {
                val originList = viewModel.videoList.value
                originList?.run {
                    if (videoFile.videoType == "COMPILATION") {
                        startWithVisibility(this@VideoHiddenActivity, videoFile, hiddenMode)
                    } else {
                        if (compilation != null) {
                            // 合集内视频
                            Navigator.previewVideoInList(this@VideoHiddenActivity, videoFile, originList, FileSource.FILE_LIST)
                        } else {
                            Navigator.previewVideo(
                                this@VideoHiddenActivity,
                                videoFile,
                                FileSource.FILE_LIST,
                            )
                        }
                    }
                }
            }
        }
    }

    private val disposables = DisposableGroup()

    private lateinit var viewModel: VideoCompilationViewModel

    private var compilation: VideoFileObject? = null
    /**
     * Read from the intent: true when the screen shows hidden content, false when a compilation is
     * opened for its visible videos.
     */
    private var hiddenMode: Boolean = true

    companion object {

        private const val EXTRA_KEY_HIDDEN = "isHidden"
        private const val EXTRA_COMPILATION = "compilation"

        @JvmStatic
        @JvmOverloads
        fun startWithVisibility(context: Context, compilation: VideoFileObject? = null, isHidden: Boolean = true) {
            val starter = Intent(context, VideoHiddenActivity::class.java)
                .putExtra(EXTRA_COMPILATION, compilation)
                .putExtra(EXTRA_KEY_HIDDEN, isHidden)
            context.startActivity(starter)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the dark theme for this screen only, and is set before the layout is attached so
        // the views use night resources.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        setContentView(binding.root)

        applyImmersiveStatusBarColor(ContextCompat.getColor(this, R.color.ui_background_secondary), false)
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }
        binding.buttonMore.setOnClickListener {
            compilation?.let { compilation ->
                onCompilationClick(compilation)
            }
        }

        binding.rvVideo.layoutManager = LinearLayoutManager(this)
        binding.rvVideo.adapter = HiddenVideoAdapter(arrayListOf(), videoClickConsumer, this, this)

        binding.pullLayout.setOnRefreshListener { viewModel.refresh() }

        // The view model must exist before any event reaches the subscriptions below, and before
        // parseIntent triggers the first load at the end of onCreate.
        viewModel = ViewModelProvider(this).get(VideoCompilationViewModel::class.java)
        val userManager = UserManager.getInstance()
        viewModel.initUser(userManager.userId)
        viewModel.videoList.observe(this, Observer {
            updateList(it)
        })

        disposables.addAll(
            EventBus.toObservable(VideoHiddenEvent::class.java)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(object : EventConsumer<VideoHiddenEvent> {
                    override fun accept(changeEvent: VideoHiddenEvent) {
                        // When an event's hidden state differs from this page's mode, the item
                        // leaves this list. A single file is removed by id; otherwise a
                        // compilation is removed by name, and if that compilation is the one on
                        // screen, the page closes. When the states match, something joined the
                        // list, so the list reloads.
                        if (hiddenMode != changeEvent.isHidden) {
                            changeEvent.fileId?.run {
                                viewModel.removeVideos(listOf(this))
                            } ?: changeEvent.compilationName?.run {
                                if (compilation != null && compilation?.name == this) {
                                    // 当前合集已不在此列表，直接关闭
                                    finish()
                                } else {
                                    viewModel.removeCompilations(listOf(this))
                                }
                            }
                        } else {
                            viewModel.refresh()
                        }
                    }
                }),
            EventBus.toObservable(FileRemoveEvent::class.java)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(object : EventConsumer<FileRemoveEvent> {
                    override fun accept(removeEvent: FileRemoveEvent) {
                        viewModel.removeVideos(removeEvent.metaList.map {
                            it.fileId
                        })
                    }
                }),
            EventBus.toObservable(FileRenameEvent::class.java)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(object : EventConsumer<FileRenameEvent> {
                    override fun accept(
                        moveEvent: FileRenameEvent,
                    ) {
                        viewModel.renameVideo(moveEvent.fileId, moveEvent.name)
                    }
                }),
        )
        parseIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the three event subscriptions, so they no longer reach the view model
        // after the screen is gone.
        disposables.dispose()
    }

    /**
     * Any load signal from the adapter asks for the next page; the position itself is not used.
     */
    override fun onPositionLoaded(currentPosition: Int) {
        viewModel.loadMore()
    }

    override fun onCompilationClick(compilation: VideoFileObject) {
        // Plain videos get no menu. The dialog receives the compilation's hidden flag and hands
        // the chosen action to CompilationHelper.
        if (!compilation.isCompilation()) {
            return
        }
        val dialogFragment = CompilationMenuDialogFragment(compilation.videoHidden) {
            CompilationHelper.onMenuSelected(compilation)
        }
        dialogFragment.show(supportFragmentManager, CompilationMenuDialogFragment::class.java.simpleName)
    }

    private fun parseIntent(intent: Intent?) {
        this.compilation = intent?.getSerializableExtra("compilation") as? VideoFileObject
        this.hiddenMode = intent?.getBooleanExtra(EXTRA_KEY_HIDDEN, true) ?: true

        compilation?.run {
            // A hidden compilation opened in hidden mode loads ALL its videos, any compilation
            // opened in visible mode loads NO_HIDDEN, and a visible compilation opened in hidden
            // mode loads ONLY_HIDDEN.
            val queryHiddenType = when {
                hiddenMode && videoHidden -> "ALL"
                !hiddenMode -> "NO_HIDDEN"
                else -> "ONLY_HIDDEN"
            }
            viewModel.loadCompilation(queryHiddenType, compilation?.name)
            binding.tvTitle.text = compilation?.name
        } ?: run {
            viewModel.loadVideos("ONLY_HIDDEN")
            binding.tvTitle.setText(R.string.video_hidden_title)
        }
    }

    private fun updateList(datas: List<VideoFileObject>?) {
        val adapter = binding.rvVideo.adapter
        // The refresh indicator is stopped and the views are toggled only when the adapter is a
        // VideoRoomAdapter. A null or empty list shows the no-data view instead of the
        // RecyclerView.
        if (adapter is VideoRoomAdapter) {
            binding.pullLayout.isRefreshing = false

            if (datas.isNullOrEmpty()) {
                binding.rvVideo.visibility = View.GONE
                binding.vNoData.visibility = View.VISIBLE
            } else {
                binding.rvVideo.visibility = View.VISIBLE
                binding.vNoData.visibility = View.GONE
            }
            adapter.setData(datas)
        }
    }
}
