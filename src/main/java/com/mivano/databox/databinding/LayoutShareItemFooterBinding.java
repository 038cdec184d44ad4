/*
 * Binds the layout_share_item_footer layout, a LinearLayout root with two text views found by id,
 * tv_file_info and tv_file_name. A binding comes from bind, either directly or through inflate,
 * and exists only if both lookups succeed. Otherwise bind throws, naming the missing id.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class LayoutShareItemFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView fileInfo;

    @NonNull
    public final TextView fileName;

    private LayoutShareItemFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView fileInfo,
                                         @NonNull TextView fileName) {
        this.rootView = rootView;
        this.fileInfo = fileInfo;
        this.fileName = fileName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareItemFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is a separate addView step that
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_share_item_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareItemFooterBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing one is reported by its id.
        int id;
        // tv_file_info is looked up first, so it is the one named when both text views are absent.
        missingId: {
            TextView fileInfo = rootView.findViewById(R.id.tv_file_info);
            if (fileInfo == null) {
                id = R.id.tv_file_info;
                break missingId;
            }
            TextView fileName = rootView.findViewById(R.id.tv_file_name);
            if (fileName == null) {
                id = R.id.tv_file_name;
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new LayoutShareItemFooterBinding((LinearLayout) rootView, fileInfo, fileName);
        }
        // Builds the readable resource name of the first missing id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
