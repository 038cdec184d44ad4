/*
 * Zips recent trace log files and uploads the archive through a signed URL. uploadLog starts a
 * worker thread, chooses the trace directory by user id, and zips only the entries whose hour
 * stamp falls inside the window. It then calls uploadFile, which blocks on the signature RPC and
 * hands the URL to httpUpload for a synchronous PUT. Every outcome is posted to the main looper
 * three ways: the callback, an RxBus UploadTraceFileCompleteEvent (the object key on success, null
 * on failure) and a broadcast carrying the caller's seed.
 */
package com.mivano.databox.develop.uploadtrace

import android.text.TextUtils

import com.alibaba.doraemon.utils.StringUtils
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.RobotAlarmUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.network.HttpClientProvider
import com.mivano.common.network.http.exception.PanHttpException
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.DoraemonHelper
import com.mivano.common.util.FileUtil
import com.mivano.common.util.MainLooperHandler
import com.mivano.databox.develop.uploadtrace.service.idl.FileSignaturesRequest
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.util.BroadcastUtil

import java.io.File
import java.io.FileNotFoundException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.runBlocking

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

object UploadTraceUtil {
    const val TAG = "UploadTraceUtil"

    /**
     * 1000 * 60 * 60 * 24 * 5 = 432,000,000 ms, or five days. This still fits in Int before the
     * widening, so the product does not overflow.
     */
    const val TIME_SCOPE_DAY: Long = (1000 * 60 * 60 * 24 * 5).toLong()

    /**
     * When this is non-empty, uploadLog passes it to uploadFile, where it is used instead of the
     * account access token.
     */
    var tempToken: String? = null

    /**
     * Both methods are invoked through MainLooperHandler, so implementations run on the main
     * thread.
     */
    interface UploadTraceCallback {
        fun onSuccess(url: String?)

        fun onFail(error: Exception?)
    }

    /**
     * The three overloads all use the five-day window and differ only in whether a seed or a
     * callback is supplied.
     */
    @JvmStatic
    fun uploadLogOfLastFiveDay() {
        this.uploadLog(TIME_SCOPE_DAY, null, null)
    }

    @JvmStatic
    fun uploadLogOfLastFiveDay(callback: UploadTraceCallback?) {
        this.uploadLog(TIME_SCOPE_DAY, null, callback)
    }

    @JvmStatic
    fun uploadLogOfLastFiveDay(seed: Long?) {
        this.uploadLog(TIME_SCOPE_DAY, seed, null)
    }

    @JvmStatic
    fun uploadLog(timeScope: Long, seed: Long?, callback: UploadTraceCallback?) {
        // Returns at once. All work, including the blocking RPC and HTTP calls, runs on this new
        // thread.
        DoraemonHelper.createThread(TAG).start {
            val currentTime = System.currentTimeMillis()
            val beforeTime = Date(currentTime - timeScope)
            val now = Date(currentTime)
            // The pattern is zero-padded and ordered from year down to hour, so plain string
            // comparison of two stamps matches their time order at hour precision.
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd-HH")
            val beforeTimeStr = sdf.format(beforeTime)
            val nowStr = sdf.format(now)
            val objectKey = StringUtils.getAppendString(
                AppInfoUtil.getUserId(),
                "_",
                nowStr,
                "_Android.zip"
            )

            val zipFilePath: String
            val traceDir: File
            // User id "0" selects the all-trace zip path and directory; any other id uses the
            // per-user paths.
            if (AppInfoUtil.getUserId() == "0") {
                zipFilePath = TraceUtil.getAllTraceZipFilePath(nowStr)
                traceDir = File(TraceUtil.getAllTraceDirPath())
            } else {
                zipFilePath = TraceUtil.getTraceZipFilePath(nowStr)
                traceDir = File(TraceUtil.getTraceDirPath())
            }
            try {
                if (!traceDir.exists()) {
                    // If the directory is missing and cannot be created, failure is reported and
                    // the thread ends without zipping or uploading.
                    if (!traceDir.mkdirs()) {
                        MainLooperHandler.instance().post {
                            val e = FileNotFoundException("traceDir not exists")

                            callback?.onFail(e)

                            RxBusUtil.send(UploadTraceFileCompleteEvent(null))
                            BroadcastUtil.sendUploadLogEventBroadcast(
                                false,
                                null, e.message, seed)
                        }
                        return@start
                    }
                }
                // A null user id falls back to "0". The decimal hashCode of the id names a sibling
                // of traceDir, which is packed alongside it only if it exists.
                val uid: String = AppInfoUtil.getUserId() ?: "0"
                val encUid: String = uid.hashCode().toString()
                val uidFile: File = File(traceDir.parentFile, encUid)

                val traceFiles: MutableList<File> = ArrayList()
                traceFiles.add(traceDir)
                if (uidFile.exists()) {
                    traceFiles.add(uidFile)
                }

                // 只打包时间范围内的日志文件
                FileUtil.zipFiles(traceFiles, File(zipFilePath)) { given ->
                    if (
                        !TextUtils.isEmpty(given) &&
                        !given.endsWith(".zip")
                    ) {
                        // The stamp is the part of the name before its first dot. It is kept only
                        // if it is between beforeTimeStr and nowStr, inclusive at both ends. Empty
                        // names and earlier .zip archives are always excluded.
                        val fileTime = given.substring(0, given.indexOf("."))
                        return@zipFiles (fileTime >= beforeTimeStr && fileTime <= nowStr)
                    }
                    false
                }
                // Runs synchronously on this thread, so exceptions thrown inside uploadFile reach
                // the catch below.
                uploadFile(objectKey, zipFilePath, seed, callback, tempToken)
            } catch (e: Exception) {
                // Any exception from zipping or uploading is reported to the listeners and also
                // sent to ExceptionUtil.
                MainLooperHandler.instance().post {
                    callback?.onFail(e)
                    RxBusUtil.send(UploadTraceFileCompleteEvent(null))
                    BroadcastUtil.sendUploadLogEventBroadcast(false, null, e.message, seed)
                }
                ExceptionUtil.report("[UploadTraceUtil]uploadLog", e)
            }
        }
    }

