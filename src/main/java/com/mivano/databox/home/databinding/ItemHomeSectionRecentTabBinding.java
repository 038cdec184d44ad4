/*
 * Holds typed references to two image views and two text views of the recent-tab item layout.
 * inflate adds the layout into a caller-supplied parent and binds that parent, so the parent
 * becomes the root. bind looks up each required ID in a fixed order and throws at the first one
 * missing. Each method first asks InstrumentAPI whether the static ISurgeon flag supports its key,
 * and if so returns the flag's dispatch result instead of running its own body.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionRecentTabBinding implements ViewBinding {
    /**
     * Read by every method before its own logic; a value that InstrumentAPI.support accepts for a
     * method's key replaces that method's result.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivVisible;

    @NonNull
    public final TextView tvRecentSave;

    @NonNull
    public final TextView tvRecentView;

    public ItemHomeSectionRecentTabBinding(@NonNull View rootView, @NonNull ImageView ivMore, @NonNull ImageView ivVisible, @NonNull TextView tvRecentSave, @NonNull TextView tvRecentView) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.ivVisible = ivVisible;
        this.tvRecentSave = tvRecentSave;
        this.tvRecentView = tvRecentView;
    }

    @Override
    @NonNull
    public View getRoot() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1493082627")) {
            return (View) iSurgeon.surgeon$dispatch("1493082627", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ItemHomeSectionRecentTabBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "175935502")) {
            return (ItemHomeSectionRecentTabBinding) iSurgeon.surgeon$dispatch("175935502", new Object[]{inflater, parent});
        }
        // The two-argument inflate attaches the layout's contents to parent, so bind runs on
        // parent itself rather than on a separately inflated root.
        if (parent != null) {
            inflater.inflate(R.layout.item_home_section_recent_tab, parent);
            return bind(parent);
        }
        // A null parent fails here with a NullPointerException whose message is "parent".
        throw new NullPointerException("parent");
    }

    @NonNull
    public static ItemHomeSectionRecentTabBinding bind(@NonNull View rootView2) {
        int id;
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "85923517")) {
            return (ItemHomeSectionRecentTabBinding) iSurgeon.surgeon$dispatch("85923517", new Object[]{rootView2});
        }
        // id is set before each lookup so the error below names the ID that was not found; the
        // chain stops at the first gap, so if ivVisible is absent the two text views are never
        // searched.
        id = R.id.ivMore;
        ImageView ivMore2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
        if (ivMore2 != null) {
            id = R.id.ivVisible;
            ImageView ivVisible2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
            if (ivVisible2 != null) {
                id = R.id.tvRecentSave;
                TextView tvRecentSave2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                if (tvRecentSave2 != null) {
                    id = R.id.tvRecentView;
                    TextView tvRecentView2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                    if (tvRecentView2 != null) {
                        return new ItemHomeSectionRecentTabBinding(rootView2, ivMore2, ivVisible2, tvRecentSave2, tvRecentView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
