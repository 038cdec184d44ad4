// Stands in for DopSetPlayerSpeedReq of com.renretra.lib.dlnaopenplatform.biz, not served: the request that sets the TV player's speed, sent to a TV.
package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.lib.dlnaopenplatform.DopComDef;

public class DopSetPlayerSpeedReq extends DopComDef.BaseDopReq {
    public int speed;

    public DopSetPlayerSpeedReq() {
        DOP_API_NAME = "setPlayerSpeed";
        DOP_VERSION = 1;
    }
}
