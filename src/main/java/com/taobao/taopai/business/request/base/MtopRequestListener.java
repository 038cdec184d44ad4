package com.taobao.taopai.business.request.base;

/**
 * Hears the result of one gateway request.
 */
public interface MtopRequestListener<M> extends RequestListener<M> {
}
