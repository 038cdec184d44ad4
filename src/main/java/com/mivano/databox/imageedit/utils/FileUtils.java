/*
 * Registers an existing image file with the system media store, taking its MIME type from the file
 * extension.
 */
package com.mivano.databox.imageedit.utils;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.FileUtil;
import com.mivano.databox.imageedit.R;
import com.mivano.databox.library.widgets.CustomToast;

import java.io.File;

public class FileUtils {

    private static transient ISurgeon $surgeonFlag;

    /**
     * 通知系统媒体库更新
     */
    public static void updateMediaStore(Context context, String filepath) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1953515212")) {
            surgeon.surgeon$dispatch("1953515212", new Object[]{context, filepath});
            return;
        }
        // A null context, empty path or missing file is skipped silently, so callers need not
        // check first.
        if (TextUtils.isEmpty(filepath) || context == null) {
            return;
        }
        if (!new File(filepath).exists()) {
            return;
        }
        ContentValues values = new ContentValues(2);
        String ext = FileUtil.getExtension(filepath);
        // The MIME type becomes image/ followed by the extension as FileUtil returns it, or
        // image/jpeg when there is none.
        if (TextUtils.isEmpty(ext)) {
            ext = "jpeg";
        }
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + ext);
        values.put(MediaStore.Images.Media.DATA, filepath);
        // A failing insert shows the cannot-save-to-album toast and is traced, never rethrown.
        try {
            context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            CustomToast.showToast(R.string.image_no_support_save_album);
            TraceUtil.trace(e);
        }

    }
}
