package com.yunos.tvhelper.youku.dlna.biz;

import com.renretra.lib.dlnaopenplatform.DopComDef;

/**
 * Results of a DLNA open-platform request sent to a TV, and the listener that receives them.
 */
public class DlnaDef {

    public enum DopReqErrCode {
        OK,
        API_NOT_SUPPORT,
        UPNP_ERR,
        PARSE_RESP_FAILED,
        BIZ_ERR,
        NULL_BIZ_RESP,
        PARSE_BIZ_RESP_FAILED,
        INVALID_BIZ_RESP
    }

    public interface IDopReqListener<T> {
        void onDopReqSucc(DopComDef.BaseDopReq req, T resp);

        void onDopReqFailed(DopComDef.BaseDopReq req, DopReqErrCode code);
    }
}
