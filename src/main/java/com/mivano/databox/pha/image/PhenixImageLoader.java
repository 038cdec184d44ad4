/*
 * Loads remote images into ImageViews through the Phenix library, always on the main thread.
 * setImageUrl cancels the request whose ticket sits in the view's tag, may rewrite the URL through
 * getImageRealURL, decideUrl and getConfig, then fetches and stores the new ticket back in the
 * tag. The success listener shows each drawable and reports the final one. The failure listener
 * reports failure, then retries by downloading the URL on a new thread and setting the decoded
 * bitmap through PhaUIHandler. downloadImage runs the same kind of fetch without a view and hands
 * results to the caller's listeners.
 */
package com.mivano.databox.pha.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mivano.databox.pha.thread.PhaUIHandler;
import com.mivano.databox.pha.utils.PhaUtils;
import com.taobao.pha.core.IImageLoader;
import com.taobao.pha.core.utils.LogUtils;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.PhenixTicket;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.taobao.tao.image.ImageStrategyConfig;
import com.taobao.tao.util.ImageStrategyDecider;
import com.taobao.tao.util.TaobaoImageUrlStrategy;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义IImageLoader
 */
public class PhenixImageLoader implements IImageLoader {

    // 图片业务 ID
    public static final int BIZ_ID = 100;

    /**
     * All view work in setImageUrl is posted to this main-thread handler, so callers may call it
     * from any thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void setImageUrl(final ImageView view, String url) {
        // ORIGINAL quality makes getImageRealURL return url unchanged, so this overload never
        // rewrites the URL.
        setImageUrl(view, url, ImageQuality.ORIGINAL, new ImageStrategy());
    }

    @Override
    public void setImageUrl(final ImageView view, final String url, final ImageQuality quality, final ImageStrategy strategy) {
        // Posting instead of running inline means the load is deferred even when the caller is
        // already on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null view does nothing. Otherwise the tag is the slot for the current ticket,
                // and cancelling it first keeps an older request from landing after this one.
                if (view != null) {
                    // 取消掉上一个
                    if (view.getTag() instanceof PhenixTicket) {
                        ((PhenixTicket) view.getTag()).cancel();
                    }
                    // An empty url clears the image and leaves the cancelled ticket in the tag.
                    if (TextUtils.isEmpty(url)) {
                        view.setImageDrawable(null);
                    } else {
                        String realUrl = getImageRealURL(view, url, quality, strategy);
                        // The placeholder is fetched as its own request before the main one, which
                        // also receives it through secondary().
                        if (!TextUtils.isEmpty(strategy.placeHolder)){
                            Phenix.instance().load(strategy.placeHolder).fetch();
                        }
                        // limitSize ties decoding to the view, and the extra sends BIZ_ID as the
                        // string "100".
                        PhenixCreator creator = Phenix.instance().load(realUrl)
                                .secondary(strategy.placeHolder)
                                .limitSize(view)
                                .releasableDrawable(true)
                                .addLoaderExtra("bundle_biz_code", Integer.toString(BIZ_ID));
                        // Both listeners hold the view only weakly, so a view collected before the
                        // result arrives is skipped.
                        creator.succListener(new WXSucPhenixListener(strategy, view, url));
                        creator.failListener(new WXFailPhenixListener(strategy, view, url));

                        PhenixTicket ticket = creator.fetch();
                        // The new ticket replaces the tag so the next call for this view can
                        // cancel it.
                        view.setTag(ticket);
                    }
                }
            }
        });
    }

    /**
     * Returns url unchanged for ORIGINAL quality, a null view or an empty url; otherwise the
     * strategy's sharpen flag picks the config in decideUrl.
     */
    public final String getImageRealURL(final ImageView view, String url, ImageQuality quality, ImageStrategy strategy) {
        if (quality == ImageQuality.ORIGINAL || view == null || TextUtils.isEmpty(url)) {
            return url;
        }

        return decideUrl(view, url, strategy.isSharpen, quality);
    }

    /**
     * Size comes from the layout params when present, else from the measured size. Layout params
     * may hold negative constants such as MATCH_PARENT (-1), and these are passed to
     * ImageStrategyDecider as they are.
     */
    public final String decideUrl(ImageView view, String url, boolean isSharpen, ImageQuality quality) {
       ImageStrategyConfig config = getConfig(isSharpen, quality);
        if (config == null) {
            return url;
        }

        int gapHeight = (view.getLayoutParams() != null) ? view.getLayoutParams().height : view.getHeight();
        int gapWidth = (view.getLayoutParams() != null) ? view.getLayoutParams().width : view.getWidth();
        return ImageStrategyDecider.decideUrl(url, gapWidth, gapHeight, config);
    }

    /**
     * The sharpen flag picks the config name. LOW, NORMAL and HIGH map to q50, q75 and q90, and
     * any other or null quality keeps the builder's default; for example, sharpen with HIGH gives
     * "weappsharpen" at q90.
     */
    public final ImageStrategyConfig getConfig(boolean isSharpen, ImageQuality quality) {
        ImageStrategyConfig.Builder builder = ImageStrategyConfig.newBuilderWithName(isSharpen ? "weappsharpen" : "weapp", BIZ_ID);

        if (quality != null) {
            switch (quality) {
                case LOW:
                    builder.setFinalImageQuality(TaobaoImageUrlStrategy.ImageQuality.q50);
                    break;

                case NORMAL:
                    builder.setFinalImageQuality(TaobaoImageUrlStrategy.ImageQuality.q75);
                    break;

                case HIGH:
                    builder.setFinalImageQuality(TaobaoImageUrlStrategy.ImageQuality.q90);
                    break;
                default:
                    break;
            }
        }

        return builder.build();
    }

