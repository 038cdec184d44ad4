// Stands in for DopSetPlayListResp of com.yunos.tvhelper.support.api.command, not served: a TV's answer to setting the play list.
package com.yunos.tvhelper.support.api.command;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

public class DopSetPlayListResp implements IDataObj {

    @Override
    public boolean checkValid() {
        return true;
    }
}
