/*
 * Builds one dynamic proxy per api interface and reuses it; each call on the proxy becomes an
 * asynchronous JSON POST on the api OkHttp client. The result reaches the Callback passed as the
 * call's last argument. invoke puts the request together: the other arguments become headers or
 * the body, url picks the host and path from annotations, and responseType picks the type the
 * reply is parsed to. Every failure, whether a network error, an unsuccessful status or a parse
 * error, first goes through RpcInvoker to get a code and a message.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.network.HttpClientProvider
import com.mivano.common.network.RpcInvoker
import com.mivano.databox.annotation.Header
import com.mivano.databox.annotation.RpcHost
import com.mivano.databox.annotation.Uri
import com.selrovel.idl.Alias
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import retrofit2.HttpException

/**
 * Hands out one proxy per api service. A call is posted as JSON to
 * host + the service's Uri + "/" + the method's Alias (or its name), on the api client; the
 * answer, parsed to the callback's type, or the failure as PanException's code and message,
 * reaches the callback on OkHttp's thread.
 */
object RpcServiceFactory {

    /**
     * Keyed by interface class, so repeated getService calls for one interface return the same
     * proxy.
     */
    private val services = ConcurrentHashMap<Class<*>, Any>()

    private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()

    @JvmStatic
    fun <T> getService(service: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(service) {
            Proxy.newProxyInstance(service.classLoader, arrayOf(service), ServiceCall(service))
        } as T
    }

    @JvmStatic
    fun <T> createService(service: Class<T>): T = getService(service)

    private class ServiceCall(private val service: Class<*>) : InvocationHandler {

        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
            // Object methods are answered locally, so equals, hashCode and toString on a proxy
            // never send a request.
            if (method.declaringClass == Any::class.java) {
                return when (method.name) {
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> "${service.name}@proxy"
                }
            }
            val params = args ?: emptyArray()
            // If the last argument is not a Callback this is null, and the request is still sent
            // but its outcome is dropped.
            val callback = params.lastOrNull() as? Callback<Any?>
            val builder = Request.Builder().url(url(method))
            var body: Any? = null
            val annotations = method.parameterAnnotations
            // Every argument but the last is either a header, when annotated with Header, or the
            // body. A null header value is skipped. A later unannotated argument replaces an
            // earlier one, so only the last becomes the body.
            for (i in 0 until params.size - 1) {
                val header = annotations[i].filterIsInstance<Header>().firstOrNull()
                if (header != null) {
                    params[i]?.let { builder.header(header.value, it.toString()) }
                } else {
                    body = params[i]
                }
            }
            // With no body argument, or a null one, the request body is the empty object "{}".
            val json = if (body == null) "{}" else JSON.toJSONString(body)
            builder.post(json.toRequestBody(JSON_TYPE))
            val type = responseType(method)
            HttpClientProvider.apiOkHttpClient.newCall(builder.build()).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    val error = RpcInvoker().throwException(e)
                    callback?.onFailure(error.code, error.message, e)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        // An unsuccessful status is wrapped in an HttpException so that RpcInvoker
                        // maps it the same way as other errors.
                        if (!response.isSuccessful) {
                            val error = RpcInvoker().throwException(
                                HttpException(retrofit2.Response.error<Any>(response.body!!, response))
                            )
                            callback?.onFailure(error.code, error.message, error)
                            return
                        }
                        val result = try {
                            val text = response.body?.string()
                            // No parse is tried, and the callback gets null, when the type is
                            // unknown, is Void, or the body text is empty.
                            if (type == null || type == Void::class.java || text.isNullOrEmpty()) null
                            else JSON.parseObject<Any>(text, type)
                        } catch (e: Exception) {
                            val error = RpcInvoker().throwException(e)
                            callback?.onFailure(error.code, error.message, e)
                            return
                        }
                        callback?.onSuccess(result)
                    }
                }
            })
            // The call runs asynchronously, so the proxy method itself returns nothing useful.
            return null
        }

        private fun url(method: Method): String {
            val env = DevEnvManager.instance
            // A RpcHost value of "member", "auth", "user" or "open" picks that host; any other
            // value, or none, picks the api host.
            val host = when (method.getAnnotation(RpcHost::class.java)?.value) {
                "member" -> env.rpcBaseMemberHost
                "auth" -> env.rpcBaseAuthHost
                "user" -> env.rpcBaseUserHost
                "open" -> env.rpcBaseOpenHost
                else -> env.rpcBaseApiHost
            }
            // Slashes are trimmed, so a Uri of "/user/" and an Alias of "info" give host +
            // "user/info"; with no Uri it is host + "info".
            val uri = service.getAnnotation(Uri::class.java)?.value?.trim('/')
            val name = method.getAnnotation(Alias::class.java)?.value ?: method.name
            return if (uri.isNullOrEmpty()) "$host$name" else "$host$uri/$name"
        }

        /**
         * The type argument of the callback parameter, the last one.
         */
        private fun responseType(method: Method): Type? {
            // For a last parameter of type Callback<UserInfo> this gives UserInfo; a raw Callback
            // gives null, so the reply is not parsed.
            val last = method.genericParameterTypes.lastOrNull() as? ParameterizedType ?: return null
            return last.actualTypeArguments.firstOrNull()
        }
    }
}
