/*
 * A DialogFragment whose view is the inflated load/save layout. onCreate turns off cancelling, and
 * onStart, once the dialog window exists, makes the window background transparent.
 */
package com.mivano.databox.imageedit.editimage2.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mivano.databox.imageedit.databinding.DialogLoadSaveBinding;

/**
 * The progress spinner shown while the editor loads or saves an image. It can't be cancelled; the
 * task that showed it dismisses it when done.
 */
public class LoadingDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps therefore cannot close it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return DialogLoadSaveBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window only exists once it is shown, hence onStart and the null checks. A
        // transparent background removes the default dialog panel around the layout.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
