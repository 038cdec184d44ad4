/*
 * Binds the recording screen's filter, sticker, music and goods entry views to their managers and
 * to the RecorderModel, and swaps a side entrance view that a capture-tool customizer supplies for
 * the current capture mode. The constructor runs customInit, then initView, then the filter,
 * sticker and music setup; that order matters because the setup steps change the visibility of
 * views that initView looks up. Opening the filter or sticker panel disables preview touch through
 * RecordActionCallback, and each panel's dismiss listener enables it again. Music goes straight to
 * a dialog when the project already has a simple track; otherwise it passes through a picker
 * activity whose result returns through onActivityResult.
 */
package com.taobao.taopai.social.viewbinding;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.taopai.business.R;
import com.taobao.taopai.business.beautyfilter.BeautyFilterManager;
import com.taobao.taopai.business.beautyfilter.FaceTemplateManager;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.adaptive.image.ImageOptions;
import com.taobao.taopai.business.module.capture.PasterManager;
import com.taobao.taopai.business.module.music.TPMusicDialogFragment;
import com.taobao.taopai.business.music2.TPSelectMusicActivity;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.business.util.TPBusinessUtil;
import com.taobao.taopai.custom.CustomManager;
import com.taobao.taopai.container.backup.EntranceDescriptor;
import com.taobao.taopai.container.backup.MediaCaptureToolCustomizer;
import com.taobao.taopai.container.record.RecordActionCallback;
import com.taobao.taopai.custom.api.TaopaiCustomizer;
import com.taobao.taopai.embed.ImageSupport;
import com.taobao.taopai.social.SocialRecordTracker;
import com.taobao.tixel.dom.v1.AudioTrack;

import java.util.Map;

import javax.inject.Inject;

import unnamed.CameraApi;

/**
 * Acts as its own click listener: initView registers this instance on four views, and onClick
 * tells them apart by view id.
 */
public class RecordBusinessBinding extends BasicViewBinding implements View.OnClickListener {

    private final TaopaiParams mTaopaiParams;

    private LayoutInflater mLayoutInflater;

    /**
     * Stays null when getCustomizer(1) returns anything that is not a MediaCaptureToolCustomizer,
     * null included; the descriptor fields then stay null too, and updateCaptureMode returns
     * early.
     */
    private MediaCaptureToolCustomizer mBizCustomizer;
    /**
     * The four descriptor fields are filled by customInit from the type numbers 0, 1, 3 and 2, in
     * the order these fields are declared.
     */
    private EntranceDescriptor mBtnSideVideoModeDesc;
    private EntranceDescriptor mBtnSidePicModeDesc;

    private EntranceDescriptor mToolSetTopPicModeDesc;
    private EntranceDescriptor mToolSetTopVideoModeDesc;

    private TextView mFilterTV;
    private TextView mPasterTV;
    private TextView mMusicTV;
    private RelativeLayout mBtnSideEntranceLayout;
    private FrameLayout mGoodsLayout;
    private final FilterManager mFilterManager;
    private RecorderModel mRecorderModel;
    /**
     * Descriptor whose view currently fills mBtnSideEntranceLayout. updateBtnSideEntrance compares
     * it by reference to skip rebuilding the same entrance.
     */
    private EntranceDescriptor mCurrentBtnSideDesc;
    private RecordActionCallback mRecordActionCallback;
    private final Project mProject;
    private CameraApi mCameraClient;

    private PasterManager mPasterManager;
    private final FaceTemplateManager mFaceTemplateManager;
    private final BeautyFilterManager mBeautyFilterManager;

    private ImageView mGoodsImageView;
    private TextView mOnionGoodsCountTextView;
    /**
     * Bound to the main looper, so the delayed count reveal in updateGoods runs on the UI thread.
     */
    private Handler mMainHandler;

    /**
     * Built once in initView and reused for every entrance view: wrap_content in both directions
     * and pinned to the parent's bottom.
     */
    private RelativeLayout.LayoutParams mEntranceViewLayoutParams;

    @Inject
    public RecordBusinessBinding(View container, TaopaiParams params, Project project, RecorderModel recorderModel, CameraApi cameraClient, RecordActionCallback recordActionCallback, FilterManager filterManager, FaceTemplateManager faceTemplateManager, BeautyFilterManager beautyFilterManager) {
        super(container.getContext(), container);
        mTaopaiParams = params;
        mFilterManager = filterManager;
        mProject = project;
        mRecorderModel = recorderModel;
        mCameraClient = cameraClient;
        mRecordActionCallback = recordActionCallback;
        mFaceTemplateManager = faceTemplateManager;
        mBeautyFilterManager = beautyFilterManager;
        mLayoutInflater = LayoutInflater.from(container.getContext());
        mMainHandler = new Handler(Looper.getMainLooper());

        // customInit runs first so the descriptors exist before any mode change. initView must
        // come before the three init calls, which set visibility on the views it finds.
        customInit();
        initView();
        initFilter();
        initPaster();
        initMusic();
    }

