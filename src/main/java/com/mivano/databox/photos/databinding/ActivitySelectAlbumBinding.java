/*
 * Inflates or wraps the activity_select_album layout and keeps typed references to its
 * ConstraintLayout root and seven children. Among the children are a ViewPager2 and a
 * ViewPageTabView. The path is inflate, then bind, then the constructor. bind resolves the
 * children in order, starting at album_content, and fails on the first one it cannot find.
 * getRoot, inflate and bind each check the static $surgeonFlag hook first. If
 * InstrumentAPI.support accepts it, the forwarded dispatch result replaces the method's own
 * result.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.ViewPageTabView;

public final class ActivitySelectAlbumBinding implements ViewBinding {
    /**
     * Shared by all instances and copied locally per call so the check and the dispatch cannot see
     * different values.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 albumContent;

    @NonNull
    public final View backgroundImage;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ViewPageTabView tabSelectView;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns the given views without checks; callers normally get instances from bind, which
     * finds every view first.
     */
    public ActivitySelectAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 albumContent,
            @NonNull View backgroundImage, @NonNull TextView btnCancel, @NonNull ImageView image,
            @NonNull ViewPageTabView tabSelectView, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.albumContent = albumContent;
        this.backgroundImage = backgroundImage;
        this.btnCancel = btnCancel;
        this.image = image;
        this.tabSelectView = tabSelectView;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-167175655")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("-167175655", new Object[]{this});
        }
        // Returns the ConstraintLayout stored at construction, the same object bind received.
        return rootView;
    }

    @NonNull
    public static ActivitySelectAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-60525183")) {
            return (ActivitySelectAlbumBinding) surgeon.surgeon$dispatch("-60525183", new Object[]{inflater});
        }
        // Uses a null parent and no attach; the returned root has no layout params until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1565297218")) {
            return (ActivitySelectAlbumBinding) surgeon.surgeon$dispatch("-1565297218", new Object[]{inflater, parent, attachToParent});
        }
        // Inflating with parent but without attaching keeps the inflated root as the return value,
        // while still letting parent supply its layout params.
        View root = inflater.inflate(R.layout.activity_select_album, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectAlbumBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2105962309")) {
            return (ActivitySelectAlbumBinding) surgeon.surgeon$dispatch("2105962309", new Object[]{rootView});
        }
        // The first id checked is album_content. For example, with album_content and
        // backgroundImage present but btnCancel absent, id stops at R.id.btnCancel and that name
        // appears in the exception.
        int id = R.id.album_content;
        // Leaves the block with the id of the first missing child view
        missingId: {
            ViewPager2 albumContent = ViewBindings.findChildViewById(rootView, id);
            if (albumContent == null) break missingId;
            id = R.id.backgroundImage;
            // Typed as plain View, so any view class under backgroundImage is accepted; only its
            // absence fails.
            View backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) break missingId;
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) break missingId;
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) break missingId;
            id = R.id.tab_select_view;
            // Expects the app's ViewPageTabView class; another class under tab_select_view throws
            // ClassCastException at this assignment.
            ViewPageTabView tabSelectView = ViewBindings.findChildViewById(rootView, id);
            if (tabSelectView == null) break missingId;
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) break missingId;
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // Reached only when all seven views were found; the root cast requires the layout's
            // top element to be a ConstraintLayout.
            return new ActivitySelectAlbumBinding((ConstraintLayout)rootView, albumContent, backgroundImage, btnCancel, image, tabSelectView, tvMessage, tvTitle);
        }
        // Turns the id of the first missing view into its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
