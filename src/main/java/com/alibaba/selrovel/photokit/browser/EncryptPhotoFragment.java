/*
 * Pages through a conversation's images in a view pager. onCreate reads the current message and a
 * fetcher, opens a "LoadThumb" statistics flow and fetches the messages. On success, populateItems
 * builds one page item per non-null message and finds startPosition, and initView then wires the
 * pager. The pager adapter reuses page views through recycledViews and binds each one to the item
 * at its position. Items whose message content type is 203 handle loading, clicks and saving
 * themselves, using fetcher.getPhotoUrl. All other items defer to PhotoPageHolder. setMainPosition
 * and setPreloadPosition track lastPosition and pageIndex to activate and recycle items as pages
 * change.
 */
package com.alibaba.selrovel.photokit.browser;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageEventListener;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager;
import com.alibaba.doraemon.impl.statistics.unify.StepNames;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.davemorrissey.labs.subscaleview.GestureImageView;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.DisplayUtils;
import unnamed.FileUtils2;
import unnamed.ImageMetrics;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.TaggedLog;
import unnamed.MessageBuilder;
import unnamed.PhotoUrlCallback;
import unnamed.Stats;
import unnamed.StringRes;

public class EncryptPhotoFragment extends BaseBrowserFragment implements View.OnClickListener {

    public interface ItemListener {
    }

    public static final int DEFAULT_FLAG = 0;

    public EncryptPhotoObjectsFetcher fetcher;

    public List<Message> messages;
    public Message currentMessage;

    /**
     * getCount counts messages while instantiateItem indexes photoHolders, so each pager position
     * must also be a valid index into photoHolders.
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            final View view = (View)object;
            if (view.getTag() != null && view.getTag() instanceof PhotoViewHolder) {
                PhotoViewHolder holder = (PhotoViewHolder)view.getTag();
                // The holder is unbound before its view goes into recycledViews, where
                // instantiateItem takes it back out for another position.
                holder.unbind();
            }

            container.removeView(view);
            recycledViews.add(view);

        }

        @Override
        public int getCount() {
            return messages != null ? messages.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            if (object != null && messages != null) {
                // A PagerAdapter that returns POSITION_NONE makes the pager drop that page and
                // create it again on the next data change.
                int position = messages.indexOf(object);
                if (position >= 0) {
                    return position;
                }
            }

            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            PhotoViewHolder holder = null;
            if(recycledViews.size() > 0) {
                view = recycledViews.remove();
                // A recycled view already carries the PhotoViewHolder tagged on it when it was
                // inflated, so only fresh views need a new holder and tag.
                holder = (PhotoViewHolder)view.getTag();
            } else {
                view = View.inflate(getActivity(), LayoutRes.pic_gallery_pager, null);
                holder = new PhotoViewHolder(view);
                view.setTag(holder);
            }

            container.addView(view);
            // The view is added to the container before the holder is bound to the item at this
            // position.
            holder.bind(photoHolders.get(position));
            //无障碍相关添加索引
            ImageView imageView = holder.imageView;
            if (imageView != null) {
                // Pages are announced one-based: position 0 of five pages passes 1 and 5 to the
                // index format string.
                imageView.setContentDescription(String.format(getString(StringRes.pulldown_index_text),
                		position + 1, getCount()));
            }

            return view;
        }
    };

    /**
     * loadImage reads size when mode is 1 to choose the minimum scale type.
     */
    public class PhotoTag {
        public ImageMetrics.ImageSize size;
        public long createdAt;
    }

