/*
 * Shows a draggable, rotatable watermark over the camera overlay and, on request, renders it to a
 * PNG that replaces the session's image decoration. The constructor registers a weak proxy of this
 * layer as the recorder model's image track fetcher, starts an orientation listener when rotateUI
 * is set, and inflates the watermark layout, handing its views to the shared WatermarkInterface
 * implementation. Orientation changes go through rotateView, which saves and restores layout
 * params per angle. getImageTrackPath records the exported file, and completeExporter later
 * deletes it. onShowWatermarkSettingPage lifts the watermark above the setting page, and onResume
 * animates it back down.
 */
package com.taobao.taopai.custom.record.module.layer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.dingtalk.watermark.WatermarkInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.CommonUtils;
import com.taobao.taopai.business.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.task.IImageTrackFetcher;
import com.taobao.taopai.business.image.util.Utils;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.util.TPScreenOrientationListenerImpl;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.mediaeditor.DecorationEditor;
import com.taobao.taopai.custom.imp.defaultCustom.customizer.record.module.hub.layer.BasicViewLayer;
import com.taobao.taopai.custom.widget.DragFrameLayout;
import com.taobao.taopai.custom.widget.RotateLayout;
import com.taobao.tixel.dom.v1.ImageTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.DisplayUtils;

public class DDWatermarkLayer extends BasicViewLayer implements IImageTrackFetcher, OnShowWatermarkSettingPageListener {
    private final Fragment mFragment;
    private final RecorderModel mRecorderModel;
    private final MediaEditorSession mEditorSession;
    private final TaopaiParams mTaopaiParams;
    private int mOrientation;
    private TPScreenOrientationListenerImpl mScreenOrientationListener;
    private DragFrameLayout mDragFrameLayout;
    private RotateLayout mWaterRotateLayout;
    /**
     * Layout params saved per orientation angle (0, 90, 180, 270), so turning back to an angle
     * restores the margins and gravity the watermark had there.
     */
    private SparseArray<FrameLayout.LayoutParams> mLpSparseArray = new SparseArray<>();
    /**
     * Registered with the recorder model instead of this layer; the proxy's weak reference keeps
     * that registration from holding this layer reachable.
     */
    private ImageTrackFetcherProxy mImageTrackFetcherProxy;
    private FrameLayout mCameraOverlay;
    private TextView mGuideText;
    private FrameLayout mWaterContainer;
    //导出图片的地址，录制完成后需要删除
    private String mExportPath;
    /**
     * Upward shift in pixels applied when the setting page opens; onResume reuses it to animate
     * the watermark back down.
     */
    private int mTranslationY;
    private int mMargin;
    /**
     * While true, rotateView ignores orientation changes so the lifted watermark is not
     * repositioned.
     */
    private boolean mSettingPageIsShowing = false;

