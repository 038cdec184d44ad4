// Stands in for DopChangeLanReq of com.yunos.tvhelper.support.api.command, not served: the request that switches the TV player's audio language, sent to a TV.
package com.yunos.tvhelper.support.api.command;

import com.renretra.lib.dlnaopenplatform.DopComDef;

public class DopChangeLanReq extends DopComDef.BaseDopReq {
    public String lan;

    public DopChangeLanReq() {
        DOP_API_NAME = "changeLan";
        DOP_VERSION = 1;
    }
}
