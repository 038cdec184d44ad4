/*
 * Binds the activity_base_document_container layout and exposes its LinearLayout root along with
 * typed references to its bars, create button, main container and status bar placeholder. The
 * one-argument inflate calls the three-argument inflate, which inflates detached, adds the view to
 * the parent if asked, and hands it to bind. bind resolves each child by ID in a fixed order and
 * stops at the first one missing, throwing with that ID's resource name. Each method first lets
 * the static surgeon handle its key through InstrumentAPI and returns that result when supported.
 */
package com.mivano.databox.filepages.databinding;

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
import com.mivano.databox.documentsupport.widget.move.FileMoveStateOverviewBar;
import com.mivano.databox.filepages.R;
import com.mivano.databox.filepages.document.resourcetab.FileTabHomeActionBar;
import com.mivano.databox.uikit.widgets.BottomCircleCreateView;
import com.mivano.pantransfer.widgets.UploadStateOverviewBar;

public final class ActivityBaseDocumentContainerBinding implements ViewBinding {
    /**
     * Static hook read at the start of each method; a method's own body runs only when
     * InstrumentAPI.support rejects it for that method's key.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FileMoveStateOverviewBar fileMoveBar;

    @NonNull
    public final FileTabHomeActionBar homeActionBar;

    @NonNull
    public final BottomCircleCreateView layoutBottomCircleCreate;

    @NonNull
    public final FrameLayout mainContainer;

    /**
     * Not a looked-up child: bind assigns the cast root view here, so this field and rootView hold
     * the same object.
     */
    @NonNull
    public final LinearLayout mainRoot;

    @NonNull
    public final LinearLayout stateOverviewBar;

    @NonNull
    public final FrameLayout statusBarPlaceholder;

    @NonNull
    public final UploadStateOverviewBar uploadBar;

    /**
     * Stores the views as given without checking them. Callers other than bind must supply
     * non-null views of the right types themselves.
     */
    public ActivityBaseDocumentContainerBinding(@NonNull LinearLayout rootView,
            @NonNull FileMoveStateOverviewBar fileMoveBar,
            @NonNull FileTabHomeActionBar homeActionBar,
            @NonNull BottomCircleCreateView layoutBottomCircleCreate,
            @NonNull FrameLayout mainContainer, @NonNull LinearLayout mainRoot,
            @NonNull LinearLayout stateOverviewBar, @NonNull FrameLayout statusBarPlaceholder,
            @NonNull UploadStateOverviewBar uploadBar) {
        this.rootView = rootView;
        this.fileMoveBar = fileMoveBar;
        this.homeActionBar = homeActionBar;
        this.layoutBottomCircleCreate = layoutBottomCircleCreate;
        this.mainContainer = mainContainer;
        this.mainRoot = mainRoot;
        this.stateOverviewBar = stateOverviewBar;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.uploadBar = uploadBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-472514892")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-472514892", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ActivityBaseDocumentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "373359187")) {
            return (ActivityBaseDocumentContainerBinding) surgeon.surgeon$dispatch("373359187", new Object[]{inflater});
        }
        // Inflates without a parent and leaves the view detached, so the caller must add getRoot
        // to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseDocumentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-535129312")) {
            return (ActivityBaseDocumentContainerBinding) surgeon.surgeon$dispatch("-535129312",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Always inflates detached and attaches manually below, so bind receives the layout root,
        // not the parent. When attachToParent is true, a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_base_document_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseDocumentContainerBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2081939641")) {
            return (ActivityBaseDocumentContainerBinding) surgeon.surgeon$dispatch("2081939641", new Object[]{rootView});
        }
        // id always holds the most recently attempted ID, so whichever lookup fails leaves its own
        // ID here for the message.
        int id;
        missingId: {
            // Lookups run in source order, and the first null one breaks out. Example: if
            // file_move_bar is found but home_action_bar is not, id holds R.id.home_action_bar and
            // the remaining lookups never run.
            id = R.id.file_move_bar;
            FileMoveStateOverviewBar fileMoveBar = ViewBindings.findChildViewById(rootView, id);
            if (fileMoveBar == null) {
                break missingId;
            }

            id = R.id.home_action_bar;
            FileTabHomeActionBar homeActionBar = ViewBindings.findChildViewById(rootView, id);
            if (homeActionBar == null) {
                break missingId;
            }

            id = R.id.layout_bottom_circle_create;
            BottomCircleCreateView layoutBottomCircleCreate = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomCircleCreate == null) {
                break missingId;
            }

            id = R.id.main_container;
            FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            // mainRoot is the root itself, cast rather than searched for, so it cannot fail the
            // missing-view check. A root that is not a LinearLayout throws ClassCastException
            // here, before the later lookups.
            LinearLayout mainRoot = (LinearLayout) rootView;

            // state_overview_bar is expected to be a LinearLayout; findChildViewById relies on an
            // unchecked generic cast, so a wrong view type here surfaces as ClassCastException at
            // this assignment.
            id = R.id.state_overview_bar;
            LinearLayout stateOverviewBar = ViewBindings.findChildViewById(rootView, id);
            if (stateOverviewBar == null) {
                break missingId;
            }

            id = R.id.status_bar_placeholder;
            FrameLayout statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceholder == null) {
                break missingId;
            }

            // upload_bar is the last required child; only when all seven lookups succeed does
            // construction below run.
            id = R.id.upload_bar;
            UploadStateOverviewBar uploadBar = ViewBindings.findChildViewById(rootView, id);
            if (uploadBar == null) {
                break missingId;
            }

            // rootView and mainRoot receive the same object here, one through a second cast and
            // one through the earlier variable.
            return new ActivityBaseDocumentContainerBinding((LinearLayout) rootView, fileMoveBar,
                    homeActionBar, layoutBottomCircleCreate, mainContainer, mainRoot,
                    stateOverviewBar, statusBarPlaceholder, uploadBar);
        }
        // getResourceName converts the failing numeric ID to its full resource name so the
        // exception says which child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