    /**
     * startPosition is an index into photoHolders. If a message is not type 203 and fetcher is
     * null, item stays null and a null entry is still added, so later lookups check for null.
     */
    public final void populateItems(List<Message> messages, Message currentMessage) {
        photoHolders.clear();

        if(messages != null && messages.size() > 0) {
            for(int i = 0; i < messages.size(); i++) {
                final Message message = messages.get(i);
                if (message != null) {
                    EncryptPhotoItem item = null;
                    if (isEncryptedImage(message)) {
                        item = new EncryptPhotoItem(message, null);
                    } else if (fetcher != null) {
                        PhotoObject po = fetcher.getPhotoObject(message, null);
                        item = new EncryptPhotoItem(message, po);
                    }
                    photoHolders.add(item);
                    if (currentMessage != null) {
                        // A current message with no conversation is matched by messageId alone,
                        // otherwise equals is used. If several messages match, the last one wins.
                        if (currentMessage.conversation() == null) {
                            if (message.messageId() == currentMessage.messageId()) {
                                startPosition = photoHolders.size() - 1;
                            }
                        } else {
                            if (currentMessage.equals(message)) {
                                startPosition = photoHolders.size() - 1;
                            }
                        }
                    }
                }
            }
        }
    }

    public final boolean isEncryptedImage(Message message) {
        MessageContent mc = message.messageContent();
        // Content type 203 selects the item's own loading path throughout EncryptPhotoItem.
        return mc != null && 203 == mc.type();
    }

    /**
     * Builds the statistics key from the messageId alone when there is no conversation, otherwise
     * from messageId combined with conversationId. It then starts the "LoadThumb" flow at step
     * "1", tags its subtype and returns the key, which onCreate keeps in sourceTag. A null message
     * returns null before anything starts.
     */
    public final String startLoadStatistics(Message message) {
        if (null == message) {
            return null;
        }
        String sourceTag;
        Conversation conversation = message.conversation();
        if (conversation == null) {
            sourceTag = String.valueOf(message.messageId());
        } else {
            sourceTag = FullFlowStatisticsManager.getCombineKey(message.messageId(), conversation.conversationId());
        }
        FullFlowStatisticsManager.getInstance().start("LoadThumb", sourceTag).
                startStep("1");
        FullFlowStatisticsManager.getInstance()
            .getStatistics("LoadThumb", sourceTag)
            .getFullFlowUnifyStatisticsModel().subType = "encrypt-im-big";
        return sourceTag;
    }

    /**
     * Every override first checks isEncryptedImage(message): type 203 messages get their own
     * handling here, and any other message falls through to PhotoPageHolder.
     */
    public class EncryptPhotoItem extends PhotoPageHolder implements View.OnClickListener, View.OnLongClickListener, ImageEventListener {

        /**
         * saveOriginImage saves only when this field is non-empty.
         */
        public String imageUrl;

        public com.alibaba.wukong.Callback<String> saveCallback2 = new com.alibaba.wukong.Callback<String>() {
            @Override
            public void onSuccess(String result) {
                // isAdded is checked because getString on a fragment that is no longer attached
                // throws IllegalStateException.
                if (isAdded()) {
                    DisplayUtils.showToast(getString(StringRes.pic_save_success) +  result);
                }
            }

            @Override
            public void onProgress(String data, int progress) {
            }

            @Override
            public void onException(String code, String reason) {
                if (isAdded()) {
                    DisplayUtils.showToast(getString(StringRes.pic_save_fail));
                }
            }
        };

        public Message message;

        public EncryptPhotoItem(Message message, PhotoObject photoObject) {
            super(photoObject, null);
            this.message = message;
        }

        /**
         * Returns silently on an empty URL or a null magician, and does nothing unless a view
         * holder with an image view is attached. The LoadThumb statistics are looked up by the
         * image URL itself, not by sourceTag. In mode 1 a small image changes the scale type: a
         * tag width of 100 sets type 4 and then 1, while a width of 120 keeps 4.
         */
        public final void loadImage(ImageMagician magician, final String imageUrl, final int mode, final PhotoTag tag) {
            if(TextUtils.isEmpty(imageUrl)) {
                return;
            }

            if(magician == null) {
                return;
            }

            final int DEFAULT_SMALL_THUMBNAIL_SIZE = 120;

            if (viewHolder != null && viewHolder.imageView != null) {
                GestureImageView v = viewHolder.imageView;
                final String child = imageUrl;

                if (".gif".equals(FileUtils2.getExtension(imageUrl))) {
                    FullFlowStatisticsManager.getInstance().getStatistics("LoadThumb",child).
                            startStep("17");
                    magician.setImageDrawable(v, imageUrl, null, 2, false, false, null, null);
                    v.C(null, 0);
                } else {
                    FullFlowStatisticsManager.getInstance().getStatistics("LoadThumb",child).
                            startStep("17");
                    if (mode == 1) {
                        v.setMinimumScaleType(4);
                        if (tag != null && tag.size != null && tag.size.width < DEFAULT_SMALL_THUMBNAIL_SIZE) {
                            v.setMinimumScaleType(1);
                        }
                        v.C(child, 0);
                    } else {
                        magician.setImageDrawable(v, imageUrl, null, 6, false, false, null, null);
                        v.C(child, 0);
                    }
                }
            }
        }

