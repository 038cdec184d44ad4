package com.taobao.taopai.common;

/**
 * Tells the kit who is signed in.
 */
public interface ITPLoginAdapter {

    String getUserId();
}
