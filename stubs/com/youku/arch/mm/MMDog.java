// Stands in for the memory watchdog, not served: it keeps the businesses added to it and watches nothing here.
package com.youku.arch.mm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public enum MMDog {
    INSTANCE;

    private final List<MMBiz> mBizs = new CopyOnWriteArrayList<>();

    public void addBiz(MMBiz biz) {
        mBizs.add(biz);
    }
}
