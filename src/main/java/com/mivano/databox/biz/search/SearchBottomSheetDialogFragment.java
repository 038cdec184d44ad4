/*
 * Full-height bottom sheet search dialog. Its text field feeds a SearchPresenter, and the
 * presenter calls back through the view methods to swap child fragments into a single frame. A
 * chosen category appears as a chip: the text starts with an omega marker whose first character is
 * covered by an ImageSpan of a ChipDrawable. The text watcher strips the marker before each search
 * and clears the presenter's category once the marker is deleted. setPendingQuery and
 * setSearchHint must be called before onActivityCreated, because that method creates the presenter
 * and then builds the views that read those values.
 */
package com.mivano.databox.biz.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mivano.databox.R;
import com.mivano.databox.biz.BaseBottomSheetDialogFragment;
import com.mivano.databox.biz.search.emptyquery.EmptyQueryFragment;
import com.mivano.databox.biz.search.files.FilesFragment;
import com.mivano.databox.biz.search.fullresults.FullResultsFragment;
import com.mivano.databox.biz.search.imagesvideos.ImagesVideosFragment;
import com.mivano.databox.biz.search.noresults.NoSearchResultsFragment;
import com.mivano.databox.widgets.ClearableEditText;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.ChipDrawable;
import com.ut.mini.exposure.TrackerFrameLayout;

import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.Navigator;
import unnamed.ResourceUtil;
import unnamed.SearchContract;
import unnamed.SearchPresenter;
import unnamed.SearchQuery;

/**
 * The bottom sheet search.
 */
