/*
 * Serves Glide http and https url strings as input streams downloaded by the shared image OkHttp
 * client. Glide checks handles, then builds a fetcher keyed by the url alone. The fetcher enqueues
 * one asynchronous call and reports the body's stream or an HttpException to Glide's callback. It
 * then closes that body in cleanup, or cancels the call.
 */
package unnamed

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.mivano.common.network.HttpClientProvider
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Loads image urls through the image client, whose interceptors add the app's headers.
 */
class HeaderUrlLoader : ModelLoader<String, InputStream> {

    /**
     * The key is only the url string, so width, height and options never split the cache entry for
     * one url.
     */
    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(ObjectKey(model), Fetcher(model))

    override fun handles(model: String): Boolean = model.startsWith("http://") || model.startsWith("https://")

    class Factory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> = HeaderUrlLoader()

        override fun teardown() {
        }
    }

    private class Fetcher(private val url: String) : DataFetcher<InputStream> {
        /**
         * Volatile because cancel may run on a different thread from the one that stored the call.
         */
        @Volatile
        private var call: Call? = null
        private var body: ResponseBody? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            val newCall = HttpClientProvider.imageOkHttpClient.newCall(Request.Builder().url(url).build())
            call = newCall
            newCall.enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.onLoadFailed(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    val responseBody = response.body
                    // The body is stored before the status check, so cleanup closes an
                    // unsuccessful response's body too.
                    body = responseBody
                    if (response.isSuccessful && responseBody != null) {
                        callback.onDataReady(responseBody.byteStream())
                    } else {
                        // Any status outside 200 to 299, for example 404, reaches Glide as an
                        // HttpException carrying that code.
                        callback.onLoadFailed(HttpException(response.message, response.code))
                    }
                }
            })
        }

        override fun cleanup() {
            // Closing the body also closes the stream passed to onDataReady, so Glide must have
            // finished reading it.
            body?.close()
        }

        override fun cancel() {
            call?.cancel()
        }

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.REMOTE
    }
}
