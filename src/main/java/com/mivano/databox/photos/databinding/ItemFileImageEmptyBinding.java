/*
 * Binds the item_file_image_empty layout, whose LinearLayout root holds an icon ImageView and a
 * TextView. inflate creates the view and hands it to bind, which requires both children by id
 * before building the instance. Each public method may be handed to the static $surgeonFlag
 * handler when InstrumentAPI.support accepts its key.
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

public final class ItemFileImageEmptyBinding implements ViewBinding {
    /**
     * A static handler read by every method. When InstrumentAPI.support returns true for a
     * method's key, the call goes to surgeon$dispatch and the method's own body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivEmptyIcon;

    @NonNull
    public final TextView tvEmptyContext;

    public ItemFileImageEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmptyIcon,
            @NonNull TextView tvEmptyContext) {
        this.rootView = rootView;
        this.ivEmptyIcon = ivEmptyIcon;
        this.tvEmptyContext = tvEmptyContext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // With a supported key, this instance is dispatched and the result cast to LinearLayout.
        // Otherwise the stored root is returned.
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1288872960")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("-1288872960", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ItemFileImageEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-990688577")) {
            return (ItemFileImageEmptyBinding) iSurgeon.surgeon$dispatch("-990688577", new Object[]{layoutInflater});
        }
        // Uses a null parent and no attachment, so the returned root has no parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemFileImageEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1631225244")) {
            return (ItemFileImageEmptyBinding) iSurgeon.surgeon$dispatch("-1631225244", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(attachToParent)});
        }
        // Inflation never attaches, so the returned View is the layout root that bind needs. A
        // non-null viewGroup only supplies LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.item_file_image_empty, viewGroup, false);
        if (attachToParent) {
            // attachToParent true requires a non-null viewGroup, and the root is added before
            // bind.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemFileImageEmptyBinding bind(@NonNull View view) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "20525245")) {
            return (ItemFileImageEmptyBinding) iSurgeon.surgeon$dispatch("20525245", new Object[]{view});
        }
        // Finds the icon first and then the text. id keeps whichever lookup failed, so the message
        // names the icon if both are absent.
        int id = R.id.iv_empty_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tv_empty_context;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root is cast to LinearLayout only after both children are found. Any other
                // root type gives ClassCastException.
                return new ItemFileImageEmptyBinding((LinearLayout) view, imageView, textView);
            }
        }
        // Thrown with the resource name of the first missing child, for example iv_empty_icon when
        // the icon lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
