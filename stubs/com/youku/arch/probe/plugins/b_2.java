// Stands in for the network probe SDK's plugin registry (com.youku.arch.probe.plugins, its obfuscated
// name kept), not served: probing is off (b_4), and a plugin looked up by name is the one the plugin manager
// registered under it.
package com.youku.arch.probe.plugins;

public class b_2 {
    // whether probing runs
    public static boolean b_4 = false;

    // the plugin registered under the name
    public static Object a(String name) {
        return ProbePluginManager.getPlugin(name);
    }
}
