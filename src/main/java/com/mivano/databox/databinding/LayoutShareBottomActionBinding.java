/*
 * Binds the layout_share_bottom_action layout: a LinearLayout root and two CardView children found
 * by id. inflate hands the inflated root to bind, which fails with NullPointerException naming the
 * first missing card. Callers of a returned binding therefore get both cards non-null. The root is
 * exposed twice, through getRoot and through the rootLayout field.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class LayoutShareBottomActionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardDownload;

    @NonNull
    public final CardView cardSave;

    /**
     * Same object as rootView, not a separate child. bind assigns it by casting the root rather
     * than looking it up.
     */
    @NonNull
    public final LinearLayout rootLayout;

    private LayoutShareBottomActionBinding(@NonNull LinearLayout rootView,
                                           @NonNull CardView cardDownload, @NonNull CardView cardSave,
                                           @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.cardDownload = cardDownload;
        this.cardSave = cardSave;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareBottomActionBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only provides layout params. The view is added
        // afterwards when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_share_bottom_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareBottomActionBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing one is reported by its id.
        int id;
        // Looks up card_download, then card_save. If both are missing, the message names
        // card_download.
        missingId: {
            CardView cardDownload = rootView.findViewById(R.id.card_download);
            if (cardDownload == null) {
                id = R.id.card_download;
                break missingId;
            }
            CardView cardSave = rootView.findViewById(R.id.card_save);
            if (cardSave == null) {
                id = R.id.card_save;
                break missingId;
            }
            // No null check is needed because this is the view passed in. The cast throws
            // ClassCastException for a root that is not a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) rootView;

            return new LayoutShareBottomActionBinding((LinearLayout) rootView, cardDownload,
                    cardSave, rootLayout);
        }
        // Converts the stored id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