    private void customInit() {
        TaopaiCustomizer bizCustomizer = CustomManager.getInstance().getCustomizer(1);
        if (bizCustomizer instanceof MediaCaptureToolCustomizer) {
            mBizCustomizer = (MediaCaptureToolCustomizer) bizCustomizer;
        }

        if (mBizCustomizer == null) {
            return;
        }

        // Every descriptor is tested against all four types, so one descriptor can fill several
        // fields, and a later descriptor of the same type replaces an earlier one.
        for (EntranceDescriptor descriptor : mBizCustomizer.getEntranceDescriptors()) {
            if (descriptor.isContainsType(0)) {
                mBtnSideVideoModeDesc = descriptor;
            }

            if (descriptor.isContainsType(1)) {
                mBtnSidePicModeDesc = descriptor;
            }

            if (descriptor.isContainsType(3)) {
                mToolSetTopPicModeDesc = descriptor;
            }

            if (descriptor.isContainsType(2)) {
                mToolSetTopVideoModeDesc = descriptor;
            }
        }
    }

    /**
     * A simple music track already in the project is converted to MusicInfo and shown in the
     * dialog directly. Otherwise the picker activity opens with the current params.
     */
    private void handleMusicLogic() {
        AudioTrack audioTrack = ProjectCompat.getAudioTrack(mProject);
        if(ProjectCompat.isSimpleMusic(audioTrack)) {
            MusicInfo musicInfo = ProjectCompat.toMusicInfo(audioTrack);
            showMusicDialog(musicInfo);
        } else {
            Intent intent = new Intent(getContext(), TPSelectMusicActivity.class);
            intent.putExtra("taopai_enter_param", mTaopaiParams);
            // Started on the host activity with request code 5. The choice comes back only through
            // onActivityResult, which matches the same code and then opens the dialog.
            getActivity().startActivityForResult(intent, 5);
        }
    }

    /**
     * Pushes the face template's current beauty and shape data into the recorder model and enables
     * both, whether or not the filter entry is visible.
     */
    private void initFilter() {
        setFilterVisibility(mTaopaiParams.hasRecordFilterEntry());
        BeautyData beautyData =  mFaceTemplateManager.getCurrentBeauty();
        ShapeData shapeData = mFaceTemplateManager.getShapeData();
        mRecorderModel.setFaceBeautifier(beautyData);
        mRecorderModel.setFaceBeautifierEnable(true);
        mRecorderModel.setFaceShaper(shapeData);
        mRecorderModel.setFaceShaperEnable(true);
        findViewById(R.id.pane_filter);

        // Enables preview touch again when the beauty/filter window closes, undoing the disable
        // done in onClick.
        mBeautyFilterManager.setWindowDismissListener(new BeautyFilterManager.WindowDismissListener() {
            @Override
            public void onWindowDismiss() {
                updateTouchEnable(true);
            }
        });
    }

    private void initMusic(){
        setMusicVisibility(!mTaopaiParams.recordMusicOff);
    }

    private void initPaster() {
        setPasterVisibility(!mTaopaiParams.pasterEntryOff);
        View captureSticker = findViewById(R.id.pane_sticker);
        // Built over the sticker pane with the recorder's sticker catalog navigation. The field is
        // set before the constructor returns, and onDestory relies on that.
        mPasterManager = new PasterManager(captureSticker,mRecorderModel.getStickerCatalogNavigation(), mTaopaiParams);
        mPasterManager.setWindowDismissListener(new PasterManager.WindowDismissListener() {
            @Override
            public void onWindowDismiss() {
                updateTouchEnable(true);
            }
        });
    }

