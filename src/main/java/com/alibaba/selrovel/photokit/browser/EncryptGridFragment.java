/*
 * Shows a grid of messages that an asynchronous fetcher supplies. readArguments takes the fetcher,
 * the current message and a scroll flag from the arguments and starts the fetch. When the callback
 * arrives, populatePhotos refills the shared photos list and picks targetPosition, and then
 * initView runs. The adapter from createAdapter is built over that same photos list, and
 * getPictureCount reads its size.
 */
package com.alibaba.selrovel.photokit.browser;

import android.os.Bundle;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.List;

import unnamed.EncryptGridAdapter;

public class EncryptGridFragment extends BaseGridFragment {

    public static final int DEFAULT_POSITION = 0;

    /**
     * createAdapter hands this exact list object to the adapter, and populatePhotos clears and
     * refills it in place rather than replacing it.
     */
    public List<Message> photos = new ArrayList<Message>();
    public EncryptPhotoObjectsFetcher fetcher;

    @Override
    public BasePictureListAdapter createAdapter() {
        return new EncryptGridAdapter(getActivity(), photos, fetcher);
    }

    @Override
    public int getPictureCount() {
        return photos.size();
    }

    @Override
    public void readArguments(Bundle arguments) {
        // Without a fetcher no fetch starts, so photos stays empty and getPictureCount returns 0.
        fetcher = (EncryptPhotoObjectsFetcher) arguments.getSerializable("photoList_fetcher");
        final Message currentPhoto = (Message) arguments.getSerializable("current_photo");
        final boolean scrollToBottom = arguments.getBoolean("scroll_to_bottom", false);

        if (fetcher != null) {
            // loadFailed stays true from here until one of the callbacks below runs.
            loadFailed = true;

            Callback<List<Message>> callback = new Callback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    EncryptGridFragment.this.loadFailed = false;

                    // A null or empty result leaves photos as it was, but initView still runs.
                    if (messages != null && !messages.isEmpty()) {
                        populatePhotos(messages, currentPhoto, scrollToBottom);
                    }

                    initView();
                }

                @Override
                public void onProgress(List<Message> data, int progress) {
                }

                @Override
                public void onException(String code, String reason) {
                    loadFailed = false;
                    initView();
                }
            };

            // Fetchers that also return videos use the combined fetch, and both paths share one
            // callback.
            if (fetcher instanceof EncryptPhotoAndVideoObjectsFetcher) {
                ((EncryptPhotoAndVideoObjectsFetcher) fetcher).fetchPhotoAndVideoObjects(callback);
            } else {
                fetcher.fetchPhotoObjects(callback);
            }
        }
    }

    public final void populatePhotos(List<Message> dataArray, Message currentPhoto, boolean scrollToBottom) {
        photos.clear();

        // columnCount takes the raw input size, nulls included, so it can exceed photos.size():
        // five messages with one null give columnCount 5 and four photos.
        columnCount = dataArray.size();

        boolean findCurrent = false;

        for (int i = 0; i < columnCount; i++) {
            Message message = dataArray.get(i);
            if (message != null) {
                photos.add(message);
                // targetPosition indexes the filtered list, not the input. For input [a, null, b]
                // with b current, it becomes 1, and if several entries match, the last match wins.
                if (currentPhoto != null && currentPhoto.equals(message)) {
                    findCurrent = true;
                    targetPosition = photos.size() - 1;
                }
            }
        }

        // The bottom fallback applies only when the current photo was not matched. An empty list
        // gives photos.size() - 1 = -1.
        if (!findCurrent && scrollToBottom) {
            targetPosition = photos.size() - 1;
        }
    }
}
