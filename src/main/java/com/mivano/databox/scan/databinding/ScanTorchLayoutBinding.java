/*
 * Binds the torch icon and the tips text of the scan_torch_layout layout, which is inflated
 * straight into a caller's parent rather than under a root of its own. inflate adds the layout's
 * contents to parent and then binds the parent, so the binding's root view is that parent and the
 * two children are found beneath it. bind fails with the resource name of the first child it
 * cannot find.
 */
package com.mivano.databox.scan.databinding;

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
import com.mivano.databox.scan.R;

public final class ScanTorchLayoutBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    /**
     * Whatever view was bound; after inflate it is the parent passed in, not a view created from
     * the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView torchImageView;

    @NonNull
    public final TextView torchTipsView;

    public ScanTorchLayoutBinding(@NonNull View rootView, @NonNull ImageView torchImageView,
            @NonNull TextView torchTipsView) {
        this.rootView = rootView;
        this.torchImageView = torchImageView;
        this.torchTipsView = torchTipsView;
    }

    @Override
    @NonNull
    public View getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1383864743")) {
            return (View) surgeon.surgeon$dispatch("-1383864743", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ScanTorchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "254009538")) {
            return (ScanTorchLayoutBinding) surgeon.surgeon$dispatch("254009538", new Object[]{inflater, parent});
        }
        // A parent is required because the layout's views are added to it; a null parent fails
        // here with the message "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent, so bind(parent) can find them there.
        inflater.inflate(R.layout.scan_torch_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ScanTorchLayoutBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1454957881")) {
            return (ScanTorchLayoutBinding) surgeon.surgeon$dispatch("-1454957881", new Object[]{rootView});
        }
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.torch_image_view;
            ImageView torchImageView = ViewBindings.findChildViewById(rootView, id);
            if (torchImageView == null) {
                break missingId;
            }

            id = R.id.torch_tips_view;
            TextView torchTipsView = ViewBindings.findChildViewById(rootView, id);
            if (torchTipsView == null) {
                break missingId;
            }

            return new ScanTorchLayoutBinding(rootView, torchImageView, torchTipsView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
