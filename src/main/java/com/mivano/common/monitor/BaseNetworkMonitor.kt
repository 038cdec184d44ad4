/*
 * Registers an app-monitor point under module and point when an instance is built, then commits
 * one set of dimension values per completed or failed OkHttp call. Because the init block runs at
 * construction, registration always comes before any commit from that instance. Every value is
 * sent as a string dimension and the measure sets are empty. reportCallEnd is open for subclasses,
 * while reportCallFailed is not.
 */
package com.mivano.common.monitor

import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.DoraemonTools
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

abstract class BaseNetworkMonitor(val module: String, val point: String){

    companion object{
        const val KEY_SUCCEED = "succeed"
        const val KEY_URL = "url"
        const val KEY_HOST = "host"
        const val KEY_DURATION = "duration"
        const val KEY_STATUS_CODE = "status_code"
        const val KEY_MSG = "message"
        const val KEY_ENABLE_HTTP_DNS = "enable_http_dns"
        /**
         * Header read from the response's request to fill the host dimension.
         */
        const val X_HOST = "x-Host"
    }


    init {
         with(DoraemonTools.getStatistics()){
             val dimensions = DimensionSet.create()
             dimensions.addDimension(KEY_SUCCEED)
             dimensions.addDimension(KEY_URL)
             dimensions.addDimension(KEY_HOST)
             dimensions.addDimension(KEY_DURATION)
             dimensions.addDimension(KEY_STATUS_CODE)
             dimensions.addDimension(KEY_MSG)
             dimensions.addDimension(KEY_ENABLE_HTTP_DNS)
             // No measures are declared; duration travels only as a string dimension.
             val measures: MeasureSet = MeasureSet.create()
             register(module, point, dimensions, measures)
         }
    }

    open fun reportCallEnd(ms:Long,call:Call,response: Response?,enableHttpDns: Boolean){
        val url = call.request().url.toString()
        // Null when there is no response or the header is absent.
        val host = response?.request?.headers?.get(X_HOST)
        // With a null response this yields the string "null", not an empty value.
        val code = response?.code.toString()
        val duration = ms.toString()
        // Durations are in the units the caller passes as ms; this code does no conversion.
        TraceUtil.info(module," reportCallEnd url=$url code=$code duration=$duration host=$host enableHttpDns=$enableHttpDns")
        with(DoraemonTools.getStatistics()){
            val values = DimensionValueSet.create()
            // Marked "1" whatever the HTTP status code, and the message dimension is left unset.
            values.setValue(KEY_SUCCEED,"1")
            values.setValue(KEY_URL,url)
            values.setValue(KEY_HOST,host)
            values.setValue(KEY_DURATION,duration)
            values.setValue(KEY_STATUS_CODE,code)
            values.setValue(KEY_ENABLE_HTTP_DNS,enableHttpDns.toString())
            commit(module, point, values, MeasureValueSet.create())
        }
    }

    fun reportCallFailed(ms:Long,call: Call,exception: IOException,response: Response?,enableHttpDns: Boolean){
        val url = call.request().url.toString()
        val host = response?.request?.headers?.get(X_HOST)
        val code = response?.code.toString()
        val duration = ms.toString()
        // Throwable.toString gives the class name followed by the message, if there is one.
        val message = exception.toString()
        TraceUtil.info(module," reportCallFailed url=$url code=$code duration=$duration message=$message host=$host enableHttpDns=$enableHttpDns")
        with(DoraemonTools.getStatistics()){
            val values = DimensionValueSet.create()
            // "0" marks the failure path, which is the only path that fills the message dimension.
            values.setValue(KEY_SUCCEED,"0")
            values.setValue(KEY_URL,url)
            values.setValue(KEY_HOST,host)
            values.setValue(KEY_DURATION,duration)
            values.setValue(KEY_STATUS_CODE,code)
            values.setValue(KEY_MSG,message)
            values.setValue(KEY_ENABLE_HTTP_DNS,enableHttpDns.toString())
            commit(module, point, values, MeasureValueSet.create())
        }
    }
}
