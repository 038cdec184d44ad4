/*
 * Shows a photo preview from the path passed in the launching intent and lets the user go back,
 * open an editor on it, or confirm it. When an edit finishes, a local broadcast replaces the shown
 * path, so a later confirm returns the edited file. Confirm packs the path as a JSON list holding
 * one Image, adds the session result extras, sets RESULT_OK and hands the result to the controller
 * manager. When the params call for a watermark, the edit button is hidden and back and confirm
 * are also reported to the watermark interface.
 */
package com.taobao.taopai.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.dingtalk.watermark.WatermarkInterface;
import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.kit.photodeal.PhotoDealActivity;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.external.Image;
import com.taobao.taopai.business.session.SessionResult;
import com.taobao.taopai.custom.record.module.layer.WatermarkUtil;
import com.taobao.taopai.embed.ImageSupport;
import com.taobao.tixel.api.session.SessionUsage;

import java.util.ArrayList;
import java.util.List;

public class DDPostPhotoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivPhoto;
    private String mPhotoPath;
    private boolean mIsShowWatermark;
    private TaopaiParams mParams;

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so that this slide pair replaces the default exit transition
        // for the closing activity.
        overridePendingTransition(R.anim.taopai_in_from_right, R.anim.taopai_out_to_left);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dd_post_photo);

        Intent intent = getIntent();
        mPhotoPath = intent.getStringExtra("IMAGE_PATH");
        mParams = (TaopaiParams) intent.getSerializableExtra("pissaro_taopai_param");

        // The session field comes from BaseActivity and is closed again in onDestroy.
        session.setUsageHint(SessionUsage.IMAGE_PREVIEW);

        mIsShowWatermark = WatermarkUtil.isWatermark(mParams);
        ivPhoto = findViewById(R.id.iv_photo);
        ImageSupport.setImagePath(ivPhoto, mPhotoPath);

        View back = findViewById(R.id.iv_back);
        View edit = findViewById(R.id.iv_edit);
        View confirm = findViewById(R.id.iv_confirm);
        back.setOnClickListener(this);
        edit.setOnClickListener(this);
        confirm.setOnClickListener(this);
        if (mIsShowWatermark) {
            // INVISIBLE rather than GONE keeps the button's layout space, so back and confirm do
            // not move.
            edit.setVisibility(View.INVISIBLE);
        }

        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered here and unregistered in onDestroy; both calls must stay paired, or the
        // receiver outlives the activity.
        mLocalBroadcastManager.registerReceiver(mReceiver, new IntentFilter("action_edit_picture_change"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
        // The session is closed only after the receiver is gone, so no late edit broadcast reaches
        // a closed session.
        session.close();
    }

    /**
     * 图片编辑成功广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Overwriting mPhotoPath makes a later confirm or edit use the edited file rather than
            // the original.
            mPhotoPath = intent.getStringExtra("intent_key_repath_url");
            ImageSupport.setImagePath(ivPhoto, mPhotoPath);
        }
    };

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            if (mIsShowWatermark) {
                WatermarkInterface.getInterfaceImpl().onConfirmBack();
            }
            //取消，直接退出
            finish();

        } else if (i == R.id.iv_edit) {
            //编辑
            PhotoDealActivity.launch(this, mPhotoPath);

        } else if (i == R.id.iv_confirm) {
            //完成
            List<Image> listImages = new ArrayList<>();
            // For a single path, the extra becomes a JSON array with one element, e.g.
            // [{"path":...}], with the remaining fields as the serializer writes them.
            Image image = new Image();
            image.setPath(mPhotoPath);
            listImages.add(image);
            Intent result = new Intent();
            result.putExtra("IMAGE_PATH", JSON.toJSONString(listImages));
            SessionResult.Builder builder = new SessionResult.Builder();
            builder.setProject(mParams);
            builder.setSession(session);
            // putExtras merges the builder's bundle into the intent, so IMAGE_PATH and the session
            // result travel together.
            result.putExtras(builder.get());
            if (mIsShowWatermark) {
                // The watermark hook sees the fully built result before it is set.
                WatermarkInterface.getInterfaceImpl().onConfirm(result);
            }
            // The result is set before popAll so that it is already in place when the controllers
            // are popped.
            setResult(RESULT_OK, result);
            TPControllerManager controllerManager = TPControllerManager.getInstance(DDPostPhotoActivity.this);
            // When getInstance returns null, this branch only sets the result and never calls
            // finish.
            if (controllerManager != null) {
                controllerManager.popAll(result);
            }
        }
    }
}