    public static class WXSucPhenixListener implements IPhenixListener<SuccPhenixEvent> {
        /**
         * Key in the extras map; its value is a WeakReference to the drawable, not the drawable
         * itself.
         */
        public static final String DRAWABLE_KEY = "drawable";
        /**
         * ImageStrategy 实例
         */
        public ImageStrategy mImageStrategy;

        /**
         * 目标ImageView View
         */
        public WeakReference<ImageView> mImageViewRef;

        public String mUrl;


        public WXSucPhenixListener(ImageStrategy imageStrategy, ImageView imageView, String url) {
            mImageStrategy = imageStrategy;
            this.mImageViewRef = new WeakReference<>(imageView);
            this.mUrl = url;
        }

        /**
         * Any non-null drawable, intermediate or final, is shown, but only a final one calls
         * onImageFinish with success true. A null drawable is ignored without a callback.
         */
        @Override
        public boolean onHappen(SuccPhenixEvent succEvent) {
            BitmapDrawable drawable = succEvent.getDrawable();
            ImageView imageView = mImageViewRef.get();

            if (imageView == null) {
                return false;
            }

            if (null != drawable) {
                imageView.setImageDrawable(drawable);

                if (!succEvent.isIntermediate() && mImageStrategy.listener != null) {
                    Map<String, Object> extras = new HashMap<>();
                    extras.put(DRAWABLE_KEY, new WeakReference<BitmapDrawable>(drawable));

                    mImageStrategy.listener.onImageFinish(mUrl, imageView, true, extras);
                }
            }
            return false;
        }

    }

    /**
     * Holds the view weakly, like the success listener, and is created for the same request.
     */
    public static class WXFailPhenixListener implements IPhenixListener<FailPhenixEvent> {
        /**
         * ImageStrategy 实例
         */
        public ImageStrategy mImageStrategy;

        /**
         * 目标ImageView 实例
         */
        public WeakReference<ImageView> mImageViewRef;

        public String mUrl;

        public WXFailPhenixListener(ImageStrategy imageStrategy, ImageView imageView, String url) {
            mImageStrategy = imageStrategy;
            this.mImageViewRef = new WeakReference<>(imageView);
            this.mUrl = url;
        }

        /**
         * Failure is reported before the retry starts, so a retry that later succeeds is never
         * reported as success. mUrl is the caller's URL before any rewrite, while the retry uses
         * the URL carried by the event.
         */
        @Override
        public boolean onHappen(final FailPhenixEvent failEvent) {
            ImageView imageView = mImageViewRef.get();
            if (imageView == null) {
                return false;
            }

            if (mImageStrategy.listener != null) {
                mImageStrategy.listener.onImageFinish(mUrl, imageView, false, null);
            }

            if (failEvent != null) {
                final String url = failEvent.getUrl();
                LogUtils.logd("PhenixImageLoader.WXFailPhenixListener.onHappen url="+url);
                try {
                    // 尝试重试
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The blocking download runs on the new thread, and its stream may be
                            // null.
                            final InputStream is = PhaUtils.downloadImageWithUrl(url);
                            LogUtils.logd("PhenixImageLoader.WXFailPhenixListener.onHappen is="+is);
                            // Decoding and setting the bitmap happen on PhaUIHandler's handler.
                            // The weak reference is checked again because the view may be
                            // collected during the download.
                            PhaUIHandler.HANDLER.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (mImageViewRef.get() != null) {
                                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                                            LogUtils.logd("PhenixImageLoader.WXFailPhenixListener.onHappen bitmap="+bitmap);
                                            mImageViewRef.get().setImageBitmap(bitmap);
                                            LogUtils.logd("PhenixImageLoader.WXFailPhenixListener.onHappen 重试成功!");
                                        }
                                    } catch (Throwable t) {
                                        LogUtils.loge("PhenixImageLoader.WXFailPhenixListener.onHappen 重试失败!" + t.toString());
                                    } finally {
                                        // The stream is closed whether decoding succeeded, threw,
                                        // or was skipped because the view was gone.
                                        if (is != null) {
                                            try {
                                                is.close();
                                            } catch (Throwable ignored) {
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }).start();
                } catch (Throwable throwable) {
                    // Covers only a failure to create or start the retry thread; errors inside it
                    // are handled on the UI side.
                    LogUtils.loge("PhenixImageLoader.WXFailPhenixListener.onHappen new Thread="+throwable.toString());
                }
            }

            return false;
        }
    }

    /**
     * 切到主线程加载图片，结果通过回调返回
     */
    public static void downloadImage(String url,  IPhenixListener<SuccPhenixEvent> success,  IPhenixListener<FailPhenixEvent> failed) {
        // Runs on a fresh main-looper handler. An empty url returns without calling either
        // listener, and exceptions are only printed. The placeholder comes from a default
        // ImageStrategy. There is no size limit because there is no view, and the ticket is
        // dropped, so the request cannot be cancelled.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    ImageStrategy strategy = new ImageStrategy();
                    if (!TextUtils.isEmpty(strategy.placeHolder)){
                        Phenix.instance().load(strategy.placeHolder).fetch();
                    }

                    PhenixCreator creator = Phenix.instance().load(url)
                            .secondary(strategy.placeHolder)
                            .releasableDrawable(true)
                            .addLoaderExtra("bundle_biz_code", Integer.toString(BIZ_ID));
                    creator.succListener(success);
                    creator.failListener(failed);
                    creator.fetch();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }
}
