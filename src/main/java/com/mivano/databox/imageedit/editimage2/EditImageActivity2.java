/*
 * Runs a full-screen image editor whose tools (doodle, text, mosaic, crop, adjust) all act on one
 * IMGView. The image file path, output path and a local-source flag come from the launching
 * Intent, and the image is decoded by LoadImageTask. The decoded bitmap comes back through an
 * EventBus LoadImageEvent, so the activity registers on the bus before the load starts. Picking a
 * tool sets the view's mode and swaps that tool's content layout into a shared popup container.
 * Save and back either commit or cancel the open tool, or, with no tool open, finish the edit.
 */
package com.mivano.databox.imageedit.editimage2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mivano.common.activity.BaseActivity;
import com.mivano.common.spm.SpmUtil;
import com.mivano.common.util.FileUtil;
import com.mivano.databox.imageedit.R;
import com.mivano.databox.imageedit.databinding.ActivityImageEdit2Binding;
import com.mivano.databox.imageedit.databinding.EditImageHeaderBinding;
import com.mivano.databox.imageedit.databinding.ImageEditOptLayoutBinding;
import com.mivano.databox.imageedit.databinding.LayoutAdjustContentBinding;
import com.mivano.databox.imageedit.databinding.LayoutCropContentBinding;
import com.mivano.databox.imageedit.databinding.LayoutDoodleContentBinding;
import com.mivano.databox.imageedit.databinding.LayoutMosaicContentBinding;
import com.mivano.databox.imageedit.editimage2.event.LoadImageEvent;
import com.mivano.databox.imageedit.editimage2.event.SaveEditImageEvent;
import com.mivano.databox.imageedit.editimage2.event.ShowHideEvent;
import com.mivano.databox.imageedit.editimage2.event.TextDialogEvent;
import com.mivano.databox.imageedit.editimage2.img.IMGMode;
import com.mivano.databox.imageedit.editimage2.img.IMGText;
import com.mivano.databox.imageedit.editimage2.task.LoadImageTask;
import com.mivano.databox.imageedit.editimage2.task.SaveImageTask;
import com.mivano.databox.imageedit.editimage2.view.IMGView;
import com.mivano.databox.imageedit.editimage2.view.TextEditDialog;
import com.mivano.databox.imageedit.utils.GPUImageUtils;
import com.mivano.databox.library.widgets.CustomToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every button and as the text dialog's callback, so most input
 * runs through onClick and onText.
 */
public class EditImageActivity2 extends BaseActivity implements View.OnClickListener, TextEditDialog.Callback {

    /**
     * Intent extra key for the path of the image to edit.
     */
    public static final String FILE_PATH = "file_path";

    /**
     * Intent extra key for the path that SaveImageTask writes the result to.
     */
    public static final String EXTRA_OUTPUT = "extra_output";

    /**
     * Intent extra key for the local-source flag; a missing extra reads as true.
     */
    public static final String IS_FROM_LOCAL = "is_from_local";

    /**
     * Root binding of the activity layout; the option bar and header are bound from views inside
     * it.
     */
    public ActivityImageEdit2Binding activityImageEdit2Binding;

    public ImageEditOptLayoutBinding imageEditOptLayoutBinding;

    public EditImageHeaderBinding editImageHeaderBinding;

    /**
     * Each of these four tool content bindings is inflated once with no parent and is attached to
     * the popup container only while its tool is open.
     */
    public LayoutCropContentBinding layoutCropContentBinding;

    public LayoutAdjustContentBinding layoutAdjustContentBinding;

    public LayoutDoodleContentBinding layoutDoodleContentBinding;

    public LayoutMosaicContentBinding layoutMosaicContentBinding;

    public IMGView mImgView; // 图像显示控件

    public LoadImageTask mLoadImageTask;

    public TextEditDialog mTextDialog;

    public String filePath; // 待编辑图像地址

    public String saveFilePath;

    /**
     * When false, deleteOriginFile removes the file at filePath as the editor leaves through
     * cancel, save or a failed load.
     */
    public Boolean isFromLocal;

