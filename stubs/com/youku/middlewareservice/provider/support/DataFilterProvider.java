// Stands in for DataFilterProvider of com.youku.middlewareservice.provider.support, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.support;

public interface DataFilterProvider {
    void filter(Object o);

    String hijackUrl(String url);
}
