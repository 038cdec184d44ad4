/*
 * Holds the state of one image under edit and the geometry that places it in a view window. That
 * state is a shared scratch matrix M, the image rectangle mFrame and crop rectangle mClipFrame in
 * window coordinates, and rotation and flip values. Doodle and mosaic strokes are kept in bitmap
 * pixel coordinates with an index marking the last live one, so undo and redo only move the index
 * and a new stroke drops everything past it. Adjustments are kept in an enum map plus a history of
 * four-value snapshots, each rendered into a new target bitmap. Drawing comes in pairs: a path
 * method opens a layer and returns its save count, which the matching finish method restores.
 */
package com.mivano.databox.imageedit.editimage2.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.mivano.databox.imageedit.editimage2.clip.IMGClip;
import com.mivano.databox.imageedit.editimage2.clip.IMGClipWindow;
import com.mivano.databox.imageedit.editimage2.homing.IMGHoming;
import com.mivano.databox.imageedit.editimage2.sticker.IMGSticker;
import com.mivano.databox.imageedit.utils.GPUImageUtils;
import com.mivano.databox.imageedit.utils.IMGUtils;
import com.mivano.databox.imageedit.utils.MosaicUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMGImage {
    /**
     * Placeholder so the bitmap fields are never null before a real image arrives; release() skips
     * recycling it because the one static instance is shared.
     */
    public static final Bitmap DEFAULT_IMAGE = Bitmap.createBitmap(100, 100,
            Bitmap.Config.ARGB_8888);// 无图默认值
    public static final int COLOR_SHADE = 0xCC000000;// 裁剪区域遮罩颜色
    /**
     * onScale halves each zoom step once the clip frame's larger side reaches MAX_SCALE_SIZE or
     * its smaller side drops to MIN_SCALE_SIZE.
     */
    public static final int MIN_SCALE_SIZE = 500;// 最小平滑缩放的尺寸
    public static final int MAX_SCALE_SIZE = 10000;// 最大平滑缩放的尺寸
    /**
     * Upper bound on getScale(), the displayed width divided by the bitmap width; a step that
     * would reach it is rejected rather than clamped.
     */
    public static final int MAX_SCALE = 4;// 最大缩放倍数
    /**
     * Scratch matrix shared by most methods; each use starts with a set call, so no transform
     * carries over from one method to the next.
     */
    public final Matrix M = new Matrix();// 图像矩阵
    public final Context mContext;

    public Paint mDoodlePaint;
    public Paint mEraserPaint;

    public IMGMode mMode = IMGMode.NONE;// 当前模式

    public boolean isEraser = false;//是否是橡皮擦

    public Bitmap mOriginalImage;//原图
    /**
     * Holds the filtered target while the before/after comparison is pressed, so releasing can put
     * it back.
     */
    public Bitmap mTempImage;//双击对照 暂存图
    public Bitmap mTargetImage;// 滤镜处理操作的图
    public Bitmap mMosaicImage;//用于绘制马赛克(非图层层面上的马赛克）
    public Bitmap mCurrentImage;// 当前显示的图
    public GPUImageUtils mGpuImageUtils;//滤镜处理图

    public boolean isRequestToBaseFitting = false;//是否自动居中要求
    public boolean isAnimCanceled = false;//是否取消动画
    
    public boolean isInitialHoming = false;//是否进行初始居中

    /**
     * Image rectangle in window coordinates; its width over the bitmap width is the current
     * display scale.
     */
    public final RectF mFrame = new RectF();// 图像坐标
    /**
     * Crop rectangle in window coordinates; onScale keeps it inside mFrame by intersecting.
     */
    public final RectF mClipFrame = new RectF();// 裁剪框
    public final RectF mTempClipFrame = new RectF();// 临时框，避免临时对象

    public IMGClip.Anchor mAnchor;// 拖动的裁剪点
    /**
     * Stored in bitmap pixel coordinates (see setMode), so pans and zooms made during cropping do
     * not change it and toBackupClip can map it back.
     */
    public final RectF mBackupClipFrame = new RectF();// 备份裁剪框坐标
    public float mBackupClipRotate = 0f;// 备份旋转角度
    public float mBackupClipFlip = 1f;// 备份镜像状态

    public float mRotate = 0f;// 当前旋转角度
    /**
     * Angle that end homing animates toward; rotate() snaps it to a multiple of 90, while mRotate
     * is the angle currently applied.
     */
    public float mTargetRotate = 0f;//裁剪界面时的旋转角度
    /**
     * Either 1 or -1; flip() negates it and rebuilds the mirrored target bitmap.
     */
    public float mFlip = 1f;// 当前镜像状态

    public boolean isSteady = true;// 是否静止
    public final Path mShade = new Path();// 遮罩 
    public final IMGClipWindow mClipWin = new IMGClipWindow();// 裁剪窗口
    public final RectF mWindow = new RectF();// 窗口坐标
    public Paint mShadePaint;// 遮罩画笔
    
    public Paint mMosaicPaint;//马赛克画笔
    
    public List<IMGPath> mDoodles = new ArrayList<>();// 涂鸦路径
    /**
     * Index of the last visible doodle, -1 meaning none; list entries after it are redo history.
     */
    public int mDoodleIndex = -1;// 撤销位置
    
    public List<IMGPath> mMosaics = new ArrayList<>();//马赛克路径
    public int mMosaicIndex = -1;// 马赛克撤销位置
    public final Map<MosaicUtil.Effect, Bitmap> mMosaicResMap = new HashMap<>();//马赛克资源
    
    /**
     * Points into mAdjustList; 0 is the baseline snapshot that onAdjustImageBegin records first.
     */
    public int mAdjustIndex = 0;//调节参数撤销位置
    /**
     * Each snapshot is ordered brightness, sharpen, saturation, contrast, the order setAdjustValue
     * reads back.
     */
    public List<List<Integer>> mAdjustList = new ArrayList<>();

    public IMGSticker mForeSticker;// 前景图贴图
    public final List<IMGSticker> mBackStickers = new ArrayList<>();// 背景图贴图集合
    
	public final static int ADJUST_BASIC_VALUE = 50;//调节参数基础值
	
	
    /**
     * A missing key reads as ADJUST_BASIC_VALUE through the getters below, so an empty map means
     * no adjustment.
     */
    public final Map<GPUImageUtils.AdjustMode,Integer> mAdjustValues = new EnumMap<>(GPUImageUtils.AdjustMode.class);

    public IMGImage(final Context context) {
        mTargetImage = mTempImage = mCurrentImage = DEFAULT_IMAGE;

        mContext = context;
    }

    /**
     * Null or recycled bitmaps are ignored and the previous image kept; a valid one is re-homed
     * through onImageChanged.
     */
    public void initImageBitmap(final Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            mTargetImage = mCurrentImage = bitmap;
            onImageChanged();
        }
    }

    public final void onImageChanged() {
        // Clearing the flag makes onWindowChanged rebuild both frames from the new bitmap size
        // instead of only recentring the old ones.
        isInitialHoming = false;
        onWindowChanged(mWindow.width(), mWindow.height());
    }

    /**
     * Makes the given bitmap both the current and the target image.
     */
    public void saveImageBitmap(final Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            mCurrentImage = mTargetImage = bitmap;
            if(mMode == IMGMode.MOSAIC){
            	// The mosaic bitmap is derived from the current image, so dropping it lets
            	// makeMosaicBitmap build a new one from the new image on its next call.
            	if(mMosaicImage!=null) mMosaicImage.recycle();
            	mMosaicImage = null;
            }
        }
    }

    //设置底图
    public void setTargetImage(final Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            mTargetImage = bitmap;
        }
    }

    public void setTempImage(Bitmap bitmap) {
        if(bitmap !=null && !bitmap.isRecycled()){
            mTempImage = bitmap;
        }
    }


    public IMGMode getMode() {
        return mMode;
    }
    
    public int getBrightnessValue(){
    	Integer value = mAdjustValues.get(GPUImageUtils.AdjustMode.BRIGHTNESS);
        return  value != null?value:ADJUST_BASIC_VALUE;
    }

    public int getSharpenValue(){
        Integer value = mAdjustValues.get(GPUImageUtils.AdjustMode.SHARPEN);
        return value != null?value:ADJUST_BASIC_VALUE;
    }

    public int getSaturationValue(){
        Integer value = mAdjustValues.get(GPUImageUtils.AdjustMode.SATURATION);
        return value != null?value:ADJUST_BASIC_VALUE;
    }

    public int getContrastValue(){
        Integer value = mAdjustValues.get(GPUImageUtils.AdjustMode.CONTRAST);
        return value != null?value: ADJUST_BASIC_VALUE;
    }

    public void setEraser(final boolean isEraser){
    	this.isEraser = isEraser;
    }

    public void setMode(final IMGMode mode) {
        // Returning early keeps backups and crop state from being re-captured when the same mode
        // is set again.
        if (mMode == mode) {
            return;
        }

        mMode = mode;
        if (mMode == IMGMode.CROP) {
            initShadePaint();
            // The crop frame is backed up in bitmap pixels by translating by minus the frame
            // origin, then scaling by 1/scale. Example: frame origin (100,50), scale 2, clip
            // (200,150,400,350) becomes (50,50,150,150).
            mBackupClipRotate = getRotate();
            mBackupClipFlip = getFlip();
            mBackupClipFrame.set(mClipFrame);
            float s = 1F / getScale();
            M.setTranslate(-mFrame.left, -mFrame.top);
            M.postScale(s, s);
            M.mapRect(mBackupClipFrame);
            mClipWin.reset(mClipFrame, getTargetRotate());
        } else {
            // Leaving crop turns clipping off, so onDrawImage clips to mClipFrame instead of the
            // whole frame.
            mClipWin.setClipping(false);

            if (mMode == IMGMode.MOSAIC) {
            	initMosaicPaint();
            	initBasicPaint();
            	// Builds the mosaic bitmap only on first entry into mosaic mode, or after
            	// saveImageBitmap has discarded it.
            	makeMosaicBitmap();
            } else if (mMode == IMGMode.DOODLE) {
                initBasicPaint();
            }
        }
    }

    public final void initShadePaint() {
        if (mShadePaint == null) {
            mShadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mShadePaint.setColor(COLOR_SHADE);
            mShadePaint.setStyle(Paint.Style.FILL);
        }
    }

    public final void initMosaicPaint(){
    	if(mMosaicPaint == null){
    		mMosaicPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    		mMosaicPaint.setFilterBitmap(false);
    		// SRC_IN draws the mosaic bitmap only where the layer already holds stroke pixels, so
    		// the mosaic strokes act as a mask.
    		mMosaicPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    	}
    }

	public final void initBasicPaint(){
		if(mDoodlePaint == null) {
			mDoodlePaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
			mDoodlePaint.setStyle(Paint.Style.STROKE);
			mDoodlePaint.setStrokeWidth(20F);
			mDoodlePaint.setColor(IMGPath.BASE_DOODLE_COLOR);
			mDoodlePaint.setPathEffect(new CornerPathEffect(20F));
			mDoodlePaint.setStrokeCap(Paint.Cap.ROUND);
			mDoodlePaint.setStrokeJoin(Paint.Join.ROUND);
		}
		if(mEraserPaint == null){
	        mEraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	        // With DST_IN and alpha 0, each stroke clears what lies under it in the same layer,
	        // erasing earlier strokes.
	        mEraserPaint.setAlpha(0);
	        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	        mEraserPaint.setDither(true);
	        mEraserPaint.setStyle(Paint.Style.STROKE);
	        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
	        mEraserPaint.setStrokeCap(Paint.Cap.ROUND);
	        mEraserPaint.setStrokeWidth(30F);
		}
	}

    public boolean hasMosaic() {
        return !mMosaics.isEmpty();
    }

    public boolean hasDoodle() {
        return !mDoodles.isEmpty();
    }

    /**
     * Undo only lowers the index; the path stays in the list for redo until addPath truncates it.
     */
    public void undoDoodle() {
        if (mDoodleIndex < 0) {
            return;
        }
        mDoodleIndex--;
    }

    public void redoDoodle() {
        // Redo stops at the last stored path.
        if (mDoodleIndex >= (mDoodles.size() - 1)) {
            return;
        }
        mDoodleIndex++;
    }

    public boolean isUndoDoodle(){
        return mDoodleIndex >= 0;
    }

    public boolean isRedoDoodle(){
        return mDoodleIndex < (mDoodles.size()-1);
    }

    public boolean isUndoMosaic(){
        return mMosaicIndex >= 0;
    }

    public boolean isRedoMosaic(){
        return mMosaicIndex < (mMosaics.size()-1);
    }

    public boolean isUndoAdjust(){
        // Adjustment undo stops at index 0, the baseline snapshot, not at -1 as strokes do.
        return mAdjustIndex > 0;
    }

    public boolean isRedoAdjust(){
        return mAdjustIndex < (mAdjustList.size()-1);
    }

    public void undoMosaic() {
        if (mMosaicIndex < 0) {
            return;
        }
        mMosaicIndex--;
    }

    public void redoMosaic() {
        if (mMosaicIndex >= (mMosaics.size() - 1)) {
            return;
        }
        mMosaicIndex++;
    }

    public void resetDoodle() {
        mDoodleIndex = -1;
        // Also resets the index, so nothing stays available to redo.
        mDoodles = new ArrayList<>();
    }

    public void resetMosaic() {
        mMosaicIndex = -1;
        mMosaics = new ArrayList<>();
    }

    /**
     * After the index moves, the snapshot is copied into the value map and rendered again.
     */
    public void undoAdjust(){
        if(mAdjustIndex <= 0){
            return;
        }
        mAdjustIndex--;
        setAdjustValue();
        applyAdjustValue();
    }

    public void redoAdjust(){
        if(mAdjustIndex >= (mAdjustList.size()-1)){
            return;
        }
        mAdjustIndex++;
        setAdjustValue();
        applyAdjustValue();
    }

    public RectF getClipFrame() {
        return mClipFrame;
    }

    /**
     * Maps the crop window's offset frame, unrotated by the current angle about the crop centre,
     * into mClipFrame. The returned homing adds the shift between the two frame centres to the
     * offset: centres 10 apart in x with dx 0 give a translation of 10.
     */
    public IMGHoming clip(final float dx, final float dy) {
        final RectF frame = mClipWin.getOffsetFrame(dx, dy);
        M.setRotate(-getRotate(), mClipFrame.centerX(), mClipFrame.centerY());
        M.mapRect(mClipFrame, frame);
        return new IMGHoming(dx
                + (mClipFrame.centerX() - frame.centerX()),
                dy + (mClipFrame.centerY() - frame.centerY()), getScale(),
                getRotate());
    }

    /**
     * Reverses the setMode backup: scale, then add the frame origin. With the earlier numbers,
     * (50,50,150,150) times 2 plus (100,50) gives (200,150,400,350). It also restores rotation and
     * flip, and asks the next non-crop end homing to fit the base.
     */
    public void toBackupClip() {
        M.setScale(getScale(), getScale());
        M.postTranslate(mFrame.left, mFrame.top);
        M.mapRect(mClipFrame, mBackupClipFrame);
        setTargetRotate(mBackupClipRotate);
        isRequestToBaseFitting = true;
        if (mBackupClipFlip != getFlip()) {
            flip();
        }
    }

    public void resetClip() {
        // Keeps only whole turns of the current angle: 450 gives 360, and -90 gives 0 because
        // Java's % keeps the sign.
        setTargetRotate(getRotate() - getRotate() % 360F);
        mClipFrame.set(mFrame);
        mClipWin.reset(mClipFrame, getTargetRotate());
        if (getFlip() != 1) {
            flip();
        }
    }
    
    public final void makeMosaicBitmap(){
    	if(mMosaicImage == null && mCurrentImage != null){
    		// Stored in the effect map that onDrawMosaic reads.
    		mMosaicImage = MosaicUtil.getMosaic(mCurrentImage, mContext,8f);
    		mMosaicResMap.put(MosaicUtil.Effect.MOSAIC, mMosaicImage);
    	}
    }

    public RectF getFrame() {
        return mFrame;
    }

    public void onClipHoming() {
        mClipWin.homing();
    }

    public IMGHoming getStartHoming(final float dx, final float dy) {
        return new IMGHoming(dx, dy, getScale(), getRotate());
    }

    /**
     * Starts from the target rotation and adds a correction. Crop mode has three cases: resetting
     * fills the window target with the rotated clip frame; while the window is homing it fits the
     * rotated window frame; otherwise it fills the window with the rotated image frame. Outside
     * crop it fits the rotated clip frame to the window. isRequestToBaseFitting is cleared after
     * use, so it affects one homing only.
     */
    public IMGHoming getEndHoming(final float dx, final float dy) {
        final IMGHoming homing = new IMGHoming(dx, dy, getScale(),
                getTargetRotate());

        if (mMode == IMGMode.CROP) {
            final RectF winFrame = new RectF(mClipWin.getTargetFrame());
            winFrame.offset(dx, dy);
            if (mClipWin.isResetting()) {
                final RectF frame = new RectF();
                M.setScale(getFlip(), 1, mFrame.centerX(),
                        mFrame.centerY());
                M.setRotate(getTargetRotate(), mClipFrame.centerX(),
                        mClipFrame.centerY());
                M.mapRect(frame, mClipFrame);
                homing.rConcat(IMGUtils.fill(winFrame, frame));
            } else {
                final RectF frame = new RectF();
                if (mClipWin.isHoming()) {
                    M.setRotate(getTargetRotate() - getRotate(),
                            mClipFrame.centerX(), mClipFrame.centerY());
                    M.mapRect(frame, mClipWin.getOffsetFrame(dx, dy));
                    homing.rConcat(IMGUtils.fitHoming(winFrame, frame,
                            mClipFrame.centerX(), mClipFrame.centerY()));
                } else {
                    M.setRotate(getTargetRotate(), mClipFrame.centerX(),
                            mClipFrame.centerY());
                    M.mapRect(frame, mFrame);
                    homing.rConcat(IMGUtils.fillHoming(winFrame, frame,
                            mClipFrame.centerX(), mClipFrame.centerY()));
                }
            }
        } else {
            final RectF frame = new RectF();
            M.setRotate(getTargetRotate(), mClipFrame.centerX(),
                    mClipFrame.centerY());
            M.mapRect(frame, mClipFrame);

            final RectF winFrame = new RectF(mWindow);
            winFrame.offset(dx, dy);

            homing.rConcat(IMGUtils.fitHoming(winFrame, frame, isRequestToBaseFitting));
            isRequestToBaseFitting = false;
        }

        return homing;
    }

    public <S extends IMGSticker> void addSticker(final S sticker) {
        if (sticker != null) {
            moveToForeground(sticker);
        }
    }

    /**
     * Converts the path from touch to bitmap pixel coordinates: add the view offset, undo rotation
     * about the crop centre, subtract the frame origin, divide by scale. Width is divided too, so
     * a width of 20 at scale 2 is stored as 10 and drawn as 20 again when the canvas is scaled
     * back.
     */
    public void addPath(final IMGPath path, final float dx, final float dy) {
        if (path == null) {
            return;
        }

        final float s = 1F / getScale();
        M.setTranslate(dx, dy);
        M.postRotate(-getRotate(), mClipFrame.centerX(),
                mClipFrame.centerY());
        M.postTranslate(-mFrame.left, -mFrame.top);
        M.postScale(s, s);
        path.transform(M);
        switch (path.getMode()){
        	case DOODLE:
        		// Drops the redo tail before appending: with five paths and index 2, entries 3 and
        		// 4 are removed.
        		if (mDoodleIndex >= -1 && mDoodleIndex < mDoodles.size() && mDoodleIndex != (mDoodles.size()-1)) {
                    mDoodles.subList(mDoodleIndex + 1, mDoodles.size()).clear();
                }
                path.setWidth(path.getWidth()*s);
                // The eraser flag is fixed on the path when it is added; later setEraser calls do
                // not change stored paths.
                if(isEraser){
                	path.isEraser = true;
                }
                mDoodles.add(path);
                mDoodleIndex++;
        		break;
        	case MOSAIC:
        		path.setWidth(path.getWidth()*s);
        		if (mMosaicIndex >= -1 && mMosaicIndex < mMosaics.size() && mMosaicIndex != (mMosaics.size()-1)) {
                    mMosaics.subList(mMosaicIndex + 1, mMosaics.size()).clear();
                }
                if(isEraser){
                	path.isEraser = true;
                }
        		mMosaics.add(path);
                mMosaicIndex++;
        		break;
			default:
				break;
        }
        
    }

    /**
     * The current foreground sticker is pushed back first. A showing sticker becomes foreground
     * and leaves the back list; a hidden one is only told to show and becomes foreground on a
     * later call, such as onShowing, once isShowing() is true.
     */
    public final void moveToForeground(final IMGSticker sticker) {
        if (sticker == null) {
            return;
        }

        moveToBackground(mForeSticker);

        if (sticker.isShowing()) {
            mForeSticker = sticker;
            mBackStickers.remove(sticker);
        } else {
            sticker.show();
        }
    }

    @SuppressWarnings("SimplifiableIfStatement")
    public final void moveToBackground(final IMGSticker sticker) {
        if (sticker == null) {
            return;
        }

        if (!sticker.isShowing()) {
            if (!mBackStickers.contains(sticker)) {
                mBackStickers.add(sticker);
            }
            if (mForeSticker == sticker) {
                mForeSticker = null;
            }
        } else {
            sticker.dismiss();
        }
    }

    public void stickAll() {
        moveToBackground(mForeSticker);
    }

    public void onDismiss(final IMGSticker sticker) {
        moveToBackground(sticker);
    }

    public void onShowing(final IMGSticker sticker) {
        if (mForeSticker != sticker) {
            moveToForeground(sticker);
        }
    }

    /**
     * A sticker is either the foreground one or in the back list, so only one place is cleared.
     */
    public void onRemoveSticker(final IMGSticker sticker) {
        if (mForeSticker == sticker) {
            mForeSticker = null;
        } else {
            mBackStickers.remove(sticker);
        }
    }

    public void onWindowChanged(final float width, final float height) {
        // A zero dimension, as before layout, leaves all frames unchanged.
        if (width == 0F || height == 0F) {
            return;
        }
        mWindow.set(0F, 0F, width, height);

        // The first call computes the initial fit; later calls only translate both frames so the
        // crop centre stays at the window centre, keeping the scale.
        if (!isInitialHoming){
            onInitialHoming(width, height);
        } else {
            M.setTranslate(mWindow.centerX() - mClipFrame.centerX(),
                    mWindow.centerY() - mClipFrame.centerY());
            M.mapRect(mFrame);
            M.mapRect(mClipFrame);
        }
        mClipWin.setClipWinSize(width, height);
    }

    public final void onInitialHoming(final float width, final float height) {
        // Frames restart at the bitmap's pixel size at the origin; an empty bitmap leaves
        // isInitialHoming false, so the next window change tries again.
        mFrame.set(0F, 0F, mCurrentImage.getWidth(), mCurrentImage.getHeight());
        mClipFrame.set(mFrame);
        mClipWin.setClipWinSize(width, height);

        if (mClipFrame.isEmpty()) {
            return;
        }

        toBaseHoming();
        isInitialHoming = true;
        onInitialHomingDone();
    }

    public final void toBaseHoming() {
        if (mClipFrame.isEmpty()) {
            return;
        }

        // The smaller ratio fits the whole crop into the window: a 1080x1920 window and a
        // 2000x1000 crop give min(0.54, 1.92) = 0.54, applied about the crop centre and then moved
        // to the window centre.
        float s = Math.min(mWindow.width() / mClipFrame.width(),
                mWindow.height() / mClipFrame.height());
        M.setScale(s, s, mClipFrame.centerX(), mClipFrame.centerY());
        M.postTranslate(mWindow.centerX() - mClipFrame.centerX(),
                mWindow.centerY() - mClipFrame.centerY());
        M.mapRect(mFrame);
        M.mapRect(mClipFrame);
    }

    public final void onInitialHomingDone() {
        if (mMode == IMGMode.CROP) {
            mClipWin.reset(mClipFrame, getTargetRotate());
        }
    }

    public void onDrawImage(final Canvas canvas) {
        // While the crop window is clipping the whole image frame stays visible; otherwise drawing
        // is limited to the crop.
        canvas.clipRect(mClipWin.isClipping() ? mFrame : mClipFrame);
        if (!mCurrentImage.isRecycled() && !mTargetImage.isRecycled()){
            // Draws the target bitmap, which carries filters and flip, stretched into mFrame; it
            // is skipped if either bitmap is recycled.
            canvas.drawBitmap(mTargetImage, null, mFrame, null);
        }
    }

    public void onAdjustImageBegin(){//滤镜处理之前的初始化设置
        // Builds the filter helper from the current image and records all four values at 50 as the
        // baseline snapshot.
        mGpuImageUtils = new GPUImageUtils(mContext,mCurrentImage);
        mAdjustValues.put(GPUImageUtils.AdjustMode.BRIGHTNESS, IMGImage.ADJUST_BASIC_VALUE);
        mAdjustValues.put(GPUImageUtils.AdjustMode.CONTRAST, IMGImage.ADJUST_BASIC_VALUE);
        mAdjustValues.put(GPUImageUtils.AdjustMode.SATURATION, IMGImage.ADJUST_BASIC_VALUE);
        mAdjustValues.put(GPUImageUtils.AdjustMode.SHARPEN, IMGImage.ADJUST_BASIC_VALUE);
        mAdjustList.add(Arrays.asList(getBrightnessValue(),getSharpenValue(),getSaturationValue(),getContrastValue()));
    }

    /**
     * Each change renders right away; a history snapshot is added only by markAdjustValue.
     */
    public void onAdjustImage(final GPUImageUtils.AdjustMode adjustMode, final int value){
        mAdjustValues.put(adjustMode, value);
        applyAdjustValue();
    }

    /**
     * On press the filtered target is kept in mTempImage and the unfiltered current image is
     * shown; onAdjustBeforeAfterUp restores it.
     */
    public void onAdjustBeforeAfterDown(){
        setTempImage(mTargetImage);
        setTargetImage(mCurrentImage);
    }

    public void onAdjustBeforeAfterUp(){
        setTargetImage(mTempImage);
    }

    public void markAdjustValue(){
        // Truncates redo snapshots past the index before appending, as addPath does for strokes.
        if(mAdjustIndex >= 0 && mAdjustIndex < mAdjustList.size() && mAdjustIndex != (mAdjustList.size()-1)){
            mAdjustList.subList(mAdjustIndex+1, mAdjustList.size()).clear();
        }
        mAdjustList.add(Arrays.asList(getBrightnessValue(),getSharpenValue(),getSaturationValue(),getContrastValue()));
        mAdjustIndex++;
    }

    public final void setAdjustValue(){
        List<Integer> values = mAdjustList.get(mAdjustIndex);
        mAdjustValues.put(GPUImageUtils.AdjustMode.BRIGHTNESS, values.get(0));
        mAdjustValues.put(GPUImageUtils.AdjustMode.SHARPEN,values.get(1));
        mAdjustValues.put(GPUImageUtils.AdjustMode.SATURATION,values.get(2));
        mAdjustValues.put(GPUImageUtils.AdjustMode.CONTRAST,values.get(3));
    }

    public final void applyAdjustValue(){
        // Needs mGpuImageUtils, which onAdjustImageBegin creates.
        setTargetImage(mGpuImageUtils.getGpuImage(getBrightnessValue(),getSharpenValue(),getSaturationValue(),getContrastValue()));
    }

    public void saveAdjust(){
        // Commits the filtered target as the current image; cancelAdjust instead points the target
        // back at the unfiltered current image.
        saveImageBitmap(mTargetImage);
        resetAdjust();
    }

    public void cancelAdjust(){
        setTargetImage(mCurrentImage);
        resetAdjust();
    }

    public void resetAdjust(){
        mAdjustValues.clear();
        mAdjustIndex = 0;
        mAdjustList = new ArrayList<>();
    }


    /**
     * Opens an offscreen layer bounded by the frame and draws the live mosaic strokes in bitmap
     * pixel coordinates, with eraser paths clearing earlier strokes. The returned save count must
     * go to onDrawMosaic, which fills the mosaic through the stroke mask and then composites the
     * layer.
     */
    public int onDrawMosaicsPath(final Canvas canvas){
        final int sc = canvas.saveLayer(mFrame, null, Canvas.ALL_SAVE_FLAG);

        if (hasMosaic()) {
            canvas.save();
            final float s = getScale();
            canvas.translate(mFrame.left, mFrame.top);
            canvas.scale(s, s);
            for(int i=0;i<= mMosaicIndex;i++){
            	if(mMosaics.get(i).isEraser){
            		mMosaics.get(i).onEraserPath(canvas,mEraserPaint);
            	}else{
            		mMosaics.get(i).onDrawMosaic(canvas,mDoodlePaint);
            	}
            }
            canvas.restore();
        }
        return sc;
    }
    
    public void onDrawMosaic(final Canvas canvas,final int sc){
    	Bitmap bitmap = mMosaicResMap.get(MosaicUtil.Effect.MOSAIC);
    	if (bitmap != null && !bitmap.isRecycled()) {
    		canvas.drawBitmap(bitmap, null, mFrame, mMosaicPaint);
    	}
        // Restoring the layer is what composites the masked mosaic onto the canvas.
        canvas.restoreToCount(sc);
    }

    /**
     * Same layering as the mosaic path, but strokes are drawn directly; onDrawDoodle only restores
     * the returned layer.
     */
    public int onDrawDoodlePath(final Canvas canvas) {
        final int sc = canvas.saveLayer(mFrame, null, Canvas.ALL_SAVE_FLAG);

        if (hasDoodle()) {
            canvas.save();
            final float s = getScale();
            canvas.translate(mFrame.left, mFrame.top);
            canvas.scale(s, s);
            for(int i=0;i<= mDoodleIndex;i++){
            	if(mDoodles.get(i).isEraser){
            		mDoodles.get(i).onEraserPath(canvas,mEraserPaint);
            	}else{
            		mDoodles.get(i).onDrawDoodle(canvas,mDoodlePaint);
            	}
            }
            canvas.restore();
        }

        return sc;
    }
    
        
    public void onDrawDoodle(final Canvas canvas,final int sc) {
    	 canvas.restoreToCount(sc);
    }

    /**
     * Rotates the crop rectangle, or the whole frame while clipping, by the current angle so
     * stickers are clipped to the rotated crop; the result goes into mTempClipFrame to avoid an
     * allocation.
     */
    public void onDrawStickerClip(final Canvas canvas) {
        M.setRotate(getRotate(), mClipFrame.centerX(),
                mClipFrame.centerY());
        M.mapRect(mTempClipFrame, mClipWin.isClipping() ? mFrame : mClipFrame);
        canvas.clipRect(mTempClipFrame);
    }

    public void onDrawStickers(final Canvas canvas) {
        if (mBackStickers.isEmpty()) {
            return;
        }
        canvas.save();

        // Only hidden, settled stickers are drawn here; each is placed at its position and then
        // scaled and rotated about its pivot in view coordinates.
        for (final IMGSticker sticker : mBackStickers) {
            if (!sticker.isShowing()) {
                float cx = sticker.getX() + sticker.getPivotX();
                float cy = sticker.getY() + sticker.getPivotY();

                canvas.save();

                M.setTranslate(sticker.getX(), sticker.getY());
                M.postScale(sticker.getScale(), sticker.getScale(), cx, cy);
                M.postRotate(sticker.getRotation(), cx, cy);
                canvas.concat(M);

                sticker.onSticker(canvas);
                canvas.restore();
            }
        }

        canvas.restore();
    }

    public void onDrawShade(final Canvas canvas) {
        if (mMode == IMGMode.CROP && isSteady) {
            mShade.setFillType(Path.FillType.WINDING);
            mShade.reset();
            // The outer rectangle is two pixels larger than the frame and clockwise; the crop
            // rectangle runs counter-clockwise, so under WINDING fill they cancel and only the
            // area outside the crop is darkened.
            mShade.addRect(mFrame.left - 2, mFrame.top - 2, mFrame.right + 2,
                    mFrame.bottom + 2, Path.Direction.CW);
            mShade.addRect(mClipFrame, Path.Direction.CCW);
            canvas.drawPath(mShade, mShadePaint);
        }
    }

    public void onDrawClip(final Canvas canvas) {
        mClipWin.onDraw(canvas);
    }

    public void onTouchDown(final float x, final float y) {
        // Marking the image as moving hides the crop shade until onSteady.
        isSteady = false;
        moveToBackground(mForeSticker);

        if (mMode == IMGMode.CROP) {
            // Records which crop handle, if any, the touch started on, for onScroll.
            mAnchor = mClipWin.getAnchor(x, y);
        }
    }

    public void onTouchUp(final float x, final float y) {
        if (mAnchor != null) {
            mAnchor = null;
        }
    }

    public void onSteady() {
        isSteady = true;
        onClipHoming();
    }

    /**
     * Only in crop mode with a handle grabbed: moves the handle, then returns a homing that fills
     * the moved window frame with the rotated image frame; otherwise returns null.
     */
    public IMGHoming onScroll(final float x, final float y, final float dx,
                              final float dy) {
    	IMGHoming homing = null;
        if (mMode == IMGMode.CROP && mAnchor != null) {
            mClipWin.onScroll(mAnchor, dx, dy);

            final RectF frame = new RectF();
            M.setRotate(getRotate(), mClipFrame.centerX(),
                    mClipFrame.centerY());
            M.mapRect(frame, mFrame);
            final RectF winFrame = mClipWin.getOffsetFrame(x, y);

            homing = new IMGHoming(x, y, getScale(), getTargetRotate());
            homing.rConcat(IMGUtils.fillHoming(winFrame, frame, mClipFrame.centerX(), mClipFrame.centerY()));
        }
        return homing;
    }

    public float getTargetRotate() {
        return mTargetRotate;
    }

    public void setTargetRotate(final float targetRotate) {
        mTargetRotate = targetRotate;
    }

    public float getRotate() {
        return mRotate;
    }

    public void setRotate(final float rotate) {
        mRotate = rotate;
    }

    public float getFlip() {
        return mFlip;
    }

    public void flip() {
        mFlip = -mFlip;

        M.setScale(getFlip(), 1f);
        // The mirrored target is rebuilt from the current image, with a negative x scale flipping
        // it horizontally.
        mTargetImage = Bitmap.createBitmap(mCurrentImage, 0, 0,
                mCurrentImage.getWidth(), mCurrentImage.getHeight(),
                M, true);
    }

    public void rotate(final int degrees) {
        // Snaps to the nearest multiple of 90: a current 30 plus 90 gives 120/90 = 1.33, rounded
        // to 1, so 90.
        mTargetRotate = Math.round((mRotate + degrees) / 90F) * 90;
        mClipWin.reset(mClipFrame, getTargetRotate());
    }

    public float getScale() {
        // For example a frame 540 wide over a 1080-pixel bitmap gives 0.5.
        return mFrame.width() / (mCurrentImage.getWidth() * 1F);
    }

    public void setScale(final float scale) {
        setScale(scale, mClipFrame.centerX(), mClipFrame.centerY());
    }

    public void setScale(final float scale, final float poX, final float poY) {
        // Turns an absolute scale into a relative factor: target 1 at current 0.5 passes 2 to
        // onScale.
        onScale(scale / getScale(), poX, poY);
    }

    public void onScaleBegin() {
    }

    public void onScale(float s, final float poX, final float poY) {
        if (s == 1F) {
            return;
        }

        if (Math.max(mClipFrame.width(), mClipFrame.height()) >= MAX_SCALE_SIZE
                || Math.min(mClipFrame.width(), mClipFrame.height()) <= MIN_SCALE_SIZE) {
            // Moves the factor halfway toward 1: 1.2 becomes 1.1 and 0.8 becomes 0.9.
            s += (1F - s) / 2F;
        }

        if (getScale() * s >= MAX_SCALE) {
            return;
        }

        M.setScale(s, s, poX, poY);
        M.mapRect(mFrame);
        M.mapRect(mClipFrame);

        // Keeps the crop inside the image after scaling.
        if (!mFrame.contains(mClipFrame)) {
            mClipFrame.intersect(mFrame);
        }

        // Back stickers scale with the image: each frame is mapped, the sticker scale multiplied,
        // and its position shifted by how far the mapped frame centre moved from the old pivot
        // centre.
        for (final IMGSticker sticker : mBackStickers) {
            M.mapRect(sticker.getFrame());
            float cx = sticker.getX() + sticker.getPivotX();
            float cy = sticker.getY() + sticker.getPivotY();
            sticker.addScale(s);
            sticker.setX(sticker.getX() + sticker.getFrame().centerX() - cx);
            sticker.setY(sticker.getY() + sticker.getFrame().centerY() - cy);
        }
    }

    public void onScaleEnd() {
    }

    public void onHomingStart(final boolean canceled) {
        isAnimCanceled = false;
    }

    public void onHoming(final float fraction) {
        mClipWin.homing(fraction);
    }

    public boolean onHomingEnd(final float offsetX, final float offsetY,
                               final boolean clip) {
        if (mMode == IMGMode.CROP) {
            // In crop mode it reports true unless the animation was cancelled, then leaves the
            // window in clipping state.
            final boolean onHomingEnd = !isAnimCanceled;
            mClipWin.setHoming(false);
            mClipWin.setClipping(true);
            mClipWin.setResetting(false);
            return onHomingEnd;
        }

        return false;
    }

    public void onHomingCancel(final boolean clip) {
        isAnimCanceled = true;
    }

    public void release() {
        // Recycles only the current image and never the shared placeholder.
        if (mCurrentImage != null && mCurrentImage != DEFAULT_IMAGE && !mCurrentImage.isRecycled()) {
            mCurrentImage.recycle();
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