        private void bindMainImage() {
            // Inactive items never take the pager's main gesture view. viewHolder.imageView is
            // used without a null check here.
            if (active) {
                if(viewHolder != null) {
                    photoPager.setMainGestureImageView(viewHolder.imageView);
                    viewHolder.imageView.setOnClickListener(this);
                    viewHolder.imageView.setOnLongClickListener(this);
                }
            }
        }

        public final void clearImage(ImageMagician magician) {
            if(magician != null && viewHolder != null) {
                GestureImageView gestureImageView = viewHolder.imageView;
                if (gestureImageView != null) {
                    // Passing a null URL clears the view's current drawable.
                    magician.setImageDrawable(gestureImageView, null, null);
                    gestureImageView.C(null, 0);
                }
            }
        }

        @Override
        public void detachViewHolder(PhotoViewHolder holder) {
            if (isEncryptedImage(message)) {
                // A detach from a holder this item no longer owns is ignored, so a view already
                // re-bound to another item is not cleared by a late call.
                if(holder != this.viewHolder) {
                    return;
                }
                if (viewHolder != null) {
                    viewHolder.imageView.setSwipeToDismissTouchListener(null);
                }

                if(viewHolder != null) {
                    viewHolder.imageView.setOnImageEventListener(null);
                    viewHolder.imageView.x();
                    viewHolder.waitingView.setVisibility(View.GONE);
                    clearImage((ImageMagician) Doraemon.getArtifact("IMAGE"));
                }

                // viewHolder is cleared last, because the steps above still read it.
                this.viewHolder = null;
            } else {
                super.detachViewHolder(holder);
            }
        }

        @Override
        public void attachViewHolder(PhotoViewHolder holder) {
            if (isEncryptedImage(message)) {
                // Re-attaching the same holder returns early, so the URL fetch is not started
                // twice.
                if (this.viewHolder == holder) {
                    return;
                }

                // bindMainImage reads viewHolder, so the holder is assigned before the setup
                // calls.
                this.viewHolder = holder;

                setupSwipeDismiss();

                applyTileBackground();

                bindMainImage();

                if (viewHolder != null && message != null && fetcher != null) {
                    viewHolder.waitingView.setVisibility(View.VISIBLE);
                    // The waiting view stays visible while the URL request runs, and
                    // PhotoUrlCallback receives this item.
                    fetcher.getPhotoUrl(message, new PhotoUrlCallback(this));
                }

                // A null message passes 0 as the message id.
                enterPreviewAnimation(message == null ? 0 : message.messageId());

            } else {
                super.attachViewHolder(holder);
            }
        }

        @Override
        public void cancelPreDownloads() {
            if (isEncryptedImage(message)) {
                if (fetcher != null) {
                    // For type 203 the pending request is cancelled on the fetcher, not through
                    // the base class.
                    fetcher.cancelGet(message);
                }
            } else {
                super.cancelPreDownloads();
            }
        }

        @Override
        public String getOriginUrl() {
            if (isEncryptedImage(message)) {
                // Type 203 items expose no origin URL.
                return null;
            } else {
                return super.getOriginUrl();
            }
        }

