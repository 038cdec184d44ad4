// Stands in for the ZCache SDK (com.taobao.zcache, not served): the server environment.
package com.taobao.zcache;

public enum Environment {
    Release, Debug, Daily
}
