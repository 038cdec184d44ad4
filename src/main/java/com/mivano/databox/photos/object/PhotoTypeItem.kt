/*
 * Holds a photo category's name, info text and photo URL. They are exposed both as public JVM
 * fields and through getters that can be rerouted through `$surgeonFlag`.
 */
package com.mivano.databox.photos.`object`

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

open class PhotoTypeItem(@JvmField val typeName: String,@JvmField val typeInfo: String,@JvmField val photoUrl:String){
    /**
     * Private to this class, so hooks for these getters are kept apart from those declared in
     * subclasses such as PeoplePhotoItem.
     */
    companion object{
        @Transient
        private var `$surgeonFlag`:ISurgeon?=null
    }

    fun getTypeName(): String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1599026321")) {
            return surgeon!!.`surgeon$dispatch`("-1599026321", arrayOf<Any?>(this)) as String
        }
        return typeName
    }
    fun getTypeInfo(): String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1233077778")) {
            return surgeon!!.`surgeon$dispatch`("1233077778", arrayOf<Any?>(this)) as String
        }
        return typeInfo
    }
    fun getPhotoUrl(): String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-961456025")) {
            return surgeon!!.`surgeon$dispatch`("-961456025", arrayOf<Any?>(this)) as String
        }
        return photoUrl
    }
}
