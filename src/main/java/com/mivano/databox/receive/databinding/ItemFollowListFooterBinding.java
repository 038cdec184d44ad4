/*
 * Binds the item_follow_list_footer layout: a LinearLayout root holding a TextView and a
 * RecyclerView. The inflate overloads inflate the layout without attaching it, add it to the
 * parent by hand when asked, and pass the root to bind. bind finds both children under that root
 * or throws naming the first one absent. Every method first lets the static ISurgeon hook take the
 * call when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemFollowListFooterBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    /**
     * The same R.id.btnMore is an ImageView in ItemFollowListBinding. Lookups search only under
     * the root passed to bind, so each layout resolves its own view type.
     */
    @NonNull
    public final TextView btnMore;

    @NonNull
    public final RecyclerView recyclerView;

    public ItemFollowListFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMore,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "636609592")) {
            return (LinearLayout) surgeon.surgeon$dispatch("636609592", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemFollowListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1117368923")) {
            return (ItemFollowListFooterBinding) surgeon.surgeon$dispatch("-1117368923", new Object[]{inflater});
        }
        // Delegates with a null parent and no attach, leaving the returned root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowListFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "448606832")) {
            return (ItemFollowListFooterBinding) surgeon.surgeon$dispatch("448606832",
                    new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot stays false so that bind gets this layout's root. The parent is used only
        // for layout params.
        View root = inflater.inflate(R.layout.item_follow_list_footer, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowListFooterBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-119437449")) {
            return (ItemFollowListFooterBinding) surgeon.surgeon$dispatch("-119437449", new Object[]{rootView});
        }
        int id;
        // id is set before each search, so after a break it names the missing view; btnMore is
        // checked before recyclerView.
        missingId: {
            id = R.id.btnMore;
            TextView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemFollowListFooterBinding((LinearLayout) rootView, btnMore, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
