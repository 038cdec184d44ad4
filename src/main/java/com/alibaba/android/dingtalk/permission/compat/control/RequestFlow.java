/*
 * Records when one set of permissions was requested, as elapsedRealtime readings that
 * RequestFlowControl appends to, reads and prunes.
 */
package com.alibaba.android.dingtalk.permission.compat.control;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class RequestFlow {

    public final List<Long> times;
    public final String[] permissions;

    public RequestFlow(String[] permissions) {
        super();
        this.permissions = permissions;
        this.times = new ArrayList<>();
    }

    public void countPlus() {
        times.add(SystemClock.elapsedRealtime());
    }
}
