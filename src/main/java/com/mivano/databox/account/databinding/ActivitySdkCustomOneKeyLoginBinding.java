/*
 * Wraps one inflated login layout and holds a typed reference to each of its fifteen child views
 * found by id, plus the root RelativeLayout. A caller either calls inflate, which builds the
 * layout and hands it to bind, or calls bind directly on a view tree it already has. bind looks up
 * every child by id and throws if any is absent, so a returned binding always has all fields set.
 * Each public method other than the constructor first asks InstrumentAPI whether the static
 * $surgeonFlag supports that method's key string. If it does, the method returns whatever
 * $surgeonFlag.surgeon$dispatch returns instead of running its own body.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;
import com.mivano.databox.account.widgets.LoginProtocolsCheckBox;

public final class ActivitySdkCustomOneKeyLoginBinding implements ViewBinding {
    /**
     * Checked at the start of getRoot, both inflate overloads and bind. When InstrumentAPI.support
     * accepts the given key, the method's arguments are packed into an Object array and passed to
     * surgeon$dispatch, and the cast result is returned instead of taking the normal path.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final TextView aliuserOnekeyLoginAccountTv;
    @NonNull
    public final TextView aliuserOnekeyLoginAlipayLoginTv;
    @NonNull
    public final LinearLayout aliuserOnekeyLoginBottomArea;
    @NonNull
    public final Button aliuserOnekeyLoginBtn;
    @NonNull
    public final TextView aliuserOnekeyLoginMenu;
    @NonNull
    public final TextView aliuserOnekeyLoginProtocol;
    @NonNull
    public final ScrollView aliuserRegScroll;
    @NonNull
    public final TextView aliuserSwitchRecommendLogin;
    @NonNull
    public final LinearLayout aliuserUserLoginLl;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final RelativeLayout oauthLayout;
    @NonNull
    public final LoginProtocolsCheckBox protocolsCheckbox;
    @NonNull
    public final TextView tvActionOther;
    @NonNull
    public final TextView tvActionProblem;
    @NonNull
    public final TextView tvPhoneProvider;
    /**
     * Top view of the layout. bind casts the view it is given to RelativeLayout only after all
     * child lookups succeed, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    public ActivitySdkCustomOneKeyLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView aliuserOnekeyLoginAccountTv2, @NonNull TextView aliuserOnekeyLoginAlipayLoginTv2, @NonNull LinearLayout aliuserOnekeyLoginBottomArea2, @NonNull Button aliuserOnekeyLoginBtn2, @NonNull TextView aliuserOnekeyLoginMenu2, @NonNull TextView aliuserOnekeyLoginProtocol2, @NonNull ScrollView aliuserRegScroll2, @NonNull TextView aliuserSwitchRecommendLogin2, @NonNull LinearLayout aliuserUserLoginLl2, @NonNull FrameLayout bottomContainer2, @NonNull RelativeLayout oauthLayout2, @NonNull LoginProtocolsCheckBox protocolsCheckbox2, @NonNull TextView tvActionOther2, @NonNull TextView tvActionProblem2, @NonNull TextView tvPhoneProvider2) {
        this.rootView = rootView;
        this.aliuserOnekeyLoginAccountTv = aliuserOnekeyLoginAccountTv2;
        this.aliuserOnekeyLoginAlipayLoginTv = aliuserOnekeyLoginAlipayLoginTv2;
        this.aliuserOnekeyLoginBottomArea = aliuserOnekeyLoginBottomArea2;
        this.aliuserOnekeyLoginBtn = aliuserOnekeyLoginBtn2;
        this.aliuserOnekeyLoginMenu = aliuserOnekeyLoginMenu2;
        this.aliuserOnekeyLoginProtocol = aliuserOnekeyLoginProtocol2;
        this.aliuserRegScroll = aliuserRegScroll2;
        this.aliuserSwitchRecommendLogin = aliuserSwitchRecommendLogin2;
        this.aliuserUserLoginLl = aliuserUserLoginLl2;
        this.bottomContainer = bottomContainer2;
        this.oauthLayout = oauthLayout2;
        this.protocolsCheckbox = protocolsCheckbox2;
        this.tvActionOther = tvActionOther2;
        this.tvActionProblem = tvActionProblem2;
        this.tvPhoneProvider = tvPhoneProvider2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // When the key is supported, the dispatch receives this binding as its only argument, and
        // its result replaces rootView.
        if (InstrumentAPI.support($surgeonFlag, "979923652")) {
            return (RelativeLayout) $surgeonFlag.surgeon$dispatch("979923652", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ActivitySdkCustomOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "-1816910139")) {
            return (ActivitySdkCustomOneKeyLoginBinding) $surgeonFlag.surgeon$dispatch("-1816910139", new Object[]{inflater});
        }
        // Same as inflating with no parent and no attach, so no parent is available to build the
        // root's layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySdkCustomOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-1363077430")) {
            return (ActivitySdkCustomOneKeyLoginBinding) $surgeonFlag.surgeon$dispatch("-1363077430", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }
        // Inflates with attach set to false even when attachToParent is true, so the inflater
        // returns the layout's own root rather than the parent. That root is what bind needs.
        View root = inflater.inflate(R.layout.activity_sdk_custom_one_key_login, parent, false);
        // Attaching is done by hand after inflation. parent must be non-null when attachToParent
        // is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws on any missing child view, so inflate never returns a partly filled binding.
        return bind(root);
    }

    @NonNull
    public static ActivitySdkCustomOneKeyLoginBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "1407501969")) {
            return (ActivitySdkCustomOneKeyLoginBinding) $surgeonFlag.surgeon$dispatch("1407501969", new Object[]{rootView});
        }
        View view = rootView;
        // id of the view currently looked up, reported if it is missing
        int id = R.id.aliuser_onekey_login_account_tv;
        // Lookups run in a fixed order that follows the field order. Each cast throws
        // ClassCastException if a view with that id exists but has another type.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        // Each nested check goes on only when the previous view was found. A null at any depth
        // drops out of the nesting to the throw below, with id still holding the view that was not
        // found.
        if (textView != null) {
            id = R.id.aliuser_onekey_login_alipay_login_tv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.aliuser_onekey_login_bottom_area;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.aliuser_onekey_login_btn;
                    Button button = (Button) ViewBindings.findChildViewById(view, id);
                    if (button != null) {
                        id = R.id.aliuser_onekey_login_menu;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.aliuser_onekey_login_protocol;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = R.id.aliuser_reg_scroll;
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                if (scrollView != null) {
                                    id = R.id.aliuser_switch_recommend_login;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView5 != null) {
                                        id = R.id.aliuser_user_login_ll;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout2 != null) {
                                            id = R.id.bottom_container;
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                            if (frameLayout != null) {
                                                id = R.id.oauthLayout;
                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (relativeLayout != null) {
                                                    id = R.id.protocols_checkbox;
                                                    LoginProtocolsCheckBox loginProtocolsCheckBox = (LoginProtocolsCheckBox) ViewBindings.findChildViewById(view, id);
                                                    if (loginProtocolsCheckBox != null) {
                                                        id = R.id.tvActionOther;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView6 != null) {
                                                            id = R.id.tvActionProblem;
                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView7 != null) {
                                                                id = R.id.tv_phone_provider;
                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView8 != null) {
                                                                    // Reached only when all fifteen lookups succeed. The
                                                                    // root itself is cast to RelativeLayout here.
                                                                    return new ActivitySdkCustomOneKeyLoginBinding((RelativeLayout) view, textView, textView2, linearLayout, button, textView3, textView4, scrollView, textView5, linearLayout2, frameLayout, relativeLayout, loginProtocolsCheckBox, textView6, textView7, textView8);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if the first four views are found but the menu lookup returns null, id was
        // last set to R.id.aliuser_onekey_login_menu, so the message ends with that view's full
        // resource name from getResourceName. NullPointerException is unchecked, so callers need
        // no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
