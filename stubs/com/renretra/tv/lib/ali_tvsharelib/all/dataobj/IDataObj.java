// Stands in for the TV share library's data object contract
// (com.renretra.tv.lib.ali_tvsharelib.all.dataobj), not served.
package com.renretra.tv.lib.ali_tvsharelib.all.dataobj;

import java.io.Serializable;

public interface IDataObj extends Serializable {
    boolean checkValid();
}
