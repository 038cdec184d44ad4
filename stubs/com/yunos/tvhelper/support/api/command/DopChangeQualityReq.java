// Stands in for DopChangeQualityReq of com.yunos.tvhelper.support.api.command, not served: the request that switches the TV player's quality, sent to a TV.
package com.yunos.tvhelper.support.api.command;

import com.renretra.lib.dlnaopenplatform.DopComDef;

public class DopChangeQualityReq extends DopComDef.BaseDopReq {
    public String quality;

    public DopChangeQualityReq() {
        DOP_API_NAME = "changeQuality";
        DOP_VERSION = 1;
    }
}
