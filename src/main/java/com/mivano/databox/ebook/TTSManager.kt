/*
 * Sets up text-to-speech for the e-book reader. It fetches a license and a voice config from
 * EBookService, caches each Result, and builds the speech SDK's init JSON from the cached license
 * and an on-disk workspace. initTTSLicense must succeed before getInitParam can return a value.
 * initTTSConfig supplies the voice list, which falls back to a bundled asset when the fetch fails
 * or returns no voices. Path helpers resolve the voice, download and debug folders under the SDK
 * model path, and the guide and beta-tip flags apply only when the gray switch or local debug is
 * on.
 */
package com.mivano.databox.ebook

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.mivano.common.config.gray.GrayCenter
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.ebook.service.EBookService
import com.mivano.databox.ebook.service.idl.ReadConfigRequest
import com.mivano.databox.ebook.service.idl.ReadConfigResponse
import com.mivano.databox.ebook.service.idl.ReadConfigVoiceResponse
import com.mivano.databox.ebook.service.idl.ReadLicenseRequest
import com.mivano.databox.ebook.service.idl.ReadLicenseResponse
import com.mivano.databox.library.AppContext
import com.google.gson.reflect.TypeToken
import io.legado.app.help.config.AppConfig
import io.legado.app.utils.GSON
import java.io.File
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

object TTSManager {
    const val TAG = "TTSManager"
    const val ENCODE_TYPE = "pcm"
    const val DEFAULT_PRIORITY = "1"
    const val LOCAL_SYSTEM_VOICE_ID = "system"

    val TTS_LOG_LEVEL: Constants.LogLevel = Constants.LogLevel.LOG_LEVEL_DEBUG

    /**
     * Parsed once, on first access, from the bundled asset. A JSON parse failure gives an empty
     * list rather than an exception, but a missing asset still throws from open.
     */
    val defaultVoices: List<ReadConfigVoiceResponse> by lazy {
        AppContext.get().assets.open("defaultData${File.separator}tts_voices.json")
            .use { it.readBytes() }.let {
                String(it)
            }.let {
                kotlin.runCatching {
                    GSON.fromJson<List<ReadConfigVoiceResponse>>(
                        it, TypeToken.getParameterized(
                            List::class.java,
                            ReadConfigVoiceResponse::class.java
                        ).type
                    )
                }.getOrNull().orEmpty()
            }
    }

