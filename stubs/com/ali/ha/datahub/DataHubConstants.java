// Stands in for the APM data hub (com.ali.ha.datahub, not served): no APM runs here.

package com.ali.ha.datahub;

public class DataHubConstants {
    public static boolean needCopyParamMap;
}
