/*
 * Binds the login layout, whose FrameLayout root is exposed both as rootView and as layoutRoot,
 * alongside a single required splash child. The inflate methods create the view and pass it to
 * bind, and each method defers to the static ISurgeon hook when that hook accepts its key.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;

public final class ActivityLoginBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutRoot;

    @NonNull
    public final View layoutSplash;

    public ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutRoot,
            @NonNull View layoutSplash) {
        this.rootView = rootView;
        this.layoutRoot = layoutRoot;
        this.layoutSplash = layoutSplash;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "300783381")) {
            return (FrameLayout) surgeon.surgeon$dispatch("300783381", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1196105669")) {
            return (ActivityLoginBinding) surgeon.surgeon$dispatch("1196105669", new Object[]{inflater});
        }
        // A null parent with false never reaches addView and inflates without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "842872192")) {
            return (ActivityLoginBinding) surgeon.surgeon$dispatch("842872192",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Passing false makes the inflater return the new root itself, and attaching is done by
        // hand just below.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-609928039")) {
            return (ActivityLoginBinding) surgeon.surgeon$dispatch("-609928039", new Object[]{rootView});
        }

        // layoutRoot is this same root view, not a separate child, because the child search below
        // never matches the root. Both constructor arguments end up referring to one FrameLayout.
        FrameLayout rootView1 = (FrameLayout) rootView;

        int id = R.id.layout_splash;
        View layoutSplash = ViewBindings.findChildViewById(rootView, id);
        // Only the splash view is looked up. If it is absent, the message names it through
        // getResourceName, for example package:id/layout_splash.
        if (layoutSplash == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ActivityLoginBinding((FrameLayout) rootView, rootView1, layoutSplash);
    }
}
