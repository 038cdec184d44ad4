package com.taobao.taopai.tracking;

/**
 * What a compositor reports its rendering to.
 */
public interface CompositorTracker {
}
