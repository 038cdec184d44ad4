// Stands in for the TV share library's data object helpers
// (com.renretra.tv.lib.ali_tvsharelib.all.dataobj), not served.
package com.renretra.tv.lib.ali_tvsharelib.all.dataobj;

import java.util.List;

public class DataObjUtil {

    public static boolean isAllDataObjValid(List<? extends IDataObj> objs) {
        for (IDataObj obj : objs) {
            if (obj == null || !obj.checkValid()) {
                return false;
            }
        }
        return true;
    }
}
