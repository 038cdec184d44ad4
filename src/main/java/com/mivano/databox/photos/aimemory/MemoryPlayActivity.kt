/*
 * Plays an AI memory as a timed slideshow: photos auto-advance in a banner while music plays,
 * description sentences cycle, a photo slowly zooms and a segmented progress bar fills. The code
 * extra from the intent goes to the view model, and the memoryDetail observer stores the current
 * and next model and calls startPlay to set up every part. Selecting the last photo runs playEnd,
 * which after one loopTime shows an end panel previewing the next memory with a ten-second
 * countdown. The countdown's end or a tap calls requestNext, whose result comes back through the
 * same observer. The page listener, zoom animator and progress ticker share currentPosition,
 * loopTime and progress on the main-thread handler.
 */
package com.mivano.databox.photos.aimemory

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.APPStateListener
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.databox.core.app.files.FontManager
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.ActivityMemoryPlayBinding
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryModel
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.listener.OnPageChangeListener
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.IOException

class MemoryPlayActivity : BaseActivity() {

    private val memoryViewModel: MemoryViewModel by viewModels()

    val binding by inflateViewBinding(ActivityMemoryPlayBinding::inflate)

    var currentModel: AiMemoryModel? = null

    var nextModel: AiMemoryModel? = null

    private var currentFileObjects: List<FileObject>? = null

    private var currentImages: List<String>? = null

    private var imageAdapter: MemoryPlayAdapter? = null

    /**
     * Number of slides, used only to divide the music time; startPlay never sets it below 1.
     */
    private var size = 1

    /**
     * Index of the banner page last selected; it bounds the progress value and picks the photo
     * whose details are shown.
     */
    private var currentPosition = 0

    private var initCode: String? = ""

    private var category: String? = ""

    private var mediaPlayer: MediaPlayer? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set when a user drag starts and cleared once the resulting page selection is logged, so
     * pages the banner turns on its own log no swipe.
     */
    private var isDragging = false

    /**
     * Splits the description into sentences at ASCII and full-width commas, the ideographic full
     * stop, a period or a newline.
     */
    private val delimiters = "[,，。.\\n]".toRegex()

    /**
     * Display time of one slide in milliseconds; it also sets the zoom duration, the progress rate
     * and the delay before the end panel.
     */
    private var loopTime = DEFAULT_LOOP_TIME

    /**
     * Measured in slides: 2.5 means halfway through the slide at index 2.
     */
    private var progress = 0f

    private val appStateListener = object : APPStateListener {
        override fun onEnterBackground() {
            enterBackground()
        }

        override fun onEnterForeground() {
            enterForeground()
        }

    }

