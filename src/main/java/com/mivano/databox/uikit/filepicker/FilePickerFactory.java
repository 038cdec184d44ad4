/*
 * Opens the system document picker so the user can choose local files, optionally restricted to
 * the given MIME types and optionally allowing several files at once. The picker is started from
 * whichever Fragment or Activity is passed in. Its result comes back to that object's
 * onActivityResult under request code 10401, which the caller has to match.
 */
package com.mivano.databox.uikit.filepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import io.reactivex.annotations.Nullable;

public class FilePickerFactory {
    private static transient ISurgeon $surgeonFlag;

    public static final String TAG = "FilePickerFactory";

    public static void pickLocalFileBySystem(Object targetFragmentOrActivity,
                                             @Nullable String[] mimeTypes,
                                             boolean multiMode) {
        if (InstrumentAPI.support($surgeonFlag,"-239919094")) {
            $surgeonFlag.surgeon$dispatch("-239919094", new Object[]{targetFragmentOrActivity,mimeTypes,Boolean.valueOf(multiMode)});
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The wildcard type lets any file match. When mimeTypes is non-null and non-empty,
        // EXTRA_MIME_TYPES narrows the choice to those types; otherwise every type stays
        // selectable.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeTypes != null && mimeTypes.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiMode);
        try {
            // Fragment is tested first so that the fragment's own onActivityResult receives the
            // result. An argument of any other type starts nothing and reports no error.
            if (targetFragmentOrActivity instanceof Fragment) {
                ((Fragment) targetFragmentOrActivity).startActivityForResult(intent, 10401);
            } else if (targetFragmentOrActivity instanceof Activity) {
                ((Activity) targetFragmentOrActivity).startActivityForResult(intent, 10401);
            }
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, the failure is only logged, so the caller never
            // gets a result callback.
            Log.e(TAG, "can't find file picker activity", e);
        }
    }
}
