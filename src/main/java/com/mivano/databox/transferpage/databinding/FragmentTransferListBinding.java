/*
 * Turns the fragment_transfer_list layout into a typed object. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id and hands every reference to
 * the constructor, which stores it once in a final field. getRoot, both inflate overloads and bind
 * each first ask InstrumentAPI whether $surgeonFlag handles that method's key. If it does, they
 * return the dispatcher's cast result instead of running their own body.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;

public final class FragmentTransferListBinding implements ViewBinding {
    // Patch dispatcher; when it supports a method, the call is routed to it
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView checkLocalFile;

    @NonNull
    public final TextView workListEmptyTitle;

    @NonNull
    public final NestedScrollView workListNoInfo;

    /**
     * Holds the same object as rootView, because bind fills it by casting the root rather than by
     * an id lookup.
     */
    @NonNull
    public final ConstraintLayout workListScrollView;

    @NonNull
    public final RecyclerView workListTransferList;

    /**
     * Only stores the references. bind passes the root twice, once as rootView and once as
     * workListScrollView.
     */
    public FragmentTransferListBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextView checkLocalFile, @NonNull TextView workListEmptyTitle,
                                       @NonNull NestedScrollView workListNoInfo,
                                       @NonNull ConstraintLayout workListScrollView,
                                       @NonNull RecyclerView workListTransferList) {
        this.rootView = rootView;
        this.checkLocalFile = checkLocalFile;
        this.workListEmptyTitle = workListEmptyTitle;
        this.workListNoInfo = workListNoInfo;
        this.workListScrollView = workListScrollView;
        this.workListTransferList = workListTransferList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // The key string picks out this method at the dispatcher. The instance is the only
        // argument, so a routed getRoot receives the whole binding.
        if (InstrumentAPI.support(surgeon, "-517285013")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("-517285013", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static FragmentTransferListBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1822731645")) {
            return (FragmentTransferListBinding) surgeon.surgeon$dispatch("1822731645", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransferListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "879127172")) {
            return (FragmentTransferListBinding) surgeon.surgeon$dispatch("879127172", new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot is always false here, so parent only supplies layout params and the call
        // returns the layout's own root rather than parent. The addView below does any attaching.
        View root = inflater.inflate(R.layout.fragment_transfer_list, parent, false);
        // A true attachToParent needs a non-null parent; otherwise addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransferListBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "75892893")) {
            return (FragmentTransferListBinding) surgeon.surgeon$dispatch("75892893", new Object[]{rootView});
        }
        int id;
        // A failed lookup breaks out of this labeled block and skips the return, leaving id set to
        // the id that was not found. Lookups run in a fixed order, so the first missing view is
        // the one reported.
        missingId: {
            id = R.id.check_local_file;
            // findChildViewById searches below the root and does not test the root view itself.
            TextView checkLocalFile = ViewBindings.findChildViewById(rootView, id);
            if (checkLocalFile == null) {
                break missingId;
            }

            id = R.id.work_list_empty_title;
            TextView workListEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (workListEmptyTitle == null) {
                break missingId;
            }

            id = R.id.work_list_no_info;
            NestedScrollView workListNoInfo = ViewBindings.findChildViewById(rootView, id);
            if (workListNoInfo == null) {
                break missingId;
            }

            // Done by cast, not lookup. It throws ClassCastException if the layout's root is not a
            // ConstraintLayout, and only after the three lookups above succeed.
            ConstraintLayout workListScrollView = (ConstraintLayout) rootView;

            id = R.id.work_list_transfer_list;
            RecyclerView workListTransferList = ViewBindings.findChildViewById(rootView, id);
            if (workListTransferList == null) {
                break missingId;
            }

            return new FragmentTransferListBinding((ConstraintLayout) rootView, checkLocalFile,
                    workListEmptyTitle, workListNoInfo, workListScrollView, workListTransferList);
        }
        // Reached only through a break. For example, if check_local_file and work_list_empty_title
        // are found but work_list_no_info is not, id is R.id.work_list_no_info and its full
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
