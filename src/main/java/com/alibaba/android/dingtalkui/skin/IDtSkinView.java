/*
 * A view that can be skinned: a support flag, plus renderSkin to redraw it.
 */
package com.alibaba.android.dingtalkui.skin;

/**
 * 支持换肤的视图，注册到{@link DtSkin}后在换肤时重新渲染
 */
public interface IDtSkinView {

    boolean isSupportSkin();

    void setSupportSkin(boolean supportSkin);

    void renderSkin();
}
