package com.taobao.taopai.business.ui.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.function.Supplier;

/**
 * Fragment that reports its events to the fragment that requested it, as results on the
 * requester's request code, as ResponseDialogFragment does for dialogs.
 */
public class ResponseFragment extends Fragment {

    protected void sendResult(int resultCode, @Nullable Intent data) {
        Fragment target = getTargetFragment();
        if (null != target) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        }
    }

    /**
     * Creates the fragment through the given factory; subclasses put their state into the extras.
     */
    public static class Builder<T extends ResponseFragment> {
        protected final Supplier<T> factory;
        protected final Bundle extras = new Bundle();

        public Builder(Supplier<T> factory) {
            this.factory = factory;
        }
    }
}
