// Stands in for ChildChannelControllerProvider of middleware.service.provider.api.child, not served: the interface with the members its implementation provides.
package middleware.service.provider.api.child;

public interface ChildChannelControllerProvider {
    void showChildTips();

    boolean hasChildTipsToShow();

    void getBabyInfo(boolean autoShowTips);
}
