// Stands in for the UT analytics SDK's control types (com.taobao.statistic.CT): the ones the app
// names.
package com.taobao.statistic;

public enum CT {
    Button
}
