/*
 * Holds typed references to the views of the layout_document_list_group_title_item layout so
 * callers avoid repeated ID lookups. Callers get an instance from inflate, which inflates the
 * layout and hands its root to bind, or call bind directly on an already inflated view. bind looks
 * up each required child, throws if any is absent, and passes the results to the constructor.
 * Every method first consults the static surgeon hook and, when that hook accepts the method's
 * key, returns whatever its dispatch yields instead of running the normal body.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class LayoutDocumentListGroupTitleItemBinding implements ViewBinding {

    /**
     * Static hook read at the entry of every method below; when InstrumentAPI.support accepts it
     * for that method's key, the rest of the method is skipped.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * After bind, rootView and root refer to the same ConstraintLayout, because bind passes the
     * cast rootView for both.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final FrameLayout maskRepresentingDisabledState;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvFilename;

    /**
     * Stores the references as given without any checks; only bind guarantees that every view was
     * found.
     */
    public LayoutDocumentListGroupTitleItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout itemLayout, @NonNull FrameLayout maskRepresentingDisabledState,
        @NonNull ConstraintLayout root, @NonNull TextView tvFilename) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.maskRepresentingDisabledState = maskRepresentingDisabledState;
        this.root = root;
        this.tvFilename = tvFilename;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-905696075")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("-905696075", new Object[] {this});
        }
        return rootView;
    }

    @NonNull
    public static LayoutDocumentListGroupTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1876924229")) {
            return (LayoutDocumentListGroupTitleItemBinding) surgeon.surgeon$dispatch("1876924229",
                new Object[] {inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDocumentListGroupTitleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1611730486")) {
            return (LayoutDocumentListGroupTitleItemBinding) surgeon.surgeon$dispatch("-1611730486",
                new Object[] {inflater, parent, attachToParent});
        }
        // Inflated with attachToRoot false so that inflate returns the layout's own root, not
        // parent, which is what bind needs; a non-null parent still supplies the root's
        // LayoutParams. Attaching is done separately below, so attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_document_list_group_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDocumentListGroupTitleItemBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1727383633")) {
            return (LayoutDocumentListGroupTitleItemBinding) surgeon.surgeon$dispatch("1727383633",
                new Object[] {rootView});
        }
        int id;
        // Each step sets id before searching, so on any break out of this block, id holds the
        // first absent view in lookup order.
        missingId: {
            id = R.id.item_layout;
            ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.maskRepresentingDisabledState;
            FrameLayout maskRepresentingDisabledState = ViewBindings.findChildViewById(rootView, id);
            if (maskRepresentingDisabledState == null) {
                break missingId;
            }

            // No lookup is done for the root itself; this cast throws ClassCastException if the
            // given view is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tv_filename;
            TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
            if (tvFilename == null) {
                break missingId;
            }

            return new LayoutDocumentListGroupTitleItemBinding((ConstraintLayout) rootView, itemLayout,
                maskRepresentingDisabledState, root, tvFilename);
        }
        // Example: if item_layout is found but maskRepresentingDisabledState is not, id still
        // holds R.id.maskRepresentingDisabledState, tv_filename is never searched, and the message
        // ends with that ID's full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
