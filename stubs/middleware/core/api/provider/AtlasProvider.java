// Stands in for AtlasProvider of middleware.core.api.provider, not served: the interface with the members its implementation provides.
package middleware.core.api.provider;

import android.app.Activity;
import android.content.Context;
import java.lang.reflect.Field;

public interface AtlasProvider {
    Field findField(Object obj,String name);

    void load(String bundleName,Runnable onSuccess,Runnable onFailed,Runnable onStart);

    void updateResources(Context context, String bundleName);

    boolean isActivityStackEmpty();

    Activity peekTopActivity();

    void clearActivityStack();

    void pushToActivityStack(Activity activity);

    ClassLoader getBundleClassLoader(String bundleName);

    Class<?> loadClass(String bundleName,String className);
}
