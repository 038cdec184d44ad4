package com.yunos.tvhelper.support.api;

/**
 * The video a TV player reports while it plays a projection; the projection keeps the latest one.
 */
public class OTTVideoInfo {
}
