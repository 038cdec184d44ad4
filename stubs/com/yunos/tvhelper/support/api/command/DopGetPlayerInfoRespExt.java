// Stands in for DopGetPlayerInfoRespExt of com.yunos.tvhelper.support.api.command, not served: a TV player's answer to getPlayerInfo.
package com.yunos.tvhelper.support.api.command;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

public class DopGetPlayerInfoRespExt implements IDataObj {
    public boolean mSupportPlayspeed;

    @Override
    public boolean checkValid() {
        return true;
    }
}
