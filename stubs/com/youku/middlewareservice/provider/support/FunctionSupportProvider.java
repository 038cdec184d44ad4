// Stands in for FunctionSupportProvider of com.youku.middlewareservice.provider.support, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.support;

public interface FunctionSupportProvider {
    boolean isSupported(String callKey);

    boolean isSupportedUrl(String url);
}
