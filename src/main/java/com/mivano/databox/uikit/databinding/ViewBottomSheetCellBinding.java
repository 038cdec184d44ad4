/*
 * Binds R.layout.view_bottom_sheet_cell, exposing its root RelativeLayout together with a
 * DtIconFontTextView, an image view and a text view. The three-argument inflate inflates the
 * layout, optionally adds it to the parent, and calls bind. bind finds the three children by ID
 * and throws if any of them is absent. All methods defer to the static $surgeonFlag hook through
 * InstrumentAPI.support when it accepts their key.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class ViewBottomSheetCellBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final DtIconFontTextView iconFont;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public ViewBottomSheetCellBinding(@NonNull RelativeLayout rootView,
            @NonNull DtIconFontTextView iconFont, @NonNull ImageView imageView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.iconFont = iconFont;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1184186296")) {
            // The dispatched value is cast to RelativeLayout, so the hook must return that type
            // for this call to succeed.
            return (RelativeLayout) iSurgeon.surgeon$dispatch("-1184186296", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ViewBottomSheetCellBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1320377949")) {
            return (ViewBottomSheetCellBinding) iSurgeon.surgeon$dispatch("1320377949", new Object[]{inflater});
        }
        // Shorthand for a detached inflate: a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBottomSheetCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1553812736")) {
            return (ViewBottomSheetCellBinding) iSurgeon.surgeon$dispatch("1553812736", new Object[]{inflater, parent, attachToParent});
        }
        View root = inflater.inflate(R.layout.view_bottom_sheet_cell, parent, false);
        // Attaching here rather than through the inflater keeps the inflated root as the value
        // passed to bind; if the inflater did the attaching, it would return the parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBottomSheetCellBinding bind(@NonNull View rootView) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-283085159")) {
            return (ViewBottomSheetCellBinding) iSurgeon.surgeon$dispatch("-283085159", new Object[]{rootView});
        }
        int id = R.id.iconFont;
        missingId: {
            // A view with this ID but of another class throws ClassCastException at this
            // assignment rather than being treated as absent.
            DtIconFontTextView iconFont = ViewBindings.findChildViewById(rootView, id);
            if (iconFont == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new ViewBottomSheetCellBinding((RelativeLayout) rootView, iconFont, imageView, textView);
        }
        // Reached only through a break, with id holding whichever of iconFont, imageView or
        // text_view failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
