/*
 * Shows a bottom sheet for one face group: its cover as a round avatar and its name, above three
 * actions (edit name, edit cover photo and remove photos). Each tap forwards to the
 * OptionsListener, if one is set, and then dismisses the sheet. Dismissal also finishes the host
 * when it is a FileBottomSheetActivity. The group item supplies the avatar and name while the
 * dialog's views are built, so it is read during onCreateDialog rather than at construction.
 */
package com.mivano.databox.biz.discovery.faces.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.mivano.databox.R;
import com.mivano.databox.biz.BaseBottomSheetDialogFragment;
import com.mivano.databox.flutter.biz.dialogcontainer.FileBottomSheetActivity;
import com.mivano.databox.idl.model.ImageFacesItem;
import com.mivano.databox.widgets.BaseBottomSheetDialog;
import com.bumptech.glide.Glide;

public class FacesImageListOptionsBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {

    private final OptionsListener listener;
    /**
     * Supplies groupCoverUrl and groupName to initViews.
     */
    private final ImageFacesItem item;
    private BaseBottomSheetDialog dialog;
    private ImageView avatarView;
    private TextView nameText;
    private View editNameView, editCoverView, removePhotosView;

    /**
     * For the framework, which re-creates a showing sheet after a rotation or a process restore.
     * The hosting BaseActivity removes such a sheet before its dialog is built.
     */
    public FacesImageListOptionsBottomSheetDialogFragment() {
        this(null, null);
    }

    public FacesImageListOptionsBottomSheetDialogFragment(OptionsListener listener, ImageFacesItem item) {
        this.listener = listener;
        this.item = item;
    }

    /**
     * Views are looked up before the listeners are bound, because bindClickListeners uses the
     * fields that initViews assigns.
     */
    private void setupDialogView(BaseBottomSheetDialog dialog) {
        View view = View.inflate(getContext(), R.layout.fragment_bottom_sheet_faces_image_list_options, null);
        dialog.addView(view);
        initViews(view);
        bindClickListeners();
    }

    private void bindClickListeners() {
        editNameView.setOnClickListener(this::onEditNameClicked);
        editCoverView.setOnClickListener(this::onEditCoverClicked);
        removePhotosView.setOnClickListener(this::onRemovePhotosClicked);
    }

    private void onEditNameClicked(View view) {
        if (listener != null) {
            listener.onEditName();
        }
        // The sheet closes after each action, whether or not a listener was set.
        dismiss();
    }

    private void onEditCoverClicked(View view) {
        if (listener != null) {
            listener.onEditCover();
        }
        dismiss();
    }

    private void onRemovePhotosClicked(View view) {
        if (listener != null) {
            listener.onRemovePhotos();
        }
        dismiss();
    }

    private void initViews(View rootView) {
        avatarView = rootView.findViewById(R.id.iv_avatar);
        nameText = rootView.findViewById(R.id.tv_name);
        editNameView = rootView.findViewById(R.id.edit_name);
        editCoverView = rootView.findViewById(R.id.edit_cover_photo);
        removePhotosView = rootView.findViewById(R.id.remove_photos);

        // Glide ties the load to the sheet's context and crops the cover to a circle; the name
        // below is set at once, without waiting for the image.
        Glide.with(rootView.getContext())
                .load(item.groupCoverUrl)
                .circleCrop().into(avatarView);

        nameText.setText(item.groupName);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an attached activity, the default dialog is returned and item is not read.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        dialog = new BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle);
        setupDialogView(dialog);
        return dialog;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        // Only the dialog container activity closes with the sheet; other hosts stay open.
        if (activity instanceof FileBottomSheetActivity) {
            activity.finish();
        }
    }

    public interface OptionsListener {
        void onEditName();

        void onRemovePhotos();

        void onEditCover();
    }
}