    public DDWatermarkLayer(@NonNull Fragment fragment, @NonNull View overlay, @NonNull RecorderModel recorderModel, @NonNull MediaEditorSession editorSession, @NonNull TaopaiParams taopaiParams) {
        super(overlay.getContext(), overlay);
        mFragment = fragment;
        mEditorSession = editorSession;
        mTaopaiParams = taopaiParams;
        mRecorderModel = recorderModel;
        mImageTrackFetcherProxy = new ImageTrackFetcherProxy(this);
        mRecorderModel.setImageTrackFetcher(mImageTrackFetcherProxy);
        initOrientationListener();
        WatermarkInterface.getInterfaceImpl().initChannel();
        // Kept as the gap left under the watermark when making room for the setting page.
        mMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp10);
        // Runs last because getMaxWatermarkWidth, called from initView, reads the drag layout that
        // initView looks up just before.
        initView();
    }

    /**
     * 获取水印的最大宽度
     */
    private int getMaxWatermarkWidth() {
        int watermarkMaxWidth = mDragFrameLayout.getWidth();
        // Before the first layout pass the width is 0, so the screen width is used instead.
        // Example: screen 1080 with margins 30 and 30 gives 1050.
        if (watermarkMaxWidth <= 0) {
            Point nativeScreenSize = Utils.getScreenDisplay(getContext());
            watermarkMaxWidth = nativeScreenSize.x;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mDragFrameLayout.getLayoutParams();
        if (lp != null) {
            watermarkMaxWidth = watermarkMaxWidth - lp.leftMargin - lp.rightMargin;
        }
        return watermarkMaxWidth;
    }

    /**
     * 获取底部导航栏高度
     */
    private int getNavigationBarHeight() {
        WindowManager s = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        s.getDefaultDisplay().getMetrics(metrics);
        int heightPixelsVisible = metrics.heightPixels;
        s.getDefaultDisplay().getRealMetrics(metrics);
        int heightPixelsInvisible = metrics.heightPixels;
        int navigationBarHeight = 0;
        // The real height includes the navigation bar and the app-visible height does not.
        // Example: 2340 real against 2214 visible gives 126; equal heights give 0.
        if (heightPixelsInvisible > heightPixelsVisible) {
            navigationBarHeight = heightPixelsInvisible - heightPixelsVisible;
        }
        return navigationBarHeight;
    }

    /**
     * Snapshots the rotate layout's drawing cache, rotates it by the current angle, and writes it
     * as a timestamped PNG under the external cache dir's "cards" folder. It then replaces every
     * "type_image" decoration with one ImageTrack pointing at that file. Returns the absolute
     * path, or null when there is no cache bitmap or the write fails.
     */
    private String getWatermarkPath(int width, int height) {
        CommonUtils.throwExceptionIfInMainThreadNoneRelease();
        File cachePath = getContext().getExternalCacheDir();
        File path = new File(cachePath, "cards");
        path.mkdirs();
        mWaterRotateLayout.setDrawingCacheEnabled(true);
        mWaterRotateLayout.buildDrawingCache();
        Bitmap bitmap = mWaterRotateLayout.getDrawingCache();
        File targetFile = new File(path, System.currentTimeMillis() + ".png");
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            //旋转图片
            matrix.setRotate(mWaterRotateLayout.getAngle());
            // With an identity matrix createBitmap may hand back the source bitmap itself, which
            // is why the source is recycled only when the two differ.
            Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap != resultBitmap) {
                bitmap.recycle();
            }
            FileOutputStream fileOutputStream = null;
            boolean written = false;
            try {
                fileOutputStream = new FileOutputStream(targetFile);
                written = resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } catch (Throwable ignored) {
                // a failed write leaves no usable file; no decoration is added below
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Turned off only after the snapshot has been copied and written.
            mWaterRotateLayout.setDrawingCacheEnabled(false);
            if (!written) {
                // Earlier image decorations are still cleared: completeExporter deleted their
                // files.
                mEditorSession.getDecorationEditor().clearDecorations("type_image");
                resultBitmap.recycle();
                targetFile.delete();
                return null;
            }
            //replace image decoration
            RectF childRectF = new RectF(
                    mWaterRotateLayout.getLeft(), mWaterRotateLayout.getTop(),
                    mWaterRotateLayout.getRight(), mWaterRotateLayout.getBottom()
            );
            matrix.postRotate(mWaterRotateLayout.getAngle());
            DecorationEditor decorationEditor = mEditorSession.getDecorationEditor();
            ImageTrack imageTrack = mEditorSession.getProject().getDocument().createNode(ImageTrack.class);
            decorationEditor.clearDecorations("type_image");
            imageTrack.setOriginalPath(targetFile.getAbsolutePath());
            imageTrack.setPath(targetFile.getAbsolutePath());
            int overlayWidth;
            // At 90 or 270 degrees the overlay's height lies along the exported width, so that
            // side is used for scaling.
            if ((mOrientation % 180) == 0) {
                overlayWidth = mCameraOverlay.getWidth();
            } else {
                overlayWidth = mCameraOverlay.getHeight();
            }
            float scale = 1;
            // Example: export width 720 over an overlay of 1080 gives a scale of 0.667, so a
            // 300×120 bitmap becomes 200×80. A zero width on either side leaves the scale at 1.
            if (width > 0 && overlayWidth > 0)
                scale = width * 1.0f / overlayWidth;
            imageTrack.setWidth(resultBitmap.getWidth() * scale, 1);
            imageTrack.setHeight(resultBitmap.getHeight() * scale, 1);
            float left, top;

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mDragFrameLayout.getLayoutParams();
            // Maps the watermark's corner inside the drag layout back into the unrotated frame,
            // adding the drag layout's margins. Example at 0: child left 20 and leftMargin 30 give
            // left 50. At 180: drag width 1000, child right 400 and rightMargin 30 give left 630.
            switch (mWaterRotateLayout.getAngle()) {
                case 90:
                    left = mDragFrameLayout.getHeight() - childRectF.bottom + lp.bottomMargin;
                    top = lp.leftMargin + childRectF.left;
                    break;
                case 180:
                    left = mDragFrameLayout.getWidth() - childRectF.right + lp.rightMargin;
                    top = mDragFrameLayout.getHeight() - childRectF.bottom + lp.bottomMargin;
                    break;
                case 270:
                    left = childRectF.top + lp.topMargin;
                    top = mDragFrameLayout.getWidth() - childRectF.right + lp.rightMargin;
                    break;
                default:
                    left = childRectF.left + lp.leftMargin;
                    top = childRectF.top + lp.topMargin;
                    break;
            }
            // The position is scaled by the same factor as the size so both match the export
            // resolution.
            imageTrack.setPosition(left * scale, top * scale, 1);
            imageTrack.setShardMask(-1);
            DecorationEditor.Decoration decoration = new DecorationEditor.Decoration();
            decoration.type = "type_image";
            decoration.data = imageTrack;
            decoration.show = true;
            decorationEditor.addDecoration(decoration);
            resultBitmap.recycle();
            return targetFile.getAbsolutePath();
        }
        return null;
    }

    private void initOrientationListener() {
        // Without rotateUI no listener is created and the field stays null, which onDestroy
        // checks.
        if (mTaopaiParams.rotateUI) {
            mScreenOrientationListener = new TPScreenOrientationListenerImpl(getContext(), this::updateOrientation);
            mScreenOrientationListener.enable();
        }
    }

    /**
     * 创建view
     */
    private void initView() {
        // findViewById is overridden to search the fragment's activity, so the fragment must be
        // attached when this runs.
        mCameraOverlay = (FrameLayout) findViewById(R.id.camera_overlay);
        // The watermark views are attached to the camera overlay here; the lookups below depend on
        // this inflation.
        LayoutInflater.from(getContext()).inflate(R.layout.dd_water_mark_layout, mCameraOverlay, true);
        mWaterRotateLayout = (RotateLayout) findViewById(R.id.water_mark_rotate_layout);
        mDragFrameLayout = (DragFrameLayout) findViewById(R.id.drag_layout);
        mGuideText = (TextView) findViewById(R.id.water_mark_guide);
        mWaterContainer = (FrameLayout) findViewById(R.id.water_mark_container);
        WatermarkInterface.getInterfaceImpl().setWaterContainer(mWaterContainer);
        WatermarkInterface.getInterfaceImpl().setWatermarkLayout(mWaterRotateLayout);
        // Called before any layout pass, so the width usually comes from the screen-size fallback.
        WatermarkInterface.getInterfaceImpl().setMaxWatermarkWidth(getMaxWatermarkWidth());
        WatermarkInterface.getInterfaceImpl().setGuideTextView(mGuideText);
        WatermarkInterface.getInterfaceImpl().loadWatermark();
    }

    /**
     * Saves the current margins and gravity under the old angle, then applies the stored params
     * for the new angle. If none are stored yet, it applies a default corner: 90 is bottom-right,
     * 180 is top-right, 270 is top-left, and any other angle is bottom-left.
     */
    private void rotateView(int rotation) {
        if (mSettingPageIsShowing)
            return;
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mWaterRotateLayout.getLayoutParams();
        FrameLayout.LayoutParams oldLP;
        // The first time an angle is left, it gets a new entry to hold its params.
        if (mLpSparseArray.indexOfKey(mOrientation) < 0) {
            oldLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLpSparseArray.put(mOrientation, oldLP);
        } else {
            oldLP = mLpSparseArray.get(mOrientation);
        }
        oldLP.leftMargin = lp.leftMargin;
        oldLP.rightMargin = lp.rightMargin;
        oldLP.topMargin = lp.topMargin;
        oldLP.bottomMargin = lp.bottomMargin;
        oldLP.gravity = lp.gravity;
        FrameLayout.LayoutParams newLP;
        if (mLpSparseArray.indexOfKey(rotation) < 0) {
            newLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            switch (rotation) {
                case 90:
                    newLP.rightMargin = 0;
                    newLP.leftMargin = 0;
                    newLP.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    break;
                case 180:
                    newLP.rightMargin = 0;
                    newLP.bottomMargin = 0;
                    newLP.gravity = Gravity.TOP | Gravity.RIGHT;
                    break;
                case 270:
                    newLP.rightMargin = 0;
                    newLP.topMargin = 0;
                    newLP.gravity = Gravity.TOP | Gravity.LEFT;
                    break;
                default:
                    newLP.leftMargin = 0;
                    newLP.topMargin = 0;
                    newLP.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    break;
            }
            mLpSparseArray.put(rotation, newLP);
        } else {
            newLP = mLpSparseArray.get(rotation);
        }
        // The live params object is changed in place rather than replaced.
        lp.leftMargin = newLP.leftMargin;
        lp.rightMargin = newLP.rightMargin;
        lp.topMargin = newLP.topMargin;
        lp.bottomMargin = newLP.bottomMargin;
        lp.gravity = newLP.gravity;
        // Updated only after the old params were stored under the previous angle.
        mOrientation = rotation;
        mWaterRotateLayout.setAngle(mOrientation);
    }

    private void updateOrientation(int newOrientation) {
        rotateView(newOrientation);
    }

    @Override
    public void completeExporter() {
        // Deletes the PNG from the last export. The path is kept, so later calls only find a
        // missing file and do nothing.
        if (!TextUtils.isEmpty(mExportPath)) {
            File file = new File(mExportPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    @Nullable
    public final <T extends View> T findViewById(@IdRes int id) {
        // Searches the host activity's whole view hierarchy rather than only the overlay.
        return mFragment.getActivity().findViewById(id);
    }

    @Override
    public String getImageTrackPath(int width, int height) {
        // Remembered so completeExporter can delete the file; it is null when rendering produced
        // nothing.
        mExportPath = getWatermarkPath(width, height);
        return mExportPath;
    }

    @Override
    public boolean hasImageTrack() {
        // Reads the rotate layout's own visibility; setWatermarkVisibility changes the parent drag
        // layout, which this check does not read.
        return mWaterRotateLayout != null && mWaterRotateLayout.getVisibility() == View.VISIBLE;
    }

    public void onDestroy() {
        if (mScreenOrientationListener != null) {
            mScreenOrientationListener.disable();
        }
        WatermarkInterface.getInterfaceImpl().destroyChannel();
        WatermarkInterface.getInterfaceImpl().onDestroy();
    }

    public void onPause() {
        WatermarkInterface.getInterfaceImpl().onPause();
    }

    public void onResume() {
        // Animates from -mTranslationY back to 0 over 100 ms and clears the flag only when the
        // animation ends, so rotation stays blocked until the watermark is back in place.
        if (mSettingPageIsShowing) {
            if (mTranslationY > 0) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mWaterRotateLayout, "translationY", -mTranslationY, 0);
                animator.setDuration(100);
                animator.start();
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mSettingPageIsShowing = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            } else {
                mSettingPageIsShowing = false;
            }
        }
        WatermarkInterface.getInterfaceImpl().onResume();
    }

    public void setWatermarkVisibility(boolean visibility) {
        if (mDragFrameLayout != null) {
            mDragFrameLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onShowWatermarkSettingPage() {
        // Set first so orientation changes cannot move the watermark while it is being lifted.
        mSettingPageIsShowing = true;
        Rect rect = new Rect();
        mWaterRotateLayout.getGlobalVisibleRect(rect);
        int settingPageHeight = WatermarkInterface.getInterfaceImpl().getSettingPageHeight();
        int navigationBarHeight = getNavigationBarHeight();
        int screenHeight = DisplayUtils.getScreenHeight(Doraemon.getContext());
        int totalHeight = settingPageHeight + navigationBarHeight;
        // Space left below the watermark on screen, after keeping the margin gap.
        int surplusHeight = screenHeight - rect.bottom - mMargin;
        if (surplusHeight < totalHeight) {
            int topSurplus = mWaterRotateLayout.getTop();
            // Shifts by the shortfall, capped at the watermark's distance from the top. Example:
            // screen 2340, bottom 1900 and margin 30 leave 410; page 600 plus bar 126 needs 726;
            // the shortfall of 316 is capped at a top of 200, so the shift is 200.
            mTranslationY = totalHeight - surplusHeight <= topSurplus ? totalHeight - surplusHeight : topSurplus;
        } else {
            mTranslationY = 0;
        }
        if (mTranslationY > 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mWaterRotateLayout, "translationY", 0, -mTranslationY);
            animator.setDuration(500);
            animator.start();
        }
    }
}
