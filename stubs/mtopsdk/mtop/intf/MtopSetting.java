// Stands in for the MTOP gateway SDK (mtopsdk, not served): there is no MTOP gateway here, so a
// request ends with a failed response.

package mtopsdk.mtop.intf;

public class MtopSetting {
    public static void setAppKeyIndex(String instanceId, int onlineIndex, int dailyIndex) {
    }

    public static void setAppVersion(String instanceId, String appVersion) {
    }
}
