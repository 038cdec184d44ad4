package io.alicloud.databox.note;

import io.alicloud.databox.note.toolbar.model.IToolSource;

import java.io.Serializable;

/**
 * 编辑器内部业务逻辑用到的实体类，包括 tool bar 信息
 */
public class EditorBizEntity implements Serializable {
    /**
     * tool bar 的数据源
     */
    public IToolSource mEditorToolSource;
    /**
     * 是否使用 tool bar
     */
    public boolean mIsEditorToolBarEnable = false;

}
