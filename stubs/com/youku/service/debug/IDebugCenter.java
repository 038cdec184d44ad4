// Stands in for the Youku app's debug-centre service, not served: the calls its users make.
package com.youku.service.debug;

public interface IDebugCenter {
    int getDebug(int defaultValue);

    String getDevice(String defaultValue);

    int getGray(int defaultValue);
}
