/*
 * Binds a small layout whose root is a RelativeLayout with four child views found by id. inflate
 * builds the layout and passes it to bind, which returns a binding only when every child is
 * present. Each public method other than the constructor may instead return the result of
 * $surgeonFlag.surgeon$dispatch when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;

public final class ActivitySdkCustomQrCodeLoginBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final TextView aliuserGoPwd;
    @NonNull
    public final View aliuserLoginQrCode;
    @NonNull
    public final RelativeLayout aliuserQrContainer;
    @NonNull
    public final TextView tvLoginHint;
    @NonNull
    public final RelativeLayout rootView;

    public ActivitySdkCustomQrCodeLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView aliuserGoPwd2, @NonNull View aliuserLoginQrCode2, @NonNull RelativeLayout aliuserQrContainer2, @NonNull TextView tvLoginHint2) {
        this.rootView = rootView;
        this.aliuserGoPwd = aliuserGoPwd2;
        this.aliuserLoginQrCode = aliuserLoginQrCode2;
        this.aliuserQrContainer = aliuserQrContainer2;
        this.tvLoginHint = tvLoginHint2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        if (InstrumentAPI.support($surgeonFlag, "-556895591")) {
            return (RelativeLayout) $surgeonFlag.surgeon$dispatch("-556895591", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ActivitySdkCustomQrCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "751550373")) {
            return (ActivitySdkCustomQrCodeLoginBinding) $surgeonFlag.surgeon$dispatch("751550373", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySdkCustomQrCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "715901088")) {
            return (ActivitySdkCustomQrCodeLoginBinding) $surgeonFlag.surgeon$dispatch("715901088", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }
        // Inflated unattached so the returned view is the layout root. Attaching, if asked for,
        // happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_sdk_custom_qr_code_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySdkCustomQrCodeLoginBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "819198119")) {
            return (ActivitySdkCustomQrCodeLoginBinding) $surgeonFlag.surgeon$dispatch("819198119", new Object[]{rootView});
        }
        View view = rootView;
        // Unlike a running id updated before each lookup, i is set only on the failing branch, to
        // the id of the first lookup that returned null.
        int i;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.aliuser_go_pwd);
        if (textView != null) {
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.aliuser_login_qr_code);
            if (findChildViewById != null) {
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.aliuser_qr_container);
                if (relativeLayout != null) {
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_login_hint);
                    if (textView2 != null) {
                        return new ActivitySdkCustomQrCodeLoginBinding((RelativeLayout) view, textView, findChildViewById, relativeLayout, textView2);
                    }
                    // Reached when the first three views were found and only the hint text view is
                    // missing.
                    i = R.id.tv_login_hint;
                } else {
                    i = R.id.aliuser_qr_container;
                }
            } else {
                i = R.id.aliuser_login_qr_code;
            }
        } else {
            i = R.id.aliuser_go_pwd;
        }
        // For example, a layout lacking aliuser_qr_container leaves i at
        // R.id.aliuser_qr_container, and the exception message gives that resource's name. Later
        // ids are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
