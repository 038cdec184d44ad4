/*
 * Exposes the title, subtitle and description text views of a three-line text block whose root is
 * a LinearLayout. The one-argument inflate forwards to the three-argument form with no parent.
 * That form inflates detached, adds the root to parent only when asked, and hands it to bind,
 * which enclosing bindings also call directly on an included child view. Each method first checks
 * InstrumentAPI.support for the static ISurgeon flag and its key, and returns the flag's dispatch
 * result when supported.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionRecentText3BlockBinding implements ViewBinding {
    /**
     * Shared by every method of the class; when InstrumentAPI.support accepts it for a method's
     * key, that method's body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvContentDescription;

    @NonNull
    public final TextView tvContentSubTitle;

    @NonNull
    public final TextView tvContentTitle;

    public ItemHomeSectionRecentText3BlockBinding(@NonNull LinearLayout rootView2, @NonNull TextView tvContentDescription2, @NonNull TextView tvContentSubTitle2, @NonNull TextView tvContentTitle2) {
        this.rootView = rootView2;
        this.tvContentDescription = tvContentDescription2;
        this.tvContentSubTitle = tvContentSubTitle2;
        this.tvContentTitle = tvContentTitle2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-2146691904")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("-2146691904", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ItemHomeSectionRecentText3BlockBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1067460255")) {
            return (ItemHomeSectionRecentText3BlockBinding) iSurgeon.surgeon$dispatch("-1067460255", new Object[]{inflater});
        }
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemHomeSectionRecentText3BlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1302304996")) {
            return (ItemHomeSectionRecentText3BlockBinding) iSurgeon.surgeon$dispatch("-1302304996", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }
        // inflate is told not to attach even when attachToParent is true, so the returned view is
        // always the block's root; the separate addView then attaches it, which requires parent to
        // be non-null.
        View root = inflater.inflate(R.layout.item_home_section_recent_text_3_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeSectionRecentText3BlockBinding bind(@NonNull View rootView2) {
        int id;
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-320676061")) {
            return (ItemHomeSectionRecentText3BlockBinding) iSurgeon.surgeon$dispatch("-320676061", new Object[]{rootView2});
        }
        // Lookups run description, subtitle, title, and id is reassigned before each. If, for
        // example, the subtitle is absent, the exception names tvContentSubTitle and the title is
        // never searched.
        id = R.id.tvContentDescription;
        TextView tvContentDescription2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
        if (tvContentDescription2 != null) {
            id = R.id.tvContentSubTitle;
            TextView tvContentSubTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
            if (tvContentSubTitle2 != null) {
                id = R.id.tvContentTitle;
                TextView tvContentTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                if (tvContentTitle2 != null) {
                    // The root is cast to LinearLayout, so a root of any other view type throws
                    // ClassCastException.
                    return new ItemHomeSectionRecentText3BlockBinding((LinearLayout) rootView2, tvContentDescription2, tvContentSubTitle2, tvContentTitle2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
