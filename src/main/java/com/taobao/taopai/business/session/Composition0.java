package com.taobao.taopai.business.session;

/**
 * The composition that a compositor renders, as the older recorder screens see it.
 */
@Deprecated
public interface Composition0 {
}
