/*
 * Shows the memories screen: a banner of up to five images above a vertical list of memories that
 * loads more pages as the user scrolls down, where shaking the device switches the list layout and
 * gives a short vibration. Banner images come from the static bannerData that launch fills before
 * the activity starts; when that is null they are built from the memories once the view model's
 * LiveData emits. The accelerometer listener is registered in initSensor and onResume, and removed
 * in onPause and onDestroy.
 */
package com.mivano.databox.photos.aimemory

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.aop.compliances.SensorManagerWrapper
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.databinding.ActivityMemoryBinding
import com.mivano.databox.photos.fileimages.foldersview.ImageAdapter
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryModel
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.largetitle.LargeTitleBarLayoutOffsetListener
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.indicator.CircleIndicator

class MemoryActivity : BaseActivity(), SensorEventListener {

    companion object {
        val KEY_DATA = "KEY_DATA"
        const val SHAKE_COOLDOWN_TIME = 2000L // 2秒冷却时间
        /**
         * Shared by every instance of the activity. launch sets it, and onDestroy clears it only
         * when the activity is not being recreated for a configuration change, so a rotated
         * activity shows the same banner again.
         */
        var bannerData: List<FileObject>? = null
        /**
         * The banner list travels through the companion field rather than the Intent, so the
         * started Intent carries no extras.
         */
        fun launch(context: Context, data: List<FileObject>?) {
            val intent = Intent(context, MemoryActivity::class.java)
            bannerData = data
            context.startActivity(intent)
        }
    }

    val binding by inflateViewBinding(ActivityMemoryBinding::inflate)
    val memoryViewModel by viewModels<MemoryViewModel>()

    /**
     * Assigned in initView. The observer, the scroll listener and onSensorChanged all use it and
     * rely on initView having run first.
     */
    private lateinit var adapter: MemoryAdapter
    private var imageAdapter: ImageAdapter? = null
    /**
     * Wall-clock time in milliseconds of the last shake that was accepted. It starts at 0, so the
     * first strong shake always passes the cooldown check.
     */
    private var lastShakeTime = 0L
    private val detailClickListener = object : MemoryAdapter.DetailClickListener {

        override fun onClick(code: String) {
            SpmUtil.click("Button-click_play_memory")
            MemoryPlayActivity.launch(this@MemoryActivity, code)
        }

        override fun delete(code: String) {
            SpmUtil.click("Button-click_long_press_rm_memory")
            memoryViewModel.deleteMemory(code)
        }
    }

