/*
 * Hosts the photo editor: it wires an ActionImageView canvas to a crop overlay, a text sticker
 * layer, a text editor, and color and mosaic-size pickers, then switches between brush, mosaic,
 * text, crop and rotate modes from clicks. Every mode switch first calls resetModeViews, which
 * hides all panels, drops uncommitted text and returns the canvas to mode 0, and most switches are
 * ignored while the canvas is busy. The image loads once, on the first window focus gain, after
 * the workspace height is fixed. Results leave as local broadcasts on the action passed in the
 * intent: a done broadcast carries the original and current paths, and a cancel broadcast carries
 * the original path.
 */
package com.alibaba.mobileim.kit.photodeal;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.mobileim.kit.photodeal.widget.ColorPickBox;
import com.alibaba.mobileim.kit.photodeal.widget.CropImageView;
import com.alibaba.mobileim.kit.photodeal.widget.DealCommitDialogFragment;
import com.alibaba.mobileim.kit.photodeal.widget.EditTextActionLayout;
import com.alibaba.mobileim.kit.photodeal.widget.MasicSizePickBox;
import com.alibaba.mobileim.kit.photodeal.widget.StickerView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import unnamed.ColorRes;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.FinishWatcher;
import unnamed.IdRes;
import unnamed.ImageLoadThread;
import unnamed.LayoutRes;
import unnamed.ServiceLocator;
import unnamed.StringRes;
import unnamed.StringUtils;
import unnamed.TextAction;
import unnamed.TextSticker;

public class PhotoDealActivity extends FragmentActivity implements View.OnClickListener, DealCommitDialogFragment.OnDealCommitListener, CropImageView.OnCropActiveListener, NotifyLinkedList.OperateListener {

    /**
     * Read from the photo_edit_notify_action extra; sendCancelBroadcast sends nothing when this is
     * empty or null.
     */
    public String notifyAction;

    /**
     * Echoed back unchanged as edit_picture_tag in both the done and cancel broadcasts, and left
     * out when null.
     */
    public Serializable editPictureTag;

    /**
     * Same value as the neutral mode that resetModeViews and the send button put the canvas in.
     */
    public static final int DEFAULT_MODE =  0;
    private static final String INTENT_KEY_PIC_PATH = "intent_key_pic_path";
    public static final String INTENT_KEY_PHOTO_DEAL_COMPETE_CUSTOM = "intent_key_photo_deal_compete_custom";

    /**
     * When true, onDestroy deletes the file at picPath; launch always passes false, so only a
     * caller building its own intent gets the file deleted.
     */
    public boolean competeCustom;
    public String picPath;

    public String initialPath = "";

    public FrameLayout workSpace;
    public CropImageView cropImageView;
    public ActionImageView mainImage;
    public EditTextActionLayout editTextLayout;
    public ImageButton backButton;
    public TextView cancelButton;
    public TextView sendButton;
    public StickerView stickerView;
    public ImageButton penButton;
    public ImageButton mosaicButton;
    public ImageButton textButton;
    public ImageButton cropButton;
    public TextView titleText;
    public ColorPickBox brushColorPickBox;
    public ColorPickBox textColorPickBox;
    public MasicSizePickBox masicSizePickBox;
    public LinearLayout rotateAnglePickBox;
    public ImageButton rotateAntiClockwiseButton;
    public ImageButton rotateClockwiseButton;
    public RelativeLayout progressLayout;
    /**
     * Cleared by the first focus gain that sizes the workspace, so sizing and image loading run at
     * most once per activity instance.
     */
    public boolean layoutPending = true;

    /**
     * Reused on every crop commit and reset before each use, so earlier scales do not compound.
     */
    public Matrix scaleMatrix = new Matrix();

