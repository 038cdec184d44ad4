/*
 * Builds three OkHttp clients (API, image and transfer) once, on first use of this object, plus
 * Retrofit instances bound to the API client. Kotlin initializes the object's members in textual
 * order, so the init block sets apiOkHttpClient before the Retrofit properties below it call
 * createRetrofit. Each client goes through baseConfig for DNS, a network header interceptor, event
 * tracing and debug logging. Only the API client adds auth, cookies, a disk cache and a bounded
 * dispatcher.
 */
package com.mivano.common.network

import android.content.Context
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature
import com.alibaba.fastjson.support.config.FastJsonConfig
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.monitor.BaseNetworkMonitor
import com.mivano.common.monitor.ImageNetworkMonitor
import com.mivano.common.monitor.NetworkMonitor
import com.mivano.common.network.authenticator.RefreshTokenAuthenticator
import com.mivano.common.network.dns.HttpClientDns
import com.mivano.common.network.event.TraceEventListener
import com.mivano.common.network.interceptor.BaxiaSecurityInterceptor
import com.mivano.common.network.interceptor.HeaderClientInterceptor
import com.mivano.common.network.interceptor.HeaderClientNetworkInterceptor
import com.mivano.common.network.interceptor.HeaderGlideInterceptor
import com.mivano.common.network.interceptor.HeaderPostCachetInterceptor
import com.mivano.common.network.interceptor.HeaderPostCachetNetworkInterceptor
import com.mivano.common.network.interceptor.RedirectHeaderInterceptor
import com.mivano.common.util.DebugUtil
import com.mivano.common.util.FileUtil
import com.mivano.databox.library.AppContext
import java.io.File
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object HttpClientProvider {
    val converterFastJsonFactory: Retrofit2ConverterFactory

    /**
     * Returns a 20 MiB (20,971,520 bytes) cache under filesDir/cache/okhttp. Off the main thread,
     * when the new directory is empty, it first copies the old external cache directory across. It
     * deletes the old directory only if the copy reports success. On the main thread this
     * migration is skipped.
     */
    fun buildCache(context: Context): Cache {
        val cacheDirFile = File(context.filesDir, "cache/okhttp")
        if (!cacheDirFile.exists()) cacheDirFile.mkdirs()
        // 非主线程才允许讲旧的
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            // list() returns null when the path is not a readable directory, and that case is
            // treated like an empty one.
            val list = cacheDirFile.list()
            if (list == null || list.isEmpty()) {
                val oldCacheDirFile = File(context.externalCacheDir, "okhttp-cache")
                val moveResult = FileUtil.copyFile(oldCacheDirFile, cacheDirFile)
                if (moveResult) {
                    FileUtil.deleteDirectory(oldCacheDirFile)
                }
            }
        }
        return Cache(cacheDirFile, 1024L * 1024 * 20) //20M
    }

    val apiOkHttpClient: OkHttpClient

    val imageOkHttpClient: OkHttpClient
    @JvmStatic
    val transferOkHttpClient: OkHttpClient

    /**
     * Holds the settings shared by all three clients. It runs after each client's own interceptors
     * are added, so the debug logging interceptor comes last among the application interceptors
     * and logs requests as those earlier interceptors left them.
     */
    fun baseConfig(clientBuilder: OkHttpClient.Builder, networkMonitor: BaseNetworkMonitor) {
        val dns: Dns = HttpClientDns.getClientDns()
        if (HttpClientDns.isHttpDns(dns)) {
            // The DNS lookup does not change the request host, so the certificate is still checked against it
            clientBuilder.hostnameVerifier { hostname, session ->
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
        }
        clientBuilder.dns(dns)
        clientBuilder.addNetworkInterceptor(HeaderClientNetworkInterceptor())
        // Listeners are tagged with the monitor passed in, so image traffic reports to
        // ImageNetworkMonitor and the other clients report to NetworkMonitor.
        clientBuilder.eventListenerFactory(TraceEventListener.Factory(networkMonitor, dns))

        if (DebugUtil.isDebug()) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            clientBuilder.addInterceptor(loggingInterceptor)
        }
    }



    //FastJson config
    init {
        val config = FastJsonConfig()
        // This sets a process-wide FastJson default, so every serialization in the app, not just
        // Retrofit bodies, writes repeated object references in full instead of as $ref markers.
        JSON.DEFAULT_GENERATE_FEATURE = JSON.DEFAULT_GENERATE_FEATURE or SerializerFeature.DisableCircularReferenceDetect.mask
        converterFastJsonFactory = Retrofit2ConverterFactory(config)
        //okHttpClient
        val apiBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        // 支持并发网络请求配置
        val dispatcher = Dispatcher()
        // At most 10 asynchronous API calls run at once, and at most 5 to any one host; further
        // calls wait in the dispatcher queue.
        dispatcher.maxRequests = 5 * 2
        dispatcher.maxRequestsPerHost = 5
        apiBuilder.dispatcher(dispatcher)

        apiBuilder.addInterceptor(HeaderClientInterceptor())
        apiBuilder.addInterceptor(BaxiaSecurityInterceptor())
        apiBuilder.addInterceptor(HeaderPostCachetInterceptor())
        apiBuilder.addNetworkInterceptor(HeaderPostCachetNetworkInterceptor())
        apiBuilder.authenticator(RefreshTokenAuthenticator())

        // AppContext must already be set up when this object is first touched, because the cache
        // directory is taken from its filesDir.
        apiBuilder.cache(buildCache(AppContext.get()))
        apiBuilder.cookieJar(HttpClientCookieManager)
        baseConfig(apiBuilder, NetworkMonitor)
        apiOkHttpClient = apiBuilder.build()

        // The image client has no cache, cookie jar, authenticator or custom dispatcher, so OkHttp
        // defaults apply for all of these.
        val imageBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        imageBuilder.addInterceptor(HeaderGlideInterceptor())
        baseConfig(imageBuilder, ImageNetworkMonitor)
        imageOkHttpClient = imageBuilder.build()


        val transferBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        transferBuilder.connectTimeout(30, TimeUnit.SECONDS)
        transferBuilder.readTimeout(60, TimeUnit.SECONDS)
        transferBuilder.writeTimeout(60, TimeUnit.SECONDS)
        // With redirects off, OkHttp does not follow 3xx responses; it passes them back through
        // the interceptors to the caller.
        transferBuilder.followRedirects(false)
        transferBuilder.addInterceptor(RedirectHeaderInterceptor())

        baseConfig(transferBuilder, NetworkMonitor)
        transferOkHttpClient = transferBuilder.build()
    }

    /**
     * There is one instance per host from DevEnvManager, built once during object initialization,
     * so a later host change does not reach them.
     */
    val BASE_RETROFIT                = createRetrofit(DevEnvManager.instance.rpcBaseApiHost)
    val MEMBER_RETROFIT              = createRetrofit(DevEnvManager.instance.rpcBaseMemberHost)
    val USER_RETROFIT                = createRetrofit(DevEnvManager.instance.rpcBaseUserHost)
    val BASE_OPEN_RETROFIT           = createRetrofit(DevEnvManager.instance.rpcBaseOpenHost)
    val AUTH_RETROFIT                = createRetrofit(DevEnvManager.instance.rpcBaseAuthHost)
    val BIZ_API_RETROFIT                = createRetrofit(DevEnvManager.instance.rpcBizApiHost)


    //Retrofit
    fun createRetrofit(baseUrl: String): Retrofit {
        val builder = Retrofit.Builder()
        builder.client(apiOkHttpClient)
        //添加baseUrl
        builder.baseUrl(baseUrl)
        //添加fastJson
        builder.addConverterFactory(converterFastJsonFactory)
        return builder.build()

    }
}
