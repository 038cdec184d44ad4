/*
 * Wraps an inflated layout_refresh_view_load_more layout in an object whose fields point straight
 * at its twelve required child views under a FrameLayout root. A caller gets an instance either
 * from inflate, which inflates the layout and then delegates to bind, or from bind on a hierarchy
 * it already inflated. bind resolves every child by id once, so later code reads fields instead of
 * calling findViewById again. If any id is absent, bind throws rather than returning a partial
 * binding. All fields are final, so the references stay fixed for the life of the binding.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.biz.document.DocTricksView;

/**
 * The constructor is private, so every instance has passed the null checks in bind and each public
 * field can be used without a null test.
 */
public final class LayoutRefreshViewLoadMoreBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy. It is the same object bind received, cast to FrameLayout,
     * and is exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout docTrickLayout;

    @NonNull
    public final TextView foldersAndFilesCount;

    /**
     * The four load-more state containers are separate views. This class never changes their
     * visibility or content.
     */
    @NonNull
    public final FrameLayout loadMoreLoadCompleteView;

    @NonNull
    public final LinearLayout loadMoreLoadEndView;

    @NonNull
    public final FrameLayout loadMoreLoadFailView;

    @NonNull
    public final LinearLayout loadMoreLoadingView;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView trickButton;

    @NonNull
    public final DtIconFontTextView trickClose;

    /**
     * findViewById is generic, so a view with id tricks_list of another class fails with
     * ClassCastException at the assignment in bind rather than being reported as missing.
     */
    @NonNull
    public final DocTricksView tricksList;

    /**
     * The field name differs from its id, tv_prompt, which is the name used by the layout and by
     * the error message.
     */
    @NonNull
    public final TextView promptText;

    /**
     * Stores the references exactly as given and checks nothing itself, so bind must have verified
     * each one beforehand.
     */
    private LayoutRefreshViewLoadMoreBinding(@NonNull FrameLayout rootView,
                                             @NonNull RelativeLayout docTrickLayout,
                                             @NonNull TextView foldersAndFilesCount,
                                             @NonNull FrameLayout loadMoreLoadCompleteView,
                                             @NonNull LinearLayout loadMoreLoadEndView,
                                             @NonNull FrameLayout loadMoreLoadFailView,
                                             @NonNull LinearLayout loadMoreLoadingView,
                                             @NonNull ProgressBar loadingProgress,
                                             @NonNull TextView loadingText,
                                             @NonNull TextView trickButton,
                                             @NonNull DtIconFontTextView trickClose,
                                             @NonNull DocTricksView tricksList,
                                             @NonNull TextView promptText) {
        this.rootView = rootView;
        this.docTrickLayout = docTrickLayout;
        this.foldersAndFilesCount = foldersAndFilesCount;
        this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
        this.loadMoreLoadEndView = loadMoreLoadEndView;
        this.loadMoreLoadFailView = loadMoreLoadFailView;
        this.loadMoreLoadingView = loadMoreLoadingView;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
        this.trickButton = trickButton;
        this.trickClose = trickClose;
        this.tricksList = tricksList;
        this.promptText = promptText;
    }

    /**
     * Returns the view to add to a parent or set as content. After the one-argument inflate, this
     * view has no parent yet.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until the caller
     * adds it somewhere.
     */
    @NonNull
    public static LayoutRefreshViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true, so the parent only
     * supplies layout params during inflation and the view is then added by hand. Passing
     * attachToParent true with a null parent fails with NullPointerException at addView.
     */
    @NonNull
    public static LayoutRefreshViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_refresh_view_load_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing child throws while the root is already
        // inside the parent.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds the required ids, not only one produced by inflate. The
     * root must be a FrameLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static LayoutRefreshViewLoadMoreBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing one is reported by its id.
            int id;
            // Each failed lookup stores its id and breaks out of this labelled block, skipping the
            // constructor call and landing on the throw below. For example, if loading_text and
            // tv_prompt are both absent, the loop stops at loading_text and only that id is named.
            missingId: {
                    RelativeLayout docTrickLayout = rootView.findViewById(R.id.doc_trick_layout);
                if (docTrickLayout == null) {
                    id = R.id.doc_trick_layout;
                    break missingId;
                }
                TextView foldersAndFilesCount = rootView.findViewById(R.id.folders_and_files_count);
                if (foldersAndFilesCount == null) {
                    id = R.id.folders_and_files_count;
                    break missingId;
                }
                FrameLayout loadMoreLoadCompleteView
                        = rootView.findViewById(R.id.load_more_load_complete_view);
                if (loadMoreLoadCompleteView == null) {
                    id = R.id.load_more_load_complete_view;
                    break missingId;
                }
                LinearLayout loadMoreLoadEndView = rootView.findViewById(R.id.load_more_load_end_view);
                if (loadMoreLoadEndView == null) {
                    id = R.id.load_more_load_end_view;
                    break missingId;
                }
                FrameLayout loadMoreLoadFailView = rootView.findViewById(R.id.load_more_load_fail_view);
                if (loadMoreLoadFailView == null) {
                    id = R.id.load_more_load_fail_view;
                    break missingId;
                }
                LinearLayout loadMoreLoadingView = rootView.findViewById(R.id.load_more_loading_view);
                if (loadMoreLoadingView == null) {
                    id = R.id.load_more_loading_view;
                    break missingId;
                }
                ProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
                if (loadingProgress == null) {
                    id = R.id.loading_progress;
                    break missingId;
                }
                TextView loadingText = rootView.findViewById(R.id.loading_text);
                if (loadingText == null) {
                    id = R.id.loading_text;
                    break missingId;
                }
                TextView trickButton = rootView.findViewById(R.id.trick_button);
                if (trickButton == null) {
                    id = R.id.trick_button;
                    break missingId;
                }
                DtIconFontTextView trickClose = rootView.findViewById(R.id.trick_close);
                if (trickClose == null) {
                    id = R.id.trick_close;
                    break missingId;
                }
                DocTricksView tricksList = rootView.findViewById(R.id.tricks_list);
                if (tricksList == null) {
                    id = R.id.tricks_list;
                    break missingId;
                }
                TextView promptText = rootView.findViewById(R.id.tv_prompt);
                if (promptText == null) {
                    id = R.id.tv_prompt;
                    break missingId;
                }
                // Reached only when all twelve lookups returned non-null.
                return new LayoutRefreshViewLoadMoreBinding((FrameLayout) rootView,
                        docTrickLayout,
                        foldersAndFilesCount,
                        loadMoreLoadCompleteView,
                        loadMoreLoadEndView,
                        loadMoreLoadFailView,
                        loadMoreLoadingView,
                        loadingProgress,
                        loadingText,
                        trickButton,
                        trickClose,
                        tricksList,
                        promptText);
            }
            // Turns the numeric id into its full resource name (package, type and entry) so the
            // message is readable. The local variable reuses the label's name, which Java allows
            // because labels and variables live in separate namespaces.
            String missingId = rootView.getResources().getResourceName(id);
            // The message is the fixed prefix followed by the resource name; a missing tv_prompt,
            // for example, yields the prefix plus a package-qualified name ending in id/tv_prompt.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
}
