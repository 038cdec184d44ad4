// Stands in for the PHA SDK (com.taobao.pha, not served): its default JS API
// handler; the SDK's built-in APIs are not here.
package com.taobao.pha.core.jsbridge.handlers;

import com.taobao.pha.core.jsbridge.IJSAPIHandler;

public class DefaultAPIHandler implements IJSAPIHandler {
}
