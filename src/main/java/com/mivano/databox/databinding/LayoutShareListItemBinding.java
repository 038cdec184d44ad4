/*
 * Binds the layout_share_list_item layout: a RelativeLayout root with eight children found by id,
 * plus a second reference to the root itself. inflate inflates with attachToRoot false, attaches
 * to the parent when asked, and passes the root to bind. bind checks the ids in a fixed order and
 * throws a NullPointerException naming the first absent one, so every field of a returned binding
 * is set. The rootLayout field is not looked up, so it can never be the reported missing view.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.CommonIndicator;

public final class LayoutShareListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up by id iconSelect. Its class comes from the app's widgets package, and a view of
     * another class with this id throws ClassCastException in bind.
     */
    @NonNull
    public final CommonIndicator iconSelect;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final LinearLayout fileInfoLayout;

    /**
     * Same object as rootView under another name. bind fills it from a cast, not a lookup.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout selectLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView shareStatusText;

    @NonNull
    public final TextView shareTimeText;

    /**
     * Typed as plain View, so any view class carrying the id vSplitDot passes the lookup without a
     * cast error.
     */
    @NonNull
    public final View splitDot;

    private LayoutShareListItemBinding(@NonNull RelativeLayout rootView,
                                       @NonNull CommonIndicator iconSelect,
                                       @NonNull ImageView logoImage,
                                       @NonNull LinearLayout fileInfoLayout,
                                       @NonNull RelativeLayout rootLayout,
                                       @NonNull FrameLayout selectLayout,
                                       @NonNull TextView nameText,
                                       @NonNull TextView shareStatusText,
                                       @NonNull TextView shareTimeText,
                                       @NonNull View splitDot) {
        this.rootView = rootView;
        this.iconSelect = iconSelect;
        this.logoImage = logoImage;
        this.fileInfoLayout = fileInfoLayout;
        this.rootLayout = rootLayout;
        this.selectLayout = selectLayout;
        this.nameText = nameText;
        this.shareStatusText = shareStatusText;
        this.shareTimeText = shareTimeText;
        this.splitDot = splitDot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params during inflation; the root is attached afterwards by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_share_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareListItemBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing one is reported by its id.
        int id;
        // Checks run in the order iconSelect, ivLogo, layoutFileInfo, layoutSelect, tvName,
        // tvShareStatus, tvShareTime, vSplitDot. With tvName and vSplitDot both absent, tvName is
        // reported.
        missingId: {
            CommonIndicator iconSelect = rootView.findViewById(R.id.iconSelect);
            if (iconSelect == null) {
                id = R.id.iconSelect;
                break missingId;
            }
            ImageView logoImage = rootView.findViewById(R.id.ivLogo);
            if (logoImage == null) {
                id = R.id.ivLogo;
                break missingId;
            }
            LinearLayout fileInfoLayout = rootView.findViewById(R.id.layoutFileInfo);
            if (fileInfoLayout == null) {
                id = R.id.layoutFileInfo;
                break missingId;
            }
            // Assigned between lookups because it needs no check. A root that is not a
            // RelativeLayout throws ClassCastException here, before layoutSelect is even searched.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            FrameLayout selectLayout = rootView.findViewById(R.id.layoutSelect);
            if (selectLayout == null) {
                id = R.id.layoutSelect;
                break missingId;
            }
            TextView nameText = rootView.findViewById(R.id.tvName);
            if (nameText == null) {
                id = R.id.tvName;
                break missingId;
            }
            TextView shareStatusText = rootView.findViewById(R.id.tvShareStatus);
            if (shareStatusText == null) {
                id = R.id.tvShareStatus;
                break missingId;
            }
            TextView shareTimeText = rootView.findViewById(R.id.tvShareTime);
            if (shareTimeText == null) {
                id = R.id.tvShareTime;
                break missingId;
            }
            View splitDot = rootView.findViewById(R.id.vSplitDot);
            if (splitDot == null) {
                id = R.id.vSplitDot;
                break missingId;
            }
            // The constructor receives the root twice, once as rootView and once as rootLayout.
            return new LayoutShareListItemBinding((RelativeLayout) rootView, iconSelect, logoImage,
                    fileInfoLayout, rootLayout, selectLayout, nameText, shareStatusText,
                    shareTimeText, splitDot);
        }
        // Resolves the first missing id to its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
