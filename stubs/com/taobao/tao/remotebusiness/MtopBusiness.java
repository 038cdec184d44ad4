// Stands in for the MTOP gateway SDK's business builder (not served): an MTOP builder whose registered listener hears
// the request's end.
package com.taobao.tao.remotebusiness;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.MtopBuilder;

public class MtopBusiness extends MtopBuilder {
    protected MtopBusiness(MtopRequest request, String ttid) {
        super(request, ttid);
    }

    public MtopBusiness registerListener(MtopListener listener) {
        addListener(listener);
        return this;
    }
}
