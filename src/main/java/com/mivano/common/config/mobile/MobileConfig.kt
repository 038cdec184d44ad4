/*
 * Downloads the remote client config to a JSON file in the app cache directory, and later parses
 * that file on demand into a ClientConfig held in memory. prefetch only writes the file
 * asynchronously, while getConfig only reads it and never starts a download, so a config appears
 * only after a prefetch has written the file. Once getConfig parses a non-null client, every later
 * call returns that same object, even if a newer file is fetched.
 */
package com.mivano.common.config.mobile

import com.mivano.common.develop.DevEnvManager
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.HttpClientProvider
import com.mivano.common.util.FileUtil
import com.mivano.common.util.GsonProxy
import com.mivano.databox.library.AppContext

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object MobileConfig {

    /**
     * Built once when the object initializes, so a later host change in DevEnvManager does not
     * affect it.
     */
    private val url = DevEnvManager.getInstance().rpcBaseMemberHost + "v1/config/customCapsule"

    private var clientConfig: ClientConfig? = null

    val cacheFilePath: String by lazy {
        AppContext.get().cacheDir.getPath() + File.separator + "customCapsule_v1.json"
    }

    fun prefetch() {
        // Sends a POST with an empty body; the callback runs on an OkHttp thread, not on the
        // caller's thread.
        HttpClientProvider.apiOkHttpClient.newCall(
            Request.Builder().url(url).method("POST", "".toRequestBody(null)).build()
        ).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                TraceUtil.error("MobileConfig", "请求配置文件失败", e)
            }

            override fun onResponse(call: Call, response: Response) {
                // Any non-200 response, including other 2xx codes, leaves the existing file
                // untouched.
                if (response.code != 200) {
                    TraceUtil.info("MobileConfig", "未更新文件", response.message)
                    response.close()
                } else {
                    try {
                        val file = File(cacheFilePath)
                        if (!file.exists()) {
                            file.createNewFile()
                        }
                        response.body?.byteStream()?.use { inputStream ->
                            file.outputStream().use { fileOutputStream ->
                                inputStream.copyTo(fileOutputStream)
                            }
                        }
                    } catch (e: Exception) {
                        TraceUtil.error("MobileConfig", "更新文件失败", e)
                        return
                    }
                }
            }
        })
    }

    fun getConfig(): ClientConfig? {
        clientConfig?.let { return it }
        val file = File(cacheFilePath)
        if (!file.exists()) {
            return null
        }
        val content = FileUtil.readFile(cacheFilePath)
        if (content.isNullOrEmpty()) {
            return null
        }
        // an unparsable cache file is dropped
        val response = GsonProxy.fromJson<ConfigResponse>(content, ConfigResponse::class.java)
        if (response == null) {
            file.delete()
            return null
        }
        // A parsed response with no result or no client caches null, so the next call reads the
        // file again.
        clientConfig = response.result?.client
        return clientConfig
    }
}
