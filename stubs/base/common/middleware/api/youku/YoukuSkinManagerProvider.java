// Stands in for YoukuSkinManagerProvider of base.common.middleware.api.youku, not served: the interface with the members its implementation provides.
package base.common.middleware.api.youku;

public interface YoukuSkinManagerProvider {
    String getJson(String name);

    String getSkinPath();
}
