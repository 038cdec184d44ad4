package com.taobao.taopai.tracking;

import java.util.Map;

/**
 * Reports how the steps of one piece of work went: each step starts and ends, with its result
 * properties, or with its error.
 */
public abstract class TixelMission {
    public abstract void functionStart(String action);

    public abstract void functionEnd(String action, Map<String, Object> result);

    public abstract void functionEnd(String action, boolean success, Throwable error);

    public abstract void functionEnd(String action, boolean success, Throwable error, Map<String, Object> result);

    public abstract void commit(String action);

    public abstract void commit(String action, String time);

    public abstract void functionEnd(String action);

    public abstract void setDebugStatistics(boolean debugStatistics);

    public abstract void setNeedCompositorCollector(boolean needCompositorCollector);

    public abstract void setNeedFaceCollector(boolean needFaceCollector);
}
