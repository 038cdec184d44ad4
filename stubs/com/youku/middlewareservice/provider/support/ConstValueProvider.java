// Stands in for ConstValueProvider of the Youku middleware, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.support;

public interface ConstValueProvider {
    String WiFi();

    String wifi();
}
