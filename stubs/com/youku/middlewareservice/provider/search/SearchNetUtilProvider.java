// Stands in for SearchNetUtilProvider of com.youku.middlewareservice.provider.search, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.search;

public interface SearchNetUtilProvider {
}
