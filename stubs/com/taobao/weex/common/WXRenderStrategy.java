// Stand-in for the Weex SDK (com.taobao.weex, not served): how a page's view is built.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC
}
