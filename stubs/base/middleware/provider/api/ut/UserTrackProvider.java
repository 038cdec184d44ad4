// Stands in for UserTrackProvider of the Youku middleware, not served: the interface with the members its implementation provides.
package base.middleware.provider.api.ut;

import com.taobao.statistic.CT;

import java.util.Map;

public interface UserTrackProvider {
    String getUtdid();

    void pageAppear(Object object);

    void pageDisappear(Object object);

    void commitEvent(String s, int i, Object object, Object object1, Object object2, String... strings);

    void updatePageName(Object object, String s);

    void updatePageProperties(Object object, Map<String, String> map);

    void updatePageInfo(Object object);

    void ctrlClicked(String s, CT ct, String s1, String s2);

    void updateNextPageProperties(String s, String s1);

    void updateNextPageProperties(Map<String, String> map);

    void registTrackPage(String s, String s1, String s2);
}
