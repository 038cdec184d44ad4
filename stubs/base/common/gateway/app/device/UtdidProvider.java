// Stands in for the Youku middleware's UtdidProvider under this package name, not served: the same answer as com.youku.middlewareservice.provider.device.UtdidProvider.
package base.common.gateway.app.device;

public class UtdidProvider extends com.youku.middlewareservice.provider.device.UtdidProvider {
}
