/*
 * A bottom-anchored dialog for entering sticker text. setText, called before showing, queues a
 * text that onStart loads with its colour and the cursor at the end; otherwise the input starts
 * empty. The colour bar updates both mColor and the input's text colour. Every dismissal, whether
 * from the IME done key or a cancel, runs onDone, which passes an IMGText to the callback.
 */
package com.mivano.databox.imageedit.editimage2.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

import com.mivano.databox.imageedit.databinding.ImageTextDialogBinding;
import com.mivano.databox.imageedit.editimage2.img.IMGText;

/**
 * The text input of the editor's text mode: the text and a colour from the colour bar. Closing it
 * hands the text, empty or not, to the callback.
 */
public class TextEditDialog extends Dialog {

    public interface Callback {
        void onText(IMGText text);
    }

    private final Callback mCallback;

    private ImageTextDialogBinding mBinding;

    private IMGText mDefaultText;

    /**
     * Only a default text resets this in onStart, so with none the previously picked colour
     * carries over to the next opening.
     */
    private int mColor = Color.WHITE;

    public TextEditDialog(@NonNull Context context, Callback callback) {
        super(context);
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = ImageTextDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width, bottom of the screen, with the soft keyboard asked to show.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        mBinding.colorPickBar.mColorPickerAdapter.setOnColorChangeListener(color -> {
            mColor = color;
            mBinding.textInput.setTextColor(color);
        });
        mBinding.textInput.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's done key closes the dialog, which sends the text through the dismiss
            // listener.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                dismiss();
                return true;
            }
            return false;
        });
        // Sending on dismiss means every way of closing delivers the text.
        setOnDismissListener(dialog -> onDone());
    }

    /**
     * The text shown when the dialog opens next; null opens it empty.
     */
    public void setText(IMGText text) {
        mDefaultText = text;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mDefaultText != null) {
            mColor = mDefaultText.getColor();
            mBinding.textInput.setText(mDefaultText.getText());
            // Puts the cursor after the existing text.
            mBinding.textInput.setSelection(mBinding.textInput.length());
            // Cleared so that the next opening starts empty unless setText is called again.
            mDefaultText = null;
        } else {
            mBinding.textInput.setText("");
        }
        mBinding.textInput.setTextColor(mColor);
        mBinding.textInput.requestFocus();
    }

    /**
     * The text is sent even when empty; a null callback is skipped.
     */
    private void onDone() {
        String text = mBinding.textInput.getText().toString();
        if (mCallback != null) {
            mCallback.onText(new IMGText(text, mColor));
        }
    }
}
