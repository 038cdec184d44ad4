// Stands in for the MTOP gateway SDK (mtopsdk, not served): there is no MTOP gateway here, so a
// request ends with a failed response.

package mtopsdk.mtop.intf;

import java.util.HashMap;
import java.util.Map;

public class MtopAccountSiteUtils {
    private static final Map<String, String> SITES = new HashMap<>();

    public static synchronized void bindInstanceId(String instanceId, String site) {
        SITES.put(instanceId, site);
    }
}
