package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the plugin registered under the @RegisterPlugin name of a plugin type. The framework's
 * generated index fills the registry at build time; no annotation processor runs in this build, so
 * no plugin is registered and callers fall back to their type's own no-op base.
 */
public class PluginManager {
    private static final PluginManager sInstance = new PluginManager();

    private final Map<String, PluginBase> mPlugins = new ConcurrentHashMap<>();

    public static PluginManager getInstance() {
        return sInstance;
    }

    public PluginBase getPlugin(Class<?> pluginType) {
        RegisterPlugin register = pluginType.getAnnotation(RegisterPlugin.class);
        return register == null ? null : mPlugins.get(register.value());
    }
}
