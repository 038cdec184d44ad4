package com.taobao.taopai.mediafw;

/**
 * The port a node consumes samples through; an upstream node is linked to it.
 */
public interface ConsumerPort {
}
