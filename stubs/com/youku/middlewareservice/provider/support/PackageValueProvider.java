// Stands in for PackageValueProvider of com.youku.middlewareservice.provider.support, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.support;

public interface PackageValueProvider {
    <T> T get(String key);

    <T> T get(String key, T defaultValue);
}
