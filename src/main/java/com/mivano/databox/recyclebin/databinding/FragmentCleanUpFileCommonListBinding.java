/*
 * Binds a list screen layout: a RelativeLayout root holding a clean button, a SwipeRefreshLayout
 * and a RecyclerView. The inflate overloads create the view tree and pass its root to bind, which
 * resolves all three children or throws naming the first missing ID. getRoot and the static
 * factories can each be handed to surgeon$dispatch through the static $surgeonFlag when
 * InstrumentAPI supports the method's key.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;

public final class FragmentCleanUpFileCommonListBinding implements ViewBinding {
    /**
     * Shared static hook read into a local at the start of each method.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView btnClean;

    @NonNull
    public final SwipeRefreshLayout pullLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Keeps the views as passed; bind performs the existence checks before calling this.
     */
    public FragmentCleanUpFileCommonListBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClean,
            @NonNull SwipeRefreshLayout pullLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnClean = btnClean;
        this.pullLayout = pullLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When supported, the dispatched result replaces rootView and must be a RelativeLayout.
        if (InstrumentAPI.support(surgeon, "-311606272")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("-311606272", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static FragmentCleanUpFileCommonListBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "750172545")) {
            return (FragmentCleanUpFileCommonListBinding) surgeon.surgeon$dispatch("750172545", new Object[]{inflater});
        }
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCleanUpFileCommonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1858455566")) {
            return (FragmentCleanUpFileCommonListBinding) surgeon.surgeon$dispatch("1858455566",
                    new Object[]{inflater, parent, attachToParent});
        }
        // parent only supplies layout params here; attaching is handled by addView below.
        View root = inflater.inflate(R.layout.fragment_clean_up_file_common_list, parent, false);
        // True requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCleanUpFileCommonListBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1029459797")) {
            return (FragmentCleanUpFileCommonListBinding) surgeon.surgeon$dispatch("1029459797", new Object[]{rootView});
        }
        // Look up each required child; the first missing one is reported by its resource ID.
        int id;
        // Lookups go btnClean, pullLayout, recyclerView; the first that returns null breaks out
        // with id set to its ID.
        missingId: {
            id = R.id.btnClean;
            TextView btnClean = ViewBindings.findChildViewById(rootView, id);
            if (btnClean == null) {
                break missingId;
            }

            id = R.id.pullLayout;
            // A child with this ID of another class throws ClassCastException at this assignment
            // instead of being reported as missing.
            SwipeRefreshLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all three are found; the cast requires the root to be a
            // RelativeLayout.
            return new FragmentCleanUpFileCommonListBinding((RelativeLayout) rootView, btnClean, pullLayout,
                    recyclerView);
        }
        // Reports the failed child by full resource name, for example package:id/pullLayout when
        // the refresh layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