        @Override
        public void animateDismiss(long messageId) {
            // A messageId of 0 means none was given, so this item's own message id is used, or 0
            // if there is no message.
            if (messageId == 0) {
                messageId = message != null ? message.messageId() : 0;
            }
            super.animateDismiss(messageId);
        }

        @Override
        public void onClick(View v) {
            if (isEncryptedImage(message)) {
                int viewId = v.getId();
                // For type 203, only a tap on the photo page view dismisses the preview.
                if (viewId == IdRes.photo_page_view) {
                    dismissPreview();
                }
            } else {
                super.onClick(v);
            }
        }

        @Override
        public void onDownloadProgressListener(View view, int progress, String data) {
            // Download-progress, error and processing events from the image loader are dropped for
            // type 203 items.
            if (!isEncryptedImage(message)) {
                super.onDownloadProgressListener(view, progress, data);
            }
        }

        @Override
        public void onError(int errorCode, String errorType, String url, View view) {
            if (!isEncryptedImage(message)) {
                super.onError(errorCode, errorType, url, view);
            }
        }

        @Override
        public void onImageProcessListener(int type, View view, String url, long handleTime) {
            if (!isEncryptedImage(message)) {
                super.onImageProcessListener(type, view, url, handleTime);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (isEncryptedImage(message)) {
                if (!active) {
                    return false;
                }
            } else {
                if (!active) {
                    return false;
                }
            }

            return false;
        }

        @Override
        public void onMemoryOverflow(long maxMemorySize, long targetSize, String[] fullPaths) {
            isEncryptedImage(message);
        }

        @Override
        public void releaseImageView() {
            super.releaseImageView();
        }

        @Override
        public void recycleImageView() {
            // Type 203 items skip the base recycling, so setPreloadPosition leaves their image in
            // place.
            if (!isEncryptedImage(message)) {
                super.recycleImageView();
            }
        }

        @Override
        public void saveOriginImage(boolean confirmed) {
            if (isEncryptedImage(message)) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    // Saves through ImageLoader, and saveCallback2 reports the result with a
                    // toast.
                    ImageLoader.getInstance().saveImage(imageUrl, null, null, saveCallback2);
                }
            } else {
                super.saveOriginImage(confirmed);
            }
        }

        @Override
        public void setActive(boolean active) {
            if (isEncryptedImage(message)) {
                // Setting the same state again is a no-op.
                if (this.active == active) {
                    return;
                }

                this.active = active;

                // Both download-origin views stay hidden for type 203 items.
                downloadOriginView.setVisibility(View.GONE);
                downloadingOriginView.setVisibility(View.GONE);

                bindMainImage();

                enterPreviewAnimation(message == null ? 0 : message.messageId());
            } else {
                super.setActive(active);

                String url = null;
                String bigUrl = getBigUrl();
                String originUrl = getSmallUrl();
                // The small URL wins over the big one: with an empty small URL and a set big URL,
                // url becomes the big URL.
                if (!TextUtils.isEmpty(originUrl)) {
                    url = originUrl;
                } else if (!TextUtils.isEmpty(bigUrl)) {
                    url = bigUrl;
                }

                // The alias needs a conversation because its key combines messageId with
                // conversationId.
                if(message != null && message.conversation() != null && !TextUtils.isEmpty(url)) {
                    FullFlowStatisticsManager.getInstance().bindAlias("LoadThumb",
                        FullFlowStatisticsManager.getCombineKey(message.messageId(), message.conversation().conversationId()), url);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments == null) {
            // Without arguments this returns before lastPosition and pageIndex are reset.
            return;
        }
        // start is taken before the fetch, so the recorded duration covers the fetch,
        // populateItems and initView together.
        final long start = SystemClock.elapsedRealtime();
        currentMessage = (Message) arguments.getSerializable("current_photo");
        fetcher = (EncryptPhotoObjectsFetcher) arguments.getSerializable("photoList_fetcher");
        if (fetcher != null) {
            sourceTag = startLoadStatistics(currentMessage);
            fetcher.fetchPhotoObjects(new com.alibaba.wukong.Callback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    // An empty or null result changes nothing and initView is not called.
                    if (messages != null && messages.size() > 0) {
                        EncryptPhotoFragment.this.messages = messages;
                        populateItems(messages, currentMessage);
                        initView();

                        long diff = SystemClock.elapsedRealtime() - start;
                        Stats.recordDuration(0, diff);
                        TaggedLog.d("EncryptPhotoFragment", MessageBuilder.concat("Encrypt image preview: ", String.valueOf(diff)));
                    }
                }

                @Override
                public void onProgress(List<Message> data, int progress) {
                }

                @Override
                public void onException(String code, String reason) {
                    // A failed fetch only records an error on the flow keyed by sourceTag.
                    FullFlowStatisticsManager.getInstance().getStatistics("LoadThumb", sourceTag).error(
                        StepNames.CustomError.FETCH_PHOTO_OBJECTS.getErrorCode(),
                        reason);
                }
            });
        }

