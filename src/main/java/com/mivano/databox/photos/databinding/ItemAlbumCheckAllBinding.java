/*
 * Binds the item_album_check_all layout, a LinearLayout root wrapping the viewAll TextView, to
 * final fields. inflate produces the view tree and hands its root to bind. bind finds the single
 * child by id and constructs the binding, or throws naming the id when it is absent. Each method
 * first lets the static $surgeonFlag handler take over when InstrumentAPI.support accepts that
 * method's key.
 */
package com.mivano.databox.photos.databinding;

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
import com.mivano.databox.photos.R;

public final class ItemAlbumCheckAllBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView viewAll;

    public ItemAlbumCheckAllBinding(@NonNull LinearLayout rootView, @NonNull TextView viewAll) {
        this.rootView = rootView;
        this.viewAll = viewAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1188077822")) {
            // The handler's object is cast to LinearLayout, and a different type fails with
            // ClassCastException.
            return (LinearLayout) surgeon.surgeon$dispatch("1188077822", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemAlbumCheckAllBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1237001377")) {
            return (ItemAlbumCheckAllBinding) surgeon.surgeon$dispatch("1237001377", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumCheckAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2145082144")) {
            return (ItemAlbumCheckAllBinding) surgeon.surgeon$dispatch("2145082144", new Object[]{inflater, parent, Boolean.valueOf(attachToRoot)});
        }
        // attachToRoot is always false in this call, so inflate returns the row itself and not the
        // parent.
        View root = inflater.inflate(R.layout.item_album_check_all, parent, false);
        if (attachToRoot) {
            // Throws NullPointerException if attachToRoot is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumCheckAllBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1314040025")) {
            return (ItemAlbumCheckAllBinding) surgeon.surgeon$dispatch("-1314040025", new Object[]{rootView});
        }
        // A failed lookup breaks out with the missing id for the error below.
        int id;
        // The labeled block holds one lookup. When view_all is absent, the break leaves id set to
        // R.id.view_all for the message below.
        missingId: {
            id = R.id.view_all;
            TextView viewAll = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (viewAll == null) {
                break missingId;
            }

            // The root cast requires the layout root to be a LinearLayout.
            return new ItemAlbumCheckAllBinding((LinearLayout) rootView, viewAll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
