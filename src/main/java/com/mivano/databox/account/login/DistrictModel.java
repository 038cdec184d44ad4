/*
 * Holds one district's display fields as public strings with paired getters and setters, and
 * toTotal joins abbreviation, code, name and pinyin into total. Every accessor first lets the
 * static surgeon hook take the call by key, passing this and any new value, and returns early when
 * it does, leaving the field untouched. The fields are public, so direct writes skip the hook, and
 * total stays as it was until toTotal runs again.
 */
package com.mivano.databox.account.login;

import android.text.TextUtils;

import com.alibaba.doraemon.utils.StringUtils;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class DistrictModel {
    private static transient ISurgeon $surgeonFlag;

    public String name;
    public String code;
    public String pinyin;
    public String abbreviation;
    public String firstLetter;
    public String key;
    /**
     * A derived value: toTotal builds it from the other fields and setTotal overwrites it
     * directly, while none of the source-field setters refreshes it.
     */
    public String total;

    public String getName() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2078045181")) {
            return (String) surgeon.surgeon$dispatch("2078045181", new Object[]{this});
        }
        return name;
    }

    public void setName(String name) {
        // When the hook supports the key, it receives this and the new value, and the method
        // returns without assigning the field here.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-297865599")) {
            surgeon.surgeon$dispatch("-297865599", new Object[]{this, name});
            return;
        }
        this.name = name;
    }

    public String getCode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-70376865")) {
            return (String) surgeon.surgeon$dispatch("-70376865", new Object[]{this});
        }
        return code;
    }

    public void setCode(String code) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1820527711")) {
            surgeon.surgeon$dispatch("1820527711", new Object[]{this, code});
            return;
        }
        this.code = code;
    }

    public String getPinyin() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "834031195")) {
            return (String) surgeon.surgeon$dispatch("834031195", new Object[]{this});
        }
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1309928733")) {
            surgeon.surgeon$dispatch("-1309928733", new Object[]{this, pinyin});
            return;
        }
        this.pinyin = pinyin;
    }

    public String getAbbreviation() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "634965568")) {
            return (String) surgeon.surgeon$dispatch("634965568", new Object[]{this});
        }
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1393022818")) {
            surgeon.surgeon$dispatch("-1393022818", new Object[]{this, abbreviation});
            return;
        }
        this.abbreviation = abbreviation;
    }

    public String getFirstLetter() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1295780678")) {
            return (String) surgeon.surgeon$dispatch("-1295780678", new Object[]{this});
        }
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "480520700")) {
            surgeon.surgeon$dispatch("480520700", new Object[]{this, firstLetter});
            return;
        }
        this.firstLetter = firstLetter;
    }

    public String getKey() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-332943709")) {
            return (String) surgeon.surgeon$dispatch("-332943709", new Object[]{this});
        }
        return key;
    }

    public void setKey(String key) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-312772301")) {
            surgeon.surgeon$dispatch("-312772301", new Object[]{this, key});
            return;
        }
        this.key = key;
    }

    public String getTotal() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1938723640")) {
            return (String) surgeon.surgeon$dispatch("-1938723640", new Object[]{this});
        }
        return total;
    }

    public void setTotal(String total) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1774490450")) {
            surgeon.surgeon$dispatch("-1774490450", new Object[]{this, total});
            return;
        }
        this.total = total;
    }

    /**
     * Call this after the source fields are set, because total is a snapshot; later edits to name,
     * code, abbreviation or pinyin leave it stale.
     */
    public void toTotal(){
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1808315525")) {
            surgeon.surgeon$dispatch("-1808315525", new Object[]{this});
            return;
        }
        // A null or empty pinyin is replaced by an empty string before joining, while
        // abbreviation, code and name are passed as they are, in that order; so with pinyin null
        // the fourth argument is always an empty string.
        this.total = StringUtils.getAppendString(abbreviation, code, name, TextUtils.isEmpty(pinyin)?"":pinyin);
    }
}
