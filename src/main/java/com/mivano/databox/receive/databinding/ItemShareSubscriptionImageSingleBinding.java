/*
 * Holds typed references to the views of the item_share_subscription_image_single layout. The
 * inflate overloads build the view tree and pass its root to bind, which looks up each required
 * child by id and either returns a new instance or throws naming the first absent id. Every method
 * except the constructor first offers the call to the static ISurgeon and returns its result when
 * InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemShareSubscriptionImageSingleBinding implements ViewBinding {
    /**
     * Read into a local at the start of each method; when InstrumentAPI.support accepts it for a
     * method's key, surgeon$dispatch gets the arguments packed in an Object array (this, for
     * getRoot), and its cast result replaces the normal body.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final View vLine;

    /**
     * Stores the views as given without checks; bind is the path that ensures none of them is
     * null.
     */
    public ItemShareSubscriptionImageSingleBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivThumbnail, @NonNull ConstraintLayout layoutContent,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
        this.layoutContent = layoutContent;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2064424891")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("2064424891", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemShareSubscriptionImageSingleBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-2124830523")) {
            return (ItemShareSubscriptionImageSingleBinding) iSurgeon.surgeon$dispatch("-2124830523", new Object[]{inflater});
        }
        // Passes a null parent, so the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareSubscriptionImageSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1960522986")) {
            return (ItemShareSubscriptionImageSingleBinding) iSurgeon.surgeon$dispatch("1960522986", new Object[]{inflater, parent, attachToParent});
        }
        // Inflates with attachToParent false even when attaching, so parent only supplies layout
        // params here. The view is attached next through addView, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_share_subscription_image_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareSubscriptionImageSingleBinding bind(@NonNull View rootView) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1841554737")) {
            return (ItemShareSubscriptionImageSingleBinding) iSurgeon.surgeon$dispatch("1841554737", new Object[]{rootView});
        }
        // Breaks out with the id of the first missing child view.
        int id;
        // Checks run in the order written. For example, if ivThumbnail is found but layoutContent
        // is not, id still holds R.id.layoutContent at the break, and the exception names that id.
        missingId: {
            id = R.id.ivThumbnail;
            ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a LinearLayout; otherwise a
            // ClassCastException follows, even after all lookups succeed.
            return new ItemShareSubscriptionImageSingleBinding((LinearLayout) rootView, ivThumbnail,
                    layoutContent, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
