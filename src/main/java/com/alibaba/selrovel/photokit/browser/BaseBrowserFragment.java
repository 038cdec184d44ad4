/*
 * Provides the base fragment of a photo browser. It inflates the browser layout, shows or
 * auto-hides the save, like and plugin controls, and keeps one PhotoPageHolder per photo; each
 * holder moves through small, big and origin load statuses. The fragment registers one image event
 * listener with imageMagician and forwards each event to the holders registered for that event's
 * URL in listenersByUrl. A PhotoViewHolder binds a page view to a holder: attaching resolves the
 * holder's status and displays the matching image, and detaching clears it. Failed downloads are
 * re-requested through RetryManager, and a save may wait for an origin download to finish.
 */
package com.alibaba.selrovel.photokit.browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageEventListener;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.selrovel.photokit.bitmaps.BitmapsFactory;
import com.alibaba.selrovel.photokit.browser.basebrowser.plugin.container.BrowserPluginContainerLayout;
import com.alibaba.selrovel.photokit.compress.Compressor;
import com.alibaba.selrovel.photokit.swipe.SwipeObject;
import com.alibaba.selrovel.photokit.utils.ImageUtils;
import com.alibaba.wukong.Callback;
import com.davemorrissey.labs.subscaleview.BaseGestureImageView;
import com.davemorrissey.labs.subscaleview.GestureImageView;
import com.selrovel.protocol.media.MediaId;
import com.selrovel.protocol.media.MediaIdEncodingException;
import com.selrovel.protocol.media.MediaIdManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.CompressConfig;
import unnamed.ColorRes;
import unnamed.DisplayUtils;
import unnamed.ExtraViewHost;
import unnamed.ExtraViewProvider;
import unnamed.FileNameUtils;
import unnamed.FileUtils2;
import unnamed.IdRes;
import unnamed.ImageLoader;
import unnamed.ImageMetrics;
import unnamed.ImageUrlProcessor;
import unnamed.LayoutRes;
import unnamed.TaggedLog;
import unnamed.MessageBuilder;
import unnamed.ServiceLocator;
import unnamed.StringRes;
import unnamed.StringUtils;
import unnamed.SwipeAnimatorListener;
import unnamed.SwipeDismissTouchListener;
import unnamed.SwipeEnterPreDrawListener;
import unnamed.SwipeHelper;
import unnamed.SwipeObjectFactory;

