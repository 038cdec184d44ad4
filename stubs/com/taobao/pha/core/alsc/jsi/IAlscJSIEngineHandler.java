// Stands in for the PHA small-app SDK's JS engine handler (com.taobao.pha.core.alsc.jsi): the
// app only hands one to the SDK's adapter, and no JS engine runs here.
package com.taobao.pha.core.alsc.jsi;

public interface IAlscJSIEngineHandler {
}
