package unnamed;

import android.app.Application;

import com.alibaba.doraemon.Doraemon;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The running application.
 */
public class AppRuntime {
    private static final AppRuntime sInstance = new AppRuntime();
    private final Config mConfig = new Config();

    public static AppRuntime getInstance() {
        return sInstance;
    }

    /** The application Doraemon was set up with. */
    public Application getApplication() {
        return (Application) Doraemon.getContext();
    }

    public Config getConfig() {
        return mConfig;
    }

    /** The runtime's settings. */
    public static class Config {
        /** Writes the fields marked @Expose. */
        private final Gson mJsonConverter = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        public Gson getJsonConverter() {
            return mJsonConverter;
        }
    }
}
