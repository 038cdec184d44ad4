/*
 * Binds the item_video_play_list_footer layout, a FrameLayout root with a single text view. The
 * inflate overloads create the root and hand it to bind, which looks up textView and throws if it
 * is absent. Each public method first offers its call to surgeon$dispatch when
 * InstrumentAPI.support accepts the static $surgeonFlag for its key.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class ItemVideoPlayListFooterBinding implements ViewBinding {
    /**
     * Read at the start of each method to decide whether the body is replaced by surgeon$dispatch.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    public ItemVideoPlayListFooterBinding(@NonNull FrameLayout rootView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1020015752")) {
            return (FrameLayout) surgeon.surgeon$dispatch("1020015752", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemVideoPlayListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-322909525")) {
            return (ItemVideoPlayListFooterBinding) surgeon.surgeon$dispatch("-322909525", new Object[]{inflater});
        }
        // Uses a null parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoPlayListFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1196340192")) {
            return (ItemVideoPlayListFooterBinding) surgeon.surgeon$dispatch("-1196340192",
                    new Object[]{inflater, parent, attachToParent});
        }
        // With attachToRoot false the inflater returns the footer's own root, which is what bind
        // must get.
        View root = inflater.inflate(R.layout.item_video_play_list_footer, parent, false);
        if (attachToParent) {
            // Attaching by hand means attachToParent true with a null parent throws a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoPlayListFooterBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "388468025")) {
            return (ItemVideoPlayListFooterBinding) surgeon.surgeon$dispatch("388468025", new Object[]{rootView});
        }
        // With one child there is no labelled block; the single id is both the lookup target and
        // the name used in the error.
        int id = R.id.textView;
        // Searches only below rootView, so a rootView that is not a ViewGroup yields null and the
        // error path.
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a FrameLayout fails this cast with ClassCastException.
        return new ItemVideoPlayListFooterBinding((FrameLayout) rootView, textView);
    }
}
