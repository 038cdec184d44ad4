// Stands in for LightWidgetProvider of middleware.service.provider.api.lightwidget, not served: the interface with the members its implementation provides.
package middleware.service.provider.api.lightwidget;

public interface LightWidgetProvider {
    void releasePreloadImage(long usr);
}
