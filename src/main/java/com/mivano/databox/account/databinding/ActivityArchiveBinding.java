/*
 * Gives typed access to the views of the activity_archive layout, whose root is a
 * SwipeRefreshLayout. inflate builds the tree and passes it to bind. bind resolves 17 child views
 * by id in a fixed order and throws with the resource name of the first one it cannot find. The
 * root itself fills both rootView and pullLayout. Every method first consults the static ISurgeon
 * hook in $surgeonFlag. When InstrumentAPI.support accepts it for that method's key, the arguments
 * go to surgeon$dispatch, and its result is returned instead of running the body.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;

public final class ActivityArchiveBinding implements ViewBinding {
    /**
     * Static hook shared by all instances and checked at the start of every method, each method
     * asking with its own key string whether to redirect.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutProgress;

    @NonNull
    public final LinearLayout layoutResult;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Same object as rootView: bind fills it by casting the root, not by a child lookup.
     */
    @NonNull
    public final SwipeRefreshLayout pullLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvContent1;

    @NonNull
    public final TextView tvContent2;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvProcess;

    @NonNull
    public final TextView tvRestore;

    @NonNull
    public final TextView tvResultContent;

    @NonNull
    public final TextView tvResultLogout;

    @NonNull
    public final TextView tvResultQuestion;

    @NonNull
    public final TextView tvResultTitle;

    public ActivityArchiveBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView ivCheck,
                                   @NonNull ImageView ivIcon, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutProgress,
                                   @NonNull LinearLayout layoutResult, @NonNull ProgressBar progressBar,
                                   @NonNull SwipeRefreshLayout pullLayout,
                                   @NonNull NestedScrollView scrollView, @NonNull TextView tvContent1,
                                   @NonNull TextView tvContent2, @NonNull TextView tvDelete, @NonNull TextView tvLogout,
                                   @NonNull TextView tvProcess, @NonNull TextView tvRestore,
                                   @NonNull TextView tvResultContent, @NonNull TextView tvResultLogout,
                                   @NonNull TextView tvResultQuestion, @NonNull TextView tvResultTitle) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivIcon = ivIcon;
        this.layoutContent = layoutContent;
        this.layoutProgress = layoutProgress;
        this.layoutResult = layoutResult;
        this.progressBar = progressBar;
        this.pullLayout = pullLayout;
        this.scrollView = scrollView;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvDelete = tvDelete;
        this.tvLogout = tvLogout;
        this.tvProcess = tvProcess;
        this.tvRestore = tvRestore;
        this.tvResultContent = tvResultContent;
        this.tvResultLogout = tvResultLogout;
        this.tvResultQuestion = tvResultQuestion;
        this.tvResultTitle = tvResultTitle;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When the hook takes this key, the binding itself is passed in an array. The dispatch
        // result, cast to SwipeRefreshLayout, is returned in place of rootView.
        if (InstrumentAPI.support(surgeon, "-1697865596")) {
            return (SwipeRefreshLayout) surgeon.surgeon$dispatch("-1697865596", new Object[] {this});
        }
        return rootView;
    }

    @NonNull
    public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        // A redirected call skips the delegation below, so the three-argument inflate and its own
        // hook check are not reached.
        if (InstrumentAPI.support(surgeon, "1898936439")) {
            return (ActivityArchiveBinding) surgeon.surgeon$dispatch("1898936439", new Object[] {inflater});
        }

        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        // attachToParent is boxed with Boolean.valueOf because the dispatch takes its arguments as
        // an Object array.
        if (InstrumentAPI.support(surgeon, "-473842208")) {
            return (ActivityArchiveBinding) surgeon.surgeon$dispatch("-473842208", new Object[] {inflater, parent, Boolean.valueOf(attachToParent)});
        }

        // parent is passed here only to supply layout parameters. Adding the view to it happens
        // below when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_archive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArchiveBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        // A redirected bind returns without any of the lookups or the missing-view check below.
        if (InstrumentAPI.support(surgeon, "1917501433")) {
            return (ActivityArchiveBinding) surgeon.surgeon$dispatch("1917501433", new Object[] {rootView});
        }

        // A missing required child view breaks out to the exception below.
        int id;
        // Leaving this block early skips the constructor, and id keeps the id of the view that was
        // not found.
        missingId: {
            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The XML id is layout_content while the field is layoutContent; layout_result and
            // scroll_view map to their fields the same way.
            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            id = R.id.layout_result;
            LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
            if (layoutResult == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root doubles as the pull layout, so a root that is not a SwipeRefreshLayout
            // fails here with a ClassCastException rather than the missing-view message.
            SwipeRefreshLayout pullLayout = (SwipeRefreshLayout) rootView;

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvContent1;
            TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tvContent2;
            TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvLogout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tvProcess;
            TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
            if (tvProcess == null) {
                break missingId;
            }

            id = R.id.tvRestore;
            TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }

            id = R.id.tvResultContent;
            TextView tvResultContent = ViewBindings.findChildViewById(rootView, id);
            if (tvResultContent == null) {
                break missingId;
            }

            id = R.id.tvResultLogout;
            TextView tvResultLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvResultLogout == null) {
                break missingId;
            }

            id = R.id.tvResultQuestion;
            TextView tvResultQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvResultQuestion == null) {
                break missingId;
            }

            id = R.id.tvResultTitle;
            TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTitle == null) {
                break missingId;
            }

            // Reached only when all 17 lookups found a view.
            return new ActivityArchiveBinding((SwipeRefreshLayout) rootView, ivCheck, ivIcon,
                    layoutContent, layoutProgress, layoutResult, progressBar, pullLayout, scrollView,
                    tvContent1, tvContent2, tvDelete, tvLogout, tvProcess, tvRestore, tvResultContent,
                    tvResultLogout, tvResultQuestion, tvResultTitle);
        }
        // getResourceName turns the failed id into its full resource name for the message. Lookups
        // run in field order, so only the first missing view is reported even when several are
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
