package com.taobao.taopai.mediafw;

/**
 * The port a node produces samples from; a downstream node is linked to it.
 */
public interface ProducerPort {
}
