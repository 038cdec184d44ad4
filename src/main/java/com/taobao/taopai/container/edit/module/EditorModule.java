/*
 * Base class for one editing module, which a manager fills through the two chained setters before
 * use. The same editing session and recording parameters can be shared by several modules.
 * commit(), rollback() and onDestroy() have empty bodies here, so a subclass overrides only the
 * hooks it needs.
 */
package com.taobao.taopai.container.edit.module;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.container.edit.MediaEditorSession;

import org.json.JSONObject;

/**
 * 编辑器模块的基类
 */
public abstract class EditorModule {
    /**
     * 编辑器Session，多个编辑模块使用同一个Session进行操作
     */
    private MediaEditorSession mMediaEditorSession;
    /**
     * 淘拍录制参数
     */
    private TaopaiParams mTaopaiParams;

    /**
     * 初始化Module
     *
     * @param config Module相关配置
     */
    public EditorModule(JSONObject config) {

    }

    /**
     * 释放资源
     */
    public void destroy() {
        // destroy only forwards to onDestroy, so a subclass puts its cleanup in onDestroy and
        // leaves destroy alone.
        onDestroy();
    }

    /**
     * 处理单个Module的销毁
     */
    public void onDestroy() {

    }

    /**
     * 获取媒体编辑Session
     *
     * @return 媒体编辑Session，多个编辑模块使用同一个Session进行操作
     */
    public final MediaEditorSession getEditorSession() {
        // Null until setEditSession has been called; the manager sets it in showModule before
        // returning the module.
        return mMediaEditorSession;
    }

    /**
     * 获取淘拍参数
     *
     * @return 淘拍参数
     */
    public final TaopaiParams getTaopaiParameters() {
        return mTaopaiParams;
    }

    /**
     * 注册媒体编辑Session
     *
     * @param editSession 媒体编辑Session，多个编辑模块使用同一个Session进行操作
     * @return EditorModule对象自身
     */
    public final EditorModule setEditSession(MediaEditorSession editSession) {
        // Returning this lets the manager write setEditSession(...).setTaopaiParameters(...) as
        // one chained expression.
        mMediaEditorSession = editSession;
        return this;
    }

    /**
     * 注册淘拍参数
     *
     * @param taopaiParams 待注册淘拍参数
     * @return EditorModule对象自身
     */
    public final EditorModule setTaopaiParameters(TaopaiParams taopaiParams) {
        // The manager passes its own parameters here, which are null if setMediaEditManager was
        // never called.
        mTaopaiParams = taopaiParams;
        return this;
    }

    /**
     * 当编辑Session发送Commit的时候回调
     */
    public void commit() {

    }

    /**
     * 当编辑Session发生Rollback的时候回调
     */
    public void rollback() {

    }
}
