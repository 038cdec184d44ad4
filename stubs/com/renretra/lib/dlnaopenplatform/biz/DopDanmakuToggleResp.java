// Stands in for DopDanmakuToggleResp of com.renretra.lib.dlnaopenplatform.biz, not served: a TV's answer to the danmaku toggle.
package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

public class DopDanmakuToggleResp implements IDataObj {

    @Override
    public boolean checkValid() {
        return true;
    }
}
