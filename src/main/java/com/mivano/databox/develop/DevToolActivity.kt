/*
 * A developer screen that connects each control in the inflated layout to a debug switch or
 * action. These cover player and reader flags, server environment, theme, launcher icon, instant
 * patch loading, cache clearing, debug URLs, simulated crashes, voice recognition, token refresh
 * and local album listing. onCreate sets the content view first and then calls the init methods in
 * turn. Each one reads the current setting to preset its control, then attaches a listener that
 * writes changes back. The crash handler and audio listener registered here are removed in
 * onDestroy, and environment or cache changes end in restartApp.
 */
package com.mivano.databox.develop

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.exception.PanException
import com.mivano.common.log.BehaviorUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.common.util.PreferenceUtils
import com.mivano.common.util.restart
import com.mivano.common.util.toSha256
import com.mivano.common.util.dark.DarkThemeManager
import com.mivano.databox.Bootstrap
import com.mivano.databox.account.user.User
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.biz.voice.AudioRecordListener
import com.mivano.databox.biz.voice.AudioRecordManager
import com.mivano.databox.crash.CrashBandageInitializer
import com.mivano.databox.crash.CrashReporterHandler
import com.mivano.databox.crash.FixException
import com.mivano.databox.crash.PanCrashMonitorImpl
import com.mivano.databox.databinding.ActivityDevToolBinding
import com.mivano.databox.ebook.EBookManager
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.flutter.DTFlutterManager
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mine.lab.AppIconSetting
import com.mivano.databox.navigation.Navigator
import com.mivano.databox.photos.albumsync.AlbumSyncFolderActivity
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.room.DbBuilderImpl
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.webview.jsbridge.BridgeWebHelper
import com.android.alibaba.ip.server.InstantPatcher
import com.android.alibaba.ip.utils.PreferencesUtils
import com.taobao.update.datasource.UpdateDataSource
import java.io.File
import java.lang.reflect.Constructor
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DevToolActivity : BaseActivity() {

    private val bindingDelegate = inflateViewBinding(ActivityDevToolBinding::inflate)
    
    val binding: ActivityDevToolBinding
        get() = bindingDelegate.value

    companion object {
        const val TAG = "DevToolActivity"
        /**
         * Preference key for the last debug URL that was opened in the web helper; initDebugUrl
         * reads it to prefill the field, and URLs sent to Navigator are never stored under it.
         */
        const val PK_DEBUG_URL = "com.acloud.pk_debug_url"

        fun launch(activity: Activity) = activity.startActivity(Intent(activity, DevToolActivity::class.java))
    }

    /**
     * While this screen is alive, every crash passed to this handler gains an extra entry under
     * TAG built from the throwable message and thread name; either may be null and then appears as
     * the text null.
     */
    private val crashHandler = object : CrashReporterHandler {
        override fun onCaughtReporter(thread: Thread?, throwable: Throwable?): Map<String, String> {
            val reason = "测试测试测试message=${throwable?.message}, name=${thread?.name}"
            BehaviorUtil.info(TAG, "测试当前崩溃写入:", reason)
            return mapOf(TAG to reason)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The switch shows the inverse of useYoukuPlayer: checked means the flag is false, and
        // each toggle stores the negated checked state.
        binding.switchPlayerUc.apply {
            isChecked = !DevToolManager.useYoukuPlayer
            setOnCheckedChangeListener { _, isChecked -> DevToolManager.useYoukuPlayer = !isChecked }
        }

        // With a null monitor instance nothing is registered; the unregister call in onDestroy is
        // null-safe in the same way.
        PanCrashMonitorImpl.instance?.registerCrashHandler(crashHandler)
        initJni()
        initDeviceId()
        binding.switchReader.apply {
            isChecked = EBookManager.localDebug
            setOnCheckedChangeListener { _, isChecked -> EBookManager.localDebug = isChecked }
        }
        initEnvMode()
        initDarkMode()
        initAppIcon()
        initInstantRun()
        initClearCache()
        initDebugUrl()
        initCrash()
        initVoice()
        initLocalAlbumInfo()
        initLogin()
    }

    fun initJni() {
        // Each click creates, initializes and destroys its own native helper, so no native state
        // is kept between clicks; a working add shows 3+8=11.
        binding.btnAdd.setOnClickWithTracking {
            val crasher = NativeCrasherDemo().apply {
                init()
            }
            CustomToast.showToast("3+8=${crasher.add(3, 8)}")
            crasher.destroy()
        }
        binding.btnJniCrash.setOnClickWithTracking {
            // This helper gets no init or destroy, and its result is shown only if crash()
            // returns.
            val crasherDemo = NativeCrasherDemo()
            CustomToast.showToast("result=${crasherDemo.crash()}")
        }
    }

    fun initDeviceId() {
        // Each click makes a new random UUID, hashes it with toSha256, shows the hash and stores
        // that hash as the user device id, replacing the previous one.
        binding.btDeviceIdNew.setOnClickWithTracking {
            val deviceId = UUID.randomUUID().toString()
            val deviceIdSha = deviceId.toSha256()
            binding.etDeviceId.setText(deviceIdSha)
            this.getUserDeviceManger().setUserDeviceId(deviceIdSha)
        }
    }

    fun initLogin() {
        binding.rgLoginMode.apply {
            // Radio ids paired with the mode strings stored under sp_login_mode_mock.
            val modes = listOf(
                    binding.rbLoginRandom.id to "random",
                    binding.rbLoginShort.id to "short",
                    binding.rbLoginLong.id to "long",
                    binding.rbLoginClose.id to "close"
            )
            // The stored mode, close by default, selects its button; an unknown stored value
            // leaves none checked.
            val mode = PreferenceUtils.getString("sp_login_mode_mock", "close")
            modes.find { it.second == mode }?.first?.let {
                // check runs before the listener is attached, so preselecting neither writes the
                // preference nor shows the toast.
                check(it)
            }
            setOnCheckedChangeListener { _, checkedId ->
                modes.find { it.first == checkedId }?.second?.let {
                    PreferenceUtils.putString("sp_login_mode_mock", it)
                }
                // Shown on every change, even when checkedId matches no mode and nothing is
                // stored.
                CustomToast.showToast("修改成功下次启动生效")
            }
        }
    }

    fun initEnvMode() {
        val rgEnv = binding.rgEnvMode
        // Only pre-release and release are preselected; any other current environment leaves the
        // group unchecked.
        if (DevEnvManager.getInstance().isPreRelease) rgEnv.check(binding.rbEnvPreRelease.id) else if (DevEnvManager.getInstance().isRelease) {
            rgEnv.check(binding.rbEnvRelease.id)
        }
        rgEnv.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.rbEnvPreRelease.id -> DevEnvManager.getInstance().switchEnvPreRelease()
                binding.rbEnvRelease.id -> DevEnvManager.getInstance().switchEnvRelease()
                else -> CustomToast.showToast("不支持的环境")
            }
            // Every change, including the unsupported branch, schedules restartApp after 1000 ms,
            // so a switch is always followed by logout and restart.
            rgEnv.handler.postDelayed({ restartApp() }, 1000)
        }
    }

    fun initClearCache() {
        binding.btnClearCache.setOnClickWithTracking {
            // Only direct files of the app's shared_prefs directory are removed, keeping names
            // containing userinfo or ContextData; the database is then cleared for the current
            // user id, or for 0 when there is none.
            val dir = File("/data/data/$packageName/shared_prefs")
            deleteFilesByDirectory(dir)
            DbBuilderImpl(this@DevToolActivity.application, AppInfoUtil.getUserId() ?: "0").clearDb()
            CustomToast.showToast("清除成功")
            // With the kill box checked, the launch intent is started with CLEAR_TOP and
            // restartApp then logs out and restarts.
            if (binding.cbKillApp.isChecked) {
                val intent = packageManager.getLaunchIntentForPackage(packageName)
                intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                startActivity(intent)
                restartApp()
            }
        }
        binding.btnClearUser.setOnClickWithTracking {
        }
    }

    fun initDarkMode() {
        binding.rgDarkMode.apply {
            // The follow-system option is visible only when DarkThemeManager.isAtLeastQ() is true.
            if (DarkThemeManager.isAtLeastQ()) {
                binding.rbFollowSysDarkMode.visibility = View.VISIBLE
            } else {
                binding.rbFollowSysDarkMode.visibility = View.GONE
            }
            // Radio ids paired with the theme mode strings; the current mode preselects its button
            // before the listener exists, so preselection does not call applyTheme.
            val modes = listOf(
                    binding.rbNightMode.id to "dark",
                    binding.rbLightMode.id to "light",
                    binding.rbFollowSysDarkMode.id to "default"
            )
            val mode = DarkThemeManager.curThemeMode
            modes.find { (_, value) -> value == mode }?.first?.let {
                check(it)
            }
            setOnCheckedChangeListener { g, checkedId ->
                modes.find { it.first == checkedId }?.second?.let {
                    // A user selection applies the mapped mode with true as the second argument.
                    DarkThemeManager.applyTheme(it, true)
                }
            }
        }
    }

    fun initDebugUrl() {
        // A stored URL, if present, prefills the field.
        val debugUrl = PreferenceUtils.getString(PK_DEBUG_URL)
        if (debugUrl != null) {
            binding.etDebugUrl.setText(debugUrl)
        }
        binding.btnDebugUrl.setOnClickWithTracking {
            val testUrl = binding.etDebugUrl.text.toString()
            // Empty text only prompts; text containing smartdrive is parsed and handed to
            // Navigator without being saved; anything else is saved under PK_DEBUG_URL first and
            // then opened in the web helper.
            if (testUrl.isEmpty()) {
                CustomToast.showToast("请输入调试的目标地址")
            } else if (testUrl.contains("smartdrive")) {
                val testUri = Uri.parse(testUrl)
                Navigator.navigate(this@DevToolActivity, testUri)
            } else {
                PreferenceUtils.putString(PK_DEBUG_URL, testUrl)
                BridgeWebHelper.launchUrl(this@DevToolActivity, testUrl)
            }
        }
        binding.btnFlutterDebug.setOnClickWithTracking {
            DTFlutterManager.instance.openFlutterPage(this@DevToolActivity, "aion_debug_route_page")
        }
    }

    fun initAppIcon() {

        val cancelCallback: () -> Unit = {}
        val icons = AppIconSetting.ALL_ICON_LIST
        // Null when no current icon is found, which then matches no entry.
        val currentCode = AppIconSetting.getCurrentAppIcon(this)?.iconCode
        var iconIndex = 0
        // Every entry is scanned without breaking, so when several share the code the last one
        // wins, and iconIndex stays 0 when none match. With three icons and a match at position 1
        // the text reads range 0..2, current 1.
        for (i in icons.indices) {
            if (currentCode == icons[i].iconCode) {
                iconIndex = i
            }
        }
        binding.tvCurrentIcon.text = "图标范围:${icons.indices},当前:$iconIndex"
        binding.btAppIcon.setOnClickWithTracking {
            try {
                // Non-numeric input throws NumberFormatException, which the catch below only
                // traces; a number outside the list shows the valid range, such as 0~2 for three
                // icons.
                val index = binding.etIconIndex.text.toString().toInt()
                if (index in icons.indices) {
                    AppIconSetting.changeAppIconWithDialog(this, icons[index], cancelCallback)
                } else {
                    CustomToast.showToast("图标索引范围0~${icons.size - 1}")
                }
            } catch (e: Exception) {
                TraceUtil.trace(e.toString())
            }
        }
    }

    fun initInstantRun() {
        // The installed version name prefills the base version; a null name shows as the text
        // null.
        binding.etBaseVersion.setText(packageManager.getPackageInfo(packageName, 0).versionName.toString())
        binding.cbPatchType.apply {
            // The checkbox starts from the debuggable bit. Toggling overwrites the whole in-memory
            // applicationInfo.flags with a fixed value for each state instead of changing that
            // single bit.
            isChecked = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    applicationInfo.flags = 953695814
                    CustomToast.showToast("已经切换到debug")
                } else {
                    applicationInfo.flags = 953695813
                    CustomToast.showToast("已经切换到release")
                }
            }
        }
        // Prefilled from the stored patch version, 1 when none is stored.
        binding.etPatchVersion.setText(PreferencesUtils.getInt(application, "instant_patch_version", 1).toString())


        binding.btInstantRun.setOnClickWithTracking {
            val baseVersion = binding.etBaseVersion.text.toString()
            // A non-numeric patch version stops here, before any preference is written.
            val patchVersion = binding.etPatchVersion.text.toString().toIntOrNull() ?: run {
                CustomToast.showToast("patch版本解析错误")
                return@setOnClickWithTracking
            }
            // Effective version is reset to 0 and base version, patch version and priority 1 are
            // written before initPatcher runs below.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("instantpatch_effective_version", "0").apply()
            PreferencesUtils.putString(application, "instant_base_Version", baseVersion)
            PreferencesUtils.putInt(application, "instant_patch_version", patchVersion)
            PreferencesUtils.putInt(application, "instant_patch_priority", 1)
            val instantPatcher = InstantPatcher.create(this)
            // Reflection sets the patcher's private savePatchInfo field to null; getDeclaredField
            // throws if no such field exists, and nothing here catches that.
            val field = instantPatcher.javaClass.getDeclaredField("savePatchInfo")
            field.isAccessible = true
            field.set(instantPatcher, null)
            // The update data source cache is cleared before initPatcher, so patch loading
            // restarts from the values just written.
            UpdateDataSource.getInstance().clearCache()
            Bootstrap.initPatcher(application)
            CustomToast.showToast("开始加载")
        }
    }

    fun initCrash() {
        // Builds a throwable from the fix entry at the typed index and throws it from the click.
        binding.btnCrash.setOnClickWithTracking {
            var exception: Throwable? = null
            try {
                // The early returns skip the failure toast. A NumberFormatException from toInt, or
                // any other exception such as a class lookup failure inside getException, leaves
                // exception null and ends in the failure toast. With two fix entries, index 2 only
                // shows the out-of-bounds toast.
                val setting = getCrashBandageSetting() ?: return@setOnClickWithTracking
                if (binding.etCrashIndex.text.toString().isEmpty()) {
                    CustomToast.showToast("index为空")
                    return@setOnClickWithTracking
                }
                val index = binding.etCrashIndex.text.toString().toInt()
                if (index < 0 || index >= setting.fixList.size) {
                    CustomToast.showToast("数组越界")
                    return@setOnClickWithTracking
                }
                val fixType = setting.fixList[index]
                exception = getException(fixType)
            } catch (e: NumberFormatException) {
                CustomToast.showToast("index解析错误")
            } catch (e: Exception) {
                CustomToast.showToast("json解析错误")
            }
            if (exception != null) {
                CustomToast.showToast("成功抛出异常:${exception.message}")
                // The throw sits outside the try, so the catches above cannot swallow the
                // simulated exception.
                throw exception
            } else {
                CustomToast.showToast("模拟异常失败")
            }
        }
        binding.btnLoadCrash.setOnClickWithTracking {
            val setting = getCrashBandageSetting() ?: return@setOnClickWithTracking
            CustomToast.showToast("装载成功")
            // Every parsed fix entry is appended to debugCrashSettingList.
            CrashBandageInitializer.debugCrashSettingList.addAll(setting.fixList)
        }
    }

    /**
     * Returns the parsed setting, or null after a toast when the field is empty or the parser
     * yields null. Every add_exception= occurrence is removed first, so a pasted key=value line
     * and plain JSON both parse.
     */
    fun getCrashBandageSetting(): CrashBandageInitializer.CrashBandageSetting? {
        val crashSettingStr = binding.etCrash.text.toString()
        if (crashSettingStr.isEmpty()) {
            CustomToast.showToast("数据不全")
            return null
        }
        val originSetting = if (crashSettingStr.contains("add_exception=")) {
            crashSettingStr.replace("add_exception=", "")
        } else {
            crashSettingStr
        }
        val setting = FastJsonProxy.parseObject(originSetting, CrashBandageInitializer.CrashBandageSetting::class.java)
        if (setting == null) CustomToast.showToast("json解析错误")
        return setting
    }

    fun initVoice() {
        binding.btVoiceRecording.setOnClickWithTracking {
            // Request code 1 links this request to onRequestPermissionsResult, which starts
            // recognition once access is granted.
            if (ContextCompat.checkSelfPermission(this@DevToolActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // 如果权限未授予，请求权限
                ActivityCompat.requestPermissions(this@DevToolActivity, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
            } else {
                // 权限已授予，可以开始录音
                AudioRecordManager.startRecognize()
            }
        }
        binding.btVoiceRecordingEnd.setOnClickWithTracking {
            AudioRecordManager.stopRecognize()
        }
        binding.btAccessToken.setOnClickWithTracking {
            // The refresh runs in a new IO-dispatcher coroutine that is not bound to this
            // activity's lifecycle. On failure, the PanException code (null for other exceptions)
            // and the message are logged and shown, and the success toast is reached only when
            // refreshTokenSync returns.
            CoroutineScope(Dispatchers.IO).launch {
                val user: User
                try {
                    user = AccountModuleApi.instance.refreshTokenSync()
                } catch (e: Exception) {
                    val errorCode = (e as? PanException)?.code
                    val reason = e.message ?: ""
                    TraceUtil.error(TAG, "refreshToken failed", errorCode, reason)
                    CustomToast.showToast("刷新失败:code=${errorCode},reason=${reason}")
                    return@launch
                }
                CustomToast.showToast("成功刷新:${user.expireTime}")
            }
        }
        // Registered under TAG and removed by that key in onDestroy; every recognized text,
        // partial or complete, replaces the view text, and volume changes are ignored.
        AudioRecordManager.addAudioRecordListener(TAG, object : AudioRecordListener {
            override fun onTextRecognized(text: String, isComplete: Boolean, error: String) {
                binding.tvVoiceText.text = text
            }

            override fun onVolumeChanged(volume: Float) {

            }
        })
        binding.toAlbumSyncActivity.setOnClickListener {
            AlbumSyncFolderActivity.launch(this)
        }
    }

    fun initLocalAlbumInfo() {
        // The header shows the folder count, or null when the callback passes null. Each folder
        // then adds a line with its name and id, followed by an empty line.
        AlbumDataSourceManager.getLocalFolders { folders ->
            val builder = StringBuilder()
            builder.append("本地相册信息:${folders?.size}").append('\n')
            folders?.forEach {
                builder.append("name: ${it.folder}, folderId: ${it.folderId}").append(" \n")
                        .append("\n")
            }
            binding.tvLocalAlbumInfo.text = builder.toString()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other request code, an empty result or a denial shows the refusal toast.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 权限请求成功，假设可以开始录音
            AudioRecordManager.startRecognize()
        } else {
            // 权限被拒绝，处理情况
            CustomToast.showToast("用户拒绝了授权")
        }
    }

    override fun onDestroy() {
        // The recorder is released and the listener and crash handler are removed before
        // super.onDestroy.
        AudioRecordManager.release()
        AudioRecordManager.removeAudioRecordListener(TAG)
        PanCrashMonitorImpl.instance?.unregisterCrashHandler(crashHandler)
        super.onDestroy()
    }

    /**
     * Builds a throwable from the fix entry; returns null only when the type is missing.
     */
    fun getException(fixException: FixException): Throwable? {
        val stackElements = fixException.stackFrameList?.let { stackFrameList ->

            stackFrameList.map {
                var lastDotIndex = -1
                for (i in it.indices.reversed()) {
                    if (it[i] == '.') {
                        lastDotIndex = i
                        break
                    }
                }
                val className = it.substring(0, lastDotIndex)
                val methodName = it.substring(lastDotIndex + 1, it.length)
                StackTraceElement(className, methodName, null, 0)
            }.toTypedArray()
        }
        val type = fixException.type ?: return null
        // The type must name a loadable Throwable class with a public String constructor, or the
        // reflection calls throw to the caller.
        val exceptionClass: Class<out Throwable> = Class.forName(type) as Class<out Throwable>
        val constructor: Constructor<out Throwable> = exceptionClass.getConstructor(String::class.java)
        val obj = constructor.newInstance(fixException.message)
        // Frames replace the stack trace only when a frame list was given; otherwise the trace is
        // the one captured at construction here.
        stackElements?.let {
            obj.stackTrace = it
        }
        return obj
    }

    /**
     * Used by the environment switch and the cache-clear kill option.
     */
    fun restartApp() {
        AccountModuleApi.instance.logout(this)
        // Logout always runs first.
        restart(this)
    }

    /**
     * 删除方法 这里只会删除文件夹下的文件
     *
     * @param directory
     */
    fun deleteFilesByDirectory(directory: File?) {
        // A null, missing or non-directory argument does nothing. Only direct children are
        // visited, and delete on a non-empty subdirectory fails and leaves it in place.
        if (directory != null && directory.exists() && directory.isDirectory) {
            directory.listFiles()?.forEach {
                if (it != null && it.name.contains("userinfo")) {
                } else if (it != null && it.name.contains("ContextData")) {
                } else {
                    it?.delete()
                }
            }
        }
    }
}
