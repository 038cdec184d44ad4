/*
 * Shows a swipeable photo browser whose pages come from a serializable fetcher passed in the
 * fragment arguments. onCreate asks the fetcher for the first list, fills photoHolders with one
 * PhotoPageHolder per photo, then calls initView to attach the adapter and the page listener. The
 * adapter reuses page views through recycledViews and binds each view's PhotoViewHolder to the
 * holder at its position. Page selection goes through setMainPager, which tracks lastPosition and
 * switches the active holder. When a scroll settles, setSecondaryPosition tracks pageIndex.
 * Reaching the first or last page asks the fetcher for earlier or later photos.
 */
package com.alibaba.selrovel.photokit.browser;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.wukong.Callback;

import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.Logger;
import unnamed.MainThreadHelper;
import unnamed.NextPhotosCallback;
import unnamed.PagingRunnable;
import unnamed.PhotoObjectList;
import unnamed.PrePhotosCallback;
import unnamed.Stats;
import unnamed.StringRes;

@RequiresApi(api = 19)
public class PagingPhotoFragment extends BaseBrowserFragment implements View.OnClickListener {
    public static final String TAG = PagingPhotoFragment.class.getSimpleName();
    public PagingPhotoObjectsFetcher photoObjectsFetcher;
    /**
     * Adapter over photoHolders. Each page is a plain View whose tag carries its PhotoViewHolder.
     * isViewFromObject matches by identity because instantiateItem returns that same view.
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Unbinds the holder so the view stops showing this page's data, then detaches the
            // view and keeps it in recycledViews for instantiateItem to reuse.
            View view = (View) object;
            Object holder = view.getTag();
            if (holder != null && holder instanceof PhotoViewHolder) {
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                photoViewHolder.unbind();
            }
            container.removeView(view);
            recycledViews.add(view);
        }

        @Override
        public int getCount() {
            return photoHolders.size();
        }

        @Override
        public int getItemPosition(Object object) {
            if (object instanceof PhotoPageHolder) {
                int position = photoHolders.indexOf(object);
                if (position >= 0) {
                    return position;
                }
            }
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            PhotoViewHolder holder;
            // Reuses a recycled view when one is available; its tag was set when it was inflated,
            // so the cast holds. Otherwise a new page is inflated and tagged.
            if (recycledViews.size() > 0) {
                view = recycledViews.remove();
                holder = ((PhotoViewHolder) view.getTag());
            } else {
                view = View.inflate(getActivity(), LayoutRes.pic_gallery_pager, null);
                holder = new PhotoViewHolder(view);
                view.setTag(holder);
            }
            container.addView(view);
            PhotoPageHolder pageHolder = photoHolders.get(position);
            holder.bind(pageHolder);
            if (holder.imageView != null) {
                // Accessibility label built from the one-based index and the page count; for
                // example, position 2 of 7 pages formats the arguments 3 and 7.
                String description = String.format(
                        getString(StringRes.pulldown_index_text), position + 1, getCount());
                holder.imageView.setContentDescription(description);
            }
            // Both URLs pass through Logger.mask before they are logged.
            Logger.d(TAG, "instantiateItem:" + Logger.mask(pageHolder.getOriginUrl()) + "->" + Logger.mask(pageHolder.getBigUrl()));
            return view;
        }

        @Override
        public boolean isViewFromObject(View View, Object object) {
            return View == object;
        }
    };

    /**
     * Fetches earlier photos only when the main page is index 0. Any other lastPosition returns
     * early, including -1 before any page is chosen.
     */
    public static void loadPrePhotos(PagingPhotoFragment fragment) {
        if (fragment.lastPosition < 0 || fragment.lastPosition >= 1) {
            return;
        }

        if (fragment.photoObjectsFetcher != null) {
            fragment.photoObjectsFetcher.fetchPrePhotoObjects(new PrePhotosCallback(fragment));
        }
    }

    /**
     * Fetches later photos only when the main page is the last index, size - 1. For example, with
     * 5 holders only lastPosition 4 gets past this check.
     */
    public static void loadNextPhotos(PagingPhotoFragment fragment) {
        if (fragment.lastPosition < fragment.photoHolders.size() - 1
                || fragment.lastPosition >= fragment.photoHolders.size()) {
            return;
        }

        if (fragment.photoObjectsFetcher != null) {
            fragment.photoObjectsFetcher.fetchNextPhotoObjects(new NextPhotosCallback(fragment));
        }
    }

