// Stands in for AdProvider of com.youku.middlewareservice.provider.youku.ad, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.youku.ad;

public interface AdProvider {
}
