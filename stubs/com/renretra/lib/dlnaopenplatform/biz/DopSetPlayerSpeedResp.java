// Stands in for DopSetPlayerSpeedResp of com.renretra.lib.dlnaopenplatform.biz, not served: a TV's answer to setting the player speed.
package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

public class DopSetPlayerSpeedResp implements IDataObj {

    @Override
    public boolean checkValid() {
        return true;
    }
}
