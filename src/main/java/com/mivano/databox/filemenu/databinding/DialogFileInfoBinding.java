/*
 * Binds the dialog_file_info layout, whose root is a LinearLayout, and holds its one FrameLayout
 * child, flContext. The one-argument inflate calls the three-argument inflate, which inflates the
 * layout detached, adds it to the parent if asked, and passes it to bind. bind finds the child by
 * ID and throws a NullPointerException naming the ID if it is absent. Each method first checks the
 * static surgeon for its key and returns the dispatched result when InstrumentAPI supports it.
 */
package com.mivano.databox.filemenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filemenu.R;

public final class DialogFileInfoBinding implements ViewBinding {
    /**
     * Static hook checked at the start of each method; the normal body runs only when
     * InstrumentAPI.support rejects it for that method's key.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContext;

    public DialogFileInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContext) {
        this.rootView = rootView;
        this.flContext = flContext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2034897161")) {
            return (LinearLayout) surgeon.surgeon$dispatch("2034897161", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static DialogFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "192137773")) {
            return (DialogFileInfoBinding) surgeon.surgeon$dispatch("192137773", new Object[]{inflater});
        }
        // Passes a null parent and false, so the view comes back detached and with no parent to
        // supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFileInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "65351364")) {
            return (DialogFileInfoBinding) surgeon.surgeon$dispatch("65351364",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflation never attaches here, so the inflated root, not the parent, reaches bind. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_file_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFileInfoBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "632673821")) {
            return (DialogFileInfoBinding) surgeon.surgeon$dispatch("632673821", new Object[]{rootView});
        }
        int id;
        // A missing child breaks out of this labelled block with id still holding the failing ID,
        // which the error message below reports.
        missingId: {
            id = R.id.flContext;
            FrameLayout flContext = ViewBindings.findChildViewById(rootView, id);
            if (flContext == null) {
                break missingId;
            }

            // The cast requires the given view to be a LinearLayout; any other view type throws
            // ClassCastException.
            return new DialogFileInfoBinding((LinearLayout) rootView, flContext);
        }
        // getResourceName turns the numeric ID into its full resource name, ending in
        // id/flContext, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
