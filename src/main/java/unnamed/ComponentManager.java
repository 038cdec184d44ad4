/*
 * Keeps one static map from component class to instance for the face check screen. init registers
 * a BiometricsComponent, get looks one up by class, and reset or release empty the map; get
 * returns null for a class never registered or after clearing.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.security.biometrics.build.BiometricsManager;
import com.alibaba.security.biometrics.params.ALBiometricsParams;
import com.alibaba.security.biometrics.theme.ALBiometricsConfig;

import java.util.HashMap;
import java.util.Map;

/** The components of the face check screen, made by init and dropped by release. */
public class ComponentManager {
    private static final Map<Class<?>, Object> COMPONENTS = new HashMap<>();

    public static void reset() {
        COMPONENTS.clear();
    }

    public static void init(Activity activity, ALBiometricsParams params, ALBiometricsConfig config, BiometricsManager manager) {
        COMPONENTS.put(BiometricsComponent.class, new BiometricsComponent());
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        // The unchecked cast holds because each entry is put under its own class.
        return (T) COMPONENTS.get(type);
    }

    public static void resume(Activity activity) {
    }

    public static void pause(Activity activity) {
    }

    public static void destroy(Activity activity) {
    }

    public static void release() {
        COMPONENTS.clear();
    }
}
