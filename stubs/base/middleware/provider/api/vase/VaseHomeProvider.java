// Stands in for VaseHomeProvider of base.middleware.provider.api.vase, not served: the interface with the members its implementation provides.
package base.middleware.provider.api.vase;

public interface VaseHomeProvider {
}
