// Stand-in for the Doraemon SDK's statistics artifact, which Maven Central doesn't serve: the
// calls the app makes on it. An implementation is registered with Doraemon as "STATISTICS".
package com.alibaba.doraemon.statistics;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

public interface Statistics {
    void register(String module, String point, DimensionSet dimensions, MeasureSet measures);

    void commit(String module, String point, DimensionValueSet dimensionValues, MeasureValueSet measureValues);
}
