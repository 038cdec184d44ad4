// Stands in for the projection-ad answer of the TV helper's ad service (MtopGuideAdvertiseResp), not
// served: the ad to show on the TV; there are no ads here.
package com.yunos.tvhelper.youku.dlna.biz.adproj;

import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

public class MtopGuideAdvertiseResp implements MtopPublic.IMtopDo {
    public DlnaPublic.ProjAdInfo projAdInfo;

    @Override
    public boolean checkValidMtopDo() {
        return projAdInfo != null;
    }
}
