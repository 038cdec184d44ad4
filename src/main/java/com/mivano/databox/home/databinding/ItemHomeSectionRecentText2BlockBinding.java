/*
 * Exposes the title and subtitle text views of a two-line text block whose root is a LinearLayout.
 * The one-argument inflate forwards to the three-argument form with no parent. That form inflates
 * detached, adds the root to parent only when asked, and passes the root to bind. Other bindings
 * also call bind on an included child view. Every method first lets the static ISurgeon flag take
 * over when InstrumentAPI.support accepts the method's key.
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

public final class ItemHomeSectionRecentText2BlockBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvContentSubTitle;

    @NonNull
    public final TextView tvContentTitle;

    public ItemHomeSectionRecentText2BlockBinding(@NonNull LinearLayout rootView2, @NonNull TextView tvContentSubTitle2, @NonNull TextView tvContentTitle2) {
        this.rootView = rootView2;
        this.tvContentSubTitle = tvContentSubTitle2;
        this.tvContentTitle = tvContentTitle2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-221158593")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("-221158593", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ItemHomeSectionRecentText2BlockBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-289465343")) {
            return (ItemHomeSectionRecentText2BlockBinding) iSurgeon.surgeon$dispatch("-289465343", new Object[]{inflater});
        }
        // With a null parent and false, the result is a detached root that the caller must add to
        // a hierarchy itself.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemHomeSectionRecentText2BlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "860259870")) {
            return (ItemHomeSectionRecentText2BlockBinding) iSurgeon.surgeon$dispatch("860259870", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }
        // Inflating with false and then calling addView still returns the block's own root rather
        // than parent; attaching calls addView on parent, so it needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_section_recent_text_2_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeSectionRecentText2BlockBinding bind(@NonNull View rootView2) {
        int id;
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1041363227")) {
            return (ItemHomeSectionRecentText2BlockBinding) iSurgeon.surgeon$dispatch("-1041363227", new Object[]{rootView2});
        }
        // The subtitle is looked up before the title, and id always holds the ID being searched,
        // so the exception names the first missing one.
        id = R.id.tvContentSubTitle;
        TextView tvContentSubTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
        if (tvContentSubTitle2 != null) {
            id = R.id.tvContentTitle;
            TextView tvContentTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
            if (tvContentTitle2 != null) {
                // Casting the root to LinearLayout means binding a view of another type throws
                // ClassCastException.
                return new ItemHomeSectionRecentText2BlockBinding((LinearLayout) rootView2, tvContentSubTitle2, tvContentTitle2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
