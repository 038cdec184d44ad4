// Stands in for PayTaskRunnerProvider of com.youku.middlewareservice.provider.vip, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.vip;

public interface PayTaskRunnerProvider {
}