public class SearchBottomSheetDialogFragment extends BaseBottomSheetDialogFragment
    implements SearchContract.View,
    EmptyQueryFragment.CategorySelectListener,
    ImagesVideosFragment.ParentCallback,
    FilesFragment.FilesFragmentCallback,
    FullResultsFragment.SearchCallback {
    /**
     * The inflated layout. It is wrapped in a TrackerFrameLayout, so its grandparent is the sheet
     * container.
     */
    public View contentView;

    /**
     * Tag of the child fragment currently in the frame. showFragment ignores a request for the tag
     * already shown, so showMoreFiles does nothing right after showFileResults because both use
     * "FilesFragment$Files".
     */
    public String currentTag = "";
    private SearchContract.Presenter presenter;

    /**
     * Stays null until applyCategoryChip first runs. While it is null, the text watcher never
     * marks the chip active.
     */
    @Nullable
    private ChipDrawable chipDrawable;
    /**
     * True while a chip exists and the text contains the marker. When it changes from true to
     * false, the presenter's category is reset to null.
     */
    private boolean chipActive = false;

    private ClearableEditText searchEditText;
    private TextView cancelTextView;

    /**
     * A query supplied before the views exist. restoreSearchQuery consumes it, but only the
     * keyword-only path resets it to null.
     */
    private SearchQuery pendingQuery;
    private String hint;

    /**
     * Set when the no-results screen appears. The next non-empty text change then runs one extra
     * search and clears the flag.
     */
    private boolean resultsPending;

    private void initViews() {
        this.searchEditText = this.contentView.findViewById(R.id.search_edit_text);
        this.cancelTextView = this.contentView.findViewById(R.id.cancel_text_view);

        this.cancelTextView.setOnClickListener(this::onCancelClicked);

        this.setupSearchInput();

        // The empty-query page is shown before the restore, because restoring sets text, which
        // fires the watcher and may make the presenter switch pages.
        showFragment(new EmptyQueryFragment(), "EmptyQueryFragment");

        this.restoreSearchQuery();
    }

    private void showKeyboard() {
        final InputMethodManager imm =
            (InputMethodManager) this.contentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
    }

    private void setupSearchInput() {
        this.searchEditText.requestFocus();
        if (getActivity() != null) {
            final Handler handler = new Handler(this.contentView.getContext().getMainLooper());
            // The keyboard request is deferred by 100 ms on the main looper instead of being made
            // right after requestFocus.
            handler.postDelayed(this::showKeyboard, 100);
        }

        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                final String text = searchEditText.getText().toString();
                // Blank or whitespace-only text clears the query and returns early. This skips the
                // chip handling and leaves resultsPending unchanged.
                if (text == null || TextUtils.isEmpty(text.trim())) {
                    presenter.clearQuery();
                    searchEditText.setCursorVisible(true);
                    return;
                }

                // handle chip enabled/active state
                if (chipDrawable != null && containsCategoryMarker(searchEditText.getText())) {
                    chipActive = true;
                } else if (chipActive) {
                    presenter.setCategory(null);
                    chipActive = false;
                }

                // Every marker is removed before searching, so "Ω cat" searches for "cat". This
                // runs before any reformatting below, so a reformat that sets the text triggers a
                // second search.
                presenter.search(text.replace("\u03a9", "").trim());

                if (chipActive) {
                    if (!text.contains("\u03a9 ")) {
                        // Text typed straight after the marker, such as "Ωcat", is rewritten to "Ω
                        // cat". setText drops spans and re-enters this watcher, so the span is
                        // reapplied and the cursor moved to the end.
                        if (text.length() > 1 && text.charAt(1) != ' ') {
                            searchEditText.setText(text.replace("\u03a9", "\u03a9 "));

                            setChipState(android.R.attr.state_enabled);

                            final ImageSpan newImageSpan = new ImageSpan(chipDrawable);
                            searchEditText.getText().setSpan(newImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            searchEditText.setSelection(searchEditText.getText().length());
                            return;
                        } else {
                            // A lone marker "Ω", left after the user deletes the space, lands here
                            // and the chip is shown as checked.
                            setChipState(android.R.attr.state_checked);

                            // when chip is displayed we want the keyboard
                            // to close when user taps on enter
                            // this is determined by the cursor visibility property
                            searchEditText.setCursorVisible(false);
                        }
                    } else {
                        // The "Ω " layout that applyCategoryChip writes keeps the cursor visible.
                        searchEditText.setCursorVisible(true);
                    }
                }

                // handle case where the results should be shown after a correct search query
                if (resultsPending) {
                    // Runs only once after an empty-results screen. The early return at the
                    // reformat skips it, but the nested watcher call made by setText reaches it.
                    presenter.search(presenter.getQuery().getKeyword());
                    resultsPending = false;
                }
            }
        });

        this.searchEditText.setListener(this::onSearchCleared);

        this.searchEditText.setOnEditorActionListener(
            (v, actionId, event) -> onEditorAction(v, actionId, event));

        if (this.hint != null) {
            // The hint is applied only if setSearchHint ran before the views were built.
            this.searchEditText.setHint(hint);
        }
    }

    /**
     * Replaces the drawable's whole state set with the one attribute given, either state_enabled
     * or state_checked. Nothing happens while no chip exists.
     */
    public void setChipState(final int state) {
        if (this.chipDrawable != null) {
            this.chipDrawable.setState(new int[]{state});
        }
    }

    /**
     * Initialize the presenter.
     */
    private void initPresenter() {
        this.presenter = new SearchPresenter(this);
    }

    /**
     * Restore the state of a previous search.
     */
    private void restoreSearchQuery() {
        if (this.pendingQuery == null) {
            return;
        }

        // The category path sets the presenter's category first. applyCategoryChip then writes "Ω
        // keyword", which fires the watcher and searches with that category.
        if (this.pendingQuery.getCategory() != null) {
            presenter.setCategory(this.pendingQuery.getCategory());
            applyCategoryChip(this.pendingQuery.getCategory(), this.pendingQuery.getKeyword());
        } else {
            searchEditText.setText(pendingQuery.getKeyword());
            this.pendingQuery = null;
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.skipPage(this.getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Inflated with a null root, so the root's XML layout params are ignored. The FrameLayout
        // params added at the next step size it instead.
        this.contentView = inflater.inflate(
            R.layout.fragment_bottom_sheet_search, null);

        // The wrapper becomes the fragment's root view and the direct parent of contentView, which
        // onActivityCreated depends on.
        final FrameLayout frameLayout = new TrackerFrameLayout(getContext());
        frameLayout.addView(this.contentView,
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        return frameLayout;
    }

    public void setPendingQuery(final SearchQuery query) {
        this.pendingQuery = query;
    }

    public void setSearchHint(final String hint) {
        this.hint = hint;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The parent is the tracker frame and its parent the sheet container; making the
        // container transparent lets the layout's own background show.
        if (this.contentView != null) {
            ((View) ((View) this.contentView.getParent()).getParent())
                .setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        // expand the sheet immediately
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            // design_bottom_sheet is the Material library's container for the sheet's content.
            final FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate()
                .findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                final CoordinatorLayout.LayoutParams layoutParams =
                    (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                // Setting the container to the full display height, together with STATE_EXPANDED,
                // opens the sheet fully instead of at its peek height.
                layoutParams.height = getResources().getDisplayMetrics().heightPixels;
                final BottomSheetBehavior<FrameLayout> behavior =
                    BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        // The presenter must exist before initViews, because the text watcher and
        // restoreSearchQuery call it.
        this.initPresenter();
        this.initViews();
    }

    @Override
    public void onDestroy() {
        // The presenter can still be null if the fragment is destroyed before onActivityCreated.
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Loading callbacks are intentionally empty in this view.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Show the full results page.
     */
    @Override
    public void showFullResults() {
        showFragment(new FullResultsFragment(), "FullResultsFragment");
    }

    /**
     * Show the full results page (mixed files and folders)
     */
    @Override
    public void showCombinedResults() {
        // Uses a different tag from showFullResults, so switching between the combined and plain
        // full results always replaces the page.
        showFragment(FullResultsFragment.newInstance(true), "FullResultsFragment$Combined");
    }

    /**
     * Show the full results page (folders only)
     */
    @Override
    public void showFolderResults() {
        showFragment(FilesFragment.newInstance(true, true), "FilesFragment$Folders");
    }

    /**
     * Show the full results page (files only)
     */
    @Override
    public void showFileResults() {
        showFragment(FilesFragment.newInstance(true, false), "FilesFragment$Files");
    }

    @Override
    public void showMoreFiles() {
        showFragment(FilesFragment.newInstance(true, false), "FilesFragment$Files");
    }

    /**
     * Display an empty message screen.
     */
    @Override
    public void showEmptyMessage(final String query) {
        // The flag is set before the page switch so the next edit re-runs the search. The tracking
        // map reads the keyword immediately, because the anonymous HashMap's initializer runs at
        // construction.
        resultsPending = true;
        showFragment(NoSearchResultsFragment.I2(query), "NoSearchResultsFragment");

        AnalyticsTracker.trackControlClick("smartdrive.b93340614", "Page_search_result", "Button-click_action_search_no_results", new HashMap<String, String>() {{
            put("file_search_keyword", presenter.getQuery().getKeyword());
        }});
    }

    @Override
    public void showEmptyQuery() {
        showFragment(new EmptyQueryFragment(), "EmptyQueryFragment");
    }

    @Override
    public void updateResultPage() {
        AnalyticsTracker.updatePage(this, "Page_search_result", "smartdrive.b93340614");
    }

    @Override
    public void onResultsUpdated(final boolean append, final boolean isManual) {
        Navigator.openSearch(getActivity(), presenter.getQuery().getKeyword(), append, isManual);
    }

    @Override
    public void trackSearchEvent(final String controlName, final SearchQuery query) {
        final String category;
        // A null category, and any value not in the switch such as FILES, is recorded as null.
        // HashMap accepts that null value.
        if (null == query.getCategory()) {
            category = null;
        } else {
            final FilterCategory filterCategory = query.getCategory();
            switch (filterCategory) {
                case IMAGES_AND_VIDEOS:
                    category = "imageAndVideo";
                    break;
                case IMAGES_ONLY:
                    category = "images";
                    break;
                case VIDEOS_ONLY:
                    category = "videos";
                    break;
                case FOLDERS:
                    category = "folder";
                    break;
                case AUDIO:
                    category = "audio";
                    break;
                case DOCUMENTS:
                    category = "doc";
                    break;
                default:
                    category = null;
            }
        }

        // The double-brace map is an anonymous subclass that captures query and category. For that
        // reason category is final and assigned exactly once in each branch.
        AnalyticsTracker.trackControlClick(getPageTrackId(), getPageName(), controlName, new HashMap<String, String>() {{
            put("file_search_keyword", query.getKeyword());
            put("file_search_category", category);
        }});
    }

    /**
     * Close the dialog.
     *
     * @param v the clicked view
     */
    private void onCancelClicked(final View v) {
        this.dismiss();
    }

    /**
     * Fill the empty input with its hint, unless the hint is the default one.
     *
     * @param searchEditText the search input
     * @param actionId       the action taken
     * @param event          the key event
     * @return always false, so the event is not consumed
     */
    private boolean onEditorAction(final TextView searchEditText, final int actionId,
                                   final KeyEvent event) {
        // With empty text and a hint other than the default, the hint is copied into the field.
        // That fires the watcher and searches for the hint. The method returns false in every
        // case, so the editor's default action handling still runs.
        if (TextUtils.isEmpty(searchEditText.getText())) {
            if (this.searchEditText.getHint() != null &&
                ResourceUtil.getString(R.string.search_all_content_in_the_cloud_disk)
                    .equals(this.searchEditText.getHint().toString())) {
                return false;
            }

            this.searchEditText.setText(this.searchEditText.getHint());
            this.searchEditText.setSelection(this.searchEditText.getText().length());
        }
        return false;
    }

    /**
     * Handle search cleared.
     */
    private void onSearchCleared() {
        this.presenter.clearQuery();
    }

    /**
     * Show a fragment in the content view.
     *
     * @param fragment an evaluated fragment
     * @param tag      the fragment tag
     */
    private void showFragment(final Fragment fragment, final String tag) {
        // Nothing happens when the activity is invalid or this fragment is not added. currentTag
        // changes only after a commit, so a skipped call leaves it as it was.
        // commitAllowingStateLoss avoids the exception thrown after state is saved.
        if (DensityUtil.isActivityValid(getActivity()) && isAdded()) {
            if (this.currentTag.equals(tag)) {
                return;
            }
            getChildFragmentManager().beginTransaction().replace(R.id.search_frame_layout,
                fragment).commitAllowingStateLoss();
            this.currentTag = tag;
        }
    }

    @Override
    public void onCategorySelected(final FilterCategory category) {
        // The category is set before the chip is drawn, so the search fired by the chip's text
        // change already uses it.
        this.presenter.setCategory(category);
        this.showCategoryChip(category);
        switch (category) {
            case IMAGES_AND_VIDEOS:
                AnalyticsTracker.trackControlClick(getPageTrackId(),getPageName(), "Button-click_image_video_search",null);
                break;
            case IMAGES_ONLY:
                AnalyticsTracker.trackControlClick(getPageTrackId(),getPageName(), "Button-click_picture_search",null);
                break;
            case VIDEOS_ONLY:
                AnalyticsTracker.trackControlClick(getPageTrackId(),getPageName(), "Button-click_video_search",null);
                break;
            case FOLDERS:
                AnalyticsTracker.trackControlClick(getPageTrackId(),getPageName(), "Button-click_folder_search",null);
                break;
            case AUDIO:
                AnalyticsTracker.trackControlClick(getPageTrackId(),getPageName(), "Button-click_audio_search",null);
                break;
            case DOCUMENTS:
                AnalyticsTracker.trackControlClick(getPageTrackId(),getPageName(), "Button-click_doc_search",null);
                break;
            // FILES, which is not offered on the empty-query page, sends no click event.
            default:
        }
    }

    /**
     * Return the tracking spm id.
     */
    @Override
    public String getPageTrackId() {
        return "smartdrive.b25665988";
    }

    /**
     * Return the tracking page name.
     *
     * @return the page name
     */
    @Override
    public String getPageName() {
        return "Page_file_search";
    }

    /**
     * Return whether the editText contains an omega (used to activate a chip)
     *
     * @param editable the editText content
     * @return whether the editable contains an omega
     */
    public boolean containsCategoryMarker(final Editable editable) {
        return editable.toString().contains("\u03a9");
    }

    private void showCategoryChip(final FilterCategory category) {
        this.applyCategoryChip(category, "");
    }

    /**
     * Builds a new chip every call and sets its bounds to its intrinsic size so the ImageSpan can
     * draw it. For example, query " photos " becomes the text "Ω photos", with the span over index
     * 0.
     */
    private void applyCategoryChip(final FilterCategory category, String query) {
        if (query == null) {
            query = "";
        }

        final String title = this.getContext().getResources().getString(category.getTitleRes());

        this.chipDrawable = ChipDrawable.createFromResource(
            this.getContext(),
            R.xml.search_standalone_chip);

        this.chipDrawable.setChipCornerRadius(30f);
        this.chipDrawable.setChipIcon(ContextCompat.getDrawable(this.getContext(), category.getIconRes()));
        this.chipDrawable.setCheckedIcon(ContextCompat.getDrawable(this.getContext(), category.getIconRes()));
        this.chipDrawable.setText(title);
        this.chipDrawable.setBounds(0, 0, this.chipDrawable.getIntrinsicWidth(), this.chipDrawable.getIntrinsicHeight());

        final ImageSpan newImageSpan = new ImageSpan(this.chipDrawable);

        // simulate a marker for chip activation by default
        searchEditText.setText(String.format("\u03a9 %s", query.trim()));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge of the marker out of the
        // span.
        searchEditText.getText().setSpan(newImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchEditText.setSelection(searchEditText.getText().length());
    }
}
