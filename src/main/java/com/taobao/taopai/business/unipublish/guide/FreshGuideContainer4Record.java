/*
 * Shows a floating Weex guide page inside the recorder and, once it closes, passes control on to
 * goods selection. showDialog registers the dismissal listener and opens the fragment. On
 * dismissal the listener unregisters itself, then asks the recorder to remove this container and
 * to start goods selection, in that order.
 */
package com.taobao.taopai.business.unipublish.guide;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.taobao.taopai.business.unipublish.widget.FloatWeexFragment;
import com.taobao.taopai.container.record.RecordActionCallback;
import com.taobao.taopai.container.record.container.IRecordBaseDialogContainer;

@Deprecated
public class FreshGuideContainer4Record
extends IRecordBaseDialogContainer {
    private FloatWeexFragment floatWeexFragment;
    private RecordActionCallback mRecordFragmentCallback;
    private FloatWeexFragment.OnFloatWeexCallback onFloatWeexCallback = new FloatWeexFragment.OnFloatWeexCallback(){

        @Override
        public void onBack() {
        }

        @Override
        public void onDismiss() {
            FreshGuideContainer4Record.this.floatWeexFragment.removeFloatWeexCallback(FreshGuideContainer4Record.this.onFloatWeexCallback);
            if (FreshGuideContainer4Record.this.mRecordFragmentCallback != null) {
                // If no callback was set, dismissal does nothing further, so
                // setRecordFragmentCallback has to be called before the guide closes.
                FreshGuideContainer4Record.this.mRecordFragmentCallback.onAction("record_action_removecontainer", "onion_guide_weex");
                FreshGuideContainer4Record.this.mRecordFragmentCallback.onAction("record_action_select_goods", null);
            }
        }
    };

    public FreshGuideContainer4Record() {
        super();
        this.floatWeexFragment = new FloatWeexFragment();
    }

    public void dismiss() {
        this.floatWeexFragment.dismiss();
    }

    @Override
    public DialogFragment getFragment() {
        return this.floatWeexFragment;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
    }

    @Override
    public void setRecordFragmentCallback(RecordActionCallback callback) {
        // Kept here for onDismiss; the base class's setter is not called.
        this.mRecordFragmentCallback = callback;
    }

    @Override
    public void showDialog(FragmentManager fragmentManager, String tag) {
        // The listener is added on each show and removed in onDismiss, so each open registers it
        // once.
        this.floatWeexFragment.addFloatWeexCallback(this.onFloatWeexCallback);
        this.floatWeexFragment.show(fragmentManager, tag);
    }
}
