/*
 * Binds a layout whose root is itself the content-tag TextView, so rootView and tvContentTag refer
 * to one object. Unlike the other bindings in this package, inflate here creates a new root and
 * attaches it only on request. bind does no child lookup, only a null check and two casts of the
 * same view. Each method except the constructor returns $surgeonFlag's dispatched result when
 * InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionRecentOverlayBottomBlockBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView tvContentTag;

    /**
     * When built by bind, both arguments are the same TextView.
     */
    public ItemHomeSectionRecentOverlayBottomBlockBinding(@NonNull TextView rootView,
            @NonNull TextView tvContentTag) {
        this.rootView = rootView;
        this.tvContentTag = tvContentTag;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        if (InstrumentAPI.support($surgeonFlag, "612600658")) {
            return (TextView) $surgeonFlag.surgeon$dispatch("612600658", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemHomeSectionRecentOverlayBottomBlockBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "-1045864383")) {
            return (ItemHomeSectionRecentOverlayBottomBlockBinding) $surgeonFlag.surgeon$dispatch("-1045864383", new Object[]{inflater});
        }
        // Passes a null parent and attachToParent false, so the new view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeSectionRecentOverlayBottomBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-257031374")) {
            return (ItemHomeSectionRecentOverlayBottomBlockBinding) $surgeonFlag.surgeon$dispatch("-257031374", new Object[]{inflater,
                    parent, attachToParent});
        }
        // attachToRoot is false, so inflate returns the new root rather than parent. If
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_home_section_recent_overlay_bottom_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeSectionRecentOverlayBottomBlockBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "-1248707463")) {
            return (ItemHomeSectionRecentOverlayBottomBlockBinding) $surgeonFlag.surgeon$dispatch("-1248707463",
                    new Object[]{rootView});
        }
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields get the same view; a root that is not a TextView throws ClassCastException
        // here.
        return new ItemHomeSectionRecentOverlayBottomBlockBinding((TextView) rootView, (TextView) rootView);
    }
}
