/*
 * Wraps the category-filter dialog layout: a LinearLayout root holding seven TextView filter
 * entries, each exposed as a final field. Both inflate overloads end in bind, and callers can also
 * call bind directly on an existing view. bind finds every child by ID before it calls the
 * constructor, so an instance it returns has no null fields. The static factories and getRoot
 * first check the shared static $surgeonFlag through InstrumentAPI. When that check reports
 * support for the method's key, they return whatever surgeon$dispatch produces instead of running
 * their own body.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;

public final class DialogFileCategoryFilterBinding implements ViewBinding {
    /**
     * Shared by all instances and static methods; each method reads it once into a local, so the
     * support check and the dispatch use the same value.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnFilterAll;

    @NonNull
    public final TextView btnFilterApp;

    @NonNull
    public final TextView btnFilterAudio;

    @NonNull
    public final TextView btnFilterDoc;

    @NonNull
    public final TextView btnFilterImage;

    @NonNull
    public final TextView btnFilterVideo;

    @NonNull
    public final TextView btnFilterZip;

    /**
     * Stores the given views as they are, with no lookup or null check; bind is the path that
     * confirms each child exists before calling this.
     */
    public DialogFileCategoryFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFilterAll,
            @NonNull TextView btnFilterApp, @NonNull TextView btnFilterAudio, @NonNull TextView btnFilterDoc,
            @NonNull TextView btnFilterImage, @NonNull TextView btnFilterVideo, @NonNull TextView btnFilterZip) {
        this.rootView = rootView;
        this.btnFilterAll = btnFilterAll;
        this.btnFilterApp = btnFilterApp;
        this.btnFilterAudio = btnFilterAudio;
        this.btnFilterDoc = btnFilterDoc;
        this.btnFilterImage = btnFilterImage;
        this.btnFilterVideo = btnFilterVideo;
        this.btnFilterZip = btnFilterZip;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // If the flag supports this key, the call goes to surgeon$dispatch with this instance as
        // its only argument, and that result is cast and returned instead of rootView.
        if (InstrumentAPI.support(surgeon, "-734947622")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-734947622", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static DialogFileCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1345626421")) {
            return (DialogFileCategoryFilterBinding) surgeon.surgeon$dispatch("-1345626421", new Object[]{inflater});
        }
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFileCategoryFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "984609828")) {
            return (DialogFileCategoryFilterBinding) surgeon.surgeon$dispatch("984609828",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Passing false still lets parent supply layout params for the root, while attaching is
        // left to the explicit addView below.
        View root = inflater.inflate(R.layout.dialog_file_category_filter, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFileCategoryFilterBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1563999555")) {
            return (DialogFileCategoryFilterBinding) surgeon.surgeon$dispatch("-1563999555", new Object[]{rootView});
        }
        // Look up each required child; the first missing one is reported by its resource ID.
        int id;
        // Each step sets id before its search, so a break leaves id on the first missing child.
        // For example, if btnFilterAll is found but btnFilterApp is not, the message names
        // btnFilterApp and the later lookups never run.
        missingId: {
            id = R.id.btnFilterAll;
            TextView btnFilterAll = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterAll == null) {
                break missingId;
            }

            id = R.id.btnFilterApp;
            TextView btnFilterApp = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterApp == null) {
                break missingId;
            }

            id = R.id.btnFilterAudio;
            TextView btnFilterAudio = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterAudio == null) {
                break missingId;
            }

            id = R.id.btnFilterDoc;
            TextView btnFilterDoc = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterDoc == null) {
                break missingId;
            }

            id = R.id.btnFilterImage;
            TextView btnFilterImage = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterImage == null) {
                break missingId;
            }

            id = R.id.btnFilterVideo;
            TextView btnFilterVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterVideo == null) {
                break missingId;
            }

            id = R.id.btnFilterZip;
            TextView btnFilterZip = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterZip == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new DialogFileCategoryFilterBinding((LinearLayout) rootView, btnFilterAll, btnFilterApp,
                    btnFilterAudio, btnFilterDoc, btnFilterImage, btnFilterVideo, btnFilterZip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
