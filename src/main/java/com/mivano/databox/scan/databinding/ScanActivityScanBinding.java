/*
 * Gives typed access to the views of the scan_activity_scan layout: the cover view, the title bar,
 * a SurfaceView, a texture view and the top tool view. inflate creates the layout and passes its
 * root to bind. bind finds each child by id and throws, naming the first id it cannot find, so it
 * only returns a binding with all five views present. Every public method first asks InstrumentAPI
 * whether the static hook handles the method's key and, if so, returns the hook's dispatched
 * result instead of running its own body.
 */
package com.mivano.databox.scan.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.scan.R;
import com.mivano.databox.scan.widget.APTextureView;
import com.mivano.databox.scan.widget.ScanTitleBar;
import com.mivano.databox.scan.widget.ma.ToolScanTopView;

public final class ScanActivityScanBinding implements ViewBinding {
    /**
     * Static and shared by every instance; while support reports that it cannot handle a key, each
     * method falls through to its own body.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View cover;

    @NonNull
    public final ScanTitleBar scanTitleBar;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final APTextureView textureView;

    @NonNull
    public final ToolScanTopView topViewV1;

    public ScanActivityScanBinding(@NonNull RelativeLayout rootView,
            @NonNull View cover,
            @NonNull ScanTitleBar scanTitleBar,
            @NonNull SurfaceView surfaceView,
            @NonNull APTextureView textureView,
            @NonNull ToolScanTopView topViewV1) {
        this.rootView = rootView;
        this.cover = cover;
        this.scanTitleBar = scanTitleBar;
        this.surfaceView = surfaceView;
        this.textureView = textureView;
        this.topViewV1 = topViewV1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-333575443")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("-333575443", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ScanActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2074859305")) {
            return (ScanActivityScanBinding) surgeon.surgeon$dispatch("-2074859305", new Object[]{inflater});
        }
        // Passes a null parent and false, so the layout is inflated detached and the null parent
        // is never touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "322691684")) {
            return (ScanActivityScanBinding) surgeon.surgeon$dispatch("322691684",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflates with attach set to false so the returned view is the layout root, not the
        // parent; attaching is done by hand below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.scan_activity_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanActivityScanBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1156015165")) {
            return (ScanActivityScanBinding) surgeon.surgeon$dispatch("1156015165", new Object[]{rootView});
        }
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // A failed lookup breaks out of this block with id still set to the view that was missing,
        // so the lines after the block can report it.
        missingId: {
            id = R.id.cover;
            View cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.scan_title_bar;
            ScanTitleBar scanTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (scanTitleBar == null) {
                break missingId;
            }

            id = R.id.surfaceView;
            SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.textureView;
            APTextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.top_view_v1;
            ToolScanTopView topViewV1 = ViewBindings.findChildViewById(rootView, id);
            if (topViewV1 == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout; a bound view of another type throws
            // ClassCastException.
            return new ScanActivityScanBinding((RelativeLayout) rootView, cover, scanTitleBar,
                    surfaceView, textureView, topViewV1);
        }
        // Turns the numeric id into its full resource name, so the message names the view rather
        // than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
