/*
 * Drives speech recognition by pairing a local AudioRecorder with the NativeNui engine and passing
 * recognized text, errors and volume to registered listeners on the main thread. A call to
 * startRecognize makes sure a recorder exists, fetches a token over RPC if none is held,
 * initializes the SDK once and then starts a push-to-talk dialog. The engine then pulls microphone
 * data through onNuiNeedAudioData, opens, pauses or closes the recorder through
 * onNuiAudioStateChanged, and reports results and errors through onNuiEventCallback. The shared
 * token and isInit fields tie these steps together: initSDK puts the token into its init
 * parameters, and release clears isInit so the next start initializes the engine again.
 */
package com.mivano.databox.biz.voice

import android.content.Context
import android.media.AudioRecord
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.EmptyRequest
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.biz.voice.idl.VoiceRemoteRpc
import com.mivano.databox.library.AppContext
import com.mivano.pantransfer.util.ThreadUtil
import com.lanvaza.utils.createDirIfNotExist
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

object AudioRecordManager : INativeNuiCallback {

    const val TAG = "AudioRecordManager"

    @JvmField
    var token = ""

    @JvmField
    var isInit = false

    @JvmField
    var audioRecorder: AudioRecorder? = null

    @JvmField
    val audioRecordListener: MutableMap<String, AudioRecordListener> = ConcurrentHashMap()

    /**
     * Runs the RPC on GlobalScope, so both callbacks run from that coroutine rather than on the
     * main thread; on success the token is stored before initSDK runs, so the init parameters
     * carry the new value.
     */
    fun getToken(successAction: (() -> Unit)? = null, failedAction: (() -> Unit)? = null) {
        GlobalScope.launch {
            VoiceRemoteRpc.getToken(EmptyRequest()).onSuccess {
                token = it.token
                TraceUtil.trace(TAG, " get token success")
                initSDK(AppContext.get())
                successAction?.invoke()
            }.onFailure {
                failedAction?.invoke()
                TraceUtil.error(TAG, "get token failed", it)
            }
        }
    }

    /**
     * Guarded by isInit, so repeated calls do nothing until release resets the flag.
     */
    fun initSDK(context: Context) {
        if (isInit) {
            return
        }
        val assetPath = CommonUtils.getModelPath(context)
        // Each initialization gets a new debug directory named by the current time, using the
        // internal cache when no external cache directory is available.
        val debugPath = "${context.externalCacheDir?.absolutePath ?: context.cacheDir.path}/debug_" + System.currentTimeMillis()
        debugPath.createDirIfNotExist()
        CommonUtils.copyAssetsData(context)
        NativeNui.GetInstance().initialize(this, genInitParams(assetPath, debugPath), Constants.LogLevel.LOG_LEVEL_VERBOSE, true)
        isInit = true
    }

