/*
 * Hosts the text tab. TPFontManager, created in onActivityCreated from the activity, root view and
 * model, does the work and asks this fragment through the Client callback to open a text input
 * dialog. The dialog reports back through the target-fragment mechanism with
 * REQUEST_CODE_TEXT_INPUT. The text, typeface, color and size it returns are then handed to the
 * manager. Playback time and save requests are forwarded to the manager once it exists.
 */
package com.taobao.taopai.business.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.edit.font.TPFontManager;
import com.taobao.taopai.business.edit.font.TextInputDialogFragment;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.media.MediaPlayer2;

public class FontFeatureFragment extends TPEditFeatureBaseFragment implements TPFontManager.Client {

    private TPFontManager fontManager;

    @Override
    public void utTabVisible() {
        TPUTUtil.fontEntryClick();
    }

    @Override
    public void videoCut() {
        fontManager.updateEffectPoint();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fontManager = new TPFontManager(getActivity(), getView(), this, getModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tp_edit_font_fragment, container, false);
    }

    @Override
    public void onTimeChanged(MediaPlayer2 player, long currentTimeMillis) {
        // The manager only exists after onActivityCreated, so earlier calls are dropped.
        if (fontManager != null) {
            fontManager.onTimeChanged(currentTimeMillis);
        }
    }

    @Override
    public void save() {
        if (fontManager != null) {
            fontManager.saveFonts();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the dialog's target, so a dialog that outlives this fragment no longer holds it
        // or delivers a result to it.
        if (textInputDialogFragment != null) {
            textInputDialogFragment.setTargetFragment(null, 0);
        }
        super.onDestroy();
    }

    private TextInputDialogFragment textInputDialogFragment;

    @Override
    public void onInputText(TPFontManager fontManager, int timestamp) {
        // A previous dialog is detached before being replaced, so only the newest one can return a
        // result here.
        if (textInputDialogFragment != null) {
            textInputDialogFragment.setTargetFragment(null, 0);
        }
        // The timestamp argument is given to the builder as the typeface value and read back the
        // same way in onTextInputResult.
        textInputDialogFragment = (TextInputDialogFragment) new TextInputDialogFragment.Builder()
            .setTypeface(timestamp)
            .get(null, -1);

        textInputDialogFragment.setTargetFragment(this, REQUEST_CODE_TEXT_INPUT);
        textInputDialogFragment.show(getActivity().getSupportFragmentManager(), "text-input");
    }

    private static final int REQUEST_CODE_TEXT_INPUT = 0x100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_TEXT_INPUT:
                onTextInputResult(resultCode, data);
                break;

            default:
                // Any other request code goes to the default Fragment handling.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onTextInputResult(int resultCode, Intent data) {
        // Cancelled or other non-OK results are ignored.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        String text = TextInputDialogFragment.getText(data);
        int timestamp = TextInputDialogFragment.getTypeface(data);
        int color = TextInputDialogFragment.getTextColor(data);
        float fontSize = TextInputDialogFragment.getTextSize(data);
        fontManager.onTextInputResult(text, fontSize, color, timestamp);
    }

}