    /**
     * 获取签名上传地址后上传文件
     */
    @Throws(InterruptedException::class)
    fun uploadFile(
        objectKey: String,
        filePath: String,
        seed: Long?,
        callback: UploadTraceCallback?,
        accessToken: String? = null
    ) {
        // runBlocking holds the calling thread until the RPC completes, so this must not be called
        // on the main thread.
        runBlocking {
            // A null or empty accessToken falls back to the account module's current token.
            val result = AppLogRpc.uploadFileSignatures(
                if (accessToken.isNullOrEmpty()) AccountModuleApi.getInstance().getAccessToken()
                else accessToken,
                FileSignaturesRequest().apply {
                    fileName = objectKey
                },
            )
            result.onSuccess { resp ->
                val fileSignaturesData = resp.data ?: throw NullPointerException("data is null")
                val uploadUrl = fileSignaturesData.uploadUrl ?: throw NullPointerException("uploadUrl is null")
                // The server's fileName may be null. It is what onSuccess and the broadcast
                // report, while the RxBus event carries objectKey.
                val fileName = fileSignaturesData.fileName

                httpUpload(uploadUrl, fileName, filePath, callback, objectKey, seed)
            }
            result.onFailure {
                TraceUtil.error(TAG, "Failed to uploadFileSignatures", it)
                // A Throwable that is not an Exception is wrapped so the callback and broadcast
                // can accept it.
                val e = it as? Exception ?: Exception(it)
                MainLooperHandler.instance().post {
                    callback?.onFail(e)
                    RxBusUtil.send(UploadTraceFileCompleteEvent(null))
                    BroadcastUtil.sendUploadLogEventBroadcast(false, null, e.message, seed)
                }
            }
        }
    }

    /**
     * Blocking PUT of the whole file as octet-stream to the signed URL. It always ends in exactly
     * one success or one failure notification.
     */
    fun httpUpload(
        uploadUrl: String,
        fileName: String?,
        filePath: String,
        callback: UploadTraceCallback?,
        objectKey: String,
        seed: Long?
    ) {
        try {
            val file = File(filePath)
            val body = file.asRequestBody("application/octet-stream".toMediaType())
            val request = Request.Builder().url(uploadUrl).put(body).build()

            // use closes the response. A non-2xx status throws PanHttpException carrying the code,
            // which the catch below turns into failure notifications.
            HttpClientProvider.apiOkHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw PanHttpException(response.code.toString(), "response is failed")
                }
            }

            TraceUtil.trace("[UploadTraceUtil]uploadLogFile success : $fileName")
            // The zip is deleted only after a successful upload. On any failure it stays at
            // filePath.
            FileUtil.deleteFile(filePath)

            HolmesUtil.reportLog("user upload log file", fileName)

            RobotAlarmUtil.alarm("user upload log file: ", fileName)
            TraceUtil.trace(
                "[UploadTraceUtil]uploadLogFile success, log file:",
                fileName
            )
            MainLooperHandler.instance()
                .post {
                    callback?.onSuccess(fileName)

                    RxBusUtil.send(UploadTraceFileCompleteEvent(objectKey))
                    BroadcastUtil.sendUploadLogEventBroadcast(
                        true,
                        fileName,
                        null, seed)
                }
        } catch (e: Exception) {
            // Also catches failures in building the request body or in the network call itself, so
            // errors never escape to the caller.
            MainLooperHandler.instance()
                .post {
                    callback?.onFail(e)

                    RxBusUtil.send(UploadTraceFileCompleteEvent(null))
                    BroadcastUtil.sendUploadLogEventBroadcast(
                        false,
                        null, e.message, seed)
                }
        }
    }
}
