// Stands in for ShortCutAgencyProvider of com.youku.middlewareservice.provider.shortcut, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.shortcut;

public interface ShortCutAgencyProvider {
}
