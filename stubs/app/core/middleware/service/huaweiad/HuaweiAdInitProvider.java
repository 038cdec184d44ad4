// Stands in for HuaweiAdInitProvider of app.core.middleware.service.huaweiad, not served: the interface with the members its users call.
package app.core.middleware.service.huaweiad;

public interface HuaweiAdInitProvider {
}
