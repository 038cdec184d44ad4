// Stands in for DopChangeQualityResp of com.yunos.tvhelper.support.api.command, not served: a TV's answer to switching the quality.
package com.yunos.tvhelper.support.api.command;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

public class DopChangeQualityResp implements IDataObj {

    @Override
    public boolean checkValid() {
        return true;
    }
}