    /**
     * startPlay, reached through the observer set up in initData, relies on the adapter and player
     * that initView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initData()
        initView()
        initListener()
        registerAppStateListener()
    }

    private fun initData() {
        initCode = intent.getStringExtra(KEY_CODE)
        category = intent.getStringExtra(KEY_CATEGORY)

        // Without a code extra no request is made, and nothing plays.
        initCode?.let {
            memoryViewModel.getMemoryDetail(it, category.orEmpty())
        }

        memoryViewModel.memoryDetail.observe(this) {
            currentModel = it.first
            nextModel = it.second
            // With neither files nor images, only the empty panel shows and playback does not
            // start.
            if (currentModel?.files.isNullOrEmpty() && currentModel?.images.isNullOrEmpty()) {
                binding.empty.root.visibility = View.VISIBLE
                return@observe
            }
            binding.empty.root.visibility = View.GONE
            startPlay()
        }
    }

    fun enterBackground() {
        mediaPlayer?.pause()
        binding.banner.stop()
    }

    fun enterForeground() {
        // Resumes audio only if it is not already playing.
        if (mediaPlayer?.isPlaying != true) {
            mediaPlayer?.start()
        }
        binding.banner.start()
    }

    /**
     * Undoes what playEnd did (auto loop off, end panel shown) so a newly loaded memory starts
     * from its first page.
     */
    fun startPlay() {
        currentPosition = 0
        binding.playEnd.root.isGone = true
        binding.banner.isAutoLoop(true)

        binding.memoryTitle.text = currentModel?.prompt

        currentFileObjects = FileObject.fromModels(currentModel?.files)
        currentImages = currentModel?.images
        // size is null only if a list vanished between the checks, so the elvis keeps it at 1 or
        // more and the divisions below cannot hit zero.
        size = when {
            currentFileObjects?.isNotEmpty() == true -> currentFileObjects?.size
            currentImages?.isNotEmpty() == true -> currentImages?.size
            else -> 1
        } ?: 1
        // A missing duration gives 0, so every slide gets DEFAULT_LOOP_TIME.
        val totalTime = (currentModel?.musicDuration ?: 0) * 1000L

        // Example: 30 s of music over 5 photos gives 6000 ms per slide; over 20 photos it would be
        // 1500 ms, raised to 3000.
        loopTime = (totalTime / size).coerceAtLeast(DEFAULT_LOOP_TIME)
        binding.banner.setLoopTime(loopTime)

        binding.memoryTitle.isSelected = true

        val sentences = currentModel?.desc?.split(delimiters)?.filter { it.isNotBlank() }
        if (sentences != null) {
            if (sentences.isNotEmpty()) {
                // Spreads the music time over the sentences: 30000 ms and 4 sentences give 7500 ms
                // each, never less than 3000.
                val characterDelayTime = (totalTime / sentences.size).coerceAtLeast(DEFAULT_LOOP_TIME)
                binding.desc.setDelayTime(characterDelayTime)
            }
            binding.desc.setTextList(sentences)
        }

        // File objects take priority when non-empty; otherwise the plain image URL list feeds the
        // banner.
        currentFileObjects?.takeIf { it.isNotEmpty() }?.let {
            imageAdapter?.setDatas(getUrlFromObjects(it))
        } ?: currentImages?.let {
            imageAdapter?.setDatas(it)
        }

        currentModel?.music?.let {
            playAudio(it)
        }

        // One progress segment per file object.
        binding.progress.setCount(currentFileObjects?.size ?: 0)

        // 初始化位置、时间、背景图
        currentFileObjects?.takeIf { it.isNotEmpty() }?.let {
            val fileObject = it[0]
            initBottomPhoto(fileObject)
            initLocationTime(fileObject)
        }
        // Starts the progress ticker from zero for the new memory.
        updateProgress()
    }

    /**
     * Builds the big-thumbnail URL for each file, skipping files that yield none.
     */
    fun getUrlFromObjects(objects: List<FileObject>): List<String> {
        val images = mutableListOf<String>()
        objects.forEach { fileObject ->
            fileObject.getThumbnailUrlByType(ThumbnailSizeTypeEnum.BIG)?.let { url ->
                images.add(url)
            }
        }
        return images
    }

    /**
     * Registered in onCreate and removed in onDestroy; the same listener instance must be passed
     * both times.
     */
    fun registerAppStateListener() {
        //前后台感知
        val lifecycleMonitor = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
        lifecycleMonitor.registerAppStateListener(appStateListener)
    }

    fun unRegisterAppStateListener() {
        //前后台感知
        val lifecycleMonitor = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
        lifecycleMonitor.unregisterAppStateListener(appStateListener)
    }

