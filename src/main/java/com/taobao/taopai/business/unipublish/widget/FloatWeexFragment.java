/*
 * Shows a Weex page full-screen inside a transparent dialog and tells registered listeners when
 * the user goes back or the dialog closes. onViewCreated reads the URL and page name from the
 * arguments, creates the Weex instance and starts an asynchronous render. The SDK then hands the
 * rendered view to the render-listener onViewCreated, which adds it to the container found in the
 * layout. onStart sizes the window and installs dismiss and key listeners, and these notify every
 * callback in the shared list. The activity action bar is hidden while the view exists and shown
 * again on dismiss, and onDestroyView destroys the Weex instance.
 */
package com.taobao.taopai.business.unipublish.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.unipublish.OnionWeexModule;
import com.taobao.taopai.business.unipublish.util.OnionLog;
import com.taobao.taopai.business.unipublish.util.OnionUtil;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class FloatWeexFragment extends DialogFragment implements IWXRenderListener {

    public static final String KEY_WX_PAGE_NAME = "wxPageName";

    public static final String KEY_WX_URL = "wxUrl";

    public static final String WX_ONION_MODULE_NAME = "OnionUtils";

    public static final String TAG = "FloatWeexFragment";

    public static final String DEFAULT_PAGE_NAME = "universe_publish_default";


    private String mWxPageName;
    private String mWxUrl;
    /**
     * Listeners are notified on back and dismiss in insertion order, and adding the same one twice
     * makes it fire twice.
     */
    private ArrayList<OnFloatWeexCallback> mFloatWeexCallback = new ArrayList<>(8);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's layout params from XML are not
        // applied; onStart instead stretches the dialog window to fill the screen.
        return inflater.inflate(R.layout.float_weex_fragment_main, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideActionBar();
        Bundle arguments = getArguments();
        Context context = getContext();
        // A new instance is made only when none exists, that is on first creation or after
        // onDestroyView cleared it. The module is registered each time one is made, and a
        // registration failure is only printed.
        if (mWxsdkInstance == null && context != null) {
            mWxsdkInstance = new WXSDKInstance(context);
            try {
                WXSDKEngine.registerModule(WX_ONION_MODULE_NAME, OnionWeexModule.class);
            } catch (WXException e) {
                e.printStackTrace();
            }
        }
        mWxUrl = arguments.getString(KEY_WX_URL);
        mWxPageName = arguments.getString(KEY_WX_PAGE_NAME);

        // A missing or empty page name falls back to the default.
        if (TextUtils.isEmpty(mWxPageName)) {
            mWxPageName = DEFAULT_PAGE_NAME;
        }

        Map<String,Object> params = new HashMap<>();
        // The listener is registered before the render call, so the rendered view and any
        // exception come back to this fragment's listener methods.
        mWxsdkInstance.registerRenderListener(this);
        // With no URL nothing is rendered and the container stays empty.
        if (!TextUtils.isEmpty(mWxUrl)) {
            mWxsdkInstance.renderByUrl(mWxPageName, mWxUrl, params, "", WXRenderStrategy.APPEND_ASYNC);
        }

        mFlWeexContainer = view.findViewById(R.id.weex_container);

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every callback gets onBack first, then dismiss() closes the dialog, which fires
                // the dismiss listener set in onStart and so calls onDismiss on each callback as
                // well.
                if (mFloatWeexCallback != null) {
                    for (OnFloatWeexCallback callback : mFloatWeexCallback) {
                        callback.onBack();
                    }
                }
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent background and the MATCH_PARENT layout make the dialog cover the
                // whole screen with only the inflated layout visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // This replaces the fragment's own dismiss listener on the dialog, so it first
            // forwards to DialogFragment.onDismiss to keep the normal dismissal handling, then
            // restores the action bar and notifies callbacks.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    FloatWeexFragment.this.onDismiss(dialog);
                    showActionBar();
                    if (mFloatWeexCallback != null) {
                        for (OnFloatWeexCallback callback : mFloatWeexCallback) {
                            callback.onDismiss();
                        }
                    }

                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the key-down of Back notifies callbacks, so one press reports once
                    // instead of once for down and again for up.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (mFloatWeexCallback != null) {
                            for (OnFloatWeexCallback callback : mFloatWeexCallback) {
                                callback.onBack();
                            }
                        }
                    }
                    // Returning false leaves the key unconsumed, so the dialog still handles Back
                    // itself.
                    return false;
                }
            });
        }
    }

    private void hideActionBar() {
        FragmentActivity acti = getActivity();
        if (acti != null) {
            ActionBar actionBar = ((AppCompatActivity) acti).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    private void showActionBar() {
        FragmentActivity acti = getActivity();
        if (acti != null) {
            ActionBar actionBar = ((AppCompatActivity) acti).getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Destroying and clearing the instance lets the next onViewCreated build a fresh one.
        if (mWxsdkInstance != null) {
            mWxsdkInstance.destroy();
            mWxsdkInstance = null;
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // The SDK calls this with the rendered root, and the view is dropped if the container has
        // not been looked up yet.
        if (mFlWeexContainer != null) {
            mFlWeexContainer.addView(view);
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        OnionLog.d(TAG, "weex render success");
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        OnionLog.d(TAG, "weex refresh success");
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // A null code, message or URL is logged as an empty string.
        OnionLog.e("float_weex", "weex throw exception: " + " error_code=" + OnionUtil.nonNull(errCode, "") + "    error_msg=" + OnionUtil.nonNull(msg, "") +
                "   url=" + OnionUtil.nonNull(mWxUrl, ""));
    }

    public interface OnFloatWeexCallback {
        void onBack();

        void onDismiss();
    }

    public void addFloatWeexCallback(OnFloatWeexCallback floatWeexCallback) {
        mFloatWeexCallback.add(floatWeexCallback);
    }

    public void removeFloatWeexCallback(OnFloatWeexCallback floatWeexCallback) {
        // Removes one occurrence; a listener that was never added is ignored.
        if (mFloatWeexCallback.contains(floatWeexCallback)) {
            mFloatWeexCallback.remove(floatWeexCallback);
        }
    }

    private WXSDKInstance                                           mWxsdkInstance;
    private FrameLayout                                           mFlWeexContainer;
}
