/*
 * Base activity adding a toolbar with a back arrow, a theme taken from the launch intent, and a
 * loading dialog. showProgress builds the LoadingView on first use and reuses it afterwards;
 * dismissProgress closes it, and onBackPressed calls it so a pending dialog does not outlive the
 * back action.
 */
package com.taobao.taopai.business;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.taobao.taopai.business.bizrouter.BaseControllerActivity;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.view.share.LoadingView;

import java.util.Map;

public class ShareBaseActivity extends BaseControllerActivity {
    private LoadingView mLoadingView;
    public boolean supported;
    public JsFinishedCallback jsCallback;

    /**
     * Both casts assume the given ids exist as a Toolbar and a TextView; a missing title view
     * throws NullPointerException at setText. The title shows in that TextView, so the action
     * bar's own title is hidden, and the navigation arrow simply finishes the activity.
     */
    public Toolbar initToolbar(int idToolbar, int idTitle, String title) {
        Toolbar toolbar = (Toolbar) findViewById(idToolbar);
        TextView tvTitle = (TextView) findViewById(idTitle);
        tvTitle.setText(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return toolbar;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling; dismissProgress tolerates a never-created dialog,
        // so this is harmless when no progress was shown.
        dismissProgress();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            int themeId = TaopaiParams.getTheme(intent);
            // Activities that are also a BaseActivity skip this call, so the intent's theme is
            // applied here only to other subclasses.
            if (!(this instanceof BaseActivity)) {
                setTheme(themeId);
            }
        }
    }

    @Deprecated
    public void showProgress() {
        showProgress(R.string.taopai_recorder_loading);
    }

    @Deprecated
    public void showProgress(@StringRes int progressTextRes) {
        // Returns without showing anything, since a dialog cannot be attached to a window that is
        // going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        mLoadingView.show();
        String progressText = getString(progressTextRes);
        // An empty string leaves the dialog's current text in place.
        if (!TextUtils.isEmpty(progressText)) {
            mLoadingView.updateProgressText(progressText);
        }
    }

    public void dismissProgress() {
        // Read into a local; a null field means showProgress never ran, and any error thrown by
        // dismiss is ignored.
        Dialog loadingView = mLoadingView;
        if (loadingView != null) {
            try {
                loadingView.dismiss();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Type of the public jsCallback field; its two methods report a finished result as a string
     * map and a back action.
     */
    public interface JsFinishedCallback {
        void jsFinished(Map<String, String> jsMap);
        void jsBack();
    }

    @Override
    public void  finish() {
        super.finish();
    }
}
