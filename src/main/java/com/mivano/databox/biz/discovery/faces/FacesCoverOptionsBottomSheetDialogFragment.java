/*
 * Shows a bottom sheet with two face-cover actions, combine-and-hide and hidden characters, and
 * reports the chosen one to an OptionsListener. onCreateDialog builds a BaseBottomSheetDialog and
 * fills it from the layout. Each tap notifies the listener, if one is set, and then dismisses the
 * sheet. Dismissal also finishes the host activity when it is a FileBottomSheetActivity, so a
 * sheet shown inside that container closes the container with it.
 */
package com.mivano.databox.biz.discovery.faces;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.mivano.databox.R;
import com.mivano.databox.biz.BaseBottomSheetDialogFragment;
import com.mivano.databox.flutter.biz.dialogcontainer.FileBottomSheetActivity;
import com.mivano.databox.widgets.BaseBottomSheetDialog;

import unnamed.FeatureSwitch;

public class FacesCoverOptionsBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Null when the framework uses the no-argument constructor; taps then only dismiss the sheet.
     */
    private final OptionsListener listener;

    private BaseBottomSheetDialog dialog;

    private View combineAndHideLayout, hiddenCharactersLayout;

    public FacesCoverOptionsBottomSheetDialogFragment() {
        this(null);
    }

    public FacesCoverOptionsBottomSheetDialogFragment(OptionsListener listener) {
        this.listener = listener;
    }

    /**
     * initViews must run before bindClickListeners, because the listeners are set on the fields
     * that initViews assigns.
     */
    private void setupDialogView(BaseBottomSheetDialog dialog) {
        View view = View.inflate(getContext(), R.layout.fragment_bottom_sheet_faces_cover_options, null);
        dialog.addView(view);
        initViews(view);
        bindClickListeners();
    }

    private void bindClickListeners() {
        combineAndHideLayout.setOnClickListener(this::onCombineAndHideClicked);
        hiddenCharactersLayout.setOnClickListener(this::onHiddenCharactersClicked);
    }

    private void onCombineAndHideClicked(View view) {
        if (listener != null) {
            listener.onCombineAndHide();
        }
        // The sheet closes after the listener returns, whether or not a listener was set.
        dismiss();
    }

    private void onHiddenCharactersClicked(View view) {
        if (listener != null) {
            listener.onHideCharacters();
        }
        dismiss();
    }

    private void initViews(View rootView) {
        combineAndHideLayout = rootView.findViewById(R.id.faces_combine_and_hide_action_layout);
        hiddenCharactersLayout = rootView.findViewById(R.id.faces_hidden_characters_action_layout);
        // without the merge feature the action only hides
        if (!FeatureSwitch.isEnabled("merge_faces", "face_merge_enable")) {
            TextView textView = rootView.findViewById(R.id.combine_and_hide_tv);
            textView.setText(R.string.hide);
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an attached activity, the default dialog is returned, so no layout, label change
        // or click handling is set up.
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
        // Other hosts stay open; only the dialog container activity is closed together with the
        // sheet.
        if (activity instanceof FileBottomSheetActivity) {
            activity.finish();
        }
    }

    public interface OptionsListener {
        void onCombineAndHide();

        void onHideCharacters();

    }
}
