// Stands in for the TV share library's base data object
// (com.renretra.tv.lib.ali_tvsharelib.all.dataobj), not served.
package com.renretra.tv.lib.ali_tvsharelib.all.dataobj;

public abstract class DataObj implements IDataObj {
}
