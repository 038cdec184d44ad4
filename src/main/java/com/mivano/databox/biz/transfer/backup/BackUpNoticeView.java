/*
 * Shows the backup notice bar: a message, a count, and pause, resume, cancel and settings buttons.
 * The constructor only inflates the layout. setListener must run before any other public method,
 * because it looks up the child views and binds the clicks. Until then the TextView fields are
 * null. Each pause or resume click acts on two backup streams through TransferManager, once with
 * true and once with false.
 */
package com.mivano.databox.biz.transfer.backup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.mivano.databox.R;

import unnamed.AnalyticsTracker;
import unnamed.BackUpPageHost;
import unnamed.Navigator;
import unnamed.TransferManager;

public class BackUpNoticeView extends RelativeLayout {

    /**
     * These stay null until setListener calls findViews.
     */
    private TextView messageTV;
    private TextView countTV;
    private TextView pauseTV;
    private TextView resumeTV;
    private TextView cancelTV;
    private TextView settingTV;

    /**
     * Host that receives onCancel when the cancel button is tapped.
     */
    private BackUpPageHost listener;

    private void bindClicks() {
        // Pausing does not swap the buttons itself; the visible set changes only through
        // updateButtons.
        pauseTV.setOnClickListener(v -> {
            AnalyticsTracker.trackClick("Button-click_backup_pause");
            TransferManager.getInstance().pauseBackup(true);
            TransferManager.getInstance().pauseBackup(false);
        });

        resumeTV.setOnClickListener(this::onResumeClick);
        cancelTV.setOnClickListener(this::onCancelClick);
        settingTV.setOnClickListener(this::onSettingClick);
    }

    private void findViews() {
        // Making the view visible here means a later setListener call shows it again after cancel
        // has hidden it.
        setVisibility(View.VISIBLE);
        messageTV = findViewById(R.id.tv_message);
        countTV = findViewById(R.id.tv_count);
        pauseTV = findViewById(R.id.tv_pause);
        resumeTV = findViewById(R.id.tv_resume);
        cancelTV = findViewById(R.id.tv_cancel);
        settingTV = findViewById(R.id.tv_setting);

    }

    public BackUpNoticeView(Context context) {
        this(context, null);
    }

    public BackUpNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackUpNoticeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as root attaches the children, which lets findViews find them on the
        // view itself.
        LayoutInflater.from(context).inflate(R.layout.back_up_notice_layout, this);
    }

    private void onResumeClick(View v) {
        // After both resume calls, only the pause button is left visible.
        TransferManager.getInstance().resumeBackup(true, true, true);
        TransferManager.getInstance().resumeBackup(false, true, true);
        showPauseButton();
    }

    private void onCancelClick(View v) {
        // listener is set by this point, because click handlers are bound only inside setListener.
        listener.onCancel();
        setVisibility(View.GONE);
    }

    private void onSettingClick(View v) {
        Navigator.openPage(getContext(), "backup_setting_page");
    }
    /**
     * 暂停按钮展示
     */
    private void showPauseButton() {
        resumeTV.setVisibility(GONE);
        cancelTV.setVisibility(GONE);
        pauseTV.setVisibility(VISIBLE);
    }

    private void showResumeButtons() {
        resumeTV.setVisibility(VISIBLE);
        cancelTV.setVisibility(VISIBLE);
        pauseTV.setVisibility(GONE);
    }

    public void setListener(BackUpPageHost listener) {
        // The order is needed: the host is stored first, then the views are found, then the clicks
        // are bound to the found views.
        this.listener = listener;
        findViews();
        bindClicks();
    }

    public void setCount(int count) {
        countTV.setText(String.valueOf(count));
    }

    public void setMessage(String message) {
        // Uses the theme's primary text color; use setMessageWithColor for anything else.
        setMessageWithColor(message, ContextCompat.getColor(getContext(), R.color.ui_context_primary));
    }

    public void setMessageWithColor(String message, @ColorInt int color) {
        messageTV.setTextColor(color);
        messageTV.setText(message);
    }

    /**
     * isStalledTasksEmpty 为 true 时只显示设置按钮；
     * 否则 isPaused 为 true 时显示暂停按钮，为 false 时显示恢复和取消按钮
     */
    public void updateButtons(boolean isStalledTasksEmpty, boolean isPaused) {
        // Example: (false, true) hides settings and shows only pause; (false, false) shows resume
        // and cancel; (true, anything) shows settings alone.
        if (isStalledTasksEmpty) {
            cancelTV.setVisibility(GONE);
            pauseTV.setVisibility(GONE);
            resumeTV.setVisibility(GONE);
            settingTV.setVisibility(VISIBLE);
        } else {
            settingTV.setVisibility(GONE);
            if (isPaused) {
                showPauseButton();
            } else {
                showResumeButtons();
            }
        }
    }

    public void setCountVisible(boolean show) {
        countTV.setVisibility(show ? VISIBLE : GONE);
    }
}
