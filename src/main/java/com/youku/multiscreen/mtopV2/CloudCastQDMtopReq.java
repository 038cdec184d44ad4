/*
 * Describes an MTOP call to the queryDeviceList API, version 1.0, with NEED_ECODE and NEED_SESSION
 * false; the payload goes in request, and the validity check always passes.
 */
package com.youku.multiscreen.mtopV2;

import com.yunos.tvhelper.support.api.MtopPublic;

public class CloudCastQDMtopReq extends MtopPublic.MtopBaseReq {

    @Override
    public boolean checkValidMtopDo() {
        return true;
    }

    public String API_NAME = "mtop.youku.clientp2p.cloudcast.queryDeviceList";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;

    public String request;
}