    /**
     * Returns quietly for a null activity or an empty path, so no editor opens without an image.
     */
    public static void launch(Activity activity_, String picPath_) {
        if (activity_ == null) {
            return;
        }
        if (TextUtils.isEmpty(picPath_)) {
            return;
        }
        Intent intent = new Intent(activity_, PhotoDealActivity.class);
        intent.putExtra(INTENT_KEY_PIC_PATH, picPath_);
        intent.putExtra(INTENT_KEY_PHOTO_DEAL_COMPETE_CUSTOM, false);
        activity_.startActivity(intent);
    }

    /**
     * Throws a NullPointerException before the context is attached if the service locator has no
     * provider.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        Objects.requireNonNull(ServiceLocator.getInstance().getProvider());
        super.attachBaseContext(newBase);
    }

    /**
     * Marks the canvas incomplete before closing; any exception from either step is printed and
     * swallowed, so finish never throws to its caller.
     */
    @Override
    public void finish() {
        try {
            if (mainImage != null) {
                mainImage.setComplete(false);
            }
            super.finish();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Back takes the same exit path as the cancel button, so a user with recorded edits sees the
     * confirm dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Dispatches on view id; every click listener set in onCreate points here.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.deal_pen) {
            enterBrushMode();
        } else if (id == IdRes.deal_pix) {
            // Mosaic is mode 2; as with the other mode buttons, the click is ignored while the
            // canvas is busy.
            if (mainImage.isIdle()) {
                resetModeViews();
                mainImage.setCropIng(false);
                mosaicButton.setSelected(true);
                titleText.setText(getString(StringRes.dt_photo_mosaic));
                masicSizePickBox.setVisibility(View.VISIBLE);
                mainImage.setMode(2);
                mainImage.invalidate();
            }
        } else if (id == IdRes.deal_crop) {
            enterCropMode();
        } else if(id== IdRes.rotate_clockwise) {
            // Clockwise adds 90 to the current angle without wrapping: from 0 the target is 90,
            // and four clicks reach 360.
            float gapAngle = 90;
            float nextAngle = mainImage.rotateAngle + gapAngle;
            final CropImageView cropImageView_Final = cropImageView;
            StickerView stickerView_Final = stickerView;

            ActionImageView actionImageView = mainImage;
            // The busy check comes after the target angle is computed but before any state
            // changes, so a click during work has no effect.
            if (!actionImageView.isIdle()) {
                return;
            }
            actionImageView.setMode(5);
            actionImageView.rotateImage(nextAngle, cropImageView_Final, stickerView_Final);
            // onClick runs on the UI thread, so runOnUiThread runs this at once and hides any
            // visible progress layout before the click returns.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressLayout!= null && progressLayout.getVisibility() == View.VISIBLE) {
                        progressLayout.setVisibility(View.GONE);
                    }
                }
            });
        } else if(id== IdRes.rotate_anticlockwise) {
            // Anticlockwise adds 270, a quarter turn back modulo 360: from 0 the target is 270,
            // and from 90 it is 360.
            float gapAngle = 270;
            float nextAngle = mainImage.rotateAngle + gapAngle;
            final CropImageView cropImageView_Final = cropImageView;
            StickerView stickerView_Final = stickerView;

            ActionImageView actionImageView = mainImage;
            if (!actionImageView.isIdle()) {
                return;
            }
            actionImageView.setMode(5);
            actionImageView.rotateImage(nextAngle, cropImageView_Final, stickerView_Final);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressLayout!= null && progressLayout.getVisibility() == View.VISIBLE) {
                        progressLayout.setVisibility(View.GONE);
                    }
                }
            });
        } else if (id == IdRes.deal_text) {
            // Text is mode 3; the canvas stays disabled while the sticker layer and text color
            // picker are shown, and resetModeViews enables it again.
            if (mainImage.isIdle()) {
                resetModeViews();
                mainImage.setCropIng(false);
                textButton.setSelected(true);
                titleText.setText(getString(StringRes.dt_photo_text));
                mainImage.setMode(3);
                stickerView.setVisibility(View.VISIBLE);
                textColorPickBox.setVisibility(View.VISIBLE);
                mainImage.setEnabled(false);
                mainImage.invalidate();
            }
        } else if (id == IdRes.send_button) {
            // Outside mode 4, send commits the edit: resetModeViews drops uncommitted text, the
            // canvas returns to mode 0, and the result is broadcast.
            if(mainImage.getMode() != 4) {
                resetModeViews();
                mainImage.setCropIng(false);
                progressLayout.setVisibility(View.VISIBLE);
                // The watcher handed to the canvas through setFinishWatcher gets a fresh one-count
                // latch before the redraw is requested.
                finishWatcher.latch = new CountDownLatch(1);
                // 如果是文字添加界面，点击完成，退出文字界面后，需要重新绘制
                mainImage.setMode(0);
                mainImage.postInvalidate();
                // Runs immediately on the UI thread, and progressLayout was made visible just
                // above, so the check passes; the activity finishes and broadcasts picPath
                // together with the canvas's current path.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressLayout!= null && progressLayout.getVisibility() == View.VISIBLE) {
                            progressLayout.setVisibility(View.GONE);
                            finish();

                            Intent intent = new Intent(notifyAction);
                            intent.putExtra("intent_key_original_path", picPath);
                            intent.putExtra("intent_key_current_path", mainImage.getImagePath());
                            intent.putExtra("edit_picture_done", true);
                            if(editPictureTag != null) {
                                intent.putExtra("edit_picture_tag", editPictureTag);
                            }
                            LocalBroadcastManager.getInstance(PhotoDealActivity.this).sendBroadcast(intent);
                        }
                    }
                });
            } else if(mainImage.isIdle() && cropImageView.activated) {
                // 点击后，进行裁剪处理
                cropImageView.activated = false;
                // In mode 4 with an active overlay, send applies the crop instead of finishing,
                // then shows the overlay again; activated is cleared first so a second click is
                // ignored.
                RectF roate_rect = cropImageView.getCropRect();

                // Enlarges the overlay's rectangle by a fixed factor about half the canvas center
                // before applying it; for a center of 400,300 the pivot is 200,150.
                scaleMatrix.reset();
                scaleMatrix.postScale(1.110223f, 1.110223f, mainImage.centerX/2, mainImage.centerY/2);
                scaleMatrix.mapRect(roate_rect);
                mainImage.applyCropRect(roate_rect);

                mainImage.setMode(0);
                cropImageView.setVisibility(View.GONE);

                sendButton.setText(getString(StringRes.dt_photo_done));
                // enterCropMode followed by resetModeViews leaves mode 0 with every panel hidden,
                // so the lines below re-select the crop button and show the overlay and rotate
                // buttons by hand.
                enterCropMode();
                resetModeViews();

                cropImageView.activated = false;
                cropButton.setSelected(true);
                // Maps the applied rectangle back through the canvas before re-arming the overlay
                // with it.
                roate_rect = mainImage.mapCropRect(roate_rect);
                cropImageView.applyCropRect(roate_rect, -1);
                cropImageView.setVisibility(View.VISIBLE);
                rotateAnglePickBox.setVisibility(View.VISIBLE);
            }
        } else if (id == IdRes.cancel_button) {
            showExitDialog();
        } else if (id == IdRes.back_btn) {
            // Undo runs only while the canvas is idle.
            if (mainImage.isIdle()) {
                mainImage.undo();
                cropImageView.getVisibility();
            }
        }
    }

    /**
     * Shared with the canvas in onCreate; the send branch replaces its latch before each commit.
     */
    public FinishWatcher finishWatcher = new FinishWatcher();

    /**
     * The no-title feature is requested before super.onCreate and setContentView because Android
     * rejects window features once content exists. An empty path finishes before any view lookup,
     * which leaves the view fields null; finish, onDestroy and onWindowFocusChanged all null-check
     * mainImage.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        StringUtils.trace();
        setContentView(LayoutRes.aliwx_photo_deal_activity_v2);
        String picPath_ = getIntent().getStringExtra(INTENT_KEY_PIC_PATH);
        initialPath = picPath_;
        picPath = picPath_;
        if (TextUtils.isEmpty(picPath)) {
            finish();
            return;
        }
        competeCustom = getIntent().getBooleanExtra(INTENT_KEY_PHOTO_DEAL_COMPETE_CUSTOM, false);
        notifyAction = getIntent().getStringExtra("photo_edit_notify_action");
        editPictureTag = getIntent().getSerializableExtra("edit_picture_tag");
        textColorPickBox = (ColorPickBox) findViewById(IdRes.text_color_pick_box);
        RelativeLayout noPicPartLayout = (RelativeLayout) findViewById(IdRes.no_pic_part_layout);
        workSpace = (FrameLayout) findViewById(IdRes.work_space);
        brushColorPickBox = (ColorPickBox) findViewById(IdRes.color_pick_box);
        cropImageView = (CropImageView) findViewById(IdRes.crop);
        mainImage = (ActionImageView) findViewById(IdRes.main_image);
        editTextLayout = (EditTextActionLayout) findViewById(IdRes.edit);
        stickerView = (StickerView) findViewById(IdRes.stick);
        cancelButton = (TextView) findViewById(IdRes.cancel_button);
        cancelButton.setTextColor(getResources().getColorStateList(ColorRes.selector_theme_text_color));    //设置一下cancel字的颜色
        sendButton = (TextView) findViewById(IdRes.send_button);
        sendButton.setTextColor(getResources().getColorStateList(ColorRes.selector_theme_text_color));       //设置字的颜色
        penButton = (ImageButton) findViewById(IdRes.deal_pen);
        mosaicButton = (ImageButton) findViewById(IdRes.deal_pix);
        textButton = (ImageButton) findViewById(IdRes.deal_text);
        cropButton = (ImageButton) findViewById(IdRes.deal_crop);
        titleText = (TextView) findViewById(IdRes.title_text);
        masicSizePickBox = (MasicSizePickBox) findViewById(IdRes.masic_size_pick_box);
        rotateAnglePickBox = (LinearLayout) findViewById(IdRes.rotate_angle_pick_box);
        rotateAntiClockwiseButton = (ImageButton) findViewById(IdRes.rotate_anticlockwise);
        rotateClockwiseButton = (ImageButton) findViewById(IdRes.rotate_clockwise);
        progressLayout = (RelativeLayout) findViewById(IdRes.progress_layout);
        backButton = (ImageButton) findViewById(IdRes.back_btn);

        // Cross-wires the parts: the canvas, sticker layer, text editor and crop view register as
        // each other's listeners, and this activity listens for crop activation and for changes to
        // the canvas's action list.
        mainImage.setFinishWatcher(finishWatcher);
        mainImage.setmBackTextActionListener(stickerView);
        stickerView.setmTextsControlListener(mainImage);
        stickerView.setmBeginAddTextListener(editTextLayout);
        editTextLayout.setmStopAddTextListener(stickerView);
        mainImage.setmCropActionListener(stickerView);
        mainImage.setmCropActionListener(cropImageView);
        mainImage.setmTextActionCacheQuery(stickerView);
        stickerView.setmCurrentRotateRectQuery(mainImage);

        // Brush colors go to the canvas, text colors go to both the sticker layer and the text
        // editor, and mosaic sizes go to the canvas.
        brushColorPickBox.listeners.add(mainImage);
        textColorPickBox.listeners.add(stickerView);
        textColorPickBox.listeners.add(editTextLayout);
        masicSizePickBox.listeners.add(mainImage);
        cropImageView.setmCropActiveListener(this);
        mainImage.setLinkedListOperateListner(this);

        // Both pickers get the same ten colors.
        ArrayList<String> colors = new ArrayList<>();
        colors.add("#ffffff");
        colors.add("#141110");
        colors.add("#c8c22e");
        colors.add("#d08827");
        colors.add("#E5322C");
        colors.add("#c73c7d");
        colors.add("#842ec5");
        colors.add("#2f3cc8");
        colors.add("#2eabc7");
        colors.add("#2ac83e");
        brushColorPickBox.setColors(colors);
        textColorPickBox.setColors(colors);

        // Adds five mosaic sizes, then sets up the picker's paint as an anti-aliased stroke in the
        // picker's own color and width before setSizes reads the list.
        Integer[] sizes = {15, 30, 45, 60, 75};
        masicSizePickBox.sizes.addAll(Arrays.asList(sizes));
        masicSizePickBox.paint.setColor(masicSizePickBox.strokeColor);
        masicSizePickBox.paint.setStyle(Paint.Style.STROKE);
        masicSizePickBox.paint.setStrokeWidth(masicSizePickBox.strokeWidth);
        masicSizePickBox.paint.setAntiAlias(true);
        masicSizePickBox.paint.setDither(true);
        masicSizePickBox.setSizes(masicSizePickBox.sizes);

        penButton.setOnClickListener(this);
        mosaicButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        rotateAntiClockwiseButton.setOnClickListener(this);
        rotateClockwiseButton.setOnClickListener(this);
    }


    /**
     * Marks the canvas incomplete, deletes the source file only for custom launches, and releases
     * the canvas after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        StringUtils.trace();
        if (mainImage != null) {
            mainImage.setComplete(false);
        }
        //判断是否删除文件
        if(competeCustom && !TextUtils.isEmpty(picPath)) {
            File imgFile = new File(picPath);
            if (imgFile.exists() && imgFile.delete()) {
                StringUtils.trace();
            }
        }
        super.onDestroy();
        StringUtils.trace();
        if (mainImage != null) {
            mainImage.release();
        }
    }

    /**
     * Runs the one-time sizing and load only on focus gain, and only while the canvas is not idle.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(!hasFocus) // 失去焦点
            return;

        if(mainImage == null || mainImage.isIdle()) {
            return;
        }
        if (layoutPending) {
            layoutPending = false;
            ViewGroup.LayoutParams wsLp = workSpace.getLayoutParams();
            // The workspace height is its measured height minus the bottom bar dimension, rounded
            // down to an even number by integer halving: 1001 becomes 1000, and 1000 stays 1000.
            wsLp.height = workSpace.getMeasuredHeight()
                    - getResources().getDimensionPixelSize(DimenRes.aliwx_photo_deal_no_pic_part_layout_height);
            wsLp.height = (wsLp.height / 2) * 2;
            workSpace.setLayoutParams(wsLp);

            ViewGroup.LayoutParams miLp = mainImage.getLayoutParams();
            miLp.height = wsLp.height;
            mainImage.setLayoutParams(miLp);

            // Image loading starts on a new thread only after both heights are set.
            new ImageLoadThread(this)
                    .start();
        }
    }

    /**
     * With no recorded actions, the activity closes and sends the cancel broadcast without asking.
     */
    public final void showExitDialog() {
        StringUtils.trace();
        if (mainImage.getActionsCount() == 0) {
            finish();
            sendCancelBroadcast();
            return;
        }
        // Removes any dialog already shown under the same tag in the same transaction, so at most
        // one exit dialog is on screen; the listener is set on the new instance after show.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment fragment = getFragmentManager().
                findFragmentByTag("dialogFragment");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        DealCommitDialogFragment dialogFragment = new DealCommitDialogFragment();
        dialogFragment.show(transaction, "dialogFragment");
        dialogFragment.listener = this;
    }

    /**
     * Crop is switched on with setCropIng(true) after resetModeViews has put the canvas in mode 0;
     * the overlay starts from the canvas's current rotated rectangle.
     */
    public final void enterCropMode() {
        if (!mainImage.isIdle()) {
            return;
        }
        resetModeViews();
        cropImageView.activated = false;
        cropButton.setSelected(true);
        mainImage.setCropIng(true);
        titleText.setText(getString(StringRes.dt_photo_cut));
        cropImageView.applyCropRect(mainImage.getRealCurrentRotateRectF(), -1);
        cropImageView.setVisibility(View.VISIBLE);
        rotateAnglePickBox.setVisibility(View.VISIBLE);
        mainImage.invalidate();
    }

    /**
     * Brush is mode 1, with the brush color picker shown.
     */
    public final void enterBrushMode() {
        if (!mainImage.isIdle()) {
            return;
        }
        resetModeViews();
        mainImage.setCropIng(false);
        penButton.setSelected(true);
        titleText.setText(getString(StringRes.dt_photo_brush));
        brushColorPickBox.setVisibility(View.VISIBLE);
        mainImage.setMode(1);
        mainImage.invalidate();
    }

    /**
     * Sends edit_picture_cancel with the original path, plus the tag if one exists.
     */
    public final void sendCancelBroadcast() {
        if(!TextUtils.isEmpty(notifyAction)) {
            Intent intent = new Intent(notifyAction);
            intent.putExtra("edit_picture_cancel", true);
            intent.putExtra("intent_key_original_path", picPath);
            if(editPictureTag != null) {
                intent.putExtra("edit_picture_tag", editPictureTag);
            }
            LocalBroadcastManager.getInstance(PhotoDealActivity.this).sendBroadcast(intent);
        }
    }

    /**
     * The mode 3 check must come before the final setMode(0), or text editing would never be
     * stopped.
     */
    public final void resetModeViews() {
        sendButton.setText(getString(StringRes.dt_photo_done));

        penButton.setSelected(false);
        mosaicButton.setSelected(false);
        textButton.setSelected(false);
        cropButton.setSelected(false);

        stickerView.setVisibility(View.GONE);
        cropImageView.setVisibility(View.GONE);
        mainImage.setEnabled(true);
        brushColorPickBox.setVisibility(View.GONE);
        textColorPickBox.setVisibility(View.GONE);
        rotateAnglePickBox.setVisibility(View.GONE);
        masicSizePickBox.setVisibility(View.GONE);

        //EditText 相关的清理
        if(mainImage.getMode() == 3) {
            editTextLayout.stopEditing();
            stickerView.setVisibility(View.GONE);
        }

        // 移除未确认的文字操作
        StickerView stickerView_ = stickerView;
        // Removes uncommitted stickers from both the live and cached maps through their iterators,
        // so removal during the walk does not break iteration.
        ActionImageView actionImageView_ = mainImage;

        stickerView_.selectedText = null;
        stickerView_.editingText = null;
        // The actions are gathered into a set, so an action found in both maps is passed once, in
        // a single removeActions call.
        HashSet<TextAction> set = new HashSet<>();
        Iterator<TextSticker> iter0 = stickerView_.textStickers.values().iterator();
        while(iter0.hasNext()) {
            TextSticker jin = iter0.next();
            if(jin.committed)
                continue;
            iter0.remove();
            set.add(jin.action);
        }
        Iterator<TextSticker> iter1 = stickerView_.cachedTextStickers.values().iterator();
        while(iter1.hasNext()) {
            TextSticker jin = iter1.next();
            if(jin.committed)
                continue;
            iter1.remove();
            set.add(jin.action);
        }
        actionImageView_.removeActions(set);

        mainImage.setMode(0);
    }

    /**
     * Shows the pressed drawable when there is nothing to undo and the normal one otherwise;
     * NotifyLinkedList calls this after each removal it reports.
     */
    public void updateBackButton() {
        if (mainImage.getActionsCount() == 0) {
            backButton.setImageResource(DrawableRes.aliwx_photo_deal_back_btn_press);
        } else {
            backButton.setImageResource(DrawableRes.aliwx_photo_deal_back_btn);
        }
    }
}
