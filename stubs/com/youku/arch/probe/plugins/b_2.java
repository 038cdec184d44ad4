// Stands in for the network probe SDK's plugin registry (com.youku.arch.probe.plugins, its obfuscated
// name kept), not served: no probe plugin runs here, so probing is off (b_4) and a plugin looked up by
// name is never found.
package com.youku.arch.probe.plugins;

public class b_2 {
    // whether probing runs
    public static boolean b_4 = false;

    // the plugin registered under the name
    public static Object a(String name) {
        return null;
    }
}