    @Override
    public void initView() {
        // Does nothing until holders exist, the pager view is present and the activity is still
        // running, so it waits for onCreate's callback to call it once data arrives.
        if (photoHolders.size() <= 0 || photoPager == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        updateBrowserUi();
        picListView.setOnClickListener(this);
        picSaveView.setOnClickListener(this);
        if (likeView != null) {
            likeView.setOnClickListener(this);
        }
        //main photo
        photoPager.setAdapter(pagerAdapter);
        photoPager.setOnPageChangeListener(new PhotoViewPager.PageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Once the pager settles, the shown page becomes the secondary position and the
                // toolbar auto-hide timer restarts. While the user drags or the pager settles, the
                // timer is cancelled.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    setSecondaryPosition(photoPager.getCurrentItem());
                    //auto hide the tool
                    scheduleAutoHide();
                } else {
                    cancelAutoHide();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The direction is read before setMainPager overwrites lastPosition. The first
                // selection after onCreate, with lastPosition -1, only records the page and
                // fetches nothing.
                boolean isFirst = lastPosition == -1;
                boolean isLeft = position < lastPosition;
                setMainPager(position);
                if (isFirst) {  //first show.
                    return;
                }

                if (isLeft) {
                    loadPrePhotos(PagingPhotoFragment.this);
                } else {
                    loadNextPhotos(PagingPhotoFragment.this);
                }
            }
        });
        // When startPosition is 0, the pager's current item doesn't change, so onPageSelected
        // isn't fired and setMainPager is called directly.
        photoPager.setCurrentItem(startPosition);
        if (startPosition == 0) {
            setMainPager(startPosition);
        }
        setSecondaryPosition(startPosition);
    }

    @Override
    public void onClick(View v) {
        // Only the save button reacts here, by hiding itself; clicks from the list and like views
        // do nothing.
        int viewId = v.getId();
        if (viewId == IdRes.iv_pic_save) {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // Start time for the load-duration statistic, which is recorded when the first list
        // arrives.
        final long startTime = SystemClock.elapsedRealtime();
        // The fetcher travels in the arguments as a Serializable under "photoList_fetcher".
        // Without it, the fragment shows no pages.
        photoObjectsFetcher = (PagingPhotoObjectsFetcher) args.getSerializable("photoList_fetcher");
        //check data
        if (photoObjectsFetcher == null) {
            return;
        }
        photoObjectsFetcher.fetchPhotoObjects(new Callback<PhotoObjectList>() {
            @Override
            public void onSuccess(PhotoObjectList data) {
                // A null list leaves the pages unchanged. Otherwise the holders are rebuilt from
                // scratch, so a repeated callback doesn't duplicate pages. Failures and progress
                // updates are ignored.
                if (data != null) {
                    photoHolders.clear();
                    for (PhotoObject photo : data) {
                        photoHolders.add(new PhotoPageHolder(photo, null));
                    }
                    initView();
                    long usedTime = SystemClock.elapsedRealtime() - startTime;
                    Stats.recordDuration(1, usedTime);
                    Logger.d(TAG, "Image preview: " + String.valueOf(usedTime));
                    // Posts a PagingRunnable built from this callback to the main thread's
                    // handler, to run after 500 ms.
                    MainThreadHelper.instance.handler.postDelayed(new PagingRunnable(this), 500);
                }
            }

            @Override
            public void onException(String code, String message) {
            }

            @Override
            public void onProgress(PhotoObjectList data, int progress) {

            }
        });

        // -1 marks that no page has been chosen yet. onPageSelected treats it as the first show,
        // and setMainPager and setSecondaryPosition then have no old holder to release.
        lastPosition = -1;
        pageIndex = -1;
    }

    @Override
    public void onDestroy() {
        // Cancels each holder's pending pre-downloads and releases its image view before the base
        // class tears down.
        int size = photoHolders.size();
        for (int i = 0; i < size; i++) {
            PhotoPageHolder holder = photoHolders.get(i);
            holder.cancelPreDownloads();
            holder.releaseImageView();
        }
        super.onDestroy();
    }

    @Override
    public int getCurrentPosition() {
        return lastPosition;
    }

    public void setSecondaryPosition(int position) {
        // Repeating the same position does nothing. Otherwise the holder at the old pageIndex, if
        // in range, recycles its image view before pageIndex moves on.
        if (pageIndex == position) {
            return;
        }
        //old
        if (pageIndex >= 0 && pageIndex < photoHolders.size()) {
            PhotoPageHolder holder = photoHolders.get(pageIndex);
            if (holder != null) {
                holder.recycleImageView();
            }
        }
        //next
        pageIndex = position;
    }

    public void setMainPager(int position) {
        //old
        if (lastPosition == position) {
            return;
        }
        if (lastPosition >= 0 && lastPosition < photoHolders.size()) {
            PhotoPageHolder holder = photoHolders.get(lastPosition);
            if (holder != null) {
                Logger.d(TAG, lastPosition + "setMainPager:false");
                holder.setActive(false);
            }
        }
        //next
        lastPosition = position;
        PhotoPageHolder holder = photoHolders.get(position);
        if (holder != null) {
            Logger.d(TAG, position + "setMainPager:true");
            holder.setActive(true);
        }
        scheduleAutoHide();
        updateBrowserUi();
    }
}
