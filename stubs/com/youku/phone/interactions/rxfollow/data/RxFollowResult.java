// Stands in for the Youku follow SDK (com.youku.phone.interactions), not served: a source's follow status and the event that changed it.
package com.youku.phone.interactions.rxfollow.data;

public class RxFollowResult {
    private final boolean follow;
    private final int event;

    public RxFollowResult(boolean follow, int event) {
        this.follow = follow;
        this.event = event;
    }

    public boolean isFollow() {
        return follow;
    }

    public int getEvent() {
        return event;
    }
}
