/*
 * Callbacks the floating view sends on removal and on tap.
 */
package com.mivano.common.floatingview;

/**
 * 浮窗点击接口
 */
public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
