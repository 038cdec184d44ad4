/*
 * Exposes native functions to Kotlin through a singleton. Its initializer loads three native
 * libraries once and records whether every load succeeded, and the external declarations are bound
 * to code in those libraries. The initializer runs when the object is first used, so any call
 * here, including isLoadLibrarySuccess, triggers the load before anything else happens.
 * isLoadLibrarySuccess lets callers check the outcome before making native calls.
 */
package com.alibaba.dingtalk.holmes.jni

import com.alibaba.dingtalk.holmes.OnSubmitCallback
import com.alibaba.dingtalk.holmesinterface.HolmesContext
import com.alibaba.dingtalk.holmesinterface.HolmesKeyValuePair
import com.alibaba.dingtalk.holmesinterface.OnFlush
import unnamed.LogUtil
import unnamed.NativeLibs
import unnamed.OnDebugCallback

@Suppress("UnsafeDynamicallyLoadedCode", "KotlinJniMissingFunction")
object HolmesJni {

    /**
     * Starts false and is set true only after all three loads below return without throwing;
     * nothing here resets it afterwards.
     */
    private var mLoadLibrarySuccess = false

    init {
        // The loads run in this order, so c++_shared is loaded before the two libraries after it;
        // if one load throws, the loads after it are skipped.
        try {
            NativeLibs.load("c++_shared")
            NativeLibs.load("HolmesJni")
            NativeLibs.load("holmes")
            mLoadLibrarySuccess = true
        } catch (e: Throwable) {
            LogUtil.logger.error("loadLibrary error:${e.message}", e)
        }
    }

    fun isLoadLibrarySuccess(): Boolean {
        return mLoadLibrarySuccess
    }

    /**
     * Each external function is resolved against the libraries loaded above; calling one after the
     * load failed throws UnsatisfiedLinkError.
     */
    external fun setOnDebugCallback(mOnDebugCallback: OnDebugCallback)
    external fun setOnSubmit(onSubmit: OnSubmitCallback)
    external fun initHolmes(holmesDir: String, holmesLowerCaseProcessName: String, holmesKeyValuePairCommon:HolmesKeyValuePair?, keyValuesSize:Long): Long
    external fun unInitHolmes(mHolmesHandlerId:Long)
    external fun setHolmesDebuggable(debuggable:Boolean)
    external fun setHolmesInstanceCommonParams(holmesInstanceId:Long, keyValues:List<HolmesKeyValuePair>?, keyValuesSize:Long)
    external fun setHolmesLevel(mHolmesHandlerId:Long, level:Int)
    external fun holmesFlush(mHolmesHandlerId:Long, flush:OnFlush?)
    external fun holmesWrite(mHolmesHandlerId:Long, tag:Int, level:Int, content:String, content_length:Long)
    external fun holmesLog(mHolmesHandlerId:Long, module:String, category:String, level: Int, codeFile: String, lineNumber:Int, method:String, msg:String)
    external fun setHolmesServerTimeOffset(offset_ms: Long)
    external fun holmesTrace(mHolmesHandlerId:Long, module:String, category:String, level: Int, trace_id: String, name:String, event:Int, event_subtype:Int, keyValuePair: List<HolmesKeyValuePair>?, keyValuesSize: Long)
    external fun holmesTemplateTrace(uri: String, keyValuePair: List<HolmesKeyValuePair>?)
    external fun getHolmesVersion():Long
    external fun holmesFlushDirectory(holmesDir: String)
    // 订阅
    external fun holmesAddDetectingFilter(mHolmesHandlerId:Long, module:String, category:String, level: Int, detectiveId:Long)
    external fun holmesRemoveDetectingFilter(mHolmesHandlerId:Long, module:String, category:String, level: Int, detectiveId:Long)
    external fun holmesSetDetectingCommonParam(mHolmesHandlerId: Long, detectiveId:Long, keyValuePair: List<HolmesKeyValuePair>?, keyValuesSize: Long)
    external fun holmesUpdateDetectingProperties(mHolmesHandlerId: Long, detectiveId: Long, properties: List<HolmesKeyValuePair>?)
    external fun holmesStartSpecialDetecting(mHolmesHandlerId:Long, storageType:Int, serializeType:Int, intervalSecond:Int, holmesContext:HolmesContext): Long
    external fun holmesFinishSpecialDetecting(mHolmesHandlerId: Long, detectiveId: Long)
    // 专精
    external fun holmesAddTemplateSpecialization(templateIds: List<String>?, detectiveId:Long, module:String, category:String, level: Int, trace_id: String, name:String, event:Int, event_subtype:Int, keyValuePair: List<HolmesKeyValuePair>?, keyValuesSize: Long): Long
    external fun holmesAppendTemplatesToSpecialization(templateIds: List<String>?, specializationId: Long)
    external fun holmesRemoveTemplatesFromSpecialization(templateIds: List<String>?, specializationId: Long)
    external fun holmesRemoveSpecialization(specializationId: Long)
}
