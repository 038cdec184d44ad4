package com.youku.multiscreen.mtop;

import com.youku.multiscreen.IMtopData;
import com.yunos.tvhelper.support.api.MtopPublic;

/**
 * The gateway's answer to a pushed command; the manager only logs it.
 */
public class CloudCastPushMsgMtopResp implements MtopPublic.IMtopDo, IMtopData {

    @Override
    public boolean checkValidMtopDo() {
        return true;
    }
}
