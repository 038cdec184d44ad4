/*
 * Hosts the post-login screens: a splash panel, an invitation-code page and a
 * registration-forbidden page, with only one of them visible at a time through showState. onCreate
 * shows the splash and creates a LoginPresenter, which drives the screen by calling the
 * LoginContract.IView methods here. checkRegistration asks the server's system config whether
 * registration is open and picks the invitation or the forbidden page. The invitation page sends
 * the entered code back to the presenter. Going back from either page logs out and returns to the
 * login flow, while onLoginSuccess checks album migration and hands off to the next activity.
 */
package com.mivano.databox.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.biz.BaseActivity;
import com.mivano.databox.biz.album.migration.AlbumMigrationActivity;
import com.mivano.databox.idl.AbstractApiEventListener;
import com.mivano.databox.idl.model.SystemConfigRequest;
import com.mivano.databox.idl.model.SystemConfigResponse;
import com.taobao.login4android.Login;

import unnamed.AlbumMigrationHelper;
import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.Logger;
import unnamed.LoginContract;
import unnamed.LoginInitializer;
import unnamed.LoginPresenter;
import unnamed.Navigator;
import unnamed.ResourceUtil;
import unnamed.ResultCallback;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class LoginActivity extends BaseActivity implements LoginContract.IView {
    /**
     * Boolean extra in the reservation page's result; true continues to the registration check,
     * and anything else returns to login.
     */
    public static final String EXTRA_NAV_INVITATION_CODE = "nav_invitation_code";
    /**
     * Request code passed by openReservation and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_RESERVATION = 200;

    /**
     * State keys accepted by showState; each one names the single panel to make visible.
     */
    private static final String STATE_SPLASH = "splash";
    private static final String STATE_INVITE_CODE = "invite_code";
    private static final String STATE_FORBIDDEN = "forbidden";

    /**
     * Guards LoginInitializer.initialize so it runs at most once per activity instance.
     */
    private boolean firstLaunch = true;
    private LoginContract.IPresenter presenter;
    /**
     * Inflated lazily from ViewStubs and null until the page is first shown, which showState
     * tolerates; forbiddenView follows the same rule.
     */
    private View invitationCodeView;
    private EditText invitationInput;
    /**
     * Holds the last code read in onNextClick; it starts empty.
     */
    private String invitationCode = "";
    private View splashView;
    private View forbiddenView;

    /**
     * Static entry points used by the async callbacks in checkRegistration. They forward to the
     * private page methods, which return early once the activity is no longer alive.
     */
    public static void showForbiddenPageFor(LoginActivity activity) {
        activity.showForbiddenPage();
    }

    public static void showInvitationCodePageFor(LoginActivity activity, boolean hasReservation) {
        activity.showInvitationCodePage(hasReservation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        splashView = findViewById(R.id.layout_splash);
        // Splash is shown first; the other panels do not exist yet, so only the splash view is
        // touched.
        showState(STATE_SPLASH);

        if (firstLaunch) {
            firstLaunch = false;
            LoginInitializer.initialize();
        }

        // The presenter receives this activity as its view and is created after the layout has
        // been set.
        initPresenter();
    }

    /**
     * Makes the panel matching state visible and hides the others, skipping panels not yet
     * inflated. For example, showState(STATE_FORBIDDEN) before the invitation page was ever opened
     * touches only the splash and forbidden views.
     */
    private void showState(String state) {
        splashView.setVisibility(STATE_SPLASH.equals(state) ? View.VISIBLE : View.GONE);
        if (invitationCodeView != null) {
            invitationCodeView.setVisibility(STATE_INVITE_CODE.equals(state) ? View.VISIBLE : View.GONE);
        }
        if (forbiddenView != null) {
            forbiddenView.setVisibility(STATE_FORBIDDEN.equals(state) ? View.VISIBLE : View.GONE);
        }
    }

    private void showInvitationCodePage(final boolean hasReservation) {
        // Callbacks may arrive after the activity is finishing or destroyed; isActive stops them
        // from touching its views.
        if (!isActive()) {
            return;
        }
        // A ViewStub can be inflated only once, so the view is cached. Later calls rebind the
        // hasReservation value to the next button and to the help-text visibility.
        if (invitationCodeView == null) {
            invitationCodeView = ((ViewStub) findViewById(R.id.ll_login_invitation_code_container)).inflate();
            setupInvitationActionBar(invitationCodeView, hasReservation);
        } else {
            invitationCodeView.findViewById(R.id.btn_next).setOnClickListener(v -> onNextClick(hasReservation, v));
            int helpVisibility = hasReservation ? View.VISIBLE : View.GONE;
            invitationCodeView.findViewById(R.id.tv_predictive_common).setVisibility(helpVisibility);
            invitationCodeView.findViewById(R.id.tv_predictive_common_hint).setVisibility(helpVisibility);
        }
        showState(STATE_INVITE_CODE);
    }

    private void showForbiddenPage() {
        if (!isActive()) {
            return;
        }
        // Like the invitation page, the forbidden ViewStub is inflated once; later calls only
        // switch state.
        if (forbiddenView == null) {
            forbiddenView = ((ViewStub) findViewById(R.id.ll_login_forbidden_container)).inflate();
            setupForbiddenActionBar(forbiddenView);
        }
        showState(STATE_FORBIDDEN);
    }

    /**
     * Grows the action bar by the status-bar height and pads its top by the same amount, so its
     * content sits below the status bar. For example, a 48 px bar with a 24 px status bar becomes
     * 72 px tall with 24 px top padding. measure(0, 0) passes UNSPECIFIED specs, which gives the
     * bar's natural height before layout.
     */
    private void setupForbiddenActionBar(View invitationCodeView) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        RelativeLayout layoutActionBar = (RelativeLayout) invitationCodeView.findViewById(R.id.ll_action_bar_forbidden);
        layoutActionBar.measure(0, 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutActionBar.getLayoutParams();
        params.height = layoutActionBar.getMeasuredHeight() + statusBarHeight;
        layoutActionBar.setPadding(0, statusBarHeight, 0, 0);
        layoutActionBar.setLayoutParams(params);
        invitationCodeView.findViewById(R.id.ll_back_forbidden).setOnClickListener(this::onForbiddenBackClick);
    }

    /**
     * Applies the same status-bar adjustment as the forbidden page, then wires the next, back and
     * help views. Both help texts appear only when hasReservation is true, and both open the help
     * form. It also captures the input field that onNextClick reads.
     */
    private void setupInvitationActionBar(View invitationCodeView, final boolean hasReservation) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        RelativeLayout layoutActionBar = (RelativeLayout) invitationCodeView.findViewById(R.id.ll_action_bar);
        layoutActionBar.measure(0, 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutActionBar.getLayoutParams();
        params.height = layoutActionBar.getMeasuredHeight() + statusBarHeight;
        layoutActionBar.setPadding(0, statusBarHeight, 0, 0);
        layoutActionBar.setLayoutParams(params);
        invitationCodeView.findViewById(R.id.btn_next).setOnClickListener(v -> onNextClick(hasReservation, v));
        invitationCodeView.findViewById(R.id.ll_back).setOnClickListener(this::onBackClick);
        TextView connectTV = (TextView) invitationCodeView.findViewById(R.id.tv_predictive_common);
        TextView connectHintTV = (TextView) invitationCodeView.findViewById(R.id.tv_predictive_common_hint);
        connectTV.setVisibility(hasReservation ? View.VISIBLE : View.GONE);
        connectHintTV.setVisibility(hasReservation ? View.VISIBLE : View.GONE);
        View.OnClickListener onClickListener = this::onHelpClick;
        connectTV.setOnClickListener(onClickListener);
        connectHintTV.setOnClickListener(onClickListener);
        invitationInput = (EditText) invitationCodeView.findViewById(R.id.input_invitation_code);
    }

    private void initPresenter() {
        presenter = new LoginPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the reservation page's result. An explicit true EXTRA_NAV_INVITATION_CODE
        // reruns the registration check without a reservation. A missing intent, a missing extra
        // or false, including a cancelled page, logs out and returns to login.
        if (REQUEST_CODE_RESERVATION == requestCode) {
            if (data != null && data.getBooleanExtra(EXTRA_NAV_INVITATION_CODE, false)) {
                checkRegistration(false);
            } else {
                backToLogin(true);
            }
        }
    }

    private void onForbiddenBackClick(View view) {
        backToLogin(true);
    }

    private void onNextClick(boolean hasReservation, View view) {
        // Empty input shows a hint toast instead of submitting; the hasReservation value bound
        // when the page was shown is passed to the presenter.
        if (invitationInput.getText() == null) {
            return;
        }
        invitationCode = invitationInput.getText().toString();
        if (TextUtils.isEmpty(invitationCode)) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.yp_login_verification_code_hint));
            return;
        }

        presenter.submitInvitationCode(invitationCode, hasReservation);
    }

    private void onBackClick(View view) {
        backToLogin(true);
    }

    private void onHelpClick(View view) {
        openInvitationHelp();
    }

    @Override
    public void onBackPressed() {
        // Back on the visible invitation page logs out and returns to login instead of closing the
        // activity; on the splash or forbidden page the default handling applies.
        if (invitationCodeView != null && invitationCodeView.getVisibility() == View.VISIBLE) {
            backToLogin(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void openReservation(String phone, String eventId) {
        // Phone and event id go through Uri.encode so characters such as & or spaces cannot break
        // the query; onActivityResult reads the page's result.
        String url = "https://forms.example/o/Spring?phone=" + Uri.encode(phone) + "&reservation=true&eventId=" + Uri.encode(eventId);
        Navigator.openUrlForResult(this, url, REQUEST_CODE_RESERVATION);
    }

    @Override
    public void openInvitationHelp() {
        Navigator.openUrl(this, "https://forms.example/o/drive/yuyue");
    }

    @Override
    public void backToLogin(boolean clean) {
        // With clean, the splash is shown again and the session is logged out before navigating;
        // without it, only the navigation happens.
        if (clean) {
            showState(STATE_SPLASH);
            Login.logout();
        }
        Navigator.toLogin();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onLoginSuccess() {
        // Chooses the next screen from the album migration check. On success, true opens
        // MainActivity and false opens AlbumMigrationActivity. On failure a toast is shown and
        // MainActivity opens anyway. In every case the launching intent's data is forwarded, the
        // transition is not animated and this activity finishes.
        AlbumMigrationHelper.checkMigration(new ResultCallback<Boolean>() {
            @Override
            public void onProgress(Boolean arg0, int arg1) {

            }

            @Override
            public void onException(String arg0, String arg1) {
                ToastUtil.showToastRes(R.string.update_service_fail);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                Intent activityIntent = getIntent();
                if (activityIntent != null) {
                    intent.setData(activityIntent.getData());
                }
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }

            @Override
            public void onSuccess(Boolean albumMigrated) {
                Intent intent = new Intent(LoginActivity.this, albumMigrated ? MainActivity.class : AlbumMigrationActivity.class);
                Intent activityIntent = getIntent();
                if (activityIntent != null) {
                    intent.setData(activityIntent.getData());
                }
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the superclass tears the activity down.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showInvitationError(String content, String confirmText, String cancelText) {
        if (!isActive()) {
            return;
        }
        // Builds a new dialog for every error, because the dialog applies its texts only when it
        // is first created. Confirming opens the help form, and cancelling only closes the dialog.
        final LoginInvitationErrorDialog invitationErrorDialog = new LoginInvitationErrorDialog(getActivity());
        invitationErrorDialog.setListener(new LoginInvitationErrorDialog.LoginInvitationErrorListener() {

            @Override
            public void onConfirm() {
                openInvitationHelp();
            }

            @Override
            public void onCancel() {
            }
        });
        invitationErrorDialog.showWithContent(content, confirmText, cancelText);
    }

    @Override
    public void showError(String code, String message) {
        if (!isActive()) {
            return;
        }
        ToastUtil.showToast(message);
    }

    @Override
    public void checkRegistration(final boolean hasReservation) {
        // Decides the page from the server's system config, where registration counts as open only
        // when restrictRegistration is explicitly false. A null response, a null flag or true each
        // show the forbidden page. A failure with code "404" is treated as open and shows the
        // invitation page, while any other error code shows the forbidden page.
        ApiClient.getInstance().getSystemConfig(new SystemConfigRequest(), new AbstractApiEventListener<SystemConfigResponse>() {

            @Override
            public void onSuccess(SystemConfigResponse response) {
                if (response == null) {
                    showForbiddenPageFor(LoginActivity.this);
                } else if(response.restrictRegistration != null && !response.restrictRegistration) {
                    showInvitationCodePageFor(LoginActivity.this, hasReservation);
                } else {
                    showForbiddenPageFor(LoginActivity.this);
                }
            }

            @Override
            public void onException(String code, String message) {
                super.onException(code, message);
                Logger.error("LoginActivity", "getSystemConfig", code, message);
                if ("404".equals(code)) {
                    showInvitationCodePageFor(LoginActivity.this, hasReservation);
                } else {
                    showForbiddenPageFor(LoginActivity.this);
                }
            }
        });
    }

    @Override
    public void setPresenter(LoginContract.IPresenter presenter) {

    }

    @Override
    public boolean isActive() {
        // Reports whether this activity is still alive; the page and error methods check it before
        // touching views.
        return DensityUtil.isActivityAlive(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

}
