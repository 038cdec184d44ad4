// Stand-in for the Doraemon SDK's statistics component, which Maven Central doesn't serve: the
// fetcher that Doraemon.init registers as "STATISTICS" from the manifest's meta-data
// ("STATISTICS:com.alibaba.doraemon.impl.statistics.StatisticsArtifactFetcher"). No statistics
// server is here, so the component records nothing.
package com.alibaba.doraemon.impl.statistics;

import android.app.Application;
import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.Map;
import java.util.Set;

/**
 * init builds one StatisticsImpl, and getArtifact gives that instance, or null before init. Every
 * method of StatisticsImpl has an empty body, so registering, committing, duration timing, user
 * ids and the init calls take effect nowhere. Callers get no error, and no data is kept.
 */
public class StatisticsArtifactFetcher implements ArtifactFetcher {

    private Statistics mStatistics;

    @Override
    public void init(Context context) {
        if (mStatistics == null) {
            mStatistics = new StatisticsImpl();
        }
    }

    @Override
    public Object getArtifact() {
        return mStatistics;
    }

    static class StatisticsImpl implements Statistics {
        @Override public void register(String module, String point, DimensionSet dimensions, MeasureSet measures) {}
        @Override public void register(String module, String point, MeasureSet measures) {}
        @Override public void register(String module, String point, DimensionSet dimensions, MeasureSet measures, boolean commitDetail) {}
        @Override public void customEvent(String eventName, Map<String, String> args) {}
        @Override public void commit(String module, String point, DimensionValueSet dimensionValues, MeasureValueSet measureValues) {}
        @Override public void registerMeasure(String module, String bizType, String bizName) {}
        @Override public void registerStatEvent(String module, String eventName, Set<String> tags, Set<String> measures) {}
        @Override public void startDurationStatistics(String module, String eventName, String bizType) {}
        @Override public void endDurationStatistics(String module, String eventName, String bizType) {}
        @Override public void commit(String module, String bizType, double duration) {}
        @Override public void commitStatEvent(String module, String eventName, Map<String, String> tags, Map<String, Double> measures) {}
        @Override public void commitRateSuccess(String module, String bizType) {}
        @Override public void commitRateSuccess(String module, String bizType, String methodName) {}
        @Override public void commitRateFail(String module, String bizType, String errorCode, String errorMessage) {}
        @Override public void commitRateFail(String module, String bizType, String methodName, String errorCode, String errorMessage) {}
        @Override public void commitFaultEvent(int subtype) {}
        @Override public void commitCountEvent(String module, String bizType, double value) {}
        @Override public void commitCountEvent(String module, String bizType, String methodName, double value) {}
        @Override public void setUid(String uid) {}
        @Override public void userLogin(String uid) {}
        @Override public void initMotu(String userId, String appId, int runningMode, String appKey, String appSecret, boolean crashReport) {}
        @Override public void initTBS(Application application, String appId, int runningMode, String appKey, String appSecret) {}
    }
}
