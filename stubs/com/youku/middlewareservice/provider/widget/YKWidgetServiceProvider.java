// Stands in for YKWidgetServiceProvider of com.youku.middlewareservice.provider.widget, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.widget;

public interface YKWidgetServiceProvider {
    boolean isNewMagicUI();

    void putLeaveYoukuData(String key, String value);

    void updateAllWidgets();
}
