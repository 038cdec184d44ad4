/*
 * Builds the full search results page out of child fragments and relays their callbacks. The
 * combinedResults flag, passed in the arguments bundle and read in onCreate, chooses between one
 * related-images section plus suggestions and the full set of image, video, file, folder,
 * known-search and suggestion sections. Section loading callbacks go to a SearchResultsPresenter
 * made in onViewCreated, while empty-message and results-updated calls go on to the parent
 * fragment. File and album counts come from the activity-scoped SearchViewModel and drive the two
 * section titles.
 */
package com.mivano.databox.biz.search.fullresults;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.mivano.databox.R;
import com.mivano.databox.biz.search.SearchViewModel;
import com.mivano.databox.biz.search.autosuggestion.AutoSuggestionBaseFragment;
import com.mivano.databox.biz.search.autosuggestion.AutoSuggestionFragment;
import com.mivano.databox.biz.search.files.FilesFragment;
import com.mivano.databox.biz.search.imagesvideos.ImagesVideosFragment;
import com.mivano.databox.biz.search.knownsearches.KnownSearchesFragment;

import java.util.List;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.LoadingDialog;
import unnamed.SearchContract;
import unnamed.SearchItem;
import unnamed.SearchResultsContract;
import unnamed.SearchResultsPresenter;

/**
 * A full search results page that hosts the section fragments
 * and updates the count label of the file and album sections.
 */
