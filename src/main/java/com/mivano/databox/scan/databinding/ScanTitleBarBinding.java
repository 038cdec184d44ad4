/*
 * Gives typed access to the views of the scan_title_bar layout, whose root is a Toolbar holding an
 * album text, a back image and a title text. inflate creates the layout detached, adds it to the
 * parent only when asked, and binds the root. bind finds the three children by id and throws with
 * the name of the first one missing. Each public method defers to the static instrumentation hook
 * when InstrumentAPI reports that the hook supports the method's key.
 */
package com.mivano.databox.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.scan.R;

public final class ScanTitleBarBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final Toolbar rootView;

    @NonNull
    public final TextView scannerToolbarAlbum;

    @NonNull
    public final ImageView scannerToolbarBack;

    @NonNull
    public final TextView scannerToolbarTitle;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the views as passed without checks; bind passes the same Toolbar object for both
     * rootView and toolbar.
     */
    public ScanTitleBarBinding(@NonNull Toolbar rootView,
            @NonNull TextView scannerToolbarAlbum,
            @NonNull ImageView scannerToolbarBack,
            @NonNull TextView scannerToolbarTitle,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.scannerToolbarAlbum = scannerToolbarAlbum;
        this.scannerToolbarBack = scannerToolbarBack;
        this.scannerToolbarTitle = scannerToolbarTitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1604222051")) {
            return (Toolbar) surgeon.surgeon$dispatch("-1604222051", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ScanTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "167126901")) {
            return (ScanTitleBarBinding) surgeon.surgeon$dispatch("167126901", new Object[]{inflater});
        }
        // Same as inflate(inflater, null, false): the returned root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1290570492")) {
            return (ScanTitleBarBinding) surgeon.surgeon$dispatch("-1290570492",
                    new Object[]{inflater, parent, attachToParent});
        }
        // The false argument keeps the parent out of the inflate result, so root is the Toolbar
        // itself; with attachToParent true, a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.scan_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanTitleBarBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1812396003")) {
            return (ScanTitleBarBinding) surgeon.surgeon$dispatch("-1812396003", new Object[]{rootView});
        }
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // Lookups run in field order; whichever one breaks out first leaves its id in id for the
        // error message below.
        missingId: {
            id = R.id.scanner_toolbar_album;
            TextView scannerToolbarAlbum = ViewBindings.findChildViewById(rootView, id);
            if (scannerToolbarAlbum == null) {
                break missingId;
            }

            id = R.id.scanner_toolbar_back;
            ImageView scannerToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (scannerToolbarBack == null) {
                break missingId;
            }

            id = R.id.scanner_toolbar_title;
            TextView scannerToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (scannerToolbarTitle == null) {
                break missingId;
            }

            // The toolbar is not looked up by id: it is the root view itself, so rootView and
            // toolbar hold one object, and a root that is not a Toolbar fails this cast with
            // ClassCastException.
            Toolbar toolbar = (Toolbar) rootView;

            return new ScanTitleBarBinding((Toolbar) rootView, scannerToolbarAlbum, scannerToolbarBack,
                    scannerToolbarTitle, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
