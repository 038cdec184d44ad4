/*
 * Defines the two sides of the preview screen: a View that is told to redraw all data, redraw one
 * item, react to a deletion or open an Office file for editing, and a Presenter that restores data
 * in init, exposes it and releases its listeners on destroy.
 */
package com.mivano.databox.preview;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mivano.databox.filecore.preview.PreviewItemObject;
import com.mivano.databox.filecore.preview.PreviewObject;

public interface PreviewContract {
    interface View {
        /**
         * 编辑office文档
         * @param previewItemObject 编辑的文件数据
         */
        void editOfficeFile(PreviewItemObject previewItemObject);

        /**
         * 刷新数据
         * @param previewObject 预览数据
         */
        void updateData(PreviewObject previewObject);

        /**
         * 数据更新具体项
         * @param previewItemObject 项数据
         */
        void notifyItemChanged(PreviewItemObject previewItemObject);

        /**
         * 数据被删除
         * @param previewObject 预览数据
         */
        void deletedPreviewObject(PreviewObject previewObject);
    }

    /**
     * getPreviewObject may return null, as PreviewPresenter does until init has loaded data.
     */
    interface Presenter {
        /**
         * 获取预览数据
         */
        @Nullable
        PreviewObject getPreviewObject();

        /**
         * 初始化
         */
        void init(Bundle savedInstanceState);

        /**
         * 销毁
         */
        void onDestroy();
    }
}
