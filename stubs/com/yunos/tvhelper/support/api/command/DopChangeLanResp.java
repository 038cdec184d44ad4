// Stands in for DopChangeLanResp of com.yunos.tvhelper.support.api.command, not served: a TV's answer to switching the language.
package com.yunos.tvhelper.support.api.command;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

public class DopChangeLanResp implements IDataObj {

    @Override
    public boolean checkValid() {
        return true;
    }
}
