package com.mivano.databox.exchanger.moduleinterface

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory

import kotlin.jvm.JvmStatic

/**
 * 小说模块接口
 */
public interface EBookModuleApi : IModuleApi {
    companion object {
        /**
         * Kotlin callers read the instance as a property; Java keeps getInstance().
         */
        @get:JvmName("instance")
        val instance: EBookModuleApi?
            get() = getInstance()

        // Set at runtime by the hot-patch framework, looked up by name.
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

        @JvmStatic
        fun getInstance(): EBookModuleApi? {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1309760815")) {
                // Inside the companion, `this` is the companion object itself, so the handler
                // receives no module instance.
                return surgeon!!.`surgeon$dispatch`("-1309760815", arrayOf<Any?>(this)) as EBookModuleApi?
            }
            // Null when no EBook module is available, so callers must check.
            return ModuleApiFactory.get(EBookModuleApi::class.java)
        }
    }

    public abstract fun stopReadAloud()
}
