package com.youku.multiscreen.mtop;

import com.yunos.tvhelper.support.api.MtopPublic;

/**
 * The first cloud-cast protocol's poll for the messages the TV left .
 * No file names its gateway API, so API_NAME is left empty; bizParam carries the JSON of the
 * manager's CloudCastMtopBizParam.
 */
public class CloudCastGetInfoMtopReq extends MtopPublic.MtopBaseReq {

    @Override
    public boolean checkValidMtopDo() {
        return true;
    }

    public String API_NAME = "";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;
    public String bizParam;
}