        // The -1 values keep the equality checks in setMainPosition and setPreloadPosition from
        // skipping the first call with index 0.
        lastPosition = -1;
        pageIndex = -1;
    }

    @Override
    public void initView() {
        // Nothing is wired until items exist, the pager is present and the activity is still
        // running.
        if(photoHolders.size() <= 0 || photoPager == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        updateBrowserUi();

        picListView.setOnClickListener(this);
        picSaveView.setOnClickListener(this);
        if (likeView != null) {
            likeView.setOnClickListener(this);
        }
        photoPager.setAdapter(pagerAdapter);
        photoPager.setOnPageChangeListener(new PhotoViewPager.PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a page moves the active item there.
                setMainPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // state 0: the pager is idle
                if (state == 0) {
                    // Recycling and auto-hide are deferred until scrolling stops, and any drag
                    // cancels the pending hide.
                    setPreloadPosition(photoPager.getCurrentItem());
                    scheduleAutoHide();
                } else {
                    cancelAutoHide();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // Setting item 0 on a pager already at 0 may not report a selection, so page 0 is
        // activated directly below.
        photoPager.setCurrentItem(startPosition);

        if (startPosition == 0) {
            setMainPosition(startPosition);
        }

        // Starts preload tracking at the first page shown.
        setPreloadPosition(startPosition);
    }

    @Override
    public int getCurrentPosition() {
        return lastPosition;
    }

    /**
     * Moving from one index to another recycles the item previously at pageIndex: going from 2 to
     * 3 recycles item 2. Out-of-range or negative old indexes recycle nothing.
     */
    public void setPreloadPosition(int index) {
        if (pageIndex == index) {
            return;
        }

        if(pageIndex >= 0 && pageIndex < photoHolders.size()) {
            final PhotoPageHolder holder = photoHolders.get(pageIndex);
            if(holder != null) {
                holder.recycleImageView();
            }
        }

        pageIndex = index;
    }

    public void setMainPosition(int position) {
        if(lastPosition == position) {
            return;
        }

        // The old item is deactivated before the new one is activated, so at most one item is
        // active through these calls.
        if(lastPosition >= 0 && lastPosition < photoHolders.size()) {
            PhotoPageHolder holder = photoHolders.get(lastPosition);
            if(holder != null) {
                TaggedLog.d("EncryptPhotoFragment",lastPosition+ "setMainPager:false");
                holder.setActive(false);
            }
        }

        lastPosition = position;

        // position must be a valid index into photoHolders, because no range check is made here.
        PhotoPageHolder holder = photoHolders.get(position);
        if(holder != null) {
            TaggedLog.d("EncryptPhotoFragment",position+ "setMainPager:true");
            holder.setActive(true);
        }

        scheduleAutoHide();

        updateBrowserUi();
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == IdRes.iv_pic_save) {
            // A tap on the save button only hides it.
            view.setVisibility(View.GONE);
        }else if (viewId == IdRes.iv_pic_list) {
        }
        else if (viewId == IdRes.iv_emotion_like) {
        }
    }
}
