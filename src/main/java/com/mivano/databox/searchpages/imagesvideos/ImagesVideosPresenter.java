/*
 * Handles clicks on image and video search results. An item click flattens every image grid cell
 * in mResultsList into one preview list and opens the file preview at the clicked file's position.
 * A header click either toggles the expanded display state or asks the view to switch to month
 * view. mDisplayState starts at 0 for whole-device search and 1 otherwise, and updateDisplayState
 * pushes each change back to the view.
 */
package com.mivano.databox.searchpages.imagesvideos;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.mivano.databox.exchanger.moduleinterface.MainModuleApi;
import com.mivano.databox.filecore.FileSource;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.preview.PreviewItemObject;
import com.mivano.databox.filecore.preview.PreviewObject;
import com.mivano.databox.filecore.spm.FileSourcePage;
import com.mivano.databox.search.adapter.objects.AbstractSearchItemObject;
import com.mivano.databox.searchpages.BaseSearchPresenter;
import com.mivano.databox.searchpages.adapter.objects.SearchHeaderObject;
import com.mivano.databox.searchpages.adapter.objects.SearchImageGridObject;
import com.mivano.databox.searchpages.adapter.objects.SearchResultImagesObject;

import java.util.ArrayList;
import java.util.List;

public abstract class ImagesVideosPresenter extends BaseSearchPresenter {

    public Activity mActivity;
    public List<AbstractSearchItemObject> mResultsList;
    public int mDisplayState;
    public boolean mIsAlbumView;

    public ImagesVideosPresenter(@NonNull ImagesVideosContract.View view,
                                 boolean isWholeDeviceSearch,
                                 Activity activity, boolean isAlbumView) {
        super(view, isWholeDeviceSearch);
        mActivity = activity;
        mIsAlbumView = isAlbumView;
        mDisplayState = isWholeDeviceSearch ? 0 : 1;
    }

    @Override
    public void onItemClick(View itemView, AbstractSearchItemObject abstractSearchItemObject) {

        // Assumes only image grid objects reach this handler; any other type throws
        // ClassCastException.
        FileObject clickFileObject = ((SearchImageGridObject) abstractSearchItemObject).getImageItemWrapObject().getFileObject();

        PreviewObject previewObject = new PreviewObject();
        // Tags the preview with the current time in milliseconds.
        previewObject.tag = String.valueOf(System.currentTimeMillis());

        List<PreviewItemObject> previewItemObjects = new ArrayList<>();
        // Stays -1 if the clicked file is not found in mResultsList.
        int previewIndex = -1;
        for (AbstractSearchItemObject itemObject : mResultsList) {
            if (itemObject instanceof SearchResultImagesObject) {
                List<SearchImageGridObject> imageObjects = ((SearchResultImagesObject) itemObject).getSearchImageGridObjects();
                for (SearchImageGridObject imageItem : imageObjects) {
                    FileObject fileObject = imageItem.getImageItemWrapObject().getFileObject();
                    // If the same file occurs more than once, the last match wins. For example,
                    // with files A, B, A and a click on A, the index ends up as 2.
                    if (fileObject.equals(clickFileObject)) {
                        previewIndex = previewItemObjects.size();
                    }
                    previewItemObjects.add(new PreviewItemObject(fileObject));
                }
            }
        }
        previewObject.previewItemObjectList = previewItemObjects;
        // The album flag selects both the file source and the source page for the preview.
        previewObject.fromSource = mIsAlbumView ? FileSource.ALBUM_CLOUD : FileSource.FILE_LIST;
        previewObject.fromSourcePage = mIsAlbumView ? FileSourcePage.SEARCH_ALBUM : FileSourcePage.SEARCH_FILE;
        previewObject.firstPreviewIndex = previewIndex;
        MainModuleApi moduleApi = MainModuleApi.getInstance();
        // If no module instance is available, no preview opens.
        if (moduleApi != null) {
            moduleApi.nav2FilePreview(mActivity, previewObject);
        }
    }

    @Override
    public void onHeaderButtonClick(SearchHeaderObject headerObject) {
        // 显示全部/收起
        if (headerObject.getHeaderType() == 4) {
            // Header type 4 is the expand button: when it is checked the state becomes 1,
            // otherwise 0. Any other header type switches to month view.
            mView.track("Button-click_image_recent_expand", null);
            updateDisplayState(headerObject.isExpandBtnChecked() ? 1 : 0);
        } else {
            ((ImagesVideosContract.View) mView).triggerTransitionToMonthlyViewedSearchResults();
        }
    }

    /**
     * Stores the state, then pushes it to the view so the fragment and its adapter stay in step
     * with the presenter.
     */
    public void updateDisplayState(int newDisplayState) {
        mDisplayState = newDisplayState;
        mView.setDisplayState(mDisplayState);
    }

    /**
     * Nothing to set up beyond what the constructor does.
     */
    @Override
    public void init() {
    }

}
