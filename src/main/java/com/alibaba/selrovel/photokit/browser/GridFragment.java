/*
 * Shows a grid of PhotoObjects taken either from a ready-made array in the arguments or from an
 * asynchronous fetcher. populatePhotos refills the shared photos list and sets targetPosition, and
 * for the fetcher path initView runs once the callback arrives. createAdapter builds the adapter
 * over that same photos list, and getPictureCount reads its size.
 */
package com.alibaba.selrovel.photokit.browser;

import android.os.Bundle;

import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoGridAdapter2;

public class GridFragment extends BaseGridFragment {

    public static final int DEFAULT_POSITION = 0;

    /**
     * createAdapter passes this list object to the adapter, and populatePhotos clears and refills
     * it in place rather than replacing it.
     */
    public List<PhotoObject> photos = new ArrayList<PhotoObject>();

    @Override
    public BasePictureListAdapter createAdapter() {
        return new PhotoGridAdapter2(getActivity(), photos);
    }

    @Override
    public int getPictureCount() {
        return photos.size();
    }

    @Override
    public void readArguments(Bundle arguments) {
        Object[] objectAry = (Object[]) arguments.getSerializable("photoList");
        PhotoObjectsFetcher fetcher = (PhotoObjectsFetcher) arguments.getSerializable("photoList_fetcher");
        final PhotoObject currentPhoto = (PhotoObject) arguments.getSerializable("current_photo");
        final boolean scrollToBottom = arguments.getBoolean("scroll_to_bottom", false);

        // A supplied array takes precedence: when both an array and a fetcher are present, the
        // fetcher is never used.
        if(objectAry != null) {
            // Passing -1 for curIndex means no index was supplied, so only a match on currentPhoto
            // or the bottom fallback sets targetPosition.
            populatePhotos(objectAry, currentPhoto, scrollToBottom, -1);
        } else if(fetcher != null) {
            // loadFailed stays true from here until one of the callbacks below runs.
            loadFailed = true;

            Callback<PhotoFetcherResult> callback = new Callback<PhotoFetcherResult>() {
                @Override
                public void onSuccess(PhotoFetcherResult photoFetcherResult) {
                    GridFragment.this.loadFailed = false;

                    // A null or empty result leaves photos as it was, but initView still runs.
                    if(photoFetcherResult != null && photoFetcherResult.objects != null && photoFetcherResult.objects.length > 0) {
                        populatePhotos(photoFetcherResult.objects, currentPhoto, scrollToBottom, photoFetcherResult.curIndex);
                    }

                    initView();
                }

                @Override
                public void onProgress(PhotoFetcherResult data, int progress) {
                }

                @Override
                public void onException(String code, String reason) {
                    loadFailed = false;
                    initView();
                }
            };

            // Fetchers that also return videos use the combined fetch, and both paths share one
            // callback.
            if (fetcher instanceof PhotoAndVideoObjectsFetcher) {
                ((PhotoAndVideoObjectsFetcher) fetcher).fetchPhotoAndVideoObjects(callback);
            } else {
                fetcher.fetchPhotoObjects(callback);
            }
        }
    }

    public final void populatePhotos(Object[] objectAry, PhotoObject currentPhoto, boolean scrollToBottom, int curIndex) {
        photos.clear();

        columnCount = objectAry.length;

        boolean findCurrent = false;
        // A fetcher index sets targetPosition first and turns off the bottom fallback. A later
        // match on currentPhoto still overrides it with an index into the filtered list.
        if(curIndex != -1) {
            findCurrent = true;
            targetPosition = curIndex;
        }

        for(int i = 0; i < columnCount; i++) {
            // Entries that are not PhotoObjects, including nulls, are skipped but still counted in
            // columnCount, so [a, "x", b] gives columnCount 3 and two photos.
            if(objectAry[i] instanceof PhotoObject) {
                photos.add((PhotoObject) objectAry[i]);
                if(currentPhoto != null && currentPhoto.equals(objectAry[i])) {
                    findCurrent = true;
                    targetPosition = photos.size() - 1;
                }
            }
        }

        // With no index and no match, a scroll-to-bottom request targets the last photo: three
        // photos give 2, and an empty list gives -1.
        if(!findCurrent && scrollToBottom) {
            targetPosition = photos.size() - 1;
        }
    }

}
