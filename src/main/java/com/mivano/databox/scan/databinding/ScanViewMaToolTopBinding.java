/*
 * Gives typed access to the views of the scan_view_ma_tool_top layout under a RelativeLayout root:
 * a finder view, a frame that holds the scan ray, the ray view, a torch view and a barcode tip
 * text. The two inflate overloads build the layout and hand its root to bind. bind checks each
 * child in turn and throws with the resource name of the first missing one, so it never returns a
 * binding with a missing child. Every public method starts by letting the static instrumentation
 * hook take over the call when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.scan.R;
import com.mivano.databox.scan.widget.ScaleFinderView;
import com.mivano.databox.scan.widget.ScanRayView;
import com.mivano.databox.scan.widget.TorchView;

public final class ScanViewMaToolTopBinding implements ViewBinding {
    /**
     * Shared by all instances; its dispatch result replaces the normal return value and is cast to
     * the method's return type, so a result of another type throws ClassCastException.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ScaleFinderView scaleFinderView;

    @NonNull
    public final FrameLayout scanRayContainer;

    @NonNull
    public final ScanRayView scanRayView;

    @NonNull
    public final TorchView torchView;

    @NonNull
    public final TextView txtQrBarcodeTip;

    public ScanViewMaToolTopBinding(@NonNull RelativeLayout rootView,
            @NonNull ScaleFinderView scaleFinderView,
            @NonNull FrameLayout scanRayContainer,
            @NonNull ScanRayView scanRayView,
            @NonNull TorchView torchView,
            @NonNull TextView txtQrBarcodeTip) {
        this.rootView = rootView;
        this.scaleFinderView = scaleFinderView;
        this.scanRayContainer = scanRayContainer;
        this.scanRayView = scanRayView;
        this.torchView = torchView;
        this.txtQrBarcodeTip = txtQrBarcodeTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1619292951")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("-1619292951", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ScanViewMaToolTopBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1421524257")) {
            return (ScanViewMaToolTopBinding) surgeon.surgeon$dispatch("1421524257", new Object[]{inflater});
        }
        // Inflates with no parent and no attaching, so the result is left for the caller to add to
        // a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanViewMaToolTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "91629244")) {
            return (ScanViewMaToolTopBinding) surgeon.surgeon$dispatch("91629244",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflating with attach set to false returns the layout root itself, which bind needs;
        // parent here only supplies layout parameters, and the root is added to parent afterwards
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.scan_view_ma_tool_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanViewMaToolTopBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2063540995")) {
            return (ScanViewMaToolTopBinding) surgeon.surgeon$dispatch("2063540995", new Object[]{rootView});
        }
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // Each break leaves id holding the lookup that failed; reaching the return means all five
        // children were found.
        missingId: {
            id = R.id.scale_finder_view;
            ScaleFinderView scaleFinderView = ViewBindings.findChildViewById(rootView, id);
            if (scaleFinderView == null) {
                break missingId;
            }

            id = R.id.scan_ray_container;
            FrameLayout scanRayContainer = ViewBindings.findChildViewById(rootView, id);
            if (scanRayContainer == null) {
                break missingId;
            }

            id = R.id.scan_ray_view;
            ScanRayView scanRayView = ViewBindings.findChildViewById(rootView, id);
            if (scanRayView == null) {
                break missingId;
            }

            id = R.id.torch_view;
            TorchView torchView = ViewBindings.findChildViewById(rootView, id);
            if (torchView == null) {
                break missingId;
            }

            id = R.id.txt_qr_barcode_tip;
            TextView txtQrBarcodeTip = ViewBindings.findChildViewById(rootView, id);
            if (txtQrBarcodeTip == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, matching the field's type; any other view type
            // throws ClassCastException here.
            return new ScanViewMaToolTopBinding((RelativeLayout) rootView, scaleFinderView,
                    scanRayContainer, scanRayView, torchView, txtQrBarcodeTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if the torch view is absent, id is R.id.torch_view when the block ends, and
        // the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
