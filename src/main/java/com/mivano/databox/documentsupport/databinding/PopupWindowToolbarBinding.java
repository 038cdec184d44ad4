/*
 * Holds typed references to a popup toolbar layout, which is a LinearLayout root wrapping one
 * FlexboxLayout container. inflate creates the tree and hands the root to bind, which finds the
 * container by id or throws, naming that id.
 */
package com.mivano.databox.documentsupport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.databox.documentsupport.R;
import com.google.android.flexbox.FlexboxLayout;

public final class PopupWindowToolbarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FlexboxLayout llContainer;

    public PopupWindowToolbarBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout llContainer) {
        this.rootView = rootView;
        this.llContainer = llContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupWindowToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWindowToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent supplies LayoutParams only. Attaching happens below so the returned view stays
        // the layout root, and a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.popup_window_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWindowToolbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.ll_container;
            // This is the only lookup, so any failure reports a name ending in id/ll_container. A
            // view there of a class other than FlexboxLayout throws ClassCastException instead.
            FlexboxLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a root of another type fails here.
            return new PopupWindowToolbarBinding((LinearLayout) rootView, llContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