    /**
     * If building the JSON throws, an empty string is returned and passed to the engine unchanged.
     */
    fun genInitParams(workPath: String, debugPath: String): String {
        var str = ""
        try {
            val nls_config = JSONObject()
            nls_config.put("app_key", "YOUR_APP_KEY")
            nls_config.put("token", token)
            nls_config.put("device_id", AppContext.get().getUserDeviceManger().getUserDeviceId())
            nls_config.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1")
            nls_config.put("workspace", workPath)
            nls_config.put("debug_path", debugPath)
            nls_config.put("service_mode", "4")
            str = nls_config.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * Turning on intermediate results is what makes EVENT_ASR_PARTIAL_RESULT events reach
     * onNuiEventCallback.
     */
    fun genParams(): String {
        var params = ""
        try {
            val nls_config = JSONObject()
            nls_config.put("enable_intermediate_result", true)
            val dialog_param = JSONObject()
            dialog_param.put("nls_config", nls_config)
            dialog_param.put("service_type", 0)
            params = dialog_param.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return params
    }

    /**
     * Reads the current token on every call, so a token fetched after initSDK still reaches each
     * new dialog.
     */
    fun genDialogParams(): String {
        var params = ""
        try {
            val dialog_param = JSONObject()
            dialog_param.put("token", token)
            params = dialog_param.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return params
    }

    /**
     * Creates a new recorder when none exists or when the previous one reports that it is no
     * longer alive.
     */
    fun initAudioRecord() {
        if (audioRecorder == null || (audioRecorder != null && !audioRecorder!!.isAlive)) {
            audioRecorder = AudioRecorder().apply {
                init(AppContext.get())
            }
        }
    }

    /**
     * With an empty token, startDialog runs only after the fetch succeeds; if the fetch fails,
     * listeners get an empty final result with the service-unavailable message.
     */
    fun startRecognize() {
        initAudioRecord()
        if (token.isEmpty()) {
            getToken({ startDialog() }) {
                sendText(null, "服务不可用，请稍后再试")
            }
        } else {
            if (!isInit) {
                initSDK(AppContext.get())
            }
            startDialog()
        }
    }

    fun startDialog() {
        NativeNui.GetInstance().setParams(genParams())
        // Parameters are applied before the dialog starts, so this dialog delivers intermediate
        // results.
        val ret = NativeNui.GetInstance().startDialog(Constants.VadMode.TYPE_P2T, genDialogParams())
        // a dialog is still running: cancel it and start again
        if (ret == 240007) {
            NativeNui.GetInstance().cancelDialog()
            NativeNui.GetInstance().startDialog(Constants.VadMode.TYPE_P2T, genDialogParams())
        }
    }


    fun stopRecognize() {
        audioRecorder?.stopRecoding()
        NativeNui.GetInstance().stopDialog()
    }

    /**
     * Clearing isInit lets the next startRecognize or initSDK call initialize the engine again.
     */
    fun release() {
        audioRecorder?.releaseRecorder()
        NativeNui.GetInstance().release()
        isInit = false
    }

    /**
     * Keyed by tag, so registering an existing tag replaces the earlier listener; the concurrent
     * map allows adding and removing while callbacks iterate over it.
     */
    fun addAudioRecordListener(tag: String, callback: AudioRecordListener) {
        audioRecordListener[tag] = callback
    }

    fun removeAudioRecordListener(tag: String) {
        audioRecordListener.remove(tag)
    }

    /**
     * EVENT_ASR_RESULT marks a final result, and partial events are delivered with isFinal false;
     * both pass through getPayload first. On errors, the token-expiry code also starts a
     * background token refresh, but the current dialog still reports the unavailable message.
     */
    override fun onNuiEventCallback(nuiEvent: Constants.NuiEvent?, resultCode: Int, arg2: Int, kwsResult: KwsResult?, asrResult: AsrResult?) {
        if (nuiEvent == Constants.NuiEvent.EVENT_ASR_RESULT || nuiEvent == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
            asrResult?.asrResult?.let { result ->
                ThreadUtil.runInMain {
                    val isFinal = nuiEvent == Constants.NuiEvent.EVENT_ASR_RESULT
                    val payload = getPayload(result)
                    audioRecordListener.forEach {
                        it.value.onTextRecognized(payload, isFinal)
                    }
                }
            }
        } else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_ERROR) {
            when (resultCode) {
                ERROR_CODE_TOKEN_EXPIRED -> {
                    // token过期
                    getToken()
                    sendText(asrResult, "服务不可用，请稍后再试")
                }
                CODE_SPEECH_TOO_LONG -> {
                    sendText(asrResult, "语音时长超过限制")
                }
                else -> {
                    sendText(asrResult, "服务不可用，请稍后再试")
                }
            }
        }
    }

    /**
     * Always reports isFinal true; the text is the parsed payload when asrResult carries one and
     * is empty otherwise.
     */
    fun sendText(asrResult: AsrResult?, error: String = "") {
        ThreadUtil.runInMain {
            val text = asrResult?.asrResult?.let {
                getPayload(it)
            } ?: ""
            audioRecordListener.forEach {
                it.value.onTextRecognized(text, true, error)
            }
        }
    }

    /**
     * Returns -1 to the engine when the recorder is missing or not initialized, or when the buffer
     * is null; otherwise it returns the count from read.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int {
        if (audioRecorder == null || audioRecorder!!.state != AudioRecord.STATE_INITIALIZED) {
            return -1
        }
        if (buffer == null) {
            return -1
        }
        return audioRecorder?.read(buffer, 0, len) ?: 0
    }

    /**
     * The engine drives the recorder: open starts recording, pause stops recording but keeps the
     * recorder, and close releases it.
     */
    override fun onNuiAudioStateChanged(state: Constants.AudioState?) {
        if (state === Constants.AudioState.STATE_OPEN) {
            audioRecorder?.recording()
        } else if (state === Constants.AudioState.STATE_CLOSE) {
            audioRecorder?.releaseRecorder()
        } else if (state === Constants.AudioState.STATE_PAUSE) {
            audioRecorder?.stopRecoding()
        }
    }

    /**
     * Volume values are forwarded unchanged and posted to the main thread, just like text results.
     */
    override fun onNuiAudioRMSChanged(value: Float) {
        ThreadUtil.runInMain {
            audioRecordListener.forEach {
                it.value.onVolumeChanged(value)
            }
        }
    }

    override fun onNuiVprEventCallback(event: Constants.NuiVprEvent?) {
    }

    /**
     * Expects JSON with payload.result, so {"payload":{"result":"hi"}} gives "hi"; any parse
     * failure, including a missing key, gives an empty string.
     */
    fun getPayload(text: String): String {
        return try {
            JSONObject(text).getJSONObject("payload").getString("result")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Both codes are compared with resultCode in the error branch of onNuiEventCallback.
     */
    private const val ERROR_CODE_TOKEN_EXPIRED = 240068
    const val CODE_SPEECH_TOO_LONG = 41010104
}
