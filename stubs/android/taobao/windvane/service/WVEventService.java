// Stands in for the WindVane SDK (android.taobao.windvane, not served): its event service.
package android.taobao.windvane.service;

public class WVEventService {
    private static final WVEventService INSTANCE = new WVEventService();

    public static WVEventService getInstance() {
        return INSTANCE;
    }

    public void onEvent(int eventId) {
    }
}
