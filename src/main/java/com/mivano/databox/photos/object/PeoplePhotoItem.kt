/*
 * Extends a photo category with a group id and passes the avatar URL to the base class as its
 * photoUrl.
 */
package com.mivano.databox.photos.`object`

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class PeoplePhotoItem(typeName: String,typeInfo: String,avatarUrl:String,@JvmField val groupId:String) : PhotoTypeItem(typeName, typeInfo, avatarUrl){
    companion object{
        @Transient
        private var `$surgeonFlag`:ISurgeon?=null
    }

    /**
     * Dispatched through this class's own `$surgeonFlag`, not the base class's.
     */
    fun getGroupId(): String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1288217277")) {
            return surgeon!!.`surgeon$dispatch`("1288217277", arrayOf<Any?>(this)) as String
        }
        return groupId
    }
}
