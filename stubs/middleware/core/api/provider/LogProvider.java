// Stands in for LogProvider of middleware.core.api.provider, not served: the interface with the members its implementation provides.
package middleware.core.api.provider;

public interface LogProvider {
    void enableLog(boolean enable);

    void logi(String tag, String content);

    void logd(String tag, String content);

    void loge(String tag, String content);

    void loge(String tag, String content, Throwable e);

    void logv(String tag, String content);

    void logw(String tag, String content);
}
