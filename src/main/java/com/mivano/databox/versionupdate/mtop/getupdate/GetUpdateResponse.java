/*
 * Wraps the update payload, a GetUpdateResponseData held in data. Both accessors first ask
 * InstrumentAPI whether the ISurgeon in $surgeonFlag supports their id string. If it does, the
 * call goes to surgeon$dispatch with this and any new value; otherwise the field is read or
 * written directly.
 */
package com.mivano.databox.versionupdate.mtop.getupdate;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetUpdateResponse extends BaseOutDo {
    private static transient ISurgeon $surgeonFlag;
    private GetUpdateResponseData data;

    @Override
    public GetUpdateResponseData getData() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1569217645")) {
            return (GetUpdateResponseData) surgeon.surgeon$dispatch("1569217645", new Object[]{this});
        }
        return data;
    }

    public void setData(GetUpdateResponseData data) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2034020609")) {
            surgeon.surgeon$dispatch("-2034020609", new Object[]{this, data});
            return;
        }
        this.data = data;
    }
}
