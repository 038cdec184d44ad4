// Stands in for YoukuAlarmProvider of base.common.middleware.api.youku, not served: the interface with the members its implementation provides.
package base.common.middleware.api.youku;

public interface YoukuAlarmProvider {
    boolean isMatchWhiteList();

    void alarm(String case1, String case2, String userInfo);

    void alarm(String case1, String case2, String userInfo, String vid);

    void alarm(String case1, String case2, String userInfo, String vid, String channel_id, String url, String cdn, String ancdn, String client_ip, String duration, String haveplay);
}
