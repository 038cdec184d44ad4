/*
 * Binds the item_file_image_hide layout. It has a LinearLayout root and uses the same two child
 * ids, iv_empty_icon and tv_empty_context, as ItemFileImageEmptyBinding, but it inflates a
 * different layout resource. inflate produces the root and passes it to bind, which requires both
 * children. Each public method may be handed to the static $surgeonFlag handler when
 * InstrumentAPI.support accepts its key.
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

public final class ItemFileImageHideBinding implements ViewBinding {
    /**
     * A static handler shared by all instances. For each method, InstrumentAPI.support decides
     * under that method's key whether the call goes to surgeon$dispatch.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivEmptyIcon;

    @NonNull
    public final TextView tvEmptyContext;

    public ItemFileImageHideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmptyIcon,
            @NonNull TextView tvEmptyContext) {
        this.rootView = rootView;
        this.ivEmptyIcon = ivEmptyIcon;
        this.tvEmptyContext = tvEmptyContext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the dispatch result cast to LinearLayout when the key is supported, and
        // otherwise the stored root.
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1409112123")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("-1409112123", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ItemFileImageHideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1703904063")) {
            return (ItemFileImageHideBinding) iSurgeon.surgeon$dispatch("-1703904063", new Object[]{layoutInflater});
        }
        // Delegates with no parent and no attachment, so the root gets no parent LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemFileImageHideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-579557614")) {
            return (ItemFileImageHideBinding) iSurgeon.surgeon$dispatch("-579557614", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(attachToParent)});
        }
        // Always inflates detached, so the layout root, not the parent, comes back and goes to
        // bind.
        View inflate = layoutInflater.inflate(R.layout.item_file_image_hide, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null. The root is added by hand
            // before binding.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemFileImageHideBinding bind(@NonNull View view) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1144513063")) {
            return (ItemFileImageHideBinding) iSurgeon.surgeon$dispatch("-1144513063", new Object[]{view});
        }
        // id follows the current lookup. For example, if the icon is found but the text is absent,
        // id is R.id.tv_empty_context when the throw runs.
        int id = R.id.iv_empty_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tv_empty_context;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The LinearLayout cast runs only after both children are found, so a root of
                // another type fails here with ClassCastException.
                return new ItemFileImageHideBinding((LinearLayout) view, imageView, textView);
            }
        }
        // Reached only when a lookup returns null. The resource name of the last attempted id
        // completes the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
