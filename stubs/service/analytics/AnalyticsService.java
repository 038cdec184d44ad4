// Stands in for the analytics service interface, not served: what the middleware asks of an analytics
// provider (page sessions, exposure tracking, clicks and page appear/disappear).
package service.analytics;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public interface AnalyticsService {
    void startSessionForUt(Activity activity, String pageName, HashMap<String, String> properties);

    void startSessionForUt(Activity activity, String pageName, String spm, Map<String, String> properties);

    void setTrackerTagParam(View view, Map<String, String> properties, String pageName);

    void setTrackerTagParamWithIndex(View view, String index, Map<String, String> properties, String pageName);

    void scanView(View view);

    void commitExposureData();

    void refreshExposureData();

    void setIgnoreTagForExposureView(View view);

    void clearIgnoreTagForExposureView(View view);

    void addToTrack(Activity activity);

    void ignorePage(Object page);

    void utControlClick(String page, String controlName, Map<String, String> properties);

    void skipNextPageBack();

    void pageAppear(Object page);

    void pageAppearDonotSkip(Object page);

    void pageDisAppear(Object page);
}
