/*
 * Shows a swipeable pager of photos with one PhotoPageHolder per page, built from either a
 * serialized photo array or an asynchronous fetcher passed in the arguments. onCreate fills
 * photoHolders and startPosition, either directly or in the fetcher callback, which then calls
 * initView. initView attaches the pager adapter and page listener once holders exist. Two cursors
 * track state: lastPosition is the page made active by onMainPageSelected, and pageIndex is the
 * settled page whose predecessor's image setCurrentPage recycles. Page views are reused through
 * recycledViews.
 */
package com.alibaba.laiwang.photokit.browser;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.wukong.Callback;

import unnamed.IdRes;
import unnamed.ImageUrlProcessor;
import unnamed.LayoutRes;
import unnamed.TaggedLog;
import unnamed.MessageBuilder;
import unnamed.StringRes;
import unnamed.Stats;

/**
 * Presents a viewpager with a picture on each page.
 */
public class BrowserFragment extends BaseBrowserFragment implements View.OnClickListener {

    public static final String TAG = BrowserFragment.class.getSimpleName();

    @Override
    public void initView() {

        // Nothing is attached until holders exist and the pager view is present; with a fetcher,
        // onSuccess calls this again after filling the holders.
        if (photoHolders.size() <= 0 || null == photoPager) {
            return;
        }

        if (null == getActivity() || getActivity().isFinishing()) {
            return;
        }

        updateBrowserUi();

        picListView.setOnClickListener(this);
        picSaveView.setOnClickListener(this);
        if (null != likeView) {
            likeView.setOnClickListener(this);
        }

        photoPager.setAdapter(pagerAdapter);
        photoPager.setOnPageChangeListener(new PhotoViewPager.PageChangeListener() {
            @Override
            public void onPageSelected(int newPosition) {
                onMainPageSelected(newPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Only once scrolling settles does the page become current and auto-hide get
                // rescheduled; any drag or settle cancels the pending hide.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    setCurrentPage(photoPager.getCurrentItem());
                    scheduleAutoHide();
                } else {
                    cancelAutoHide();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });

        photoPager.setCurrentItem(startPosition);
        // Position 0 is activated directly, since selecting the item the pager already shows may
        // not fire onPageSelected; the lastPosition check ignores a repeated call.
        if (startPosition == 0) {
            onMainPageSelected(startPosition);
        }

        // With pageIndex at -1 from onCreate, the first call only records the page.
        setCurrentPage(startPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (null == args) {
            return;
        }

        // Start time for the preview-latency stat recorded when the fetcher succeeds.
        final long startTimeMs = SystemClock.elapsedRealtime();

        Object[] photoListSer = (Object[]) args.getSerializable("photoList");
        PhotoObjectsFetcher photoListGeter = (PhotoObjectsFetcher) args.getSerializable("photoList_fetcher");
        final PhotoObject userObject = (PhotoObject) args.getSerializable("current_photo");

        // The current photo gets the same URL normalization that setPhotoList applies to each list
        // entry.
        fixPhotoUrl(userObject);

        // A serialized array takes priority over the fetcher; passing -1 leaves startPosition to
        // the userObject match.
        if (null != photoListSer) {
            setPhotoList(photoListSer, userObject, -1);
        } else if (null != photoListGeter) {
            photoListGeter.fetchPhotoObjects(new Callback<PhotoFetcherResult>() {
                // Fetch errors and progress are ignored, so a failed fetch never reaches initView
                // from here.
                @Override
                public void onException(String code, String reason) {
                }

                @Override
                public void onProgress(PhotoFetcherResult data, int progress) {
                }

                @Override
                public void onSuccess(PhotoFetcherResult data) {
                    if (null != data) {
                        // The fetcher's curIndex sets startPosition unless it is -1; a later
                        // equals match with userObject still overrides it.
                        setPhotoList(data.objects, userObject, data.curIndex);
                        initView();

                        long costTime = SystemClock.elapsedRealtime() - startTimeMs;
                        Stats.record(1, costTime);
                        TaggedLog.debug(TAG, MessageBuilder.build("Image preview: ", String.valueOf(costTime)));
                    }
                }
            });
        }
        // Both cursors start at -1, so the first selected page and the first settled page always
        // count as changes.
        lastPosition = -1;
        pageIndex = -1;
    }

    public PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return photoHolders.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View rootView = null;
            PhotoViewHolder holder;
            // Reuses a view parked by destroyItem, keeping its PhotoViewHolder tag; otherwise
            // inflates a new page and tags it.
            if (recycledViews.size() > 0) {
                rootView = recycledViews.remove();
                holder = (PhotoViewHolder) rootView.getTag();
            } else {
                rootView = View.inflate(getActivity(), LayoutRes.pic_gallery_pager, null);

                holder = new PhotoViewHolder(rootView);
                rootView.setTag(holder);
            }

            container.addView(rootView);
            PhotoPageHolder photoHolder = photoHolders.get(position);
            holder.bind(photoHolder);
            if (null != holder.imageView) {
                // The accessibility text uses a 1-based index, e.g. position 2 of 10 pages is
                // formatted with 3 and 10.
                holder.imageView.setContentDescription(String.format(BrowserFragment.this.getString(StringRes.pulldown_index_text), position + 1,
                        getCount()));
            }
            TaggedLog.debug(TAG,
                    new StringBuilder().append("instantiateItem:").append(TaggedLog.toDisplayString(photoHolder.getOriginUrl())).append("->")
                            .append(TaggedLog.toDisplayString(photoHolder.getBigUrl())).toString());

            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            View rootView = (View) object;
            if (rootView.getTag() != null && rootView.getTag() instanceof PhotoViewHolder) {
                PhotoViewHolder holder = (PhotoViewHolder) rootView.getTag();
                holder.unbind();
            }

            container.removeView(rootView);
            // The unbound view is queued for reuse by instantiateItem.
            recycledViews.add(rootView);
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // Page objects are the root views returned by instantiateItem, so identity is enough.
            return v == obj;
        }

        @Override
        public int getItemPosition(Object object) {
            // Only a PhotoPageHolder still in photoHolders keeps its position. Anything else
            // reports POSITION_NONE, which makes the pager destroy and recreate that page on a
            // data change.
            if (object instanceof PhotoPageHolder) {
                int index = photoHolders.indexOf(object);
                if (index >= 0) {
                    return index;
                }
            }

            return POSITION_NONE;
        }

    };

    public final PhotoObject fixPhotoUrl(PhotoObject po) {

        if (null != po && null != po.url) {
            final String[] tokens = po.url.split("/");
            final String host = tokens.length >= 3 ? tokens[2] : null;

            // For an unsupported host with no small, big or origin URL, url moves to bigUrl,
            // picFlag becomes 0 and url is cleared; a URL with fewer than 3 tokens is left alone.
            if (host != null && !ImageUrlProcessor.isSupportedHost(host)) {
                if (TextUtils.isEmpty(po.smallUrl) && TextUtils.isEmpty(po.bigUrl) && TextUtils.isEmpty(po.originUrl)) {
                    po.bigUrl = po.url;
                    po.picFlag = 0;
                    po.url = null;
                }
            }
        }

        return po;
    }

    public final void setPhotoList(Object[] data, PhotoObject userObject, int newPos) {

        // Holders are cleared even when data is null, which leaves an empty list.
        photoHolders.clear();
        if (null == data) {
            return;
        }

        if (-1 != newPos) {
            startPosition = newPos;
        }

        for (int i = 0; i < data.length; i++) {
            // Null entries are skipped, so holder indexes can differ from array indexes.
            if (null == data[i]) {
                continue;
            }
            PhotoObject po = (PhotoObject) data[i];
            fixPhotoUrl(po);
            PhotoPageHolder holder = new PhotoPageHolder(po, null);
            photoHolders.add(holder);

            if (null != userObject) {
                // startPosition becomes the holder index of the last entry equal to userObject,
                // e.g. a match at array index 3 after one null entry gives 2; this overrides
                // newPos.
                if (userObject.equals(po)) {
                    startPosition = photoHolders.size() - 1;
                }
            }
        }
    }

    /**
     * Recycles the image of the previous current page and records the new one.
     *
     * @param newPage index of the new current page
     */
    public void setCurrentPage(int newPage) {

        if (pageIndex == newPage) {
            return;
        }

        // An out-of-range previous index, such as the initial -1, recycles nothing.
        if (pageIndex >= 0 && pageIndex < photoHolders.size()) {
            PhotoPageHolder holder = photoHolders.get(pageIndex);
            if (null != holder) {
                holder.recycleImageView();
            }
        }

        pageIndex = newPage;
    }

    /**
     * Called when you choose a page as main page.
     *
     * @param newPosition position of current page.
     */
    public void onMainPageSelected(int newPosition) {
        // Reselecting the same page is ignored, so setActive and the UI update run once per
        // change.
        if (lastPosition == newPosition) {
            return;
        }

        if (lastPosition >= 0 && lastPosition < photoHolders.size()) {
            PhotoPageHolder lastHolder = photoHolders.get(lastPosition);
            if (null != lastHolder) {
                TaggedLog.debug(TAG, lastPosition + "setMainPager:false");
                lastHolder.setActive(false);
            }
        }

        lastPosition = newPosition;

        // Unlike lastPosition, newPosition is not range-checked before the lookup.
        PhotoPageHolder holder = photoHolders.get(newPosition);
        if (null != holder) {
            TaggedLog.debug(TAG, newPosition + "setMainPager:true");
            holder.setActive(true);
        }

        scheduleAutoHide();
        updateBrowserUi();
    }

    @Override
    public int getCurrentPosition() {
        // Reports the page made active by onMainPageSelected, not the settled pageIndex.
        return lastPosition;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == IdRes.iv_pic_save) {
            // Tapping save only hides the save button; list and like taps do nothing here.
            v.setVisibility(View.GONE);
        } else if (vid == IdRes.iv_pic_list) {
            // 图片列表
        } else if (vid == IdRes.iv_emotion_like) {
        }
    }

    @Override
    public void onDestroy() {
        // Every holder cancels its pending pre-downloads and releases its image before the
        // fragment is destroyed.
        for (int i = 0, size = photoHolders.size(); i < size; ++i) {
            PhotoPageHolder holder = photoHolders.get(i);
            holder.cancelPreDownloads();
            holder.releaseImageView();
        }
        super.onDestroy();
    }

}