public class FullResultsFragment extends Fragment implements
        SearchContract.ResultsView,
        ImagesVideosFragment.ParentCallback,
        FilesFragment.FilesFragmentCallback,
        KnownSearchesFragment.SearchCallback,
        AutoSuggestionBaseFragment.SuggestionListener
{
    public FilesFragment filesFragment;
    public FilesFragment foldersFragment;
    public KnownSearchesFragment knownSearchesFragment;
    public AutoSuggestionFragment autoSuggestionFragment;
    public ImagesVideosFragment imagesInFile;
    public ImagesVideosFragment videosInFile;
    public ImagesVideosFragment imagesInAlbum;
    public ImagesVideosFragment videosInAlbum;
    public ImagesVideosFragment relatedImages;
    public SearchResultsContract.Presenter stateHelper;
    public LoadingDialog loadingDialog;

    public static final String ARG_IS_COMBINED_RESULTS = "arg_is_combined_results";
    // Section titles showing the result counts
    private TextView fileSectionTitle;
    private TextView albumSectionTitle;
    private SearchViewModel searchViewModel;
    private SearchCallback listener;
    public boolean combinedResults;

    public FullResultsFragment() {
        // Created eagerly in the constructor, unlike the image and video sections, which
        // setupFragments creates.
        filesFragment = FilesFragment.newInstance(false, false);
        foldersFragment = FilesFragment.newInstance(false, true);
        knownSearchesFragment = new KnownSearchesFragment();
        autoSuggestionFragment = new AutoSuggestionFragment();
        combinedResults = false;
    }


    /**
     * @param combinedResults true to show only the related images section
     *                        instead of the separate file and album sections.
     */
    public static FullResultsFragment newInstance(boolean combinedResults) {
        FullResultsFragment fragment = new FullResultsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_COMBINED_RESULTS, combinedResults);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments, as with the public constructor alone, leave combinedResults
            // false.
            combinedResults = args.getBoolean(ARG_IS_COMBINED_RESULTS);
        }
        Fragment parent = getParentFragment();
        // A parent that does not implement SearchCallback leaves listener null.
        if (parent instanceof SearchCallback) {
            listener = (SearchCallback) parent;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_search_results, container, false);
        fileSectionTitle = view.findViewById(R.id.tv_file_section_title);
        albumSectionTitle = view.findViewById(R.id.tv_album_section_title);
        return view;
    }

    @Override
    public void onDestroy() {
        // stateHelper is only assigned in onViewCreated, so it is null if no view was created.
        if (stateHelper != null) {
            stateHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the earlier children, so sections
        // are added only when it is empty, which avoids a second copy in each frame.
        if (getChildFragmentManager().getFragments().isEmpty()) {
            setupFragments(view);
        }
        stateHelper = new SearchResultsPresenter(this, false);

        // Scoped to the activity, so the counts are shared with other fragments of the same
        // activity, and both observers stop with this view's lifecycle.
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        searchViewModel.getCommonCounts().observe(getViewLifecycleOwner(), this::showFileCount);
        searchViewModel.getExtendedCounts().observe(getViewLifecycleOwner(), this::showAlbumCount);
    }
    @Override
    public void onSectionLoadStarted() {
        // Section load start and finish go to the presenter, which exists only once onViewCreated
        // has run.
        stateHelper.onLoadStarted();
    }

    @Override
    public void onSectionLoadFinished() {
        stateHelper.onLoadFinished();
    }

    /**
     * Shows the empty message through the parent only when the presenter reports that every
     * section is empty.
     */
    @Override
    public void onSearchChanged(String newKeyword) {
        if (stateHelper.isAllEmpty()) {
            listener.showEmptyMessage(newKeyword);
        }
    }

    @Override
    public void onResultsUpdated(boolean hasResult, boolean shouldHideJunk) {
        // Passes the result state straight on to the parent listener.
        listener.onResultsUpdated(hasResult, shouldHideJunk);
    }

    @Override
    public void onItemsLoaded(List<SearchItem> items) {
        // We don't use this callback
    }

    /**
     * Implemented by the parent fragment to receive the empty-message and results-updated calls
     * this page passes on.
     */
    public interface SearchCallback {
        void showEmptyMessage(String keyword);
        void onResultsUpdated(boolean hasResult, boolean shouldHideJunk);
    }

    @Override
    public void showLoading() {
        // At most one dialog is kept; a second showLoading while it is shown does nothing, and
        // hideLoading clears the field so the next call creates a new one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(getActivity(), true, false);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showEmptyMessage(String keyword) {
        listener.showEmptyMessage(keyword);
    }

    /**
     * A count of 0 hides the title entirely with GONE, freeing its space; any other count, such as
     * 12, is formatted into the search_section_file string.
     */
    private void showFileCount(Integer count) {
        if (count == 0) {
            fileSectionTitle.setVisibility(View.GONE);
        } else {
            fileSectionTitle.setVisibility(View.VISIBLE);
            fileSectionTitle.setText(getString(R.string.search_section_file, count));
        }
    }

    /**
     * Follows the same rule as showFileCount, using the search_section_album string.
     */
    private void showAlbumCount(Integer count) {
        if (count == 0) {
            albumSectionTitle.setVisibility(View.GONE);
        } else {
            albumSectionTitle.setVisibility(View.VISIBLE);
            albumSectionTitle.setText(getString(R.string.search_section_album, count));
        }
    }

    /**
     * commitAllowingStateLoss lets the add go through even after the host's state was saved, where
     * commit would throw; a fragment added then may be missing after a restore.
     */
    private void addFragment(Fragment fragment, @IdRes int frameLayoutId) {
        getChildFragmentManager().beginTransaction()
                .add(frameLayoutId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * In combined mode only the related images and suggestions are added. Otherwise each image or
     * video section gets its page name in pendingKeyword and exposure event name in
     * pendingCategory before it is added; the in-file and in-album pairs differ only in the last
     * newAlbumInstance argument.
     */
    public void setupFragments(View view) {
        if (combinedResults) {
            showRelatedImages(view);
            return;
        }

        imagesInFile = ImagesVideosFragment.newAlbumInstance(false, false, false);
        videosInFile = ImagesVideosFragment.newAlbumInstance(false, true, false);
        imagesInFile.pendingKeyword = "Page_related_image_list";
        imagesInFile.pendingCategory = "Exposure-related_image_list";
        videosInFile.pendingKeyword = "Page_related_video_list";
        videosInFile.pendingCategory = "Exposure-related_video_list";
        addFragment(imagesInFile, R.id.images_in_file_frame_layout);
        addFragment(videosInFile, R.id.videos_in_file_frame_layout);

        imagesInAlbum = ImagesVideosFragment.newAlbumInstance(false, false, true);
        videosInAlbum = ImagesVideosFragment.newAlbumInstance(false, true, true);
        imagesInAlbum.pendingKeyword = "Page_related_image_list";
        imagesInAlbum.pendingCategory = "Exposure-related_image_list";
        videosInAlbum.pendingKeyword = "Page_related_video_list";
        videosInAlbum.pendingCategory = "Exposure-related_video_list";
        addFragment(imagesInAlbum, R.id.images_in_album_frame_layout);
        addFragment(videosInAlbum, R.id.videos_in_album_frame_layout);

        filesFragment.pendingKeyword = "Page_related_file_list";
        filesFragment.pendingCategory = "Exposure-related_file_list";
        addFragment(filesFragment, R.id.files_frame_layout);
        addFragment(foldersFragment, R.id.folders_frame_layout);
        addFragment(knownSearchesFragment, R.id.known_searches_frame_layout);
        addFragment(autoSuggestionFragment, R.id.auto_suggestions_frame_layout);
    }

    /**
     * Places the combined section in the images-in-file frame.
     */
    public void showRelatedImages(View view) {
        relatedImages = ImagesVideosFragment.newCombinedInstance(false);
        relatedImages.pendingKeyword = "Page_related_image_list";
        relatedImages.pendingCategory = "Exposure-related_image_list";
        addFragment(relatedImages, R.id.images_in_file_frame_layout);
        addFragment(autoSuggestionFragment, R.id.auto_suggestions_frame_layout);
    }
    @Override
    public void trackEvent(String arg, Map<String, String> args) {
        // Every event from the sections is sent under this page's fixed page name and spm code.
        AnalyticsTracker.sendEvent(getSpmCode(), getPageName(), arg, args);
    }

    @Override
    public void onSpanCountChanged(int spanCount) {

    }

    @Override
    public void onDisplayModeChanged(int displayMode) {

    }

    public String getPageName() { return "Page_file_search"; }

    public String getSpmCode() { return "smartdrive.b25665988"; }
}