    /**
     * The single named thread runs download work one job at a time. The executor is created lazily
     * on first access.
     */
    val downloadCoroutineContext: CoroutineContext by lazy {
        Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "TTSDownload") }
            .asCoroutineDispatcher()
    }


    /**
     * Sends a tracking click with the mapped error code and the message, then passes the same
     * error on to EBookManager.
     */
    fun reportTTSError(error: Throwable) {
        kotlin.run {
            val params = EBookHelper.baseTraceArgs().apply {
                put("errorCode", TTSExceptionHelper.mapErrorCode(error))
                put("errorMsg", error.localizedMessage)
            }
            SpmUtil.click(
                "smartdrive.b46833157",
                "Page_book_SDK",
                "Button-click_tts_failure",
                params
            )
        }
        EBookManager.reportTTSError(error)
    }


    /**
     * 自带 TTS 引擎的声音名称
     */
    fun getLocalSystemVoiceName(): String =
    AppContext.get().getString(R.string.reader_tts_action_tone)

    /**
     * 听书灰度开关
     */
    val grayTTSBusiness: Boolean get() = GrayCenter.getBoolean("app", "tts")

    /**
     * 灰度开启或本地调试时打开
     */
    fun enableBetaTTSBusiness () = grayTTSBusiness || EBookManager.localDebug

    /**
     * Each field holds the latest Result, failures included. Null means the matching init call has
     * not finished yet. Both fields are assigned on the main dispatcher.
     */
    private var cacheTTSLicenseResult: Result<ReadLicenseResponse>? = null
    private var cacheConfigResult: Result<ReadConfigResponse>? = null

    /**
     * On success, the returned ttsDeviceId overwrites the stored one, so the next license request
     * sends it back. A failed result is still cached, which makes checkTTSLicenseValid false.
     */
    suspend fun initTTSLicense() {
        val user = getUserDeviceManger(AppContext.get())
        val utdId = user.getUtdId()
        val request = ReadLicenseRequest(utdId, AppConfig.ttsDeviceId)
        val result = EBookService.getLicense(request)
        if (result.isSuccess) {
            val wrapper = result.getOrThrow()
            AppConfig.ttsDeviceId = wrapper.ttsDeviceId
        }
        withContext(Dispatchers.Main) {
            cacheTTSLicenseResult = result
        }
    }

    /**
     * Caches the config result, whether it succeeded or failed, so that getValidTTSVoiceList can
     * read it.
     */
    suspend fun initTTSConfig() {
        val request = ReadConfigRequest("tts")
        val result = EBookService.getConfig(request)
        withContext(Dispatchers.Main) {
            cacheConfigResult = result
        }
    }

    /**
     * Example: no config cached yet, a failed fetch, or an empty voices list each give
     * defaultVoices. Three configured voices are returned as they are.
     */
    fun getValidTTSVoiceList(): List<ReadConfigVoiceResponse> {
        val configResponse = cacheConfigResult?.getOrNull()
        val cacheVoices = configResponse?.config?.voices.orEmpty()
        val list = cacheVoices.orEmpty()
        return list.ifEmpty {
            defaultVoices
        }
    }

    /**
     * True only when the last license fetch succeeded and returned a non-null value.
     */
    fun checkTTSLicenseValid(): Boolean {
        return cacheTTSLicenseResult?.getOrNull() != null
    }

    /**
     * 获取本地缓存的听书授权信息。
     *
     * @return `ReadLicenseResponse?` 听书授权信息。
     */
    fun getTTSLicense() = cacheTTSLicenseResult?.getOrNull()


    @Suppress("MagicNumber")
    fun getInitParam(context: Context): String? {
        // Returns null when the workspace is absent or no license is cached. Both cases are only
        // traced.
        val workFile = getWorkFile(context)
        if (!workFile.exists() && !workFile.isDirectory) {
            TraceUtil.trace(TAG, " getInitParam null with workFile invalid")
            return null
        }
        val license = getTTSLicense() ?: run {
            TraceUtil.trace(TAG, " license invalid")
            return null
        }
        // A linked map keeps insertion order, so the SDK and path keys come first in the JSON and
        // the license credentials follow.
        val params = linkedMapOf<String, Any>()
        val save_wav = "true"
        val getInitParam = File(workFile, "debug").absolutePath
        params.put("save_wav", save_wav)
        params.put("debug_path", getInitParam)
        params.put("workspace", workFile.absolutePath)
        params.put("mode_type", "0")
        // 设置SDK_CODE类型
        params.put("sdk_code", "software_nls_tts_offline")
        val parameters = JSONObject(params).apply {
            put("app_key", license.appKey)
            put("ak_id", license.stsAccessKeyId)
            put("ak_secret", license.stsAccessKeySecret)
            put("sts_token", license.stsToken)
            put("device_id", license.ttsDeviceId)
        }.toJSONString()
        return parameters
    }

    /**
     * Calls setTargetDataDir first, then creates the workspace and its debug folder before copying
     * the assets. A failed copy is only traced and does not stop the method.
     */
    fun initWorkFile(context: Context) {
        CommonUtils.setTargetDataDir("asr_my")
        val workFile = getWorkFile(context)
        if (!workFile.exists()) {
            workFile.mkdirs()
        }
        TraceUtil.trace(TAG, " workFile :$workFile")
        val debugFile = File(workFile, "debug")
        if (!debugFile.exists()) {
            debugFile.mkdirs()
        }
        val result = CommonUtils.copyTtsAssetsData(context)
        if (result) {
            TraceUtil.trace(TAG, " copyTtsAssetsData done")
        } else {
            TraceUtil.trace(TAG, " copyTtsAssetsData failed")
        }
    }

    fun getWorkFile(context: Context) = File(CommonUtils.getModelPath(context))

    /**
     * Falls back to the alias "aijia" when no voice is stored. Returns null when that voice's
     * folder does not exist under the workspace.
     */
    fun getCurrentVoiceWorkFile(context: Context): File? {
        val currentAlias = AppConfig.ttsVoice ?: "aijia"
        val targetVoiceFile = getTargetVoiceFile(context, currentAlias)
        return if (!targetVoiceFile.exists()) {
            null
        } else {
            targetVoiceFile
        }
    }

    /**
     * fontName is used as the voice folder name under tts/voices in the workspace.
     */
    fun getTargetVoiceFile(context: Context, fontName: String): File {
        val workFile = getWorkFile(context)
        val targetVoiceFile = joinTTSVoiceFilePath(fontName)
        return File(workFile, targetVoiceFile)
    }

    fun getVoiceFile(context: Context): File {
        val workFile = getWorkFile(context)
        return File(workFile, "tts/voices")
    }

    /**
     * Creates the download folder as a side effect. The returned voice file itself is not created.
     */
    fun getDownloadVoiceFile(context: Context, voiceName: String): File {
        val workFile = getWorkFile(context)
        val downloadFile = File(workFile, "download")
        if (!downloadFile.exists()) {
            downloadFile.mkdirs()
        }
        return File(downloadFile, voiceName)
    }

    fun joinTTSVoiceFilePath(voiceName: String): String {
        return "tts/voices/$voiceName"
    }

    /**
     * Checks the same path that getTargetVoiceFile builds, so it agrees with
     * getCurrentVoiceWorkFile for the same name.
     */
    fun hasVoiceFile(context: Context, voiceName: String): Boolean {
        val targetVoiceFile = getTargetVoiceFile(context, voiceName)
        return targetVoiceFile.exists()
    }

    /**
     * 是否显示听书引导
     */
    fun isShowReaderTTSIntroduction(): Boolean {
        return enableBetaTTSBusiness() && GuideSetting.isShowReaderTTSIntroduction()
    }

    /**
     * Does nothing while the beta business is off, so the guide stays pending until it is enabled.
     */
    fun consumeReaderTTSIntroduction() {
        if (enableBetaTTSBusiness()) {
            GuideSetting.consumeReaderTTSIntroduction()
        }
    }

    /**
     * 是否显示音色引导
     */
    fun isShowReaderTTSVoice(): Boolean {
        return enableBetaTTSBusiness() && GuideSetting.isShowReaderTTSConfigVoice()
    }

    fun consumeReaderTTSConfigVoice() {
        if (enableBetaTTSBusiness()) {
            GuideSetting.consumeReaderTTSConfigVoice()
        }
    }

    /**
     * 是否需要展示灰测提示
     */
    fun checkNeedBetaTips(): Boolean {
        // The stored value is the next time tips may show. Tips appear once the current time
        // reaches it.
        return enableBetaTTSBusiness() && GuideSetting.getReaderTTSBeteTipsLastUpdateTime() <= System.currentTimeMillis()
    }

    /**
     * 一周内不需要再弹窗提醒
     */
    fun updateReaderTTSBetaTipsTime() {
        if (!enableBetaTTSBusiness()) {
            return
        }
        // Example: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, so the tips stay hidden for one week
        // from now.
        GuideSetting.setReaderTTSBeteTipsLastUpdateTime(System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000L)
    }


}
