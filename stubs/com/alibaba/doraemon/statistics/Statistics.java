// Stand-in for the doraemon statistics component, which Maven Central doesn't serve: the
// interface that the "STATISTICS" artifact implements. Nothing here registers one, so
// Doraemon.getArtifact("STATISTICS") answers null.
package com.alibaba.doraemon.statistics;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.Map;
import java.util.Set;

public interface Statistics {

    void register(String module, String point, DimensionSet dimensions, MeasureSet measures);

    void register(String module, String point, MeasureSet measures);

    void register(String module, String point, DimensionSet dimensions, MeasureSet measures, boolean commitDetail);

    void customEvent(String eventName, Map<String, String> args);

    void commit(String module, String point, DimensionValueSet dimensionValues, MeasureValueSet measureValues);

    void registerMeasure(String module, String bizType, String bizName);

    void registerStatEvent(String module, String eventName, Set<String> tags, Set<String> measures);

    void startDurationStatistics(String module, String eventName, String bizType);

    void endDurationStatistics(String module, String eventName, String bizType);

    void commit(String module, String bizType, double duration);

    void commitStatEvent(String module, String eventName, Map<String, String> tags, Map<String, Double> measures);

    void commitRateSuccess(String module, String bizType);

    void commitRateSuccess(String module, String bizType, String methodName);

    void commitRateFail(String module, String bizType, String errorCode, String errorMessage);

    void commitRateFail(String module, String bizType, String methodName, String errorCode, String errorMessage);

    void commitFaultEvent(int subtype);

    void commitCountEvent(String module, String bizType, double value);

    void commitCountEvent(String module, String bizType, String methodName, double value);

    void setUid(String uid);

    void userLogin(String uid);

    void initMotu(String userId, String appId, int runningMode, String appKey, String appSecret, boolean crashReport);

    void initTBS(android.app.Application application, String appId, int runningMode, String appKey, String appSecret);
}
