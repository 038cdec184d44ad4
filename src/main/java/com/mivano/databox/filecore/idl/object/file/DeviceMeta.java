/*
 * Holds three device strings (identifier, platform and a utd_id) behind getters and setters.
 * fastjson's @JSONField fixes the JSON key each field is read from and written to. Each accessor
 * first asks InstrumentAPI whether a handler is registered for its key and, if one is, hands the
 * call to surgeon$dispatch in place of the field access. Nothing is validated, so nulls are stored
 * and returned as given.
 */
package com.mivano.databox.filecore.idl.object.file;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class DeviceMeta {
    private static transient ISurgeon $surgeonFlag;

    @JSONField(name = "identifier")
    private String identifier;

    @JSONField(name = "platform")
    private String platform;

    /**
     * Maps the snake-case key utd_id to the camel-case field, so renaming the field leaves the
     * JSON key unchanged.
     */
    @JSONField(name = "utd_id")
    private String utdId;

    public String getIdentifier() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-637599198")) {
            return (String) surgeon.surgeon$dispatch("-637599198", new Object[]{this});
        }
        return identifier;
    }

    /**
     * Each setter returns right after dispatch, so when a handler is registered the field is
     * written only if that handler does it.
     */
    public void setIdentifier(String identifier) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-400622084")) {
            surgeon.surgeon$dispatch("-400622084", new Object[]{this, identifier});
            return;
        }
        this.identifier = identifier;
    }

    public String getPlatform() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-467883924")) {
            return (String) surgeon.surgeon$dispatch("-467883924", new Object[]{this});
        }
        return platform;
    }

    public void setPlatform(String platform) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1501827598")) {
            surgeon.surgeon$dispatch("-1501827598", new Object[]{this, platform});
            return;
        }
        this.platform = platform;
    }

    public String getUtdId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-118053763")) {
            return (String) surgeon.surgeon$dispatch("-118053763", new Object[]{this});
        }
        return utdId;
    }

    public void setUtdId(String utdId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1168299111")) {
            surgeon.surgeon$dispatch("-1168299111", new Object[]{this, utdId});
            return;
        }
        this.utdId = utdId;
    }

}
