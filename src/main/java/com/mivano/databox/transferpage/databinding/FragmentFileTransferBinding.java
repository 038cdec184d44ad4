/*
 * Binds the fragment_file_transfer layout, whose LinearLayout root holds a RecyclerView and a
 * child with its own binding class. inflate inflates the layout and passes the root to bind. bind
 * finds the child by file_transfer_empty and wraps it with FileTransferEmptyBinding.bind, then
 * finds the RecyclerView. It throws a NullPointerException naming the first id it cannot find.
 * Each public method first offers the call to the $surgeonFlag hook through InstrumentAPI.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;

public final class FragmentFileTransferBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds a nested binding rather than a View. Views inside that child are reached through this
     * object's own fields.
     */
    @NonNull
    public final FileTransferEmptyBinding fileTransferEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentFileTransferBinding(@NonNull LinearLayout rootView,
            @NonNull FileTransferEmptyBinding fileTransferEmpty,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.fileTransferEmpty = fileTransferEmpty;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1216498173")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-1216498173", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static FragmentFileTransferBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "641006265")) {
            return (FragmentFileTransferBinding) surgeon.surgeon$dispatch("641006265",
                    new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFileTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "949486532")) {
            return (FragmentFileTransferBinding) surgeon.surgeon$dispatch("949486532",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflates without attaching so bind receives the layout root. Attaching through the
        // inflater would return parent instead.
        View root = inflater.inflate(R.layout.fragment_file_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFileTransferBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1304396963")) {
            return (FragmentFileTransferBinding) surgeon.surgeon$dispatch("-1304396963",
                    new Object[]{rootView});
        }
        int id;
        missingId: {
            id = R.id.file_transfer_empty;
            View fileTransferEmpty = ViewBindings.findChildViewById(rootView, id);
            if (fileTransferEmpty == null) {
                break missingId;
            }
            // The nested binding is built before the RecyclerView is checked, so anything
            // FileTransferEmptyBinding.bind does with this child happens first.
            FileTransferEmptyBinding binding_fileTransferEmpty = FileTransferEmptyBinding.bind(fileTransferEmpty);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException at this cast.
            return new FragmentFileTransferBinding((LinearLayout) rootView,
                    binding_fileTransferEmpty, recyclerView);
        }
        // id still holds whichever of the two lookups failed, so the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
