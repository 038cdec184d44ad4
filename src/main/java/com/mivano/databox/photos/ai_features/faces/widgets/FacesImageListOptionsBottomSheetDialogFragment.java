/*
 * Bottom sheet that shows a face group's circular cover and name above three actions: edit the
 * name, change the cover and remove images. onCreateDialog builds the sheet and createLayout
 * inflates the content. initViews then binds the view fields and fills them from mFaceGroup, and
 * only after that does initListener wire the clicks, since it reads the fields initViews set. Each
 * action calls the matching callback method, if a callback exists, and then dismisses the sheet;
 * onDismiss also finishes a FileBottomSheetActivity host. In every method, the body runs only when
 * the $surgeonFlag hook does not claim the method's key.
 */
package com.mivano.databox.photos.ai_features.faces.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.activity.BaseBottomSheetDialogFragment;
import com.mivano.common.image.glide.GlideExt;
import com.mivano.common.image.glide.GlideRequests;
import com.mivano.databox.filemenu.FileBottomSheetActivity;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.idl.model.ImageFacesItem;
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog;

/**
 * Faces图片列表选项面板
 */
public class FacesImageListOptionsBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Null only after the no-argument constructor, which is why each click handler checks it
     * before calling.
     */
    public final IFacesImageEditOptionsCallback mCallback;
    /**
     * Supplies the cover URL and name that initViews shows; initViews dereferences it without a
     * null check.
     */
    public final ImageFacesItem mFaceGroup;

    /**
     * Set in onCreateDialog; it stays null when no activity is attached.
     */
    public BaseBottomSheetDialog mBottomSheetDialog;
    public ImageView mAvatarIv;
    public TextView mNameTv;
    public View mEditCharacterNameLayout;
    public View mChangeCharacterCoverLayout;
    public View mRemoveImagesLayout;

    /**
     * For the framework, which re-creates a showing sheet after a rotation or a process restore.
     * The hosting BaseActivity removes such a sheet before its dialog is built.
     */
    public FacesImageListOptionsBottomSheetDialogFragment() {
        this.mCallback = null;
        this.mFaceGroup = null;
    }

    /**
     * Normal way to open the sheet: both arguments are kept for initViews and the click handlers.
     */
    public FacesImageListOptionsBottomSheetDialogFragment(@NonNull IFacesImageEditOptionsCallback callback,
                                                          @NonNull ImageFacesItem faceGroup) {
        this.mCallback = callback;
        this.mFaceGroup = faceGroup;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1719076732")) {
            return (Dialog) surgeon.surgeon$dispatch("-1719076732", new Object[]{this, savedInstanceState});
        }
        FragmentActivity activity = getActivity();
        // Without an attached activity, the plain dialog from the superclass is returned, with no
        // options layout and no listeners.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        mBottomSheetDialog = new BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle);
        createLayout(mBottomSheetDialog);
        return mBottomSheetDialog;
    }

    private void createLayout(BaseBottomSheetDialog sheetDialog) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-179940145")) {
            surgeon.surgeon$dispatch("-179940145", new Object[]{this, sheetDialog});
            return;
        }

        View view = View.inflate(getContext(), R.layout.fragment_bottom_sheet_faces_image_list_options, null);
        sheetDialog.addView(view);
        initViews(view);
        initListener();
    }

    private void initViews(@NonNull View view) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "540774930")) {
            surgeon.surgeon$dispatch("540774930", new Object[]{this, view});
            return;
        }
        mAvatarIv = view.findViewById(R.id.iv_avatar);
        mNameTv = view.findViewById(R.id.tv_name);
        mEditCharacterNameLayout = view.findViewById(R.id.edit_name);
        mChangeCharacterCoverLayout = view.findViewById(R.id.edit_cover_photo);
        mRemoveImagesLayout = view.findViewById(R.id.remove_photos);

        GlideRequests glideRequest = GlideExt.buildGlideRequest(view);
        // When no Glide request can be built for the view, the avatar keeps its layout default,
        // but the name is still set.
        if (glideRequest != null) {
            glideRequest.load(mFaceGroup.groupCoverUrl).circleCrop().into(mAvatarIv);
        }
        mNameTv.setText(mFaceGroup.groupName);
    }

    private void initListener() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "892976936")) {
            surgeon.surgeon$dispatch("892976936", new Object[]{this});
            return;
        }

        // The callback runs first and dismiss second, so the callback runs while the sheet is
        // still showing; dismissing then leads to onDismiss.
        mEditCharacterNameLayout.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onEditCharacterNameActionClick();
            }
            dismiss();
        });

        mChangeCharacterCoverLayout.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onChangeCharacterCoverActionClick();
            }
            dismiss();
        });

        mRemoveImagesLayout.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onRemoveImagesActionClick();
            }
            dismiss();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-472854125")) {
            surgeon.surgeon$dispatch("-472854125", new Object[]{this, dialog});
            return;
        }
        // The superclass dismissal runs before the host is finished; a host of any other type
        // stays open.
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity instanceof FileBottomSheetActivity) {
            activity.finish();
        }
    }

    /**
     * Passed in through the constructor; each method fires from its option row's click, right
     * before the sheet dismisses.
     */
    public interface IFacesImageEditOptionsCallback {
        /**
         * 编辑角色名称
         */
        void onEditCharacterNameActionClick();

        /**
         * 更改角色封面
         */
        void onChangeCharacterCoverActionClick();

        /**
         * 移除图片
         */
        void onRemoveImagesActionClick();
    }
}
