// Stands in for DopDanmakuToggleReq of com.renretra.lib.dlnaopenplatform.biz, not served: the request that turns the TV player's danmaku on or off, sent to a TV.
package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.lib.dlnaopenplatform.DopComDef;

public class DopDanmakuToggleReq extends DopComDef.BaseDopReq {
    public boolean toggle;

    public DopDanmakuToggleReq() {
        DOP_API_NAME = "danmakuToggle";
        DOP_VERSION = 1;
    }
}
