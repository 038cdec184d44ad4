// Stands in for the MTOP gateway SDK (mtopsdk, not served): there is no MTOP gateway here, so a
// request ends with a failed response.

package mtopsdk.common.util;

public class TBSdkLog {
    public enum LogEnable {VerboseEnable, DebugEnable, InfoEnable, WarnEnable, ErrorEnable, NoneEnable}

    private static volatile boolean tLogEnabled;
    private static volatile boolean printLog;
    private static volatile LogEnable logEnable = LogEnable.InfoEnable;

    public static void setTLogEnabled(boolean enabled) {
        tLogEnabled = enabled;
    }

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static void setLogEnable(LogEnable level) {
        logEnable = level;
    }
}