    /**
     * Set only when a tool is committed through the save button; it decides whether saveImage logs
     * a save click.
     */
    public Boolean isEdited = false;

    public SaveImageTask mSaveImageTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // fullScreen has to run before setContentView, because Android requires
        // requestWindowFeature to be called before any content is set.
        super.onCreate(savedInstanceState);
        fullScreen();
        activityImageEdit2Binding = ActivityImageEdit2Binding.inflate(getLayoutInflater());
        setContentView(activityImageEdit2Binding.getRoot());
        // Bindings and the EventBus registration must exist before getData starts the load,
        // because the result arrives as an event that uses mImgView.
        initBinding();
        getData();
        // Listeners are wired last, because they reference the content bindings that initBinding
        // creates.
        initEvent();
    }

    /**
     * 全屏
     */
    public final void fullScreen() {
        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initBinding, so the destroyed activity stops receiving
        // load, dialog and visibility events.
        EventBus.getDefault().unregister(this);
        // Requests cancellation of any load or save that is still running, so it does not keep
        // working for an activity that is gone.
        if (mLoadImageTask != null) {
            mLoadImageTask.cancel(true);
        }
        if (mSaveImageTask != null) {
            mSaveImageTask.cancel(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the header back button: it closes the open tool, or leaves the editor
        // when no tool is open.
        onCancelClick();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initEvent() {
        imageEditOptLayoutBinding.llDoodle.setOnClickListener(this);
        imageEditOptLayoutBinding.llText.setOnClickListener(this);
        imageEditOptLayoutBinding.llMosaic.setOnClickListener(this);
        imageEditOptLayoutBinding.llCrop.setOnClickListener(this);
        imageEditOptLayoutBinding.llAdjust.setOnClickListener(this);

        editImageHeaderBinding.backBtn.setOnClickListener(this);
        editImageHeaderBinding.saveBtn.setOnClickListener(this);

        // The doodle, mosaic and adjust layouts reuse the same view ids for undo, redo, eraser and
        // pencil, so onClick routes these by id and then acts on the current mode.
        layoutDoodleContentBinding.eraserSelector.setOnClickListener(this);
        layoutDoodleContentBinding.pencilSelector.setOnClickListener(this);
        layoutDoodleContentBinding.adjustLeft.setOnClickListener(this);
        layoutDoodleContentBinding.adjustRight.setOnClickListener(this);
        // Choosing a colour goes through setPaintColor, which also switches the tool back from
        // eraser to pencil.
        layoutDoodleContentBinding.colorPickBar.mColorPickerAdapter.setOnColorChangeListener(this::setPaintColor);
        // The before/after button is handled with press and release rather than a click, so the
        // comparison shows only while the finger is down.
        layoutDoodleContentBinding.adjustBeforeAfter.setOnTouchListener(
                contrastTouchListener(() -> mImgView.onDoodleBeforeAfterDown(), () -> mImgView.onDoodleBeforeAfterUp()));

        layoutMosaicContentBinding.eraserSelector.setOnClickListener(this);
        layoutMosaicContentBinding.pencilSelector.setOnClickListener(this);
        layoutMosaicContentBinding.adjustLeft.setOnClickListener(this);
        layoutMosaicContentBinding.adjustRight.setOnClickListener(this);
        layoutMosaicContentBinding.adjustBeforeAfter.setOnTouchListener(
                contrastTouchListener(() -> mImgView.onMosaicBeforeAfterDown(), () -> mImgView.onMosaicBeforeAfterUp()));

        layoutCropContentBinding.cropRotate90.setOnClickListener(this);
        layoutCropContentBinding.cropFlip.setOnClickListener(this);
        layoutCropContentBinding.cropRestore.setOnClickListener(this);

        layoutAdjustContentBinding.adjustLeft.setOnClickListener(this);
        layoutAdjustContentBinding.adjustRight.setOnClickListener(this);
        layoutAdjustContentBinding.adjustBrightness.setOnClickListener(this);
        layoutAdjustContentBinding.adjustSharpen.setOnClickListener(this);
        layoutAdjustContentBinding.adjustSaturation.setOnClickListener(this);
        layoutAdjustContentBinding.adjustContrast.setOnClickListener(this);
        layoutAdjustContentBinding.adjustBeforeAfter.setOnTouchListener(
                contrastTouchListener(() -> mImgView.onAdjustBeforeAfterDown(), () -> mImgView.onAdjustBeforeAfterUp()));
    }

    public final void initBinding() {
        mImgView = findViewById(R.id.image_canvas);
        // Registering here, before getData, makes sure the LoadImageEvent subscriber is active
        // when the load task reports back.
        EventBus.getDefault().register(this);
        imageEditOptLayoutBinding = ImageEditOptLayoutBinding.bind(activityImageEdit2Binding.getRoot().findViewById(R.id.layout_edit_opt_layout));
        // The header binding is looked up inside the option layout's root, not directly inside the
        // activity root.
        editImageHeaderBinding = EditImageHeaderBinding.bind(imageEditOptLayoutBinding.getRoot().findViewById(R.id.edit_image_header));
        // These layouts are inflated without a parent; updateModeUI adds them to the popup
        // container on demand.
        layoutCropContentBinding = LayoutCropContentBinding.inflate(getLayoutInflater());
        layoutAdjustContentBinding = LayoutAdjustContentBinding.inflate(getLayoutInflater());
        layoutDoodleContentBinding = LayoutDoodleContentBinding.inflate(getLayoutInflater());
        layoutMosaicContentBinding = LayoutMosaicContentBinding.inflate(getLayoutInflater());
    }

    public final void getData() {
        Intent intent = getIntent();
        // With no Intent there is nothing to load, so the editor shows a failure toast and closes
        // right away.
        if (null == intent) {
            CustomToast.showToast(R.string.load_image_fail_exception);
            deleteOriginFile();
            finish();
            return;
        }

        filePath = intent.getStringExtra(FILE_PATH);
        saveFilePath = intent.getStringExtra(EXTRA_OUTPUT);
        // Defaults to true, so a launch without this extra never deletes the source file.
        isFromLocal = intent.getBooleanExtra(IS_FROM_LOCAL, true);
        loadImage();
    }

    public void loadImage() {
        // An empty or missing path returns silently, leaving the editor open with no image loaded.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // Cancels any earlier load before starting another, so only the newest task's result is
        // expected.
        if (mLoadImageTask != null) {
            mLoadImageTask.cancel(true);
        }
        mLoadImageTask = new LoadImageTask(this);
        mLoadImageTask.execute(filePath);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_doodle) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_draw");
            onModeClick(IMGMode.DOODLE);
        } else if (id == R.id.ll_text) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_text");
            onTextModeClick();
            onModeClick(IMGMode.TEXT);
        } else if (id == R.id.ll_mosaic) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_mosaic");
            onModeClick(IMGMode.MOSAIC);
        } else if (id == R.id.ll_crop) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_crop");
            onModeClick(IMGMode.CROP);
        } else if (id == R.id.ll_adjust) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_adjustment");
            onAdjustClick();
            onModeClick(IMGMode.ADJUST);
        } else if (id == R.id.ll_blur) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_vague");
        } else if (v == editImageHeaderBinding.saveBtn) {
            onDoneClick();
        } else if (v == editImageHeaderBinding.backBtn) {
            onCancelClick();
        } else if (id == R.id.adjust_left) {
            onUndoClick();
        } else if (id == R.id.adjust_right) {
            onRedoClick();
        } else if (v == layoutCropContentBinding.cropRotate90) {
            onCropRotateClick();
        } else if (v == layoutCropContentBinding.cropFlip) {
            onCropFlipClick();
        } else if (v == layoutCropContentBinding.cropRestore) {
            onCropRestoreClick();
        } else if (id == R.id.eraser_selector) {
            onEraserClick(true);
        } else if (id == R.id.pencil_selector) {
            onEraserClick(false);
        } else if (v == layoutAdjustContentBinding.adjustBrightness) {
            GPUImageUtils.AdjustMode brightness = GPUImageUtils.AdjustMode.BRIGHTNESS;
            onAdjustModeClick(brightness);
            onSlideAdjustValue(brightness);
        } else if (v == layoutAdjustContentBinding.adjustSharpen) {
            GPUImageUtils.AdjustMode sharpen = GPUImageUtils.AdjustMode.SHARPEN;
            onAdjustModeClick(sharpen);
            onSlideAdjustValue(sharpen);
        } else if (v == layoutAdjustContentBinding.adjustSaturation) {
            GPUImageUtils.AdjustMode saturation = GPUImageUtils.AdjustMode.SATURATION;
            onAdjustModeClick(saturation);
            onSlideAdjustValue(saturation);
        } else if (v == layoutAdjustContentBinding.adjustContrast) {
            GPUImageUtils.AdjustMode contrast = GPUImageUtils.AdjustMode.CONTRAST;
            onAdjustModeClick(contrast);
            onSlideAdjustValue(contrast);
        }
    }

    /**
     * Has two roles: with no tool open it saves the final image; with a tool open it commits that
     * tool's changes and goes back to the main menu.
     */
    public final void onDoneClick() {
        if (mImgView.getMode() == IMGMode.NONE) {
            deleteOriginFile();
            saveImage();
        } else {
            // Marks that at least one tool was committed, so saveImage later logs the save click.
            isEdited = true;
            // Resets doodle and mosaic to pencil before committing, so the tool opens in pencil
            // mode the next time.
            if (mImgView.getMode() == IMGMode.DOODLE || mImgView.getMode() == IMGMode.MOSAIC) {
                onEraserClick(false);
            }
            // saveClick runs while the view is still in the tool's mode; recoverUI then sets the
            // mode to NONE.
            mImgView.saveClick();
            recoverUI();
        }
    }

    private void onCancelClick() {
        // With no tool open, back leaves the editor: it posts SaveEditImageEvent(false), removes a
        // non-local source and finishes.
        if (mImgView.getMode() == IMGMode.NONE) {
            EventBus.getDefault().post(new SaveEditImageEvent(false));
            deleteOriginFile();
            finish();
        } else {
            if (mImgView.getMode() == IMGMode.DOODLE || mImgView.getMode() == IMGMode.MOSAIC) {
                onEraserClick(false);
            }
            // Discards the open tool's changes through the view, then returns to the main menu.
            mImgView.cancelClick();
            recoverUI();
        }
    }

    /**
     * Reverses updateModeUI: text labels in place of icons in the header, mode NONE, popup hidden,
     * main menu shown and the default title.
     */
    public void recoverUI() {
        editImageHeaderBinding.backBtnText.setVisibility(View.VISIBLE);
        editImageHeaderBinding.saveBtnText.setVisibility(View.VISIBLE);
        editImageHeaderBinding.backBtnIcon.setVisibility(View.GONE);
        editImageHeaderBinding.saveBtnIcon.setVisibility(View.GONE);
        mImgView.setMode(IMGMode.NONE);
        imageEditOptLayoutBinding.popupContent.setVisibility(View.GONE);
        imageEditOptLayoutBinding.llMainMenu.setVisibility(View.VISIBLE);
        editImageHeaderBinding.headerTitle.setText(R.string.image_edit_header_title);
    }

    /**
     * Only a source not marked local is deleted; a local file is always left in place.
     */
    public final void deleteOriginFile() {
        if (!isFromLocal) {
            FileUtil.deleteFile(filePath);
        }
    }

    public final void saveImage() {
        if (isEdited) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_save_image");
        }

        // The bitmap is taken from the view on the calling thread, and only the write to
        // saveFilePath is handed to SaveImageTask.
        Bitmap result = mImgView.saveBitmap();
        mSaveImageTask = new SaveImageTask(this, saveFilePath);
        mSaveImageTask.execute(result);
    }

    /**
     * Undo has an effect only in doodle, mosaic and adjust mode; after each step the undo and redo
     * buttons are refreshed from the view's history state.
     */
    public final void onUndoClick() {
        IMGMode mode = mImgView.getMode();
        if (mode == IMGMode.DOODLE) {
            mImgView.undoDoodle();
            changeDoodleEnable(mImgView.isUndoDoodle(), mImgView.isRedoDoodle());
        } else if (mode == IMGMode.MOSAIC) {
            mImgView.undoMosaic();
            changeMosaicEnable(mImgView.isUndoMosaic(), mImgView.isRedoMosaic());
        } else if (mode == IMGMode.ADJUST) {
            mImgView.undoAdjust();
            changeAdjustEnable(mImgView.isUndoAdjust(), mImgView.isRedoAdjust());
        }
    }

    /**
     * Mirrors onUndoClick: it redoes in the current mode, then refreshes which buttons are
     * enabled.
     */
    public final void onRedoClick() {
        IMGMode mode = mImgView.getMode();
        if (mode == IMGMode.DOODLE) {
            mImgView.redoDoodle();
            changeDoodleEnable(mImgView.isUndoDoodle(), mImgView.isRedoDoodle());
        } else if (mode == IMGMode.MOSAIC) {
            mImgView.redoMosaic();
            changeMosaicEnable(mImgView.isUndoMosaic(), mImgView.isRedoMosaic());
        } else if (mode == IMGMode.ADJUST) {
            mImgView.redoAdjust();
            changeAdjustEnable(mImgView.isUndoAdjust(), mImgView.isRedoAdjust());
        }
    }

    public final void setPaintColor(int color) {
        // Switches off the eraser first, so a chosen colour paints at once instead of being
        // ignored while erasing.
        onEraserClick(false);
        mImgView.setPenColor(color);
    }

    /**
     * onLeft means an undo is possible; the before/after button is highlighted only then, because
     * with no stroke there is nothing to compare, and it is dimmed to 0.36 alpha otherwise.
     */
    public void changeDoodleEnable(boolean onLeft, boolean onRight) {
        layoutDoodleContentBinding.adjustLeft.setEnabled(onLeft);
        layoutDoodleContentBinding.adjustRight.setEnabled(onRight);
        layoutDoodleContentBinding.adjustBeforeAfterBackground.setBackgroundResource(onLeft ? R.drawable.background_rectangle_radius_5 : 0);
        layoutDoodleContentBinding.adjustBeforeAfter.setAlpha(onLeft ? 1.0f : 0.36f);
    }

    public void changeMosaicEnable(boolean onLeft, boolean onRight) {
        layoutMosaicContentBinding.adjustLeft.setEnabled(onLeft);
        layoutMosaicContentBinding.adjustRight.setEnabled(onRight);
        layoutMosaicContentBinding.adjustBeforeAfterBackground.setBackgroundResource(onLeft ? R.drawable.background_rectangle_radius_5 : 0);
        layoutMosaicContentBinding.adjustBeforeAfter.setAlpha(onLeft ? 1.0f : 0.36f);
    }

    /**
     * Same as the doodle and mosaic versions, except that the adjust layout has no before/after
     * background to change.
     */
    public void changeAdjustEnable(boolean onLeft, boolean onRight) {
        layoutAdjustContentBinding.adjustLeft.setEnabled(onLeft);
        layoutAdjustContentBinding.adjustRight.setEnabled(onRight);
        layoutAdjustContentBinding.adjustBeforeAfter.setAlpha(onLeft ? 1.0f : 0.36f);
    }

    /**
     * A selected control gets the rounded background and full alpha; an unselected one loses its
     * background and drops to 0.36 alpha.
     */
    public final void updateSelectorUI(View background, View selector, boolean selected) {
        if (selected) {
            background.setBackgroundResource(R.drawable.background_rectangle_radius_5);
        } else {
            background.setBackground(null);
        }
        selector.setAlpha(selected ? 1.0f : 0.36f);
    }

    /**
     * The eraser state is always passed to the view, but the selector UI is updated only in MOSAIC
     * or DOODLE mode; every other mode returns right after.
     */
    public final void onEraserClick(boolean open) {
        mImgView.setEraser(open);
        IMGMode mode = mImgView.getMode();
        ContentBinding contentBinding;
        switch (mode) {
            case MOSAIC: {
                // Packs the current layout's pencil and eraser views together, so the two calls
                // below serve both tools through one code path.
                contentBinding = new ContentBinding(layoutMosaicContentBinding.pencilSelectorBackground, layoutMosaicContentBinding.eraserSelectorBackground,
                        layoutMosaicContentBinding.pencilSelector, layoutMosaicContentBinding.eraserSelector);
                break;
            }
            case DOODLE: {
                contentBinding = new ContentBinding(layoutDoodleContentBinding.pencilSelectorBackground, layoutDoodleContentBinding.eraserSelectorBackground,
                        layoutDoodleContentBinding.pencilSelector, layoutDoodleContentBinding.eraserSelector);
                break;
            }
            default: {
                return;
            }
        }
        // The eraser and pencil always get opposite states, so exactly one of them shows as
        // selected.
        updateSelectorUI(contentBinding.eraserSelectorBackground, contentBinding.eraserSelector, open);
        updateSelectorUI(contentBinding.pencilSelectorBackground, contentBinding.pencilSelector, !open);
    }

    public final void onCropRestoreClick() {
        mImgView.restoreClip();
    }

    public final void onCropRotateClick() {
        mImgView.doRotate();
    }

    public final void onCropFlipClick() {
        mImgView.doFlip();
    }

    public final void onTextModeClick() {
        // Creates the dialog on first use and reuses it after that, as getDialog does.
        if (mTextDialog == null) {
            mTextDialog = new TextEditDialog(this, this);
        }
        mTextDialog.show();
    }

    /**
     * Starts an adjust session on the view and selects brightness by default, both for the button
     * highlight and for the slider.
     */
    public final void onAdjustClick() {
        mImgView.onAdjustImageBegin();
        onAdjustModeClick(GPUImageUtils.AdjustMode.BRIGHTNESS);
        onSlideAdjustValue(GPUImageUtils.AdjustMode.BRIGHTNESS);
    }

    /**
     * Sends a raw slider value of 0 to 100 to the view for the given adjust type; it does not
     * touch the buttons.
     */
    public final void onAdjustModeClick(GPUImageUtils.AdjustMode targetMode, int value) {
        mImgView.onAdjustImage(targetMode, value);
    }

    /**
     * Dims all four adjust buttons and then restores full alpha only on the chosen one.
     */
    public final void onAdjustModeClick(GPUImageUtils.AdjustMode targetMode) {
        layoutAdjustContentBinding.adjustBrightness.setAlpha(0.36f);
        layoutAdjustContentBinding.adjustSharpen.setAlpha(0.36f);
        layoutAdjustContentBinding.adjustSaturation.setAlpha(0.36f);
        layoutAdjustContentBinding.adjustContrast.setAlpha(0.36f);
        switch (targetMode) {
            case BRIGHTNESS:
                layoutAdjustContentBinding.adjustBrightness.setAlpha(1.0f);
                break;
            case SHARPEN:
                layoutAdjustContentBinding.adjustSharpen.setAlpha(1.0f);
                break;
            case SATURATION:
                layoutAdjustContentBinding.adjustSaturation.setAlpha(1.0f);
                break;
            case CONTRAST:
                layoutAdjustContentBinding.adjustContrast.setAlpha(1.0f);
                break;
            default:
                break;
        }
    }

    public void onSlideAdjustValue(final GPUImageUtils.AdjustMode adjustMode) {
        final SeekBar adjustSeekBar = layoutAdjustContentBinding.adjustSeekBar;
        final TextView adjustSeekbarValue = layoutAdjustContentBinding.adjustSeekbarValue;
        // Removes the old listener before setProgress, so loading the new type's stored value does
        // not fire onProgressChanged and apply it to the type selected before.
        adjustSeekBar.setOnSeekBarChangeListener(null);
        layoutAdjustContentBinding.adjustSeekBar.setMax(100);
        // The bar runs from 0 to 100 and starts at the stored value; for example, a stored 50 is
        // the midpoint and shows as 0.
        adjustSeekBar.setProgress(getAdjustValue(adjustMode));
        layoutAdjustContentBinding.adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // shown value is centered on 50
                adjustSeekbarValue.setText(getString(R.string.image_edit_adjust_seekbar_value, progress - 50));
                // Each move applies the raw progress to the view at once; for example, progress 80
                // sends 80 and shows 30.
                onAdjustModeClick(adjustMode, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                adjustSeekbarValue.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                adjustSeekbarValue.setVisibility(View.GONE);
                // The value is recorded as an undo step only when the finger lifts, not on every
                // move, and then the undo and redo buttons are refreshed.
                mImgView.markAdjustValue();
                changeAdjustEnable(mImgView.isUndoAdjust(), mImgView.isRedoAdjust());
            }
        });
    }

    public final int getAdjustValue(GPUImageUtils.AdjustMode adjustMode) {
        // 50 is the result for any mode not listed, which the slider shows as 0.
        int value = 50;
        switch (adjustMode) {
            case BRIGHTNESS:
                value = mImgView.getImage().getBrightnessValue();
                break;
            case SHARPEN:
                value = mImgView.getImage().getSharpenValue();
                break;
            case SATURATION:
                value = mImgView.getImage().getSaturationValue();
                break;
            case CONTRAST:
                value = mImgView.getImage().getContrastValue();
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Each time a brush tool opens, its slider is reset to a fixed start, 20 for doodle and 40 for
     * mosaic, with a range of 0 to 70.
     */
    public void onSlidePaintWidth(final IMGMode targetMode) {
        SeekBar seekBar = new SeekBar(getContext());
        if (targetMode == IMGMode.DOODLE) {
            seekBar = layoutDoodleContentBinding.seekBar;
            seekBar.setProgress(20);
        } else if (targetMode == IMGMode.MOSAIC) {
            seekBar = layoutMosaicContentBinding.seekBar;
            seekBar.setProgress(40);
        }
        seekBar.setMax(70);
        // The listener is attached after setProgress, so the reset position is not sent to the
        // view; the pen width changes only once the user moves the bar.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mImgView.setPenWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public final View.OnTouchListener contrastTouchListener(final Runnable onPress, final Runnable onRelease) {
        // ACTION_DOWN returns true so the view keeps receiving the gesture and the release
        // arrives; UP and CANCEL both release, so an interrupted touch does not leave the before
        // view showing.
        return (v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (onPress != null) {
                        onPress.run();
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (onRelease != null) {
                        onRelease.run();
                    }
                    return true;
                default:
                    // Any other action, such as a move, is not consumed.
                    return false;
            }
        };
    }

    public void onModeClick(IMGMode targetMode) {
        // The view's mode is set before the UI is built, because updateModeUI reads the view's
        // undo and redo state for that mode.
        mImgView.setMode(targetMode);
        updateModeUI(targetMode);
    }

    public void updateModeUI(IMGMode targetMode) {
        // NONE leaves the layout as it is; recoverUI handles the return to the main menu.
        if (targetMode == IMGMode.NONE) {
            return;
        }
        imageEditOptLayoutBinding.popupContent.setVisibility(View.VISIBLE);
        imageEditOptLayoutBinding.llMainMenu.setVisibility(View.GONE);
        // Clears the container before adding the new layout, because each content root is reused
        // and Android does not allow a view to be added while it still has a parent.
        imageEditOptLayoutBinding.popupContent.removeAllViews();
        editImageHeaderBinding.backBtnIcon.setVisibility(View.VISIBLE);
        editImageHeaderBinding.saveBtnIcon.setVisibility(View.VISIBLE);
        editImageHeaderBinding.backBtnText.setVisibility(View.GONE);
        editImageHeaderBinding.saveBtnText.setVisibility(View.GONE);
        //popupContentContainer setting
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        switch (targetMode) {
            case MOSAIC:
                editImageHeaderBinding.headerTitle.setText(R.string.image_edit_header_title_mosaic);
                imageEditOptLayoutBinding.popupContent.addView(layoutMosaicContentBinding.getRoot(), layoutParams);
                // Refreshes the undo and redo buttons from the view's existing history, because
                // the layout keeps its old enabled state from the last session.
                changeMosaicEnable(mImgView.isUndoMosaic(), mImgView.isRedoMosaic());
                onSlidePaintWidth(IMGMode.MOSAIC);
                break;
            case DOODLE:
                editImageHeaderBinding.headerTitle.setText(R.string.image_edit_header_title_pencil);
                imageEditOptLayoutBinding.popupContent.addView(layoutDoodleContentBinding.getRoot(), layoutParams);
                changeDoodleEnable(mImgView.isUndoDoodle(), mImgView.isRedoDoodle());
                onSlidePaintWidth(IMGMode.DOODLE);
                break;
            case CROP:
                editImageHeaderBinding.headerTitle.setText(R.string.image_edit_header_title_crop);
                imageEditOptLayoutBinding.popupContent.addView(layoutCropContentBinding.getRoot(), layoutParams);
                break;
            case TEXT:
                editImageHeaderBinding.headerTitle.setText(R.string.image_edit_header_title_text);
                break;
            case ADJUST:
                editImageHeaderBinding.headerTitle.setText(R.string.image_edit_header_title_adjust);
                imageEditOptLayoutBinding.popupContent.addView(layoutAdjustContentBinding.getRoot(), layoutParams);
                changeAdjustEnable(mImgView.isUndoAdjust(), mImgView.isRedoAdjust());
                break;
            default:
                break;
        }
    }

    @Override
    public void onText(IMGText text) {
        // Called by TextEditDialog when text is confirmed; the view adds or updates the text
        // sticker.
        mImgView.reviseStickerText(text);
    }

    @Override
    @Nullable
    public String getPageName() {
        // A fixed page name passed to SpmUtil.click together with the page value below for every
        // logged button.
        return "Page_image_edit";
    }

    @Override
    @Nullable
    public String getPageSpmCnt() {
        return "smartdrive.b56393119";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextDialogEvent(TextDialogEvent event) {
        // Uses the single shared dialog and fills it with the event's text before showing it.
        TextEditDialog dialog = getDialog();
        dialog.setText(event.text);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDragDeleteEvent(ShowHideEvent event) {
        // isVisible holds a View visibility constant and is applied to the views as it is.
        int eventIsVisible = event.isVisible;
        // The header always follows the event; the part of the bottom bar that follows depends on
        // the mode.
        editImageHeaderBinding.getRoot().setVisibility(eventIsVisible);
        switch (mImgView.getMode()) {
            case MOSAIC:
            case DOODLE:
            case CROP:
            case ADJUST:
                // With a tool open, only the popup content is shown or hidden; the main menu stays
                // hidden.
                imageEditOptLayoutBinding.popupContent.setVisibility(eventIsVisible);
                break;
            case NONE:
                imageEditOptLayoutBinding.llMainMenu.setVisibility(eventIsVisible);
                break;
            // In TEXT mode only the header changes, since that mode adds no content layout.
            case TEXT:
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadImageEvent(LoadImageEvent event) {
        Bitmap bitmap = event.bitmap;
        // A null bitmap means the load failed: the editor shows a toast, removes a non-local
        // source and closes.
        if (null == bitmap) {
            CustomToast.showToast(R.string.load_image_fail_exception);
            deleteOriginFile();
            finish();
            return;
        }
        // The decoded image is handed to the view, which the tools then edit.
        mImgView.initImageBitmap(bitmap);
    }

    /**
     * Lazily creates the one TextEditDialog that onTextModeClick and onTextDialogEvent share.
     */
    public final TextEditDialog getDialog() {
        if (mTextDialog == null) {
            mTextDialog = new TextEditDialog(this, this);
        }
        return mTextDialog;
    }

    /**
     * Holds one tool layout's pencil and eraser views with their backgrounds, so that
     * onEraserClick can treat the mosaic and doodle layouts alike.
     */
    public static class ContentBinding {
        public View pencilSelectorBackground;

        public View eraserSelectorBackground;

        public View pencilSelector;

        public View eraserSelector;

        public ContentBinding(View pencilSelectorBackground, View eraserSelectorBackground, View pencilSelector, View eraserSelector) {
            this.pencilSelectorBackground = pencilSelectorBackground;
            this.eraserSelectorBackground = eraserSelectorBackground;
            this.pencilSelector = pencilSelector;
            this.eraserSelector = eraserSelector;
        }
    }
}
