// Stands in for the projection-ad request of the TV helper's ad service (MtopGuideAdvertiseReq), not
// served: no file names the ad service's API, there are no ads here, so the request names none and no
// gateway answers it.
package com.yunos.tvhelper.youku.dlna.biz.adproj;

import com.yunos.tvhelper.support.api.MtopPublic;

public class MtopGuideAdvertiseReq extends MtopPublic.MtopBaseReq {
    public String API_NAME = "";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;
    public String bizParam;

    @Override
    public boolean checkValidMtopDo() {
        return true;
    }
}
