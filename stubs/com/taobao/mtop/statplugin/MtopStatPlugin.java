// Stands in for the MTOP statistics plugin (com.taobao.mtop, not served): no MTOP calls are made
// here, so there is nothing to count.
package com.taobao.mtop.statplugin;

public class MtopStatPlugin {
    public static void register() {
    }
}
