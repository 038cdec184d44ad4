/*
 * Binds the layout_scheme_back layout, a FrameLayout root holding a text view, a LinearLayout and
 * an icon view, to final fields. inflate inflates the layout and hands the root to bind, which
 * looks up each child by id and throws if one is absent. As a result, a returned binding always
 * has all three references set.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class LayoutSchemeBackBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView backName;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final DtIconFontTextView transferListClose;

    private LayoutSchemeBackBinding(@NonNull FrameLayout rootView, @NonNull TextView backName,
                                    @NonNull LinearLayout layout,
                                    @NonNull DtIconFontTextView transferListClose) {
        this.rootView = rootView;
        this.backName = backName;
        this.layout = layout;
        this.transferListClose = transferListClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSchemeBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only lends layout params during inflation; attaching is a separate
     * step. Passing true with a null parent therefore throws NullPointerException at addView.
     */
    @NonNull
    public static LayoutSchemeBackBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_scheme_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a failed lookup leaves the root already attached to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static LayoutSchemeBackBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing one is reported by its id.
        int id;
        // Checks run in the order backName, layout, transfer_list_close. A break jumps past the
        // return straight to the throw, so only the first absent id is reported.
        missingId: {
            TextView backName = rootView.findViewById(R.id.backName);
            if (backName == null) {
                id = R.id.backName;
                break missingId;
            }
            LinearLayout layout = rootView.findViewById(R.id.layout);
            if (layout == null) {
                id = R.id.layout;
                break missingId;
            }
            DtIconFontTextView transferListClose = rootView.findViewById(R.id.transfer_list_close);
            if (transferListClose == null) {
                id = R.id.transfer_list_close;
                break missingId;
            }
            // The root cast throws ClassCastException if the inflated root is not a FrameLayout.
            return new LayoutSchemeBackBinding((FrameLayout) rootView, backName, layout,
                    transferListClose);
        }
        // Resolves the stored id to its package-qualified resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
