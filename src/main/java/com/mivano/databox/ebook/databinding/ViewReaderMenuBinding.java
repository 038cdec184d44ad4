/*
 * Holds typed references to the views of the view_reader_menu layout so callers can reach them
 * without their own lookups. A binding comes from either inflate overload, which both finish by
 * calling bind, or from calling bind directly on a root that is already inflated. bind looks up
 * each required child by ID in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. The nested view_tts_play_float view is wrapped in its own
 * ViewReaderTtsPlayFloatBinding rather than exposed as a plain View. Every public method first
 * asks InstrumentAPI whether the static ISurgeon handles its key, and if so returns that
 * dispatch's result instead of running its own body.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;
import com.mivano.databox.uikit.widgets.LuminoSeekBar;

import io.legado.app.ui.widget.TitleBar;

/**
 * Instances do not change once built: every view field is final and is assigned exactly once in
 * the constructor, so a binding stays tied to the one inflated view tree it was created from.
 */
public final class ViewReaderMenuBinding implements ViewBinding {
    /**
     * Shared by all instances and read by every public method before it does its own work; when
     * InstrumentAPI reports support for a method's key, the call is routed through this object
     * instead.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * The root of the inflated layout, which getRoot returns; bind fills it by casting the view it
     * was given, so it is the same object as vwMenuRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CoordinatorLayout bottomContainer;

    @NonNull
    public final FrameLayout bottomFragmentContainer;

    @NonNull
    public final LinearLayout bottomMenu;

    @NonNull
    public final LinearLayout bottomSheetContainer;

    @NonNull
    public final LinearLayout bottomSheetContent;

    @NonNull
    public final FrameLayout flProgress;

    @NonNull
    public final FrameLayout flTts;

    @NonNull
    public final FrameLayout flTtsIntro;

    @NonNull
    public final ImageView ivCatalog;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final ImageView ivStyle;

    @NonNull
    public final ImageView ivTts;

    @NonNull
    public final LinearLayout llButtonContainer;

    @NonNull
    public final LinearLayout llCatalog;

    @NonNull
    public final LinearLayout llMark;

    @NonNull
    public final LinearLayout llMenuContainer;

    @NonNull
    public final LinearLayout llProgressContainer;

    @NonNull
    public final LinearLayout llProgressLoading;

    @NonNull
    public final LinearLayout llProgressTips;

    @NonNull
    public final LinearLayout llStyle;

    /**
     * Typed as FrameLayout even though its name shares the ll prefix of the LinearLayout fields;
     * the type here must match the view the layout declares under ll_tts_play.
     */
    @NonNull
    public final FrameLayout llTtsPlay;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final LuminoSeekBar seekBarPageProgress;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvPageProgressTips;

    @NonNull
    public final TextView tvPageTitleTips;

    @NonNull
    public final TextView tvPre;

    @NonNull
    public final TextView tvProgressLoading;

    @NonNull
    public final TextView tvTtsBusiness;

    /**
     * A child binding rather than a View: bind wraps the view found under view_tts_play_float with
     * ViewReaderTtsPlayFloatBinding.bind, so that view's own children are reached through this
     * object.
     */
    @NonNull
    public final ViewReaderTtsPlayFloatBinding viewTtsPlayFloat;

    @NonNull
    public final View vwMenuBg;

