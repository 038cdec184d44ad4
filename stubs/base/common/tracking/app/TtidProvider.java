// Stands in for the channel/TTID provider under this package name, not served: the same answers as middleware.core.support.channel.TtidProvider.
package base.common.tracking.app;

public class TtidProvider extends middleware.core.support.channel.TtidProvider {
}
