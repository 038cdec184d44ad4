/*
 * Declares the presenter and view roles for an album preview screen. The presenter is set up from
 * a Bundle, checks and fills in item info, updates local data from given ids and an exif string,
 * and exposes the current PreviewObject. The view takes the whole object, single-item
 * replacements, and change notifications.
 */
package com.mivano.databox.photos.preview;

import android.os.Bundle;

import com.mivano.databox.filecore.preview.PreviewItemObject;
import com.mivano.databox.filecore.preview.PreviewObject;

public interface AlbumPreviewContract {
    interface Presenter {
        /**
         * 初始化操作
         */
        void init(Bundle bundle);

        /**
         * 数据校验，并根据情况触发信息补全
         */
        void infoVerificationAndCompletion(int sourceIndex, PreviewItemObject item);

        /**
         * 更新本地信息，参考cloudId
         */
        void updateLocalByCloud(String localId, String preId, String exifBuilder);

        void onDestroy();

        PreviewObject getPreviewObject();
    }

    /**
     * Item updates are keyed either by a source index or by the item itself, plus a variant that
     * notifies by difference.
     */
    interface View {
        void updateData(PreviewObject object);

        /**
         * 更新item
         */
        void updatePreviewItemObject(int sourceIndex, PreviewItemObject item);

        /**
         * 通知Item更新
         */
        void notifyItemChanged(PreviewItemObject item);

        /**
         * 按照差异通知Item更新
         */
        void notifyItemUpdateDifference(PreviewItemObject item);
    }
}
