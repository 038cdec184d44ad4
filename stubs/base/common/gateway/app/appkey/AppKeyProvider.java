// Stands in for the Youku middleware's AppKeyProvider under this package name, not served: the same answers as com.youku.middlewareservice.provider.app.AppKeyProvider.
package base.common.gateway.app.appkey;

public class AppKeyProvider extends com.youku.middlewareservice.provider.app.AppKeyProvider {
}
