/*
 * Binds the fragment_shake_tips layout, whose root is a LinearLayout. The layout holds an agree
 * TextView, two LinearLayouts named list and tilt, a title TextView and a transform ImageView.
 * inflate always inflates detached and optionally attaches, then passes the root to bind. bind
 * finds all five children and either returns a binding holding them or throws naming the first one
 * absent. Each public method first lets $surgeonFlag take over the call through surgeon$dispatch
 * when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class FragmentShakeTipsBinding implements ViewBinding {
    /**
     * This is shared across all instances and static methods, and read into a local before each
     * use.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView agree;

    @NonNull
    public final LinearLayout list;

    @NonNull
    public final LinearLayout tilt;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView transform;

    public FragmentShakeTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
            @NonNull LinearLayout list, @NonNull LinearLayout tilt, @NonNull TextView title,
            @NonNull ImageView transform) {
        this.rootView = rootView;
        this.agree = agree;
        this.list = list;
        this.tilt = tilt;
        this.title = title;
        this.transform = transform;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1337614245")) {
            return (LinearLayout) surgeon.surgeon$dispatch("1337614245", new Object[]{this});
        }
        // This is the LinearLayout stored by the constructor, which bind obtained by casting the
        // inflated root.
        return rootView;
    }

    @NonNull
    public static FragmentShakeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1461231809")) {
            return (FragmentShakeTipsBinding) surgeon.surgeon$dispatch("1461231809", new Object[]{inflater});
        }
        // This delegates to the three-argument overload, with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShakeTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1938155346")) {
            return (FragmentShakeTipsBinding) surgeon.surgeon$dispatch("1938155346",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Attaching is never delegated to the inflater, so the returned view is always the layout
        // root passed to bind. addView below is reached only when attachToParent is true and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_shake_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShakeTipsBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-974031335")) {
            return (FragmentShakeTipsBinding) surgeon.surgeon$dispatch("-974031335", new Object[]{rootView});
        }
        // The id is assigned before each lookup, so a break leaves it naming the view that was not
        // found.
        int id;
        missingId: {
            // The order of lookups decides which id is reported. If agree and title are both
            // absent, the message names agree.
            id = R.id.agree;
            TextView agree = ViewBindings.findChildViewById(rootView, id);
            if (agree == null) {
                break missingId;
            }

            id = R.id.list;
            LinearLayout list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tilt;
            LinearLayout tilt = ViewBindings.findChildViewById(rootView, id);
            if (tilt == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.transform;
            ImageView transform = ViewBindings.findChildViewById(rootView, id);
            if (transform == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other root type throws ClassCastException here
            // after all five children were found.
            return new FragmentShakeTipsBinding((LinearLayout) rootView, agree, list, tilt, title,
                    transform);
        }
        // This is reached only by a break. For example, when transform is missing, the first four
        // lookups pass, id stays R.id.transform, and its full resource name is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