    // 传感器相关
    private var sensorManager: SensorManager? = null
    private var accelerometerSensor: Sensor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initActionBar()
        initData()
        initListener()
        initView()
        initSensor()
    }

    private fun initData() {
        memoryViewModel.loadAiMemory()
        // A lifecycle-bound LiveData observer is first called only once the activity is started.
        // By then initView, which runs after initData in onCreate, has already created adapter and
        // imageAdapter.
        memoryViewModel.memory.observe(this) {
            binding.memoryTitle.text = memoryViewModel.title
            binding.memoryMessage.text = memoryViewModel.desc
            if (it.isNullOrEmpty()) {
                binding.empty.root.visibility = View.VISIBLE
            } else {
                binding.empty.root.visibility = View.GONE
                adapter.initRandomRotation(it.size)
                adapter.setData(it)
                // The banner is filled from the memories only while bannerData is null. Once it is
                // set, later emissions such as extra pages from loadingMore leave the banner
                // alone: if the first emission has 8 memories, the banner keeps the files picked
                // from those and no others.
                if (bannerData == null) {
                    bannerData = genBannerData(it)
                    imageAdapter?.setDatas(bannerData)
                    // Jumps back to the first banner page without animation after the data is
                    // replaced.
                    binding.banner.setCurrentItem(0, false)
                }
            }
        }
    }

    /**
     * Takes the first file of each memory, skipping memories whose file list is null or empty, and
     * stops after five files.
     */
    fun genBannerData(data: List<AiMemoryModel>): List<FileObject> {
        val list = arrayListOf<FileModel>()
        for (i in data) {
            val f =  i.files?.firstOrNull()
            if (f !=null) {
                list.add(f)
            }
            // Example: memories whose files are [a], null, [b, c], [d], [e], [f], [g] give a, b,
            // d, e, f; the loop stops once the fifth file is added.
            if (list.size >=5) {
                break
            }
        }
        return FileObject.fromModels(list)!!
    }

    private fun initView() {
        // When launch supplied data, the banner starts with it; otherwise it starts empty until
        // the observer fills it.
        imageAdapter = if (bannerData != null) ImageAdapter(bannerData!!) else ImageAdapter(emptyList<FileObject>())
        imageAdapter?.setImageType(ThumbnailSizeTypeEnum.MIDDLE)
        binding.banner.setAdapter(imageAdapter).addBannerLifecycleObserver(this).setIndicator(CircleIndicator(this))
        adapter = MemoryAdapter()
        binding.details.setAdapter(adapter)
        adapter.setListener(detailClickListener)
        binding.details.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        if (!AlbumSettings.getMemoryListShakeShow()){
            ShakeTipsFragment().show(this,"")
        }

    }
    /**
     * Picks the API by SDK level: S and later use the default vibrator from VibratorManager, O and
     * later a one-shot VibrationEffect at default amplitude, and older versions the deprecated
     * vibrate(ms). The time is in milliseconds, and the shake handler passes 50.
     */
    fun vibrateForOneSecond(time: Long) {
        // Get instance of Vibrator from current Context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator

            val effect = VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE)
            vibrator.vibrate(effect)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            val effect = VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE)
            vibrator.vibrate(effect)
        } else {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            @Suppress("DEPRECATION")
            vibrator.vibrate(time)
        }
    }
    fun initSensor() {
        // If the service is missing, as? yields null. The safe calls that follow then leave
        // accelerometerSensor null and register nothing.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        accelerometerSensor = sensorManager?.let {
            SensorManagerWrapper.getDefaultSensor(it, Sensor.TYPE_ACCELEROMETER)
        }
        accelerometerSensor?.also { sensor ->
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    private fun initActionBar() {
        val groupTitle = binding.groupTitle
        val lpTitle = groupTitle.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin equals the status bar height, so the title group sits below the status
        // bar.
        lpTitle.setMargins(0, ImmersiveStatusBarUtil.getStatusBarHeight(this), 0, 0)
        groupTitle.layoutParams = lpTitle

        val maskView = binding.maskView
        // Covers the status bar plus a 44dp bar. With a 72px status bar and a density of 3, the
        // height is 72 + 132 = 204px.
        val maskViewHeight = ImmersiveStatusBarUtil.getStatusBarHeight(this) + dp2px(this, 44f)
        val maskViewLayoutParams = maskView.layoutParams
        maskViewLayoutParams.height = maskViewHeight
        maskView.layoutParams = maskViewLayoutParams
    }

    private fun initListener() {
        binding.details.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reacts only to downward scrolls. With itemCount 20, positions 18 and 19 trigger
                // loadingMore, and it is called again on each such scroll event while the user
                // stays in that range.
                if (dy>0){
                    val lastVisibleItem =(recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()?:0
                    if (lastVisibleItem>= adapter.itemCount -2){
                        memoryViewModel.loadingMore()
                    }

                }
            }
        })
        binding.btnNormalBack.setOnClickWithTracking {
            finish()
        }

        binding.appbarLayout.addOnOffsetChangedListener(
            LargeTitleBarLayoutOffsetListener(this, binding.appbarLayout,
                object : LargeTitleBarLayoutOffsetListener.Callback {
                    override fun onOffsetChanged(
                        appBarLayout: AppBarLayout,
                        offset: Int,
                        totalScrollRange: Int
                    ) {
                        // The offset is 0 when the bar is fully expanded and grows negative as it
                        // collapses, so alpha goes from 0 to 1. For example, offset -150 with a
                        // range of 300 gives 0.5.
                        val alpha = Math.abs(offset / totalScrollRange.toFloat())
                        binding.maskView.alpha = alpha
                        binding.titleMaskTv.alpha = alpha

                    }

                    override fun onNavBarTitleVisibleChanged(isVisible: Boolean) {

                    }

                    override fun onNavBarColorChanged(newColor: Int) {

                    }
                }))
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            if (it.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
                val x = it.values[0]
                val y = it.values[1]
                val z = it.values[2]

                // 计算加速度
                val acceleration = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH)

                // 检测摇一摇
                val currentTime = System.currentTimeMillis()
                // A shake within 2000 ms of the last accepted one is ignored, so one long shake
                // toggles the mode only once.
                if (acceleration >= 3.0 && currentTime - lastShakeTime > SHAKE_COOLDOWN_TIME) {
                    lastShakeTime = currentTime
                    // 摇一摇后切换列表单列多列,并短暂震动
                    adapter.changeMode()
                    vibrateForOneSecond(50)
                    SpmUtil.click("Button-click_shake_memory")
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // 当传感器的精度发生变化时调用
    }

    override fun onResume() {
        super.onResume()
        // Registers again after onPause removed the listener. On first start it is also registered
        // in initSensor.
        accelerometerSensor?.also { sensor ->
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes the listener from every sensor, so no shakes are handled while the screen is
        // paused.
        sensorManager?.unregisterListener(this)
    }

    override fun getPageName(): String {
        return "Page_ai_memory"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b65544925"
    }

    override fun onDestroy() {
        super.onDestroy()
        // isChangingConfigurations is true during rotation, and then the shared list is kept for
        // the new instance.
        if (!isChangingConfigurations) {
            bannerData = null
        }
        sensorManager?.unregisterListener(this)
    }
}
