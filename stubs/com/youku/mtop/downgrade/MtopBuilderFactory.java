// Stands in for the Youku MTOP downgrade SDK (com.youku.mtop.downgrade), not served: it retries a request on a
// downgraded route when the gateway is overloaded; no gateway answers here, so a builder is the plain one.
package com.youku.mtop.downgrade;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

public class MtopBuilderFactory {

    public static MtopBuilder newMtopBuilderWithDowngrade(Mtop mtop, MtopRequest request, String ttid) {
        return mtop.build(request, ttid);
    }
}
