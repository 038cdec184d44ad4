package com.alibaba.doraemon;

import android.content.Context;

/**
 * 组件工厂的创建者，由{@link Doraemon#registerArtifactFetcher(String, ArtifactFetcher)}注册
 */
public interface ArtifactFetcher {

    /**
     * 初始化组件
     */
    void init(Context context);

    /**
     * 获取组件
     */
    Object getArtifact();
}
