// Stands in for the PHA SDK (com.taobao.pha, not served): the handler of a page's JS API calls.
package com.taobao.pha.core.jsbridge;

public interface IJSAPIHandler {
}
