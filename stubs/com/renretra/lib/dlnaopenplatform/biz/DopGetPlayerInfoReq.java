// Stands in for DopGetPlayerInfoReq of com.renretra.lib.dlnaopenplatform.biz, not served: the request that asks the TV player for its info (getPlayerInfo), sent to a TV.
package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.lib.dlnaopenplatform.DopComDef;

public class DopGetPlayerInfoReq extends DopComDef.BaseDopReq {

    public DopGetPlayerInfoReq() {
        DOP_API_NAME = "getPlayerInfo";
        DOP_VERSION = 1;
    }
}
