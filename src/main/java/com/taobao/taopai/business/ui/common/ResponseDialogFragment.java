package com.taobao.taopai.business.ui.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.function.Supplier;

/**
 * Dialog fragment that reports its events to the fragment that requested it, as results on the
 * requester's request code.
 */
public class ResponseDialogFragment extends DialogFragment {

    protected void sendResult(int resultCode, @Nullable Intent data) {
        Fragment target = getTargetFragment();
        if (null != target) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        }
    }

    /**
     * Creates the fragment through the given factory; subclasses put their state into the
     * arguments.
     */
    public static class Builder<T extends ResponseDialogFragment> {
        protected final Supplier<T> factory;

        public Builder(Supplier<T> factory) {
            this.factory = factory;
        }

        public void fillArguments(Bundle args) { }
    }
}
