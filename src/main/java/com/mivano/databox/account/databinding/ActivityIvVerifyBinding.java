/*
 * Gives typed access to the views of the activity_iv_verify layout: a LinearLayout root holding an
 * action bar, a back control and a web view. inflate builds the tree and passes it to bind. bind
 * finds the three children by id in that order and throws with the resource name of the first one
 * missing. Each method first asks InstrumentAPI.support whether the static ISurgeon hook takes its
 * key, and if so returns the result of surgeon$dispatch instead of running its body.
 */
package com.mivano.databox.account.databinding;

import android.taobao.windvane.webview.WVWebView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;

public final class ActivityIvVerifyBinding implements ViewBinding {
    /**
     * Static hook shared by all instances and consulted by every method under a per-method key.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout llActionBar;

    @NonNull
    public final LinearLayout llBack;

    /**
     * Must be found as a WVWebView; a view with this id of another type makes the assignment in
     * bind throw ClassCastException.
     */
    @NonNull
    public final WVWebView webView;

    public ActivityIvVerifyBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout llActionBar,
                                    @NonNull LinearLayout llBack, @NonNull WVWebView webView) {
        this.rootView = rootView;
        this.llActionBar = llActionBar;
        this.llBack = llBack;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "36568682")) {
            return (LinearLayout) surgeon.surgeon$dispatch("36568682", new Object[] {this});
        }
        return rootView;
    }

    @NonNull
    public static ActivityIvVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-555181083")) {
            return (ActivityIvVerifyBinding) surgeon.surgeon$dispatch("-555181083", new Object[] {inflater});
        }

        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIvVerifyBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1177779980")) {
            return (ActivityIvVerifyBinding) surgeon.surgeon$dispatch("1177779980", new Object[] {inflater, parent, Boolean.valueOf(attachToParent)});
        }

        // attachToParent true needs a non-null parent, because the inflated view is added to it
        // right after.
        View root = inflater.inflate(R.layout.activity_iv_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIvVerifyBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2089069075")) {
            return (ActivityIvVerifyBinding) surgeon.surgeon$dispatch("2089069075", new Object[] {rootView});
        }

        // A missing required child view breaks out to the exception below.
        int id;
        missingId: {
            // id is updated before each lookup so that, on failure, it names the missing view. The
            // XML ids are snake case (ll_action_bar, ll_back) while the fields are camel case.
            id = R.id.ll_action_bar;
            RelativeLayout llActionBar = ViewBindings.findChildViewById(rootView, id);
            if (llActionBar == null) {
                break missingId;
            }

            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.webView;
            WVWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a tree whose root is another type
            // throws ClassCastException here.
            return new ActivityIvVerifyBinding((LinearLayout) rootView, llActionBar, llBack, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