    private void initView() {
        mEntranceViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mEntranceViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mBtnSideEntranceLayout = (RelativeLayout) findViewById(R.id.ly_btn_side_entrance);
        mFilterTV = (TextView) findViewById(R.id.taopai_recorder_filter_text);
        mMusicTV = (TextView) findViewById(R.id.img_add_music);
        mPasterTV = (TextView) findViewById(R.id.img_add_paster);
        mGoodsLayout = (FrameLayout) findViewById(R.id.taopai_social_goods_layout);
        mGoodsImageView = (ImageView) findViewById(R.id.taopai_social_goods_imageview);
        mOnionGoodsCountTextView = (TextView) findViewById(R.id.onion_goods_count);

        // Rounded corners come from a dimension resource, and auto scale is on. The options are
        // attached to the goods image before updateGoods loads any URL into it.
        Resources resources = getContext().getResources();
        // 设置图片属性
        ImageOptions imageOptions = new ImageOptions.Builder()
            .setBorderRadius(resources, R.dimen.taopai_item_filter_corner_radius)
            .setAutoScale(true)
            .build();
        ImageSupport.setImageOptions(mGoodsImageView, imageOptions);
        mFilterTV.setOnClickListener(this);
        mPasterTV.setOnClickListener(this);
        mMusicTV.setOnClickListener(this);
        mGoodsLayout.setOnClickListener(this);

    }

    private void setVisibility(View view, boolean isVisibility) {
        view.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Mutes the preview music while the dialog is up. The callback writes the chosen music and its
     * in, out and scroll values into the project's audio track, then unmutes. If the selection or
     * its musicAttr is null, the project is left unchanged and the preview stays muted.
     */
    private void showMusicDialog(MusicInfo musicInfo) {
        TPMusicDialogFragment frg = new TPMusicDialogFragment();
        // The cast requires an AppCompatActivity host; any other Activity throws
        // ClassCastException here.
        frg.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "tp");
        mRecorderModel.setMusicMutePreview(true);

        Bundle bundle = new Bundle();
        bundle.putSerializable(TPMusicDialogFragment.TP_MUSIC_MUSIC_INFO, musicInfo);
        frg.setArguments(bundle);
        frg.registerTpMusicFragment((selectedMusic, extra) -> {
            if (selectedMusic != null && selectedMusic.musicAttr != null) {
                MusicInfo.MusicAttr musicAttr = selectedMusic.musicAttr;
                ProjectCompat.setAudioTrack(mProject, selectedMusic, musicAttr.in, musicAttr.out, musicAttr.scroll);
                mRecorderModel.setMusicMutePreview(false);
            }
        });
    }

