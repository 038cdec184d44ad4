/*
 * Pairs a key with a non-null value of any type and sets a numeric type code from the value's
 * runtime class when the pair is constructed.
 */
package com.alibaba.dingtalk.holmesinterface

open class HolmesKeyValuePair(val key:kotlin.String,val value:Any) {

    val holmesValueType:Int
    init {
        if (value is String){
            holmesValueType = HolmesValueType.HolmesValueTypeString.getValue()
        }else if (value is Long){
            holmesValueType = HolmesValueType.HolmesValueTypeInt64.getValue()
        }else if (value is Double){
            holmesValueType = HolmesValueType.HolmesValueTypeDouble.getValue()
        }else{
            holmesValueType = HolmesValueType.HolmesValueTypeUnknown.getValue()
        }
    }
}
