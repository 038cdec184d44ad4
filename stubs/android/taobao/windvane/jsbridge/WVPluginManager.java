// Stands in for the WindVane SDK (android.taobao.windvane, not served): the registry of JS bridge
// plugins by name.
package android.taobao.windvane.jsbridge;

import java.util.HashMap;
import java.util.Map;

public class WVPluginManager {
    private static final Map<String, Class<? extends WVApiPlugin>> PLUGINS = new HashMap<>();

    public static void registerPlugin(String name, Class<? extends WVApiPlugin> pluginClass) {
        PLUGINS.put(name, pluginClass);
    }

    public static Class<? extends WVApiPlugin> getPlugin(String name) {
        return PLUGINS.get(name);
    }
}
