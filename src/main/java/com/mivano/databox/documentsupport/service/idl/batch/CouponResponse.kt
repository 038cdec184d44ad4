/*
 * Carries display text for a coupon: title, description, validity and currency strings, a maximum
 * saving, and a button's label and target. Unlike the snake_case keys in the other batch types,
 * its @JSONField names are camelCase and equal to the property names. Each accessor first checks
 * the class's `$surgeonFlag` hook through InstrumentAPI.support with its own id string. A handled
 * call is passed to surgeon$dispatch and skips the backing field, while any other call uses the
 * field. Every property is a nullable String, so amounts and dates arrive as text and nothing is
 * parsed here.
 */
package com.mivano.databox.documentsupport.service.idl.batch

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Reached from PDSBatchShareResponse through the JSON key "distributorCouponInfo", not through a
 * key named after this class.
 */
class CouponResponse : Serializable {
    
    companion object {
        @Transient
        
        private var `$surgeonFlag`: com.alibaba.surgeon.bridge.ISurgeon? = null
    }
    
    @JSONField(name = "title")
    var title: String? = null
        set(`value`) {
            val surgeon = `CouponResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"2042587638")) {
                surgeon!!.`surgeon$dispatch`("2042587638", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `CouponResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-984308096")) {
                 return surgeon!!.`surgeon$dispatch`("-984308096", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    @JSONField(name = "description")
    var description: String? = null
        set(`value`) {
            val surgeon = `CouponResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"2018131858")) {
                surgeon!!.`surgeon$dispatch`("2018131858", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `CouponResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"970576996")) {
                 return surgeon!!.`surgeon$dispatch`("970576996", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    /**
     * Kept as a preformatted String with no date type or range check, so any text from the JSON is
     * accepted as is.
     */
    @JSONField(name = "displayValidity")
    var displayValidity: String? = null
        set(`value`) {
            val surgeon = `CouponResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-445738758")) {
                surgeon!!.`surgeon$dispatch`("-445738758", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `CouponResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-716206084")) {
                 return surgeon!!.`surgeon$dispatch`("-716206084", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    /**
     * Stored apart from maxSaving with nothing joining them, so showing an amount with its
     * currency is left to the caller.
     */
    @JSONField(name = "displayCurrency")
    var displayCurrency: String? = null
        set(`value`) {
            val surgeon = `CouponResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-1874040453")) {
                surgeon!!.`surgeon$dispatch`("-1874040453", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `CouponResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-1593564325")) {
                 return surgeon!!.`surgeon$dispatch`("-1593564325", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    /**
     * A String, not a number: a value such as "12.50" stays text, and comparing or summing savings
     * needs an explicit parse by the caller.
     */
    @JSONField(name = "maxSaving")
    var maxSaving: String? = null
        set(`value`) {
            val surgeon = `CouponResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"1281750800")) {
                surgeon!!.`surgeon$dispatch`("1281750800", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `CouponResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"520382502")) {
                 return surgeon!!.`surgeon$dispatch`("520382502", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    /**
     * Label for a button whose target is buttonSchemaUrl; either may be null independently of the
     * other.
     */
    @JSONField(name = "buttonText")
    var buttonText: String? = null
        set(`value`) {
            val surgeon = `CouponResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"171767281")) {
                surgeon!!.`surgeon$dispatch`("171767281", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `CouponResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"1459074957")) {
                 return surgeon!!.`surgeon$dispatch`("1459074957", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    @JSONField(name = "buttonSchemaUrl")
    var buttonSchemaUrl: String? = null
        set(`value`) {
            // As in every setter, a handled hook call returns before field = value, so the URL is
            // not stored.
            val surgeon = `CouponResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"292498194")) {
                surgeon!!.`surgeon$dispatch`("292498194", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            // When its id is supported, this returns the hook's result cast to String?, so a
            // caller may get a value other than the stored field.
            val surgeon = `CouponResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"138892004")) {
                 return surgeon!!.`surgeon$dispatch`("138892004", arrayOf<Any?>(this)) as String?
            }
            return field
        }
}
