/*
 * Lifecycle contract a presenter follows: resume, pause and destroy.
 */
package com.mivano.common.activity;

/**
 * presenter基类
 */
public interface BasePresenter {
    void resume();

    void pause();

    void destroy();
}