    /**
     * The only caller is updateCaptureMode, which has already checked that mBizCustomizer is
     * non-null. Passing the descriptor that is already current does nothing. Otherwise the layout
     * is cleared and filled with the customizer's view for the new descriptor.
     */
    private void updateBtnSideEntrance(EntranceDescriptor desc) {
        if (mCurrentBtnSideDesc == desc) {
            return;
        }

        mCurrentBtnSideDesc = desc;

        mBtnSideEntranceLayout.removeAllViews();

        View entranceView = mBizCustomizer.getEntranceView(desc, mLayoutInflater);
        if (entranceView != null) {
            entranceView.setVisibility(View.VISIBLE);
            // A view can have only one parent, so a view still attached elsewhere is detached
            // before it is added here. If the parent is not a ViewGroup, the view is not added at
            // all.
            ViewParent viewParent = entranceView.getParent();

            if (viewParent == null) {
                mBtnSideEntranceLayout.addView(entranceView, mEntranceViewLayoutParams);
            } else {
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(entranceView);

                    mBtnSideEntranceLayout.addView(entranceView, mEntranceViewLayoutParams);
                }
            }
        }

    }


    public FilterManager getFilterManager() {
        return mFilterManager;
    }

    /**
     * Ignores null data and any result other than RESULT_OK. For request code 5, it reads the
     * selected music from the intent, opens the dialog and records the music-edit panel event.
     */
    public void onActivityResult(int requestCode, int resultCodde, Intent data) {
        if (data == null) {
            return;
        }
        if (resultCodde != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 5) {
            MusicInfo musicInfo = TPBusinessUtil.getSelectedMusic(data);
            showMusicDialog(musicInfo);
            RecordPageTracker.TRACKER.onMusicEditPanel(mTaopaiParams);
        }
    }

    //----------------------------------operate------------------------------------//
    // when use touch not in one view, can't touch preview,
    private void updateTouchEnable(boolean isTouchEnable) {
        // Sends a small two-entry map to the callback, with the state key and a Boolean. This does
        // nothing when no callback was injected.
        if (mRecordActionCallback != null) {
            Map<String, Object> param = new ArrayMap<>();
            param.put("state", "record_state_touch_enable");
            param.put("data", isTouchEnable);
            mRecordActionCallback.onAction("record_action_update_state", param);
        }
    }


    @Override
    public void onClick(View view) {
        // The filter and sticker clicks disable preview touch until their panels close. The music
        // click does not change touch. The goods click asks the callback to add the "goods_weex"
        // container.
        int id = view.getId();
        if (id == R.id.taopai_recorder_filter_text) {
            mBeautyFilterManager.showFilter();
            updateTouchEnable(false);
            SocialRecordTracker.onFilterClick(mTaopaiParams);
        } else if (id == R.id.img_add_paster) {
            mPasterManager.showPaster();
            updateTouchEnable(false);
        } else if (id == R.id.img_add_music) {
            handleMusicLogic();
            SocialRecordTracker.onMusicClick(mTaopaiParams);
        } else if (id == R.id.taopai_social_goods_layout) {
            //选择商品，添加商品Weex 界面
            if (null != mRecordActionCallback) {
                mRecordActionCallback.onAction("record_action_addcontainer", "goods_weex");
            }
            SocialRecordTracker.exportItem(mTaopaiParams);
        }
    }

    /**
     * After this call the inflater is null, so later calls that hand mLayoutInflater to the
     * customizer pass null.
     */
    public void onDestory(){
        this.mLayoutInflater = null;
        this.mPasterManager.destroy();
    }

    //----------------- update ui --------------------//
    public final void setBtnSideEntranceVisibility(boolean isVisibility) {
        mBtnSideEntranceLayout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    public void setFilterVisibility(boolean isVisibility) {
        setVisibility(mFilterTV, isVisibility);
    }

    public void setGoodVisibility(boolean isVisibility){
        setVisibility(mGoodsLayout, isVisibility);
    }

    public void setMusicVisibility(boolean isVisibility) {
        setVisibility(mMusicTV, isVisibility);
    }

    public void setPasterVisibility(boolean isVisibility) {
        setVisibility(mPasterTV, isVisibility);
    }

    public void setTempletePoseVisibility(boolean isVisibility){

        // Acts only when the current side descriptor is named "onionPose". It fetches that
        // descriptor's view from the customizer again and toggles it.
        if(mBizCustomizer!=null&&mCurrentBtnSideDesc!=null&&"onionPose".equals(mCurrentBtnSideDesc.entranceName)){
            View poseTemplate = mBizCustomizer.getEntranceView(mCurrentBtnSideDesc, mLayoutInflater);
            poseTemplate.setVisibility(isVisibility?View.VISIBLE:View.GONE);
        }

        // Exposure is tracked on every show request, even when no pose view was toggled.
        if (isVisibility) {
            SocialRecordTracker.exposurePoseButton(mTaopaiParams);
        }
    }

    //------------------message -------------//
    public final void updateCaptureMode(String modeName) {
        if (null == mBizCustomizer) {
            return;
        }

        mBizCustomizer.changeCaptureMode(modeName);
        if ("record_mode_pic".equals(modeName)) {
            updateBtnSideEntrance(mBtnSidePicModeDesc);
        } else if ("record_mode_video".equals(modeName)) {
            updateBtnSideEntrance(mBtnSideVideoModeDesc);
        }
    }

    /**
     * Only "record_state_cap_start" has an effect, and it hides the side entrance; data is
     * ignored. A null type throws NullPointerException in the string switch.
     */
    public final void updateState(String type, Object data) {
        switch (type) {
            case "record_state_cap_start":
                mBtnSideEntranceLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the URL and hides the count, then plays a 750 ms scale bounce on both axes: 0.7, 1.0,
     * 0.8, 1.0, 0.9, 1.0. For example, goodsNumber 3 shows "3" after 750 ms, when the bounce ends.
     */
    public void updateGoods(String url,int goodsNumber){
        ImageSupport.setImageUrl(mGoodsImageView, url);
        mGoodsImageView.setBackgroundResource(R.drawable.shape_background_selectgoods);
        mOnionGoodsCountTextView.setVisibility(View.GONE);
        ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("scaleX",0.7f,1.0f,0.8f,1f,0.9f,1f),
            PropertyValuesHolder.ofFloat("scaleY",0.7f,1.0f,0.8f,1f,0.9f,1f));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame reads both values by the property names given to the holders and sets
                // the image's scale directly.
                float scaleX = (float) animation.getAnimatedValue("scaleX");
                float scaleY = (float) animation.getAnimatedValue("scaleY");
                mGoodsImageView.setScaleX(scaleX);
                mGoodsImageView.setScaleY(scaleY);
            }
        });
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(750);
        valueAnimator.setTarget(mGoodsImageView);
        // The delay is separate from setDuration, so change both together to keep the count
        // appearing as the bounce finishes.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mOnionGoodsCountTextView.setText(String.valueOf(goodsNumber));
                mOnionGoodsCountTextView.setVisibility(View.VISIBLE);
            }
        },750);
        valueAnimator.start();
    }
}
