/*
 * Data object of three flags, each defaulting to true, that always reports itself valid; toString
 * joins the set flags with underscores for logging.
 */
package com.yunos.tvhelper.youku.dlna.api.branding;

import android.text.TextUtils;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

import java.util.ArrayList;
import java.util.List;

public class DlnaBranding_preBiz implements IDataObj {
    @Override
    public boolean checkValid() {
        return true;
    }

    @Override
    public String toString() {
        List<String> ret = new ArrayList<String>();
        if (stop)
            ret.add("stop");

        if (delay)
            ret.add("delay");

        if (checkAvail)
            ret.add("avail");

        // only for print
        if (ret.isEmpty())
            ret.add("none");

        // For example stop and checkAvail set gives stop_avail, and no flags set gives none.
        return TextUtils.join("_", ret);
    }

    public boolean stop = true;
    public boolean delay = true;
    public boolean checkAvail = true;
}
