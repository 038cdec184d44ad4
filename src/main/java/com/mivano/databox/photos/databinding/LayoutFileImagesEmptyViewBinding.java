/*
 * Gives typed access to layout_file_images_empty_view: a LinearLayout root with an icon ImageView
 * and a TextView. The inflate overloads inflate the root and pass it to bind. bind requires both
 * children by id and throws, naming the first one absent. The root is exposed both as rootView and
 * as emptyCollectionLayout. Each method lets the static ISurgeon hook answer instead when
 * InstrumentAPI.support accepts that method's key.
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

public final class LayoutFileImagesEmptyViewBinding implements ViewBinding {
    /**
     * Static hook checked first by every method, each passing its own key and an Object array of
     * its arguments.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final LinearLayout rootView;

    /**
     * The same object as rootView, because bind passes the cast root for both fields, so changes
     * through either affect the whole layout.
     */
    @NonNull
    public final LinearLayout emptyCollectionLayout;

    @NonNull
    public final ImageView ivEmptyIcon;

    @NonNull
    public final TextView tvEmptyContext;

    public LayoutFileImagesEmptyViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emptyCollectionLayout, @NonNull ImageView ivEmptyIcon,
            @NonNull TextView tvEmptyContext) {
        this.rootView = rootView;
        this.emptyCollectionLayout = emptyCollectionLayout;
        this.ivEmptyIcon = ivEmptyIcon;
        this.tvEmptyContext = tvEmptyContext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // The hook's result replaces rootView and must be a LinearLayout, or the cast throws.
        if (InstrumentAPI.support(surgeon, "-818011265")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-818011265", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static LayoutFileImagesEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1256717185")) {
            return (LayoutFileImagesEmptyViewBinding) surgeon.surgeon$dispatch("1256717185", new Object[]{inflater});
        }
        // Inflates with no container and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFileImagesEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            final ViewGroup parent, final boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-19995746")) {
            return (LayoutFileImagesEmptyViewBinding) surgeon.surgeon$dispatch("-19995746", new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot is false, so inflate hands back the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.layout_file_images_empty_view, parent, false);
        // Attaching happens only on request. A true flag with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFileImagesEmptyViewBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-930367515")) {
            return (LayoutFileImagesEmptyViewBinding) surgeon.surgeon$dispatch("-930367515", new Object[]{rootView});
        }
        int id;
        // Breaking out of this block keeps id at the id whose lookup just failed, for use in the
        // error path.
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even if both children exist.
            LinearLayout linearLayout = (LinearLayout) rootView;
            id = R.id.iv_empty_icon;
            ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyIcon == null) {
                break missingId;
            }
            // tv_empty_context is checked only after iv_empty_icon is found. If both are missing,
            // only iv_empty_icon is reported.
            id = R.id.tv_empty_context;
            TextView tvEmptyContext = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyContext == null) {
                break missingId;
            }
            // The cast root fills both rootView and emptyCollectionLayout.
            return new LayoutFileImagesEmptyViewBinding((LinearLayout) rootView, linearLayout,
                    ivEmptyIcon, tvEmptyContext);
        }
        // The message uses the full resource name, for example
        // com.mivano.databox.photos:id/iv_empty_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
