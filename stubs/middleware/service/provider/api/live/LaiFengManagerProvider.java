// Stands in for LaiFengManagerProvider of middleware.service.provider.api.live, not served: the interface with the members its implementation provides.
package middleware.service.provider.api.live;

public interface LaiFengManagerProvider {
    void enterLaifengRoom(String uid, String playType, int version);

    void enterLaifengHomePage(String pageUrl);

    void enterLaifengHomePageNavi(String pageUrl, String navType);
}