/**
 * Shared base for the browser screens. Subclasses provide the page setup and the current page
 * index, and this class supplies the lifecycle wiring, the control visibility rules and the
 * per-photo loading logic.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public abstract class BaseBrowserFragment extends Fragment {

    /**
     * Called at the end of onCreateView, after every view field has been looked up, so
     * implementations can rely on photoPager, tools, background and the origin buttons being
     * assigned.
     */
    public abstract void initView();

    /**
     * Must return an index into photoHolders; updateBrowserUi ignores values outside 0..size-1 and
     * then treats the page as having no photo.
     */
    public abstract int getCurrentPosition();

    private static final String TAG = "BaseBrowserFragment";
    /**
     * Argument keys read in onCreate; each is stored as the matching boolean field below.
     */
    public static final String INTENT_KEY_DISABLE_VIEW_ALL = "is_disable_view_all";
    public static final String INTENT_KEY_DISABLE_SAVE_PIC = "is_disable_save";
    public static final String INTENT_KEY_DISABLE_GOOD_LIKE = "is_disable_good_like";

    public static final String INTENT_KEY_ENABLE_SWIPE_TO_DISMISS = "intent_key_enable_swipe_to_dismiss";

    public int startPosition;
    public int lastPosition;
    public int pageIndex;
    public String sourceTag;
    public boolean disableViewAll;
    public boolean disableSave;
    public boolean enableSwipeToDismiss;
    public boolean disableGoodLike;

    /**
     * The pager whose main gesture image view is set by the active PhotoPageHolder in
     * bindImageViewListeners.
     */
    public PhotoViewPager photoPager;
    public View picListView;   //查看组图
    public View picSaveView;   //保存到相册
    public boolean animationStarted;
    public BrowserPluginContainerLayout pluginContainer;

    public View likeView;

    // 加载原图功能区
    public TextView downloadOriginView;
    /**
     * The three origin-image controls belong to the fragment, not to a page, so every holder
     * writes to the same views; updateOriginButtons returns early for inactive holders so that
     * only the visible page's status is shown.
     */
    public TextView downloadingOriginView;
    public TextView errorView;

    /**
     * tools is made visible in onCreateView and hidden as soon as animateDismiss starts;
     * background is faded out on dismiss or shown directly when no enter animation is started.
     */
    public View tools;
    public View background;

    /**
     * Maps a download URL to the holders waiting on it. Filled by PhotoPageHolder.registerListener
     * and read by imageEventListener, which is how a global image event reaches the right page.
     */
    public HashMap<String, ArrayList<PhotoPageHolder>> listenersByUrl = new HashMap<String, ArrayList<PhotoPageHolder>>();
    /**
     * Looked up in the constructor and replaced again by each PhotoPageHolder constructor, which
     * writes this same field.
     */
    public ImageMagician imageMagician;
    public final LinkedList<View> recycledViews = new LinkedList<>();
    /**
     * Holders indexed by pager position; updateBrowserUi reads the entry at getCurrentPosition()
     * to find the visible photo.
     */
    public final ArrayList<PhotoPageHolder> photoHolders = new ArrayList<>();

    /**
     * The single listener registered with imageMagician. Each callback looks up the URL in
     * listenersByUrl and relays the event to every holder in that list, so several pages sharing
     * one URL all receive it.
     */
    public final ImageEventListener imageEventListener = new ImageEventListener() {
        @Override
        public void onImageProcessListener(int type, View view, String url, long size) {
            // URLs that no holder registered for find no list and the event is dropped.
            ArrayList<PhotoPageHolder> temp = listenersByUrl.get(url);
            if (temp != null && temp.size() > 0) {
                for (PhotoPageHolder byUrl : temp) {
                    byUrl.onImageProcessListener(type, view, url, size);
                }
            }
        }

        // Memory overflow events are not forwarded to holders.
        @Override
        public void onMemoryOverflow(long availableBytes, long displayedImagesSize, String[] urls) {
        }

        @Override
        public void onError(int errorCode, String errorDesc, String url, View view) {
            ArrayList<PhotoPageHolder> temp = listenersByUrl.get(url);
            if (temp != null && temp.size() > 0) {
                for (PhotoPageHolder byUrl : temp) {
                    byUrl.onError(errorCode, errorDesc, url, view);
                }
            }
        }

        @Override
        public void onDownloadProgressListener(View view, int progress, String url) {
            ArrayList<PhotoPageHolder> temp = listenersByUrl.get(url);
            if (temp != null && temp.size() > 0) {
                for (PhotoPageHolder byUrl : temp) {
                    byUrl.onDownloadProgressListener(view, progress, url);
                }
            }
        }
    };

    /**
     * The fragment fetches the image service under the IMAGE key and registers imageEventListener
     * at construction time, before any view exists, so events can arrive while views are still
     * null; holders guard on viewHolder for that reason.
     */
    public BaseBrowserFragment() {
        super();
        imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
        // Paired with the unregister call in onDestroy.
        imageMagician.registerEventListener(imageEventListener);
        // The retry manager keeps the same imageMagician instance, so retries go through the
        // service the listener is registered on.
        retryManager = new RetryManager(imageMagician);
    }

    /**
     * Created with the thread that constructs the fragment; message 0 is the only message it acts
     * on.
     */
    public AutoHideHandler hideHandler = new AutoHideHandler();

    public RetryManager retryManager;

    /**
     * Per-URL bookkeeping for re-requesting failed downloads. recordRequest stores the params,
     * headers and origin flag used for the request; PhotoPageHolder.onError counts failures in
     * retryCounts and replays the stored request; a type 3 event in onImageProcessListener removes
     * all four entries.
     */
    public static class RetryManager {
        /**
         * Failure count per URL, written only by onError. The count stays at its limit after the
         * stored request data is dropped, so later errors for that URL are not retried until a
         * success clears it.
         */
        public final Map<String, Integer> retryCounts;
        public final Map<String, HashMap<String, String>> urlParams;
        public final Map<String, HashMap<String, String>> urlHeaders;
        public final Map<String, Boolean> retryOrigin;
        /**
         * With a limit of 2, a URL is re-requested after its first and second failure; the third
         * failure stops retrying and lets the holder switch to an error status.
         */
        private final static int RETRY_MAX_COUNTS = 2;
        public final ImageMagician imageMagician;

        public RetryManager(ImageMagician imageMagician) {
            retryCounts = new HashMap<>();
            urlParams = new HashMap<>();
            urlHeaders = new HashMap<>();
            retryOrigin = new HashMap<>();
            this.imageMagician = imageMagician;
        }

        /**
         * Overwrites any earlier entry for the same URL, so the latest request's params and origin
         * flag win.
         */
        public void recordRequest(@Nullable String url, boolean isDownloadOriginPic,
                                  @Nullable HashMap<String, String> urlParams,
                                  @Nullable HashMap<String, String> headers) {
            // Empty or null URLs are not recorded; onError then treats them as non-origin with
            // null params.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            this.urlHeaders.put(url, headers);
            this.urlParams.put(url, urlParams);
            retryOrigin.put(url, isDownloadOriginPic);
        }

    }

    /**
     * Calls StringUtils.trace() and returns false; every caller in this class ignores the return
     * value.
     */
    public static boolean logAndReturnFalse() {
        StringUtils.trace();
        return false;
    }

    /**
     * Adds views from the host activity, if it implements ExtraViewHost, into pluginContainer. It
     * relies on onCreateView having already assigned pluginContainer.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof ExtraViewHost) {
            List<ExtraViewProvider> extraViews = ((ExtraViewHost) activity).getExtraViews();
            if (extraViews != null) {
                for (ExtraViewProvider provider : extraViews) {
                    // Null providers are skipped, and so is every provider when pluginContainer
                    // has no layout params yet.
                    if (provider == null || pluginContainer.getLayoutParams() == null) {
                        continue;
                    }
                    View extraView = provider.createView(pluginContainer.getContext());
                    if (extraView == null) {
                        continue;
                    }
                    pluginContainer.addView(extraView);
                }
            }
        }
    }

    /**
     * Reads the feature flags from the fragment arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argus = getArguments();
        // Without arguments every flag keeps its Java default of false, so saving and view-all
        // stay enabled and the like view is shown.
        if (argus == null) return;
        disableSave = argus.getBoolean(INTENT_KEY_DISABLE_SAVE_PIC);
        disableViewAll = argus.getBoolean(INTENT_KEY_DISABLE_VIEW_ALL);
        enableSwipeToDismiss = argus.getBoolean(INTENT_KEY_ENABLE_SWIPE_TO_DISMISS);
        // Unlike the other flags, a missing key defaults to true here, so the like view is hidden
        // unless the caller passes false explicitly.
        disableGoodLike = argus.getBoolean(INTENT_KEY_DISABLE_GOOD_LIKE, true);
    }

    /**
     * Looks up all the shared views and then calls initView last, so subclass setup sees them
     * assigned.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_layout_browser_v2, container, false);
        pluginContainer = (BrowserPluginContainerLayout) view.findViewById(IdRes.ll_button_plugin_container);
        likeView = view.findViewById(IdRes.iv_emotion_like);
        view.findViewById(IdRes.iv_emotion_like_done);
        view.findViewById(IdRes.iv_emotion_like_cancel);
        view.findViewById(IdRes.rl_container);

        photoPager = (PhotoViewPager) view.findViewById(IdRes.photo_browser_pager);

        downloadOriginView = (TextView) view.findViewById(IdRes.photo_page_download_origin);

        downloadingOriginView = (TextView) view.findViewById(IdRes.photo_page_downloading_origin);

        errorView = (TextView) view.findViewById(IdRes.photo_page_error);

        picListView = view.findViewById(IdRes.iv_pic_list);

        picSaveView = view.findViewById(IdRes.iv_pic_save);

        tools = view.findViewById(IdRes.tools);

        background = view.findViewById(IdRes.background);
        // Tools start visible; animateDismiss hides them.
        tools.setVisibility(View.VISIBLE);

        initView();

        return view;
    }

    /**
     * Unregisters the listener first so no image event reaches holders after destruction, then
     * drops any pending auto-hide message.
     */
    @Override
    public void onDestroy() {

        if (imageMagician != null) {
            imageMagician.unregisterEventListener(imageEventListener);
        }
        cancelAutoHide();
        super.onDestroy();
    }

    /**
     * scheduleAutoHide runs before updateBrowserUi, so it checks the control visibilities as they
     * were before this refresh.
     */
    @Override
    public void onStart() {
        super.onStart();
        scheduleAutoHide();
        updateBrowserUi();
    }

    /**
     * Restarts the auto-hide countdown. The hide message is only queued if at least one of the
     * save, list or like controls is visible.
     */
    public void scheduleAutoHide() {
        // Cancelling first keeps at most one pending hide, so repeated calls push the deadline
        // back rather than firing early.
        cancelAutoHide();
        if ((picSaveView.getVisibility() == View.VISIBLE) ||
                (picListView.getVisibility() == View.VISIBLE) ||
                (likeView != null && likeView.getVisibility() == View.VISIBLE)
        ) {
            // Message 0 is handled by AutoHideHandler after 5 seconds.
            hideHandler.sendEmptyMessageDelayed(0, 5000L);
        }
    }

    public void cancelAutoHide() {
        hideHandler.removeMessages(0);
    }

    /**
     * Recomputes which controls are visible for the current page. The list button is always
     * hidden, the save button depends on the flags and the current photo, and the plugin container
     * is made visible again after any auto-hide.
     */
    public void updateBrowserUi() {
        if (!disableViewAll) {
            photoHolders.size();
        }

        picListView.setVisibility(View.GONE);

        PhotoObject photo = null;
        if (photoHolders != null) {
            int currentPosition = getCurrentPosition();

            // An index outside photoHolders, for example -1 while the pager is empty, leaves photo
            // null, which keeps the save button enabled.
            if (currentPosition >= 0 && currentPosition < photoHolders.size()) {
                PhotoPageHolder pageHolder = photoHolders.get(currentPosition);
                if (pageHolder != null) {
                    photo = pageHolder.photo;
                }
            }
        }
        if (!disableSave) {
            // A photo hides the save button when its extension map holds
            // "save_to_phone_enter_hide" equal to the string "true"; any other value, a missing
            // key or a null map keeps it shown.
            boolean disableSavePic = photo != null
                    && photo.extension != null
                    && TextUtils.equals(photo.extension.get("save_to_phone_enter_hide"), String.valueOf(true));
            if (!disableSavePic) {
                picSaveView.setVisibility(View.VISIBLE);
            } else {
                picSaveView.setVisibility(View.GONE);
            }
        } else {
            picSaveView.setVisibility(View.GONE);
        }
        if (likeView != null) {
            // disableGoodLike comes from onCreate and defaults to true when arguments exist, so
            // the like view is normally hidden.
            if (disableGoodLike) {
                likeView.setVisibility(View.GONE);
            } else {
                likeView.setVisibility(View.VISIBLE);
            }
        }

        // Restores the container that AutoHideHandler may have hidden.
        pluginContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the image and waiting views of one pager page and links them to at most one
     * PhotoPageHolder at a time.
     */
    public static class PhotoViewHolder {

        public GestureImageView imageView;
        public View waitingView;

        public PhotoPageHolder photoHolder;

        public PhotoViewHolder(View view) {
            // Both views are looked up once from the page view, so the same PhotoViewHolder can be
            // rebound to different holders as pages are recycled.
            imageView = (GestureImageView) view.findViewById(IdRes.photo_page_view);
            waitingView = view.findViewById(IdRes.photo_waiting);
        }

        /**
         * Unbinding first detaches any previous holder, so a recycled page view never stays linked
         * to two photos. A null pageHolder just leaves the view unbound.
         */
        public void bind(PhotoPageHolder pageHolder) {
            unbind();
            if (pageHolder != null) {
                photoHolder = pageHolder;
                photoHolder.attachViewHolder(this);
            }
        }

        /**
         * detachViewHolder clears the holder's side of the link; this method clears the view side.
         */
        public void unbind() {
            if (photoHolder != null) {
                photoHolder.detachViewHolder(this);
                photoHolder = null;
            }
        }

    }

    /**
     * Per-photo loading state and behaviour. It tracks loadStatus, picks small, big or origin URLs
     * for the photo, requests downloads, reacts to image events relayed by the fragment and drives
     * the image view while a PhotoViewHolder is attached.
     */
    public class PhotoPageHolder implements ImageEventListener, View.OnClickListener, View.OnLongClickListener,
            GestureImageView.f, SwipeDismissTouchListener.SwipeDismissListener {

        /**
         * loadStatus values. UNKNOWN is the starting value and resolveInitialStatus only acts on
         * it. SMALL_LOADED means the big image is being fetched, BIG_COMPLETE and BIG_ERROR are
         * the outcomes of that fetch, and ORIGIN_LOADING, ORIGIN_COMPLETE and ORIGIN_ERROR follow
         * an origin download.
         */
        public static final int STATUS_UNKNOWN = 0;
        public static final int STATUS_SMALL_LOADED = 1;
        public static final int STATUS_BIG_COMPLETE = 2;
        public static final int STATUS_BIG_ERROR = 3;
        public static final int STATUS_ORIGIN_LOADING = 4;
        public static final int STATUS_ORIGIN_COMPLETE = 5;
        public static final int STATUS_ORIGIN_ERROR = 6;

        /**
         * Set through setActive; only an active holder writes the shared origin controls or claims
         * the enter animation.
         */
        public boolean active;
        public int loadStatus;    // 图片加载状态
        /**
         * Lazily filled by getSmallUrl, getBigUrl and getOriginUrl; an empty cache is recomputed
         * on the next call.
         */
        public String smallUrlCache;
        public String bigUrlCache;
        public String originUrlCache;

        public final PhotoObject photo;

        // 原图下载进度
        public int downloadProgress;

        /**
         * Set when a delayed show task actually runs; cleared on detach and by p.
         * updateWaitingView keeps the waiting view shown while it is true and the small URL is not
         * cached.
         */
        public boolean loadingFinished;

        public PhotoViewHolder viewHolder;

        public SwipeDismissTouchListener swipeDismissListener;

        /**
         * waitingForOrigin makes the origin-completion handler call saveOriginImage(true).
         * savePending makes it compress the origin into the small URL's cache entry, and it also
         * lets tryShowImage show a displayable origin.
         */
        public boolean waitingForOrigin;
        public boolean savePending;

        /**
         * The tag argument is not stored.
         */
        public PhotoPageHolder(PhotoObject photo, Object tag) {
            this.photo = photo;
            // PhotoPageHolder has no field of this name, so this assigns the enclosing fragment's
            // imageMagician.
            imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
        }

        /**
         * Does nothing when the flag does not change. Becoming active binds click handlers,
         * resolves the status, refreshes the shared origin controls and may start the enter
         * animation.
         */
        public void setActive(boolean active) {
            if (this.active == active) return;

            this.active = active;
            bindImageViewListeners();
            resolveInitialStatus();
            updateOriginButtons();
            enterPreviewAnimation(photo == null ? 0 : photo.id);
        }

        /**
         * Only the active holder with an attached view takes over the pager's main gesture view
         * and the image clicks.
         */
        public final void bindImageViewListeners() {
            if (active && viewHolder != null) {
                PhotoViewHolder holder = viewHolder;
                BaseBrowserFragment.this.photoPager.setMainGestureImageView(holder.imageView);
                holder.imageView.setOnClickListener(this);
                holder.imageView.setOnLongClickListener(this);
            }
        }

        /**
         * Starts the origin download and returns true, or returns false when getOriginUrl is empty
         * because the photo has neither an origin URL nor a URL.
         */
        public final boolean startOriginDownload() {
            String originUrl = getOriginUrl();

            if (!TextUtils.isEmpty(originUrl)) {
                loadStatus = STATUS_ORIGIN_LOADING;
                // Registering before the request ensures progress and completion events for the
                // origin URL reach this holder.
                registerListener(originUrl);
                // Origin headers and params fall back to the photo's general ones when the
                // origin-specific maps are null.
                HashMap<String, String> urlHeader = photo.originUrlHeader == null ? photo.urlHeader : photo.originUrlHeader;
                HashMap<String, String> urlParams = photo.originUrlParams == null ? photo.urlParams : photo.originUrlParams;
                imageMagician.preDownloadImage(getOriginUrl(), "BrowserFragment_Orgin", true, urlParams, urlHeader);
                // Recorded so onError can replay the same request with the same maps.
                retryManager.recordRequest(getOriginUrl(), true, urlParams, urlHeader);
                updateWaitingView();
                updateOriginButtons();
                logAndReturnFalse();
                return true;
            }
            return false;
        }

        /**
         * Shows at most one of the three shared origin controls according to loadStatus. UNKNOWN
         * matches no branch and leaves the controls as they were.
         */
        public final void updateOriginButtons() {
            if (!active) {
                return;
            }
            if (loadStatus == STATUS_SMALL_LOADED) { //预览图
                BaseBrowserFragment.this.downloadOriginView.setVisibility(View.GONE);
                BaseBrowserFragment.this.downloadingOriginView.setVisibility(View.GONE);
                BaseBrowserFragment.this.errorView.setVisibility(View.GONE);

            } else if (loadStatus == STATUS_BIG_COMPLETE) { // 大图
                checkShowOrigin();
                BaseBrowserFragment.this.downloadOriginView.setVisibility(View.GONE);
                BaseBrowserFragment.this.downloadingOriginView.setVisibility(View.GONE);
                BaseBrowserFragment.this.errorView.setVisibility(View.GONE);


                // 大图加载失败
            } else if (loadStatus == STATUS_BIG_ERROR) { //大图加载失败
                BaseBrowserFragment.this.downloadOriginView.setVisibility(View.VISIBLE);
                // A positive picSize is formatted into the label, for example 2097152 bytes passed
                // through FileNameUtils.formatSize; 0 or less uses the label without a size.
                long picSize = photo.picSize;
                if (picSize > 0L) {
                    BaseBrowserFragment.this.downloadOriginView.setText(BaseBrowserFragment.this.getString(
                            StringRes.view_origin_pic, FileNameUtils.formatSize(picSize)));
                } else {
                    BaseBrowserFragment.this.downloadOriginView.setText(BaseBrowserFragment.this.getString(
                            StringRes.view_origin_pic_no_size));
                }
                // The click lands in onClick, which starts the origin download and sets
                // savePending because the status is BIG_ERROR.
                BaseBrowserFragment.this.downloadOriginView.setOnClickListener(this);
                BaseBrowserFragment.this.downloadingOriginView.setVisibility(View.GONE);
                BaseBrowserFragment.this.errorView.setVisibility(View.GONE);

                // 查看原图下载失败
            } else if (loadStatus == STATUS_ORIGIN_ERROR) {
                BaseBrowserFragment.this.downloadOriginView.setVisibility(View.GONE);
                BaseBrowserFragment.this.downloadingOriginView.setVisibility(View.GONE);
                BaseBrowserFragment.this.errorView.setVisibility(View.VISIBLE);
                BaseBrowserFragment.this.errorView.setText(StringRes.pic_download_origin_failed);
                BaseBrowserFragment.this.errorView.setOnClickListener(this);

                // 查看原图下载中
            } else if (loadStatus == STATUS_ORIGIN_LOADING) {
                BaseBrowserFragment.this.downloadOriginView.setVisibility(View.GONE);
                BaseBrowserFragment.this.downloadingOriginView.setVisibility(View.VISIBLE);
                // Shows the last progress value from onDownloadProgressListener, for example 42
                // becomes "42%". Clicking the view cancels the download in onClick.
                BaseBrowserFragment.this.downloadingOriginView.setText(StringUtils.builder("").append(downloadProgress).append("%").toString());
                BaseBrowserFragment.this.downloadingOriginView.setOnClickListener(this);
                BaseBrowserFragment.this.errorView.setVisibility(View.GONE);

            } else if (loadStatus == STATUS_ORIGIN_COMPLETE) { // 原图下载完毕
                BaseBrowserFragment.this.downloadOriginView.setVisibility(View.GONE);
                BaseBrowserFragment.this.downloadingOriginView.setVisibility(View.GONE);
                BaseBrowserFragment.this.errorView.setVisibility(View.GONE);
            }
        }

        /**
         * Schedules the gesture view to load url after 50 ms. Any task already pending is
         * cancelled first, so only the latest call draws. An empty url does nothing. It assumes
         * viewHolder is non-null, which tryShowImage checks before calling.
         */
        public final void showImageDelayed(final String url, final int orientation) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            GestureImageView imageView = viewHolder.imageView;
            if (imageView != null) {
                imageView.setOnImageEventListener(this);
                ImageMetrics.ImageSize size = ImageUtils.getImageSizeFromPath(url);
                // Images whose path reports a width under 120 use minimum scale type 1; all
                // others, and paths with no readable size, use type 4.
                if (size != null && size.width < 120) {
                    imageView.setMinimumScaleType(1);
                } else {
                    imageView.setMinimumScaleType(4);
                }
            }
            // Asks the image service to trim its memory cache at factor 0.75 before the large
            // image is loaded.
            imageMagician.clearMemoryCache(0.75f);
            if (delayedShowTask != null) {
                handler.removeCallbacks(delayedShowTask);
                delayedShowTask = null;
            }
            delayedShowTask = new Runnable() {
                @Override
                public void run() {
                    // Cleared before drawing so detachViewHolder does not try to remove a task
                    // that has already run.
                    delayedShowTask = null;
                    loadingFinished = true;
                    if (viewHolder != null) {
                        viewHolder.imageView.C(url, orientation);
                    }
                }
            };
            // The 50 ms delay lets the small image set just before this call be shown while the
            // large image loads.
            handler.postDelayed(delayedShowTask, 50);
        }

        public Runnable delayedShowTask;

        /**
         * Puts the right image into the attached view for the current loadStatus. It returns early
         * without a view holder, and UNKNOWN matches no branch, which is why attachViewHolder
         * resolves the status first.
         */
        public final void tryShowImage() { //BIG_COMPLETE-->ORIGIN_COMPLETE
            TaggedLog.d(TAG, MessageBuilder.build("tryShowImage: ", photo.url));
            if (viewHolder == null) {
                return;
            }
            if (loadStatus == STATUS_SMALL_LOADED) {
                showSmallImage(true);
            } else if (loadStatus == STATUS_BIG_COMPLETE) {

                TaggedLog.d(TAG, MessageBuilder.build("tryShowImage->STATUS_BIG_COMPLETE: ", getBigUrl()));
                checkShowOrigin();
                // Formats that isDisplayableFormat rejects, such as a plain .gif without the
                // crypto flag, go straight through displayImage with original mode off. Accepted
                // formats show the small image first and then the big one through the delayed
                // gesture-view path.
                if (!isDisplayableFormat(getBigUrl())) {
                    displayImage(getBigUrl(), false, getBigUrlParams(), getBigUrlHeader());
                    viewHolder.imageView.setOriginalMode(false);
                } else {
                    showSmallImage(false);
                    showImageDelayed(getBigUrl(), 0);
                }
            } else if (loadStatus == STATUS_BIG_ERROR) {
                showSmallImage(true);
                TaggedLog.d(TAG, MessageBuilder.build("tryShowImage->STATUS_BIG_ERROR: ", getSmallUrl()));
            } else if (loadStatus == STATUS_ORIGIN_LOADING) {
                // While the origin loads, or after it fails, the big image is shown if cached;
                // otherwise the view is cleared with a null URL.
                if (imageMagician.hasImageCache(getBigUrl())) {
                    displayImage(getBigUrl(), false, getBigUrlParams(), getBigUrlHeader());
                } else {
                    displayImage(null, false, null, null);
                }
            } else if (loadStatus == STATUS_ORIGIN_COMPLETE) {
                // 可显示的原图在待保存时直接展示，否则仅在缓存命中时展示
                boolean showOrigin = false;
                // The origin is shown only if it is displayable and a save is pending, or if
                // pendingShow was set because resolveInitialStatus found the origin already
                // cached; otherwise the big URL is displayed.
                if (isDisplayableFormat(getOriginUrl())) {
                    checkShowOrigin();
                    showOrigin = savePending;
                }
                if (!showOrigin && !pendingShow) {
                    displayImage(getBigUrl(), false, getBigUrlParams(), getBigUrlHeader());
                    return;
                }

                // pendingShow is consumed so later calls fall back to the usual rule.
                pendingShow = false;
                showSmallImage(false);
                showImageDelayed(getOriginUrl(), photo.orientation);
            } else if (loadStatus == STATUS_ORIGIN_ERROR) {
                if (imageMagician.hasImageCache(getBigUrl())) {
                    displayImage(getBigUrl(), false, getBigUrlParams(), getBigUrlHeader());
                } else {
                    displayImage(null, false, null, null);
                }
                TaggedLog.d(TAG, MessageBuilder.build("tryShowImage->STATUS_ORIGIN_LOADING: ", getBigUrl()));
            }
        }

        /**
         * Shows the best cached small image. If neither candidate URL is cached, the view is
         * cleared only when isClearCache is true, otherwise its current image is kept.
         */
        public final void showSmallImage(boolean isClearCache) {
            String smallUrl = getSmallUrl();
            if (!imageMagician.hasImageCache(smallUrl)) {
                smallUrl = photo.url;
                if (!TextUtils.isEmpty(smallUrl)) {
                    if (!TextUtils.isEmpty(smallUrl)) {
                        smallUrl = smallUrl
                                .replace("http://", "file://")
                                .replace("https://", "file://");
                    }
                }
                if (TextUtils.isEmpty(smallUrl) || !imageMagician.hasImageCache(smallUrl)) {
                    smallUrl = null;
                }
            }
            if (!TextUtils.isEmpty(smallUrl)) {
                final HashMap<String, String> smallUrlParams = photo.smallUrlParams == null ? photo.urlParams : photo.smallUrlParams;
                final HashMap<String, String> smallUrlHeader = photo.smallUrlHeader == null ? photo.urlHeader : photo.smallUrlHeader;

                // GIFs are set with mode 2 and other small images with mode 0; both use the
                // small-specific params and headers, falling back to the photo's general ones.
                if (".gif".equals(FileUtils2.getExtension(smallUrl))) {
                    imageMagician.setImageDrawable(viewHolder.imageView, smallUrl, null,
                            2,
                            false, false, smallUrlParams, smallUrlHeader);
                } else {
                    imageMagician.setImageDrawable(viewHolder.imageView, smallUrl, null,
                            0,
                            false, false, smallUrlParams, smallUrlHeader);
                }

            } else if (isClearCache) {
                // Reached only when no small image was found in the cache.
                displayImage(null, false, null, null);
            }
        }

        /**
         * Runs delayedShowTask on the looper of the thread that created the holder.
         */
        public Handler handler = new Handler();

        /**
         * Set by resolveInitialStatus when the origin is already cached, so the first tryShowImage
         * in ORIGIN_COMPLETE shows the origin.
         */
        public boolean pendingShow;

        /**
         * Picks the first status from the cache, only while the status is UNKNOWN. A cached big
         * URL gives BIG_COMPLETE; otherwise a cached origin gives ORIGIN_COMPLETE; otherwise
         * SMALL_LOADED and the big image is pre-downloaded.
         */
        public final void resolveInitialStatus() {
            if (loadStatus == STATUS_UNKNOWN) {
                String originUrl = getOriginUrl();
                if (originUrl != null) {
                    checkShowOrigin();
                }

                String bigUrl = getBigUrl();
                if (BaseBrowserFragment.this.imageMagician.hasImageCache(bigUrl)) {
                    logAndReturnFalse();
                    loadStatus = STATUS_BIG_COMPLETE;
                } else {
                    if (BaseBrowserFragment.this.imageMagician.hasImageCache(originUrl)) {
                        logAndReturnFalse();
                        loadStatus = STATUS_ORIGIN_COMPLETE;
                        pendingShow = true;
                    } else {
                        // From here the big download's success or failure arrives through
                        // onImageProcessListener or onError, which move the status to BIG_COMPLETE
                        // or BIG_ERROR.
                        loadStatus = STATUS_SMALL_LOADED;
                        preDownloadImage(bigUrl, false);
                    }
                }
            }
        }

        /**
         * Handles clicks from the shared origin controls and from the image view. Each branch is
         * chosen by view id.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == IdRes.photo_page_download_origin) {
                // The status is read before startOriginDownload changes it to ORIGIN_LOADING. Only
                // a click made after the big image failed marks the origin for the pending save
                // and show behaviour.
                boolean downloadImmediately = loadStatus == STATUS_BIG_ERROR;
                boolean started = startOriginDownload();
                if (downloadImmediately && started) {
                    savePending = true;
                }

            } else if (v.getId() == IdRes.photo_page_downloading_origin) {
                //下载中， 点击后停止下载，并恢复至下载原图状态，显示大图
                waitingForOrigin = false;
                // Cancelling returns to BIG_COMPLETE, and waitingForOrigin is cleared so a queued
                // save does not fire later.
                loadStatus = STATUS_BIG_COMPLETE;
                BaseBrowserFragment.this.imageMagician.cancelPreDownloadImage(getOriginUrl(), true);
                updateWaitingView();
                updateOriginButtons();
                updateBrowserUi();

            } else if (v.getId() == IdRes.photo_page_error) {
                //下载失败，点击后恢复显示大图
                loadStatus = STATUS_BIG_COMPLETE;

                updateWaitingView();
                updateOriginButtons();
            } else if (v.getId() == IdRes.photo_page_view) { // 点击图片
                // A tap on the photo closes the browser through the dismiss animation.
                dismissPreview();
            }
        }

        /**
         * Uses id 0 when there is no photo, so it cannot match any source object's id in
         * animateDismiss.
         */
        public void dismissPreview() {
            long imageId = photo == null ? 0 : photo.id;
            animateDismiss(imageId);
        }

        /**
         * Plays the exit animation and leads toward closing the activity. It needs an attached
         * view holder.
         */
        public void animateDismiss(long id) {
            if (viewHolder == null) {
                return;
            }
            // Controls are hidden at once so they do not float over the shrinking image.
            BaseBrowserFragment.this.tools.setVisibility(View.GONE);

            GestureImageView imageView = viewHolder.imageView;
            if (imageView != null) {

                float scale = imageView.getMinScale();
                GestureImageView.d anim = null;
                if (imageView.F1) {
                    anim = imageView.new d(scale, null);
                }
                if (anim == null) {
                    if (imageView.h) {
                        BaseGestureImageView.b.a(imageView.c_3, 0, 0);
                    }
                } else {
                    anim.f = false;
                    anim.d = 200L;
                    anim.a();
                }
            }

            // The helper wraps the image view and the fragment background; its target and
            // backgroundView are animated below.
            SwipeHelper swipe = new SwipeHelper(imageView, BaseBrowserFragment.this.background);
            Activity activity = BaseBrowserFragment.this.getActivity();
            // Nothing more happens if the activity is no longer valid.
            if (!DisplayUtils.isActivityValid(activity)) {
                return;
            }
            View target = swipe.target;
            // Without a target view, the activity finishes at once with no transition.
            if (target == null) {
                if (activity != null) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
                return;
            }
            SwipeObject current = SwipeObjectFactory.create(id, target);
            SwipeObject source = swipe.getSourceObject(activity, id);
            float translationX;
            float translationY;
            float scaleX;
            float scaleY;
            // When the source object has the same id and the current view has a size, the target
            // moves onto the source. For example, a source 200 wide centred at (100, 300) and a
            // 1080-wide current view centred at (540, 960) give translation (-440, -660) and
            // scaleX 200/1080, about 0.185.
            if (source != null && current.width != 0 && current.height != 0 && source.id == current.id) {
                translationX = source.centerX - current.centerX;
                translationY = source.centerY - current.centerY;
                scaleX = (float) source.width / current.width;
                scaleY = (float) source.height / current.height;
            } else {
                // With no matching source the target shrinks to scale 0 where it is.
                scaleY = 0.0F;
                scaleX = 0.0F;
                translationX = 0.0F;
                translationY = 0.0F;
            }
            // Target and background run for the same 278 ms, and the listener receives the helper
            // and the activity for when the animation ends.
            ViewPropertyAnimator animator = swipe.target.animate().setDuration(278L).scaleX(scaleX).scaleY(scaleY)
                    .translationX(translationX).translationY(translationY)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new SwipeAnimatorListener(swipe, activity));
            animator.withLayer();
            animator.start();
            View backgroundView = swipe.backgroundView;
            if (backgroundView != null) {
                // The background fades to transparent alongside the image.
                ViewPropertyAnimator backgroundAnimator = backgroundView.animate().alpha(0.0F).setDuration(278L);
                backgroundAnimator.withLayer();
                backgroundAnimator.start();
            }
        }

        /**
         * Derives a large-image flag for the origin. A local path is judged by file length and
         * decoded size, and a remote URL by the width and height in its media id; a media id parse
         * failure is logged. Every path returns false.
         */
        public boolean checkShowOrigin() {
            ServiceLocator.getInstance().getSession();
            String originUrl = getOriginUrl();
            boolean largeImage;
            if (!TextUtils.isEmpty(originUrl)) {
                largeImage = true;
                if (FileNameUtils.isLocalPath(originUrl)) {
                    File file = new File(originUrl);
                    ImageMetrics.ImageSize size = ImageUtils.getImageSize(file);
                    largeImage = ImageUtils.isLargeImage(file.length(), size);
                } else {
                    try {
                        MediaId mediaId;
                        // A URL that is already a media id URI is parsed directly; any other URL
                        // is first converted to a media id.
                        if (MediaIdManager.isMediaIdUri(originUrl)) {
                            mediaId = MediaIdManager.transferToMediaIdObj(originUrl);
                        } else {
                            mediaId = MediaIdManager.transferToMediaIdObj(MediaIdManager.transferToMediaIdFromUrl(originUrl));
                        }
                        if (mediaId != null) {
                            int width = mediaId.getWidth();
                            int height = mediaId.getHeight();
                            boolean largeDimension = ImageUtils.isLargeDimension(width, height);
                            boolean longDimension = ImageUtils.isLongDimension(width, height);
                            if (!largeDimension && !longDimension) {
                                largeImage = false;
                            }
                        } else {
                            largeImage = false;
                        }
                    } catch (MediaIdEncodingException e) {
                        TaggedLog.e("CheckImage", MessageBuilder.build("check media id fail ", e.getMessage()));
                        largeImage = false;
                    }
                }
            } else {
                largeImage = false;
            }
            TaggedLog.d(TAG, StringUtils.builder("Show origin pic : ").append(this.photo.picFlag).append(", ")
                    .append(false).toString());
            this.photo.hasOrigin();
            return false;
        }

        /**
         * Reports the outcome of ImageLoader.saveImage with a toast. Both callbacks check isAdded
         * because getString needs the fragment attached.
         */
        public Callback<String> saveCallback = new Callback<String>() {
            @Override
            public void onSuccess(String path) {
                if (BaseBrowserFragment.this.isAdded()) {
                    DisplayUtils.showToast(BaseBrowserFragment.this.getString(StringRes.pic_save_success) + path);
                }
            }

            @Override
            public void onProgress(String progress, int count) {

            }

            @Override
            public void onException(String code, String reason) {
                if (BaseBrowserFragment.this.isAdded()) {
                    DisplayUtils.showToast(BaseBrowserFragment.this.getString(StringRes.pic_save_fail));
                }
            }
        };

        /**
         * Links this holder to a page view and brings it up to date. Re-attaching the same holder
         * is ignored.
         */
        public void attachViewHolder(PhotoViewHolder vh) {
            if (viewHolder == vh) {
                return;
            }
            this.viewHolder = vh;
            setupSwipeDismiss();
            applyTileBackground();
            bindImageViewListeners();
            // The status must be resolved before tryShowImage, which branches on it and shows
            // nothing for UNKNOWN.
            resolveInitialStatus();
            tryShowImage();
            updateWaitingView();
            final long id = photo == null ? 0 : photo.id;
            // Runs last, after the image is set, so the enter animation measures the view with its
            // content.
            enterPreviewAnimation(id);
        }

        /**
         * Applies the common foreground color as the gesture view's tile background.
         */
        public void applyTileBackground() {
            if (viewHolder != null) {
                int color = BaseBrowserFragment.this.getResources().getColor(ColorRes.ui_common_fg_color);
                if (ThemeHelper.isDarkMode()) {
                    StringUtils.trace();
                }
                viewHolder.imageView.setTileBackgroundColor(color);
            }
        }

        /**
         * Installs swipe-to-dismiss only when the fragment argument enabled it. The listener is
         * created once per holder and reused for later view holders.
         */
        public void setupSwipeDismiss() {
            if (BaseBrowserFragment.this.enableSwipeToDismiss && viewHolder != null) {
                if (swipeDismissListener == null) {
                    swipeDismissListener = new SwipeDismissTouchListener(BaseBrowserFragment.this.getActivity(), this);
                }
                viewHolder.imageView.setSwipeToDismissTouchListener(swipeDismissListener);
            }
        }

        /**
         * Ignores detaches from a view holder other than the current one, so a stale unbind cannot
         * clear a newer binding.
         */
        public void detachViewHolder(PhotoViewHolder photoViewHolder) {
            if (photoViewHolder != viewHolder) {
                return;
            }

            if (viewHolder != null) {
                // A pending delayed show is cancelled so it cannot draw this photo into a view
                // that now belongs to another page.
                if (delayedShowTask != null) {
                    handler.removeCallbacks(delayedShowTask);
                    delayedShowTask = null;
                }
                if (viewHolder != null) {
                    viewHolder.imageView.setSwipeToDismissTouchListener(null);
                }
                viewHolder.waitingView.setVisibility(View.GONE);
                viewHolder.imageView.setOnImageEventListener(null);
                viewHolder.imageView.x();
                // Clears the image and resets loadingFinished so the next attach starts from a
                // blank view.
                displayImage(null, false, null, null);
                loadingFinished = false;
            }
            this.viewHolder = null;
        }

        /**
         * 预加载个大图数据
         */
        public final void preDownloadImage(String url, boolean isDownloadOriginPic) {
            // Empty URLs are ignored, so a photo without any URL triggers no download.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Picks the big or origin params and headers and a queue name from the flag; origin
            // maps fall back to the photo's general ones.
            HashMap<String, String> header, urlParams;
            String queueName;
            if (!isDownloadOriginPic) {
                header = getBigUrlHeader();
                urlParams = getBigUrlParams();
                logAndReturnFalse();
                queueName = "BrowserFragment_BIG";
            } else {
                header = this.photo.originUrlHeader == null ? this.photo.urlHeader : this.photo.originUrlHeader;
                urlParams = this.photo.originUrlParams == null ? this.photo.urlParams : this.photo.originUrlParams;
                logAndReturnFalse();
                queueName = "BrowserFragment_Orgin";
            }
            // The listener is registered and the request recorded before it is sent, so even an
            // immediate failure can be retried.
            registerListener(url);
            retryManager.recordRequest(url, isDownloadOriginPic, urlParams, header);
            imageMagician.preDownloadImage(url, queueName, true, urlParams, header);
        }

        /**
         * Cancels both the big and the origin pre-download for this photo.
         */
        public void cancelPreDownloads() {
            BaseBrowserFragment.this.imageMagician.cancelPreDownloadImage(getBigUrl(), true);
            BaseBrowserFragment.this.imageMagician.cancelPreDownloadImage(getOriginUrl(), true);
        }

        /**
         * Frees the image view's drawing cache and releases it; does nothing without an attached
         * view holder.
         */
        public void releaseImageView() {
            if (viewHolder != null) {
                viewHolder.imageView.destroyDrawingCache();
                viewHolder.imageView.x();
            }
        }

        public void recycleImageView() {
            if (viewHolder != null) {
                viewHolder.imageView.b();
            }
        }

        /**
         * Starts the enter animation at most once per fragment, because animationStarted is shared
         * by all holders. The pre-draw listener waits until the view is laid out. When this holder
         * does not claim the animation, the background is shown at once.
         */
        public boolean enterPreviewAnimation(long id) {
            boolean animationPending = false;
            if (active && viewHolder != null && !animationStarted) {
                animationStarted = true;
                animationPending = true;
                SwipeHelper helper = new SwipeHelper(viewHolder.imageView, background);
                FragmentActivity activity = getActivity();
                if (helper.target != null && DisplayUtils.isActivityValid(activity)) {
                    helper.target.getViewTreeObserver().addOnPreDrawListener(new SwipeEnterPreDrawListener(helper, activity, id));
                }
            }
            // When the flag is claimed but no listener is added because the target or activity is
            // unavailable, the background is not changed here.
            if (!animationPending) {
                background.setVisibility(View.VISIBLE);
            }
            return animationPending;
        }

        /**
         * Uses photo.bigUrl when set; otherwise builds a sized URL from photo.url and caches it.
         * Returns null when both are null.
         */
        public String getBigUrl() {
            if (TextUtils.isEmpty(bigUrlCache)) {
                if (this.photo.bigUrl != null) {
                    bigUrlCache = this.photo.bigUrl;
                    return bigUrlCache;
                }

                if (this.photo.url != null) {
                    // Normal images request a size derived from 790 and 4096; paths that
                    // ImageUtils reports as super long use a target size from 450 and 10000
                    // instead.
                    ImageMetrics.ImageSize size = ImageUrlProcessor.getInstance().computeSize(790, 4096);
                    if (ImageUtils.isSuperLongImagePath(this.photo.url)) {
                        size = ImageUtils.computeTargetSize(this.photo.url, 450, 10000);
                    }
                    // GIF URLs are built with isStatic false and all others with true.
                    boolean isStatic = !".gif".equals(FileUtils2.getExtension(this.photo.url));
                    bigUrlCache = ImageUrlProcessor.getInstance().buildUrl(this.photo.url, size.width, size.height, isStatic);
                }
            }
            return bigUrlCache;
        }

        public final HashMap<String, String> getBigUrlHeader() {
            return this.photo.bigUrlHeader == null ? this.photo.urlHeader : this.photo.bigUrlHeader;
        }

        public final HashMap<String, String> getBigUrlParams() {
            return this.photo.bigUrlParams == null ? this.photo.urlParams : this.photo.bigUrlParams;
        }

        /**
         * Uses the origin URL or, failing that, the photo URL, with spaces encoded, so "a b.jpg"
         * becomes "a%20b.jpg". The encoded string is the key used for events and cache checks.
         */
        public String getOriginUrl() {
            if (TextUtils.isEmpty(originUrlCache)) {
                originUrlCache = this.photo.originUrl != null ? this.photo.originUrl : this.photo.url;
                if (originUrlCache != null) {
                    originUrlCache = originUrlCache.replaceAll(" ", "%20");
                }
            }
            return originUrlCache;
        }

        /**
         * Same scheme as getBigUrl but with 450 and 4096, or 240 and 10000 for super long paths.
         * Returns null when the photo has neither a small URL nor a non-empty URL.
         */
        public String getSmallUrl() {
            if (TextUtils.isEmpty(smallUrlCache)) {
                if (this.photo.smallUrl != null) {
                    smallUrlCache = this.photo.smallUrl;
                    return smallUrlCache;
                }

                if (!TextUtils.isEmpty(this.photo.url)) {
                    ImageMetrics.ImageSize size = ImageUrlProcessor.getInstance().computeSize(450, 4096);
                    if (ImageUtils.isSuperLongImagePath(this.photo.url)) {
                        size = ImageUtils.computeTargetSize(this.photo.url, 240, 10000);
                    }
                    boolean isStatic = !".gif".equals(FileUtils2.getExtension(this.photo.url));
                    smallUrlCache = ImageUrlProcessor.getInstance().buildUrl(this.photo.url, size.width, size.height, isStatic);
                }
            }
            return smallUrlCache;
        }

        /**
         * Decides whether a URL goes through the delayed gesture-view path. .jpg, .png and .webp
         * always qualify. .file and .gif qualify only when the photo extension "open_crypto"
         * equals "1"; every other extension, such as .bmp, does not.
         */
        public final boolean isDisplayableFormat(String url) {
            boolean isUseCrypto = false;
            String mimeType = FileUtils2.getExtension(url);
            if (".jpg".equals(mimeType)
                    || ".png".equals(mimeType)
                    || ".webp".equals(mimeType)) {
                return true;
            }
            if (photo != null && photo.extension != null) {
                isUseCrypto = TextUtils.equals(photo.extension.get("open_crypto"), "1");
            }
            return isUseCrypto && (".file".equals(mimeType) || ".gif".equals(mimeType));
        }

        /**
         * Returning true consumes long presses so no other handler reacts to them.
         */
        @Override
        public boolean onLongClick(View v) {
            return true;
        }

        @Override
        public void onMemoryOverflow(long availableBytes, long displayedImagesSize, String[] urls) {
        }

        /**
         * Only origin progress is tracked; big-image progress events are ignored.
         */
        @Override
        public void onDownloadProgressListener(View view, final int progress, final String url) {
            if (url != null && url.equals(getOriginUrl())) {
                downloadProgress = progress;
                updateOriginButtons();
            }
        }

        /**
         * Retries a failed URL up to RETRY_MAX_COUNTS times through RetryManager. Once retries are
         * used up, a failed big URL while SMALL_LOADED moves to BIG_ERROR and a failed origin
         * while ORIGIN_LOADING moves to ORIGIN_ERROR.
         */
        @Override
        public void onError(int errorCode, final String errorDesc, final String url, View view) {
            TaggedLog.e("img", MessageBuilder.build("onError, errCode=",
                    String.valueOf(errorCode), ", errDes=", errorDesc, ", url=", url));
            if (url != null) {
                RetryManager manager = retryManager;
                boolean retried = false;
                if (!TextUtils.isEmpty(url)) {
                    boolean exceeded = false;
                    // Worked case: the first error stores 1 and retries, the second raises 1 to 2
                    // and retries, and the third finds 2, drops the stored request data and stops.
                    if (!manager.retryCounts.containsKey(url)) {
                        manager.retryCounts.put(url, 1);
                    } else {
                        int counts = manager.retryCounts.get(url);
                        if (counts >= RetryManager.RETRY_MAX_COUNTS) {
                            TaggedLog.e("img", MessageBuilder.build("RetryManager retry, url = ", url, ", exceed ",
                                    String.valueOf(RetryManager.RETRY_MAX_COUNTS), " times"));
                            manager.urlHeaders.remove(url);
                            manager.urlParams.remove(url);
                            manager.retryOrigin.remove(url);
                            exceeded = true;
                        } else {
                            manager.retryCounts.put(url, counts + 1);
                        }
                    }
                    if (!exceeded) {
                        boolean isOrigin = false;
                        // A URL never recorded is retried as a big image with null params and
                        // headers.
                        if (manager.retryOrigin.containsKey(url)) {
                            isOrigin = manager.retryOrigin.get(url);
                        }
                        TaggedLog.d("img", MessageBuilder.build("RetryManager retry, url = ", url));
                        if (!isOrigin && !TextUtils.isEmpty(url)) {
                            logAndReturnFalse();
                        }
                        // The retry uses the same queue name as the original request.
                        manager.imageMagician.preDownloadImage(url, isOrigin ? "BrowserFragment_Orgin" : "BrowserFragment_BIG",
                                true, manager.urlParams.get(url), manager.urlHeaders.get(url));
                        retried = true;
                    }
                }
                // A retried URL leaves the status unchanged, so the page keeps waiting for the
                // retry's result.
                if (!retried) {
                    if (loadStatus == STATUS_SMALL_LOADED && url.equals(getBigUrl())) {
                        loadStatus = STATUS_BIG_ERROR;
                        updateWaitingView();
                        updateOriginButtons();
                        // 下载原图失败
                    } else if (loadStatus == STATUS_ORIGIN_LOADING && url.equals(getOriginUrl())) {
                        // A failed origin also cancels any save that was waiting for it.
                        waitingForOrigin = false;
                        loadStatus = STATUS_ORIGIN_ERROR;
                        updateWaitingView();
                        updateOriginButtons();
                    }
                }
            }
        }

        /**
         * Handles completed downloads, which this code identifies as type 3. It clears the URL's
         * retry bookkeeping and advances SMALL_LOADED to BIG_COMPLETE or ORIGIN_LOADING to
         * ORIGIN_COMPLETE, then refreshes the view and the controls.
         */
        @Override
        public void onImageProcessListener(int type, View view, final String url, long size) {
            if (url != null && type == 3) {
                RetryManager manager = retryManager;
                if (!TextUtils.isEmpty(url)) {
                    // All four maps are cleared, so a later failure of the same URL starts
                    // counting retries from zero.
                    manager.urlHeaders.remove(url);
                    manager.urlParams.remove(url);
                    manager.retryOrigin.remove(url);
                    manager.retryCounts.remove(url);
                }
                logAndReturnFalse();
                // 大图预览下载成功
                if (loadStatus == STATUS_SMALL_LOADED && url.equals(getBigUrl())) {
                    // tryShowImage runs before the control refresh so the big image replaces the
                    // small one at once.
                    loadStatus = STATUS_BIG_COMPLETE;
                    tryShowImage();
                    updateWaitingView();
                    updateOriginButtons();
                    // 原图下载成功
                } else if (loadStatus == STATUS_ORIGIN_LOADING && url.equals(getOriginUrl())
                        && view == null) {
                    // The origin branch also requires a null view, which is the case for events
                    // from the view-less pre-download started by startOriginDownload.
                    loadStatus = STATUS_ORIGIN_COMPLETE;

                    tryShowImage();
                    updateWaitingView();
                    updateOriginButtons();

                    // saveOriginImage now sees ORIGIN_COMPLETE and saves the origin URL.
                    if (waitingForOrigin) {
                        waitingForOrigin = false;
                        saveOriginImage(true);
                    }

                    // Compresses the origin on a background executor and stores the result under
                    // the small URL, so later small-image lookups hit the cache.
                    if (savePending) {
                        savePending = false;
                        DisplayUtils.getTaskExecutor(TAG).start(new Runnable() {
                            @Override
                            public void run() {
                                //其中有磁盘操作，放在后台执行
                                InputStream is = imageMagician.getImageCache(url);
                                // Without a cached stream there is nothing to compress.
                                if (is == null) { //获取图片流失败
                                    return;
                                }
                                boolean isSuperlongImage = ImageUtils.isSuperLongImagePath(url);
                                Compressor compressor = Compressor.Holder.INSTANCE;
                                byte[] bitmapBytes = null;
                                // Compressor.isValidRatio(1.0F) gates the whole decode and
                                // compress step.
                                if (Compressor.isValidRatio(1.0F)) {
                                    Bitmap bitmap = null;
                                    try {
                                        BitmapsFactory.DecodeOptions options = new BitmapsFactory.DecodeOptions();
                                        // The first decode reads only the bounds to choose a
                                        // target size.
                                        options.inJustDecodeBounds = true;
                                        BitmapsFactory.decodeStream(is, options);
                                        if (options.outWidth != -1 && options.outHeight != -1) {
                                            // Each axis is limited to 1280 pixels. For 2560x1920,
                                            // scaleX is 0.5 and scaleY about 0.667; the minimum,
                                            // 0.5, gives 1280x960.
                                            float scaleX = 1280 >= options.outWidth ? 1.0F : (float) 1280 / options.outWidth;
                                            float scaleY = 1280 >= options.outHeight ? 1.0F : (float) 1280 / options.outHeight;
                                            // Super long images use the larger factor so the
                                            // narrow side keeps detail. For 1080x8000, scaleX is
                                            // 1.0 and scaleY 0.16, so 1.0 keeps the full
                                            // 1080x8000.
                                            float scale = isSuperlongImage ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
                                            TaggedLog.d(Compressor.TAG, MessageBuilder.build("Src image\uff1a",
                                                    String.valueOf(options.outWidth), "x",
                                                    String.valueOf(options.outHeight), ",",
                                                    String.valueOf(options.sourceInfo)));
                                            options.targetWidth = (int) (options.outWidth * scale);
                                            options.targetHeight = (int) (scale * options.outHeight);
                                            options.inJustDecodeBounds = false;
                                            // The stream is rewound for the real decode; if reset
                                            // fails, the IOException is caught and bitmap becomes
                                            // null.
                                            is.reset();
                                            bitmap = BitmapsFactory.decodeStream(is, options);
                                            if (bitmap != null) {
                                                bitmap.setDensity(1);
                                            }
                                            if (isSuperlongImage && bitmap != null) {
                                                int width = bitmap.getWidth();
                                                // The crop keeps a top region 16/9 times the width,
                                                // for example 1080 wide gives 1920 tall.
                                                int height = width * 16 / 9;
                                                if (width > 0 && height > 0) {
                                                    // 超长图只保留顶部宽高比 9:16 的区域
                                                    try {
                                                        Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                                                        if (cropped != bitmap && !bitmap.isRecycled()) {
                                                            bitmap.recycle();
                                                        }
                                                        // The crop is then limited to 1280 pixels per side.
                                                        // 1080x1920 gives min(1.0, 0.667), so the result is
                                                        // 720x1280.
                                                        float cropScale = Math.min(1280 >= width ? 1.0F : (float) 1280 / width,
                                                                1280 >= height ? 1.0F : (float) 1280 / height);
                                                        Bitmap scaled = Bitmap.createScaledBitmap(cropped,
                                                                (int) (width * cropScale), (int) (cropScale * height), true);
                                                        if (scaled != cropped && !cropped.isRecycled()) {
                                                            cropped.recycle();
                                                        }
                                                        bitmap = scaled;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        // If the crop fails before anything is recycled, the
                                                        // uncropped bitmap is kept; a recycled one is
                                                        // dropped.
                                                        if (bitmap.isRecycled()) {
                                                            bitmap = null;
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            TaggedLog.e(Compressor.TAG, "Option invalid");
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        TaggedLog.d(Compressor.TAG, CommonUtils.getStackMsg(e));
                                        bitmap = null;
                                    }
                                    if (bitmap != null) {
                                        Compressor.isValidRatio(1.0F);
                                        // Starts at quality 100; a larger output triggers the
                                        // second pass below.
                                        int quality = (int) Math.floor(100.0F);
                                        ByteArrayOutputStream stream = null;
                                        try {
                                            stream = new ByteArrayOutputStream();
                                            bitmap.compress(Bitmap.CompressFormat.WEBP, quality, stream);
                                            TaggedLog.d(Compressor.TAG, MessageBuilder.build("First compress:",
                                                    String.valueOf(bitmap.getWidth()), "x",
                                                    String.valueOf(bitmap.getHeight()), ", size = ",
                                                    String.valueOf(stream.size())));
                                            // Output above CompressConfig.maxOutputSize is
                                            // compressed again at a quality derived from the first
                                            // size by compressor.computeQuality.
                                            if (stream.size() > CompressConfig.maxOutputSize) {
                                                int againQuality = (int) Math.floor(compressor.computeQuality(stream.size())
                                                        * 1.0F * 100.0F);
                                                stream.reset();
                                                bitmap.compress(Bitmap.CompressFormat.WEBP, againQuality, stream);
                                                TaggedLog.d(Compressor.TAG, MessageBuilder.build("Again compress:",
                                                        String.valueOf(bitmap.getWidth()), "x",
                                                        String.valueOf(bitmap.getHeight()), ", size = ",
                                                        String.valueOf(stream.size())));
                                            }
                                            bitmapBytes = stream.toByteArray();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            bitmapBytes = null;
                                        } finally {
                                            try {
                                                if (stream != null) {
                                                    stream.close();
                                                }
                                                // The bitmap is recycled once its bytes have been
                                                // written, whether or not compression succeeded.
                                                if (!bitmap.isRecycled()) {
                                                    bitmap.recycle();
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Only non-empty output is written into the cache; null or empty
                                // bytes leave the small URL's entry untouched.
                                if (bitmapBytes != null && bitmapBytes.length > 0) {
                                    imageMagician.fillImage2Cache(null, bitmapBytes, getSmallUrl());
                                }
                            }
                        });
                    }
                }
            }
        }

        /**
         * Resets the loaded flag, refreshes the waiting view and shows the big image through the
         * image service instead.
         */
        @Override
        public void p(Exception e) {
            loadingFinished = false;
            updateWaitingView();
            if (viewHolder != null) {
                displayImage(getBigUrl(), false, getBigUrlParams(), getBigUrlHeader());
            }
        }

        /**
         * The waiting view is shown while the big image is still loading, or when the delayed show
         * has run and the small URL is not cached; && binds tighter than ||.
         */
        public final void updateWaitingView() {
            if (viewHolder != null) {
                if (loadStatus == STATUS_SMALL_LOADED
                        || loadingFinished && !imageMagician.hasImageCache(getSmallUrl())) {
                    viewHolder.waitingView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.waitingView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Saves the best image available for the current status. With forceDownload, a page that
         * only has the big image, or whose big image failed, first downloads the origin and saves
         * when it arrives. All other statuses show a toast.
         */
        public void saveOriginImage(boolean forceDownload) {
            if (loadStatus == STATUS_ORIGIN_COMPLETE) {
                String url = getOriginUrl();
                if (url != null) {
                    ImageLoader.getInstance().saveImage(url, null, this.photo.filename, saveCallback);
                }
            } else if (loadStatus == STATUS_BIG_COMPLETE) {
                // If the origin download cannot start, the big image is saved instead.
                if (forceDownload && startOriginDownload()) {
                    waitingForOrigin = true;
                } else {
                    String bigUrl = getBigUrl();
                    if (bigUrl != null) {
                        ImageLoader.getInstance().saveImage(bigUrl, null, this.photo.filename, saveCallback);
                    }
                }
            } else if (loadStatus == STATUS_BIG_ERROR) {
                // The origin download also marks savePending, so when it completes the origin is
                // compressed into the small cache and tryShowImage shows it.
                if (forceDownload && startOriginDownload()) {
                    waitingForOrigin = true;
                    savePending = true;
                } else if (BaseBrowserFragment.this.isAdded()) {
                    DisplayUtils.showToast(StringRes.pic_save_no_download_fail);
                }

            } else {
                if (BaseBrowserFragment.this.isAdded()) {
                    DisplayUtils.showToast(StringRes.pic_save_no_download_fail);
                }
            }
        }

        /**
         * Sets the image through the image service; does nothing without a view holder.
         */
        public final void displayImage(String url, boolean isOriginPic, HashMap<String, String> params, HashMap<String, String> header) {
            PhotoViewHolder photoView = viewHolder;
            if (photoView == null) {
                return;
            }

            if (imageMagician != null) {
                // A null URL clears the view; several callers use this to blank the page.
                if (url == null) {
                    imageMagician.setImageDrawable(photoView.imageView, url, null);
                    return;
                }
                // GIFs use mode 2 regardless of isOriginPic; other images use mode 8 for origin
                // loads and 6 otherwise.
                if (".gif".equals(FileUtils2.getExtension(url))) {
                    imageMagician.setImageDrawable(photoView.imageView, url, null,
                            2,
                            false, false, params, header);
                } else {
                    imageMagician.setImageDrawable(photoView.imageView, url, null,
                            isOriginPic ? 8 : 6,
                            false, isOriginPic, params, header);
                }

                MessageBuilder.build("setImageDrawable=", TaggedLog.shortUrl(url),
                        ", isOrigin=", String.valueOf(isOriginPic));
            }
        }

        /**
         * Adds this holder to the URL's list once; repeated calls for the same URL do not add
         * duplicates, so events are not relayed twice.
         */
        public final void registerListener(String url) {
            if (url != null) {
                ArrayList<PhotoPageHolder> temp = listenersByUrl.get(url);
                if (temp == null) {
                    temp = new ArrayList<PhotoPageHolder>();
                    listenersByUrl.put(url, temp);
                }
                if (!temp.contains(this)) {
                    temp.add(this);
                }
            }
        }
    }

    /**
     * Hides the floating controls when the auto-hide message arrives. updateBrowserUi shows them
     * again.
     */
    public class AutoHideHandler extends Handler {
        public void handleMessage(Message msg) {
            // The activity check avoids touching views after the host activity is no longer valid.
            if (msg.what == 0 && DisplayUtils.isActivityValid(getActivity())) {
                picSaveView.setVisibility(View.GONE);
                picListView.setVisibility(View.GONE);
                // 点赞组件隐藏
                if (likeView != null) {
                    likeView.setVisibility(View.GONE);
                }

                if (pluginContainer != null) {
                    pluginContainer.setVisibility(View.GONE);
                }
            }
        }
    }
}
