/*
 * Adds security headers to each outgoing request and hands the response to BaxiaHelper. intercept
 * rebuilds the request with the headers from addSecurityHeader and sends it down the chain. It
 * then runs handleFCProcessOrNot on the response and returns that same response.
 */
package com.mivano.common.network.interceptor

import com.mivano.common.util.AppInfoUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.net.URLEncoder

/**
 * 安全相关
 */
class BaxiaSecurityInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequestBuilder = request.newBuilder()
        addSecurityHeader(request,newRequestBuilder)
        val res = chain.proceed(newRequestBuilder.build())
        // Runs after proceed, so the check sees the server's response before the caller does.
        BaxiaHelper.handleFCProcessOrNot(res)
        return res
    }

    private fun addSecurityHeader(request: Request,
                                  builder: Request.Builder) {
        // If either component is unavailable, no headers are added and the request goes on as it
        // was.
        val gUnifiedSecurityComp = BaxiaHelper.getGUnifiedSecurityComp() ?: return
        val ifcComponent = BaxiaHelper.getIfcComponent() ?: return
        try {
            val params = HashMap<String,Any>().apply {
                put("appkey", AppInfoUtil.getAppKey())
                put("api", request.url.encodedPath)
                put("useWua", false)
                put("data", "bx-hasaki")
            }
            val securityFactors = gUnifiedSecurityComp.getSecurityFactors(params) as java.util.HashMap<String, String>
            // Each factor is URL-encoded as UTF-8 before it becomes a header. An exception here or
            // later is printed, and headers added before it stay on the builder.
            val xsign = URLEncoder.encode(securityFactors["x-sign"],"UTF-8")
            val miniwua = URLEncoder.encode(securityFactors["x-mini-wua"],"UTF-8")
            val umt = URLEncoder.encode(securityFactors["x-umt"],"UTF-8")
            val sgext = URLEncoder.encode(securityFactors["x-sgext"],"UTF-8")
            builder.addHeader("x-sign",xsign)
            builder.addHeader("x-mini-wua",miniwua)
            builder.addHeader("x-umt",umt)
            builder.addHeader("x-sgext",sgext)
            val version = ifcComponent.getFCPluginVersion()
            builder.addHeader("x-bx-version",version)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