    /**
     * bind passes the cast root view here as well, so this field and rootView point to the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout vwMenuRoot;

    /**
     * Only stores the references it is given and checks none of them; bind is the path that
     * guarantees each one was actually found in the layout before this runs.
     */
    public ViewReaderMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull CoordinatorLayout bottomContainer,
            @NonNull FrameLayout bottomFragmentContainer, @NonNull LinearLayout bottomMenu,
            @NonNull LinearLayout bottomSheetContainer, @NonNull LinearLayout bottomSheetContent,
            @NonNull FrameLayout flProgress, @NonNull FrameLayout flTts,
            @NonNull FrameLayout flTtsIntro, @NonNull ImageView ivCatalog, @NonNull ImageView ivMark,
            @NonNull ImageView ivStyle, @NonNull ImageView ivTts,
            @NonNull LinearLayout llButtonContainer, @NonNull LinearLayout llCatalog,
            @NonNull LinearLayout llMark, @NonNull LinearLayout llMenuContainer,
            @NonNull LinearLayout llProgressContainer, @NonNull LinearLayout llProgressLoading,
            @NonNull LinearLayout llProgressTips, @NonNull LinearLayout llStyle,
            @NonNull FrameLayout llTtsPlay, @NonNull ProgressBar progressLoading,
            @NonNull LuminoSeekBar seekBarPageProgress, @NonNull TitleBar titleBar,
            @NonNull TextView tvNext, @NonNull TextView tvPageProgressTips,
            @NonNull TextView tvPageTitleTips, @NonNull TextView tvPre,
            @NonNull TextView tvProgressLoading, @NonNull TextView tvTtsBusiness,
            @NonNull ViewReaderTtsPlayFloatBinding viewTtsPlayFloat, @NonNull View vwMenuBg,
            @NonNull ConstraintLayout vwMenuRoot) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.bottomFragmentContainer = bottomFragmentContainer;
        this.bottomMenu = bottomMenu;
        this.bottomSheetContainer = bottomSheetContainer;
        this.bottomSheetContent = bottomSheetContent;
        this.flProgress = flProgress;
        this.flTts = flTts;
        this.flTtsIntro = flTtsIntro;
        this.ivCatalog = ivCatalog;
        this.ivMark = ivMark;
        this.ivStyle = ivStyle;
        this.ivTts = ivTts;
        this.llButtonContainer = llButtonContainer;
        this.llCatalog = llCatalog;
        this.llMark = llMark;
        this.llMenuContainer = llMenuContainer;
        this.llProgressContainer = llProgressContainer;
        this.llProgressLoading = llProgressLoading;
        this.llProgressTips = llProgressTips;
        this.llStyle = llStyle;
        this.llTtsPlay = llTtsPlay;
        this.progressLoading = progressLoading;
        this.seekBarPageProgress = seekBarPageProgress;
        this.titleBar = titleBar;
        this.tvNext = tvNext;
        this.tvPageProgressTips = tvPageProgressTips;
        this.tvPageTitleTips = tvPageTitleTips;
        this.tvPre = tvPre;
        this.tvProgressLoading = tvProgressLoading;
        this.tvTtsBusiness = tvTtsBusiness;
        this.viewTtsPlayFloat = viewTtsPlayFloat;
        this.vwMenuBg = vwMenuBg;
        this.vwMenuRoot = vwMenuRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Copying the static field into a local means the support check and the dispatch below
        // both use the same reference, even if the field is reassigned between them.
        ISurgeon surgeon = $surgeonFlag;
        // The key string tells InstrumentAPI which method is asking; each method passes its own
        // key, and the same key is used again for the dispatch.
        if (InstrumentAPI.support(surgeon, "330245443")) {
            // The dispatched call receives this instance as its only argument, and its result is
            // cast to ConstraintLayout, so it must return one.
            return ((ConstraintLayout) surgeon.surgeon$dispatch("330245443", new Object[]{this}));
        }
        return rootView;
    }

    @NonNull
    public static ViewReaderMenuBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1961466245")) {
            // The arguments are packed into an Object array in the method's parameter order, and
            // the result must be a ViewReaderMenuBinding for the cast to succeed.
            return ((ViewReaderMenuBinding) surgeon.surgeon$dispatch("1961466245", new Object[]{inflater}));
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReaderMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1953342354")) {
            return ((ViewReaderMenuBinding) surgeon.surgeon$dispatch("-1953342354", new Object[]{inflater, parent, attachToParent}));
        }
        // Inflates with attachToRoot set to false even when attaching is wanted, because with true
        // LayoutInflater returns the parent rather than the layout's root, and bind needs the root
        // itself. Passing the parent still lets the root's layout parameters be built for that
        // parent type.
        View root = inflater.inflate(R.layout.view_reader_menu, parent, false);
        // Attaching is done by hand after inflation, so the returned binding's root is the same
        // view that gets added to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a layout that lacks a required ID fails with the same
        // exception as a direct bind call.
        return bind(root);
    }

    @NonNull
    public static ViewReaderMenuBinding bind(@NonNull View rootView) {
        // Can be used on a root that was inflated elsewhere, for example by a parent layout that
        // includes this one, as long as that root holds every required ID.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "584804277")) {
            return ((ViewReaderMenuBinding) surgeon.surgeon$dispatch("584804277", new Object[]{rootView}));
        }
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup either finds its view or breaks out of this labeled block; only when all
        // lookups succeed does the return inside the block run, and any break falls through to the
        // exception below.
        missingId: {
            // id is updated before every lookup, so when a break happens it still holds the ID
            // that was not found, which the exception message then reports.
            id = R.id.bottom_container;
            // ViewBindings.findChildViewById searches the root's descendants and returns null when
            // nothing carries the ID; the result is assigned to the declared type, so a view of
            // another type with this ID causes a ClassCastException rather than a null.
            CoordinatorLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.bottom_fragment_container;
            FrameLayout bottomFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomFragmentContainer == null) {
                break missingId;
            }

            id = R.id.bottom_menu;
            LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenu == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_container;
            LinearLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetContainer == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_content;
            LinearLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetContent == null) {
                break missingId;
            }

            id = R.id.fl_progress;
            FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
            if (flProgress == null) {
                break missingId;
            }

            id = R.id.fl_tts;
            FrameLayout flTts = ViewBindings.findChildViewById(rootView, id);
            if (flTts == null) {
                break missingId;
            }

            id = R.id.fl_tts_intro;
            FrameLayout flTtsIntro = ViewBindings.findChildViewById(rootView, id);
            if (flTtsIntro == null) {
                break missingId;
            }

            id = R.id.iv_catalog;
            ImageView ivCatalog = ViewBindings.findChildViewById(rootView, id);
            if (ivCatalog == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.iv_style;
            ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
            if (ivStyle == null) {
                break missingId;
            }

            id = R.id.iv_tts;
            ImageView ivTts = ViewBindings.findChildViewById(rootView, id);
            if (ivTts == null) {
                break missingId;
            }

            id = R.id.ll_button_container;
            LinearLayout llButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (llButtonContainer == null) {
                break missingId;
            }

            id = R.id.ll_catalog;
            LinearLayout llCatalog = ViewBindings.findChildViewById(rootView, id);
            if (llCatalog == null) {
                break missingId;
            }

            id = R.id.ll_mark;
            LinearLayout llMark = ViewBindings.findChildViewById(rootView, id);
            if (llMark == null) {
                break missingId;
            }

            id = R.id.ll_menu_container;
            LinearLayout llMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMenuContainer == null) {
                break missingId;
            }

            id = R.id.ll_progress_container;
            LinearLayout llProgressContainer = ViewBindings.findChildViewById(rootView, id);
            if (llProgressContainer == null) {
                break missingId;
            }

            id = R.id.ll_progress_loading;
            LinearLayout llProgressLoading = ViewBindings.findChildViewById(rootView, id);
            if (llProgressLoading == null) {
                break missingId;
            }

            id = R.id.ll_progress_tips;
            LinearLayout llProgressTips = ViewBindings.findChildViewById(rootView, id);
            if (llProgressTips == null) {
                break missingId;
            }

            id = R.id.ll_style;
            LinearLayout llStyle = ViewBindings.findChildViewById(rootView, id);
            if (llStyle == null) {
                break missingId;
            }

            id = R.id.ll_tts_play;
            FrameLayout llTtsPlay = ViewBindings.findChildViewById(rootView, id);
            if (llTtsPlay == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.seek_bar_page_progress;
            LuminoSeekBar seekBarPageProgress = ViewBindings.findChildViewById(rootView, id);
            if (seekBarPageProgress == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_page_progress_tips;
            TextView tvPageProgressTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPageProgressTips == null) {
                break missingId;
            }

            id = R.id.tv_page_title_tips;
            TextView tvPageTitleTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPageTitleTips == null) {
                break missingId;
            }

            id = R.id.tv_pre;
            TextView tvPre = ViewBindings.findChildViewById(rootView, id);
            if (tvPre == null) {
                break missingId;
            }

            id = R.id.tv_progress_loading;
            TextView tvProgressLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressLoading == null) {
                break missingId;
            }

            id = R.id.tv_tts_business;
            TextView tvTtsBusiness = ViewBindings.findChildViewById(rootView, id);
            if (tvTtsBusiness == null) {
                break missingId;
            }

            id = R.id.view_tts_play_float;
            // The view_tts_play_float view is looked up as a plain View first, so a missing view
            // is reported here by ID; only once it is found is it handed to the nested binding.
            View viewTtsPlayFloat = ViewBindings.findChildViewById(rootView, id);
            if (viewTtsPlayFloat == null) {
                break missingId;
            }
            // The nested bind does its own lookups inside that subtree and reports its own missing
            // IDs, so a failure there reaches the caller before vw_menu_bg is checked.
            ViewReaderTtsPlayFloatBinding binding_viewTtsPlayFloat = ViewReaderTtsPlayFloatBinding.bind(viewTtsPlayFloat);

            id = R.id.vw_menu_bg;
            View vwMenuBg = ViewBindings.findChildViewById(rootView, id);
            if (vwMenuBg == null) {
                break missingId;
            }

            // No lookup is made for this one: the root itself is used, and the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout vwMenuRoot = (ConstraintLayout) rootView;

            // Reached only after every required view was found, so none of the constructor
            // arguments is null.
            return new ViewReaderMenuBinding((ConstraintLayout) rootView, bottomContainer,
                    bottomFragmentContainer, bottomMenu, bottomSheetContainer, bottomSheetContent,
                    flProgress, flTts, flTtsIntro, ivCatalog, ivMark, ivStyle, ivTts,
                    llButtonContainer, llCatalog, llMark, llMenuContainer, llProgressContainer,
                    llProgressLoading, llProgressTips, llStyle, llTtsPlay, progressLoading,
                    seekBarPageProgress, titleBar, tvNext, tvPageProgressTips, tvPageTitleTips,
                    tvPre, tvProgressLoading, tvTtsBusiness, binding_viewTtsPlayFloat, vwMenuBg,
                    vwMenuRoot);
        }
        // getResourceName turns the integer ID into its full resource name of the form
        // package:type/entry. For example, if iv_mark were absent, id would equal R.id.iv_mark at
        // the break and the name would end in id/iv_mark.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID in lookup order is reported; views checked after it are never
        // looked up, so several absent IDs show up one at a time across separate failures.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
