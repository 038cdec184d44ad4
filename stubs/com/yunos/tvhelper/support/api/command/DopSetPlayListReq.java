// Stands in for DopSetPlayListReq of com.yunos.tvhelper.support.api.command, not served: the request that hands the TV player the episodes of a show, sent to a TV.
package com.yunos.tvhelper.support.api.command;

import com.renretra.lib.dlnaopenplatform.DopComDef;

public class DopSetPlayListReq extends DopComDef.BaseDopReq {
    public String vid;
    public String showid;
    public String episodeInfos;

    public DopSetPlayListReq() {
        DOP_API_NAME = "setPlayList";
        DOP_VERSION = 1;
    }
}
