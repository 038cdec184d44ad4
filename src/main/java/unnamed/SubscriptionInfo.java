package unnamed;

import java.util.Map;

/**
 * The parameters of one Holmes subscription.
 */
public class SubscriptionInfo extends HolmesTraceParams {

    public SubscriptionInfo(String bizType, Map<String, String> extensions) {
        super(bizType, extensions);
    }
}