    /**
     * Reuses the one MediaPlayer from initView: stop and reset return it to idle so a new source
     * can be set, and after onDestroy nulls it every call does nothing. Playback starts when
     * preparation finishes and does not loop.
     */
    fun playAudio(newUrl: String) {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        try {
            mediaPlayer?.setDataSource(newUrl)
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener {
                it.start()
                it.isLooping = false
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the banner adapter with no items and the shared media player; startPlay fills both
     * later.
     */
    private fun initView() {
        imageAdapter = MemoryPlayAdapter(emptyList())
        binding.banner.setStartPosition(0)
        binding.banner.setAdapter(imageAdapter)
        mediaPlayer = MediaPlayer()

        // The typeface binding runs only while the activity is resumed.
        lifecycleScope.launchWhenResumed {
            with(FontManager) {
                binding.playEnd.memoryTitle.bindTypeface(
                    "https://static.example/resources/0.0.9/font/lxgwwenkaimono_bold2.ttf"
                )
                binding.desc.bindTypeface(
                    "https://static.example/resources/0.0.9/font/lxgwwenkaimono_bold2.ttf"
                )
            }
        }
    }

    private fun initListener() {
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            // A drag-caused selection is logged as a right swipe when the index grows and a left
            // swipe otherwise, then the flag is cleared.
            override fun onPageSelected(position: Int) {
                if (isDragging) {
                    // 主动滑动才记录滑动事件
                    if (position > currentPosition) {
                        // 滑动事件
                        SpmUtil.click("Button-click_swipe_r_memory")
                    } else {
                        SpmUtil.click("Button-click_swipe_l_memory")
                    }
                    isDragging = false
                }
                currentPosition = position
                // Reaching the last file page schedules the end panel after that slide's full
                // time.
                if (currentPosition == currentFileObjects?.lastIndex) {
                    playEnd()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // Dragging on the last page skips the wait and ends at once; any drag stops
                    // the zoom and hides its overlay.
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        isDragging = true
                        if (currentPosition == currentFileObjects?.lastIndex) {
                            playEndImmediately()
                        }
                        recoverImage()
                    }

                    ViewPager.SCROLL_STATE_SETTLING -> {
                        recoverImage()
                    }
                    // Once the banner rests, the background, zoom image and location/time labels
                    // are reloaded for the new page, with a bounds check on the index.
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if (currentPosition >= 0 && currentPosition < (currentFileObjects?.size ?: 0)) {
                            currentFileObjects?.get(currentPosition)?.let { fileObject ->
                                initBottomPhoto(fileObject)
                                initLocationTime(fileObject)
                            }
                        }
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
        binding.close.setOnClickWithTracking {
            // 返回点击事件
            SpmUtil.click("Button-click_close_memory_player")
            finish()
        }
        // 重播
        binding.playEnd.replay.setOnClickWithTracking {
            replay()
            SpmUtil.click("Button-click_replay_memory")
        }
        // 下一遍
        binding.playEnd.memoryPhoto.setOnClickWithTracking {
            // Stopping the countdown keeps its onFinish from asking for the next memory a second
            // time.
            countDownTimer.cancel()
            requestNext()
        }
    }

    /**
     * Restarts the same memory from its first page without a new request: banner data, audio from
     * the start, sentences and progress.
     */
    fun replay() {
        countDownTimer.cancel()
        currentPosition = 0
        binding.playEnd.root.isGone = true
        binding.banner.isAutoLoop(true)
        currentFileObjects?.let {
            imageAdapter?.setDatas(getUrlFromObjects(it))
        } ?: currentImages?.let {
            imageAdapter?.setDatas(it)
        }

        currentModel?.music?.let {
            playAudio(it)
        }
        currentModel?.desc?.split(delimiters)?.filter { it.isNotBlank() }?.let {
            binding.desc.setTextList(it)
        }
        updateProgress()

    }

    /**
     * Prefers the next memory's code and falls back to the code the screen opened with, so the
     * first memory plays again if there is no next one. The answer reaches startPlay through the
     * memoryDetail observer.
     */
    fun requestNext() {
        SpmUtil.click("Button-click_play_next_memory")
        nextModel?.code?.let {
            memoryViewModel.getMemoryDetail(it)
        } ?: kotlin.run {
            initCode?.let {
                memoryViewModel.getMemoryDetail(it)
            }
        }
    }

    /**
     * Waits one loopTime so the last photo is shown for a full slide; removing the runnable first
     * stops repeated selections from stacking up end panels.
     */
    fun playEnd() {
        binding.banner.stop()
        binding.banner.isAutoLoop(false)
        binding.desc.stop()
        handler.removeCallbacks(playNextRunnable)
        handler.postDelayed(playNextRunnable, loopTime)
    }

    /**
     * Same as playEnd but shows the end panel right away, for a drag on the last page.
     */
    fun playEndImmediately() {
        binding.banner.stop()
        binding.banner.isAutoLoop(false)
        binding.desc.stop()
        handler.removeCallbacks(playNextRunnable)
        handler.post(playNextRunnable)
    }

    /**
     * Stops the progress ticker, starts the ten-second countdown, shows the next memory's prompt
     * and description, and jumps the banner back to page 0 without animation.
     */
    private val playNextRunnable = Runnable {
        handler.removeCallbacks(updateProgressRunnable)
        countDownTimer.start()
        binding.playEnd.root.visibility = View.VISIBLE
        binding.playEnd.memoryTitle.text = nextModel?.prompt
        binding.playEnd.memoryDesc.text = nextModel?.desc
        binding.banner.setCurrentItem(0, false)
        loadNextMemoryPhoto()
    }

    /**
     * Loads the next memory's first photo as a medium thumbnail for the tap target, and a blurred
     * copy of the current memory's last photo behind it; both show the current blurred background
     * until they load.
     */
    fun loadNextMemoryPhoto() {
        val fileObject = FileObject.fromModel(currentModel?.files?.lastOrNull())
        val nextFileObject = FileObject.fromModel(nextModel?.files?.firstOrNull())
        GlideExt.buildGlideRequest(this)
            ?.load(nextFileObject?.getThumbnailUrlByType(ThumbnailSizeTypeEnum.MIDDLE))
            ?.placeholder(binding.bottomPhoto.drawable)
            ?.into(binding.playEnd.memoryPhoto)

        GlideExt.buildGlideRequest(this)
            ?.load(fileObject?.getThumbnailUrlByType(ThumbnailSizeTypeEnum.BIG))
            ?.placeholder(binding.bottomPhoto.drawable)
            ?.apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
            ?.into(binding.playEnd.bottomPhoto)
    }

    /**
     * Loads the same big thumbnail twice, blurred for the background and sharp for the zoom
     * overlay, then starts the zoom for this slide.
     */
    fun initBottomPhoto(data: FileObject) {
        GlideExt.buildGlideRequest(this)
            ?.load(data.getThumbnailUrlByType(ThumbnailSizeTypeEnum.BIG))
            ?.placeholder(binding.bottomPhoto.drawable)
            ?.apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
            ?.into(binding.bottomPhoto)
        GlideExt.buildGlideRequest(this)
            ?.load(data.getThumbnailUrlByType(ThumbnailSizeTypeEnum.BIG))
            ?.into(binding.zoomInImage)
        startAnimationForCurrentItem()
    }

    fun initLocationTime(data: FileObject) {
        val country = data.imageMediaMetadata?.country
        val city = data.imageMediaMetadata?.city
        // Empty parts are dropped: country "A" and city "B" give "A·B", and only city "B" gives
        // "B".
        var locationText = listOf(country, city).filterNot { it.isNullOrEmpty() }.joinToString("·")
        binding.location.text = locationText
        val time = DateUtil.formatWithTime(this, data.createdAt)
        binding.time.text = getString(R.string.album_photo_shot_time, time)
        // The location icon and label show only when a country or city is present; the time label
        // is always filled, but its icon shows only for a non-empty formatted time.
        val hasLocation = !country.isNullOrEmpty() || !city.isNullOrEmpty()
        binding.locationImage.visibility = if (hasLocation) View.VISIBLE else View.GONE
        binding.location.visibility = if (hasLocation) View.VISIBLE else View.GONE
        binding.timeImage.visibility = if (!time.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun getPageName(): String {
        return "Page_memory_player"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b65565752"
    }

    /**
     * Counts down 10 s in 1 s ticks; adding 1 shows 10 down to 1, since a tick at 9998 ms left
     * gives 9 + 1 = 10.
     */
    private val countDownTimer = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val countDownSeconds = (millisUntilFinished / 1000) + 1
            binding.playEnd.countDown.text = countDownSeconds.toString()
        }

        override fun onFinish() {
            requestNext()
        }
    }

    /**
     * Cancels the timer, both handler runnables and the animator so none of them touch views after
     * destruction, and nulls the player after release.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.banner.destroy()
        countDownTimer.cancel()
        handler.removeCallbacks(playNextRunnable)
        handler.removeCallbacks(updateProgressRunnable)

        unRegisterAppStateListener()
        mediaPlayer?.release()
        mediaPlayer = null

        // 取消动画
        animator.cancel()
    }

    /**
     * Removing first keeps a single ticker running; the first tick lifts progress from 0 up to
     * currentPosition through the clamp.
     */
    fun updateProgress() {
        progress = 0f
        handler.removeCallbacks(updateProgressRunnable)
        handler.postDelayed(updateProgressRunnable, PROGRESS_INTERVAL)
    }

    /**
     * Scales from 100% to 110% over one slide.
     */
    private val animator = ValueAnimator.ofFloat(1.0f, 1.1f)

    /**
     * One animator is reused: cancelling and removing old listeners first means only one listener
     * drives the overlay, and the duration equals loopTime so the zoom spans one slide.
     */
    fun startAnimationForCurrentItem() {
        animator.cancel() // 取消动画

        animator.duration = loopTime

        binding.zoomInImage.visibility = View.VISIBLE
        binding.zoomInImage.scaleX = 1.0f
        binding.zoomInImage.scaleY = 1.0f

        val zoomInImage = binding.zoomInImage

        animator.removeAllUpdateListeners()
        animator.addUpdateListener { animation ->
            // 获取动画的当前值
            val scale = animation.animatedValue as Float
            // 设置图片的缩放比例
            zoomInImage.scaleX = scale
            zoomInImage.scaleY = scale
        }

        animator.start()
    }

    /**
     * Hides the zoom overlay at normal scale while the user drags or the banner settles.
     */
    fun recoverImage() {
        animator.cancel() // 取消动画

        // 重置图片缩放状态
        binding.zoomInImage.scaleX = 1.0f
        binding.zoomInImage.scaleY = 1.0f

        // 隐藏图片
        binding.zoomInImage.visibility = View.GONE
    }


    /**
     * Each 30 ms tick adds 30/loopTime: with 3000 ms that is 0.01, so one slide fills in 100
     * ticks. It reposts itself until playNextRunnable, updateProgress or onDestroy removes it.
     */
    private val updateProgressRunnable = object : Runnable {
        override fun run() {
            progress += PROGRESS_INTERVAL.toFloat() / loopTime
            // Keeps progress inside the current slide's segment, from currentPosition to
            // currentPosition + 1, so a manual swipe moves the bar straight to the right segment.
            if (progress > (currentPosition + 1)) {
                progress = (currentPosition + 1) * 1f
            }
            if (progress < currentPosition) {
                progress = currentPosition * 1f
            }
            binding.progress.updateProgress(progress)
            handler.postDelayed(this, PROGRESS_INTERVAL)
        }
    }

    companion object {

        const val KEY_CODE = "key_code"
        const val KEY_CATEGORY = "key_category"

        const val PROGRESS_INTERVAL = 30L

        const val DEFAULT_LOOP_TIME = 3000L

        /**
         * Starts the player with a memory code and optional category, both read back in initData.
         */
        fun launch(context: Context, code: String, category: String = "") {
            val intent = Intent(context, MemoryPlayActivity::class.java)
            val bundle = Bundle()
            bundle.putString(KEY_CODE, code)
            bundle.putString(KEY_CATEGORY, category)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
