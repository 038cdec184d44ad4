/*
 * Shows the first-level backup settings screen, with one row each for WeChat and QQ. On view
 * creation it fetches the activity-scoped BackupViewModel and redraws a source's status text
 * whenever that source's state emits. Row clicks log an analytics event and hand the tapped source
 * to the navigation listener, which decides what screen comes next.
 */
package com.mivano.databox.biz.filebackup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView
import com.mivano.databox.R
import com.mivano.databox.biz.BaseFragment
import com.mivano.databox.biz.filebackup.model.BackupSource
import com.mivano.databox.biz.filebackup.model.BackupViewModel
import com.mivano.databox.biz.filebackup.model.OpenedStateEnum
import kotlin.jvm.JvmStatic
import unnamed.BackupTaskInfo
import unnamed.BackupUiState
import unnamed.ClosedState
import unnamed.TimeFormatUtil
import unnamed.AnalyticsTracker

/**
 * 一级页面。
 *
 * The listener defaults to null, so the system can recreate this fragment through the
 * no-argument constructor; a recreated fragment has no listener and its row clicks do nothing.
 */
class BackupSettingEntryFragment(private val navigationListener: NavigationListener? = null) : BaseFragment() {

    /**
     * Implemented by the hosting screen, and called once for each row click with the source that
     * was tapped.
     */
    interface NavigationListener {
        fun onSourceSelected(source: BackupSource)
    }

    companion object {
        @JvmStatic
        fun newInstance(navigationListener: NavigationListener) =
            BackupSettingEntryFragment(navigationListener)
    }

    /**
     * Assigned in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BackupViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_backup_setting_entry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity is the scope, so any other fragment that asks the activity's provider gets
        // this same instance and its per-source state.
        viewModel = ViewModelProvider(requireActivity()).get(BackupViewModel::class.java)

        // Each emission carries a single source, and only that source's row is redrawn. The
        // observer is bound to the view lifecycle inside observeState, so updates stop when the
        // view is destroyed.
        viewModel.observeState(this) {
            when (it.source) {
                BackupSource.WeChat -> {
                    renderState(requireView().findViewById(R.id.statusWeiXin), it.state)
                }
                BackupSource.QQ -> {
                    renderState(requireView().findViewById(R.id.statusQQ), it.state)
                }
                // UNKNOWN has no row on this screen, so its state is ignored.
                BackupSource.UNKNOWN -> {}
            }
        }

        requireView().findViewById<DtIconFontTextView>(R.id.buttonBack)
            .setOnClickListener { activity?.onBackPressed() }

        requireView().findViewById<View>(R.id.buttonWeiXin).setOnClickListener {
            AnalyticsTracker.trackEvent("smartdrive.b34269335", "Page_my", "Button-click_wechat_set")
            // The event is tracked even when the listener is null, although no navigation follows.
            navigationListener?.onSourceSelected(BackupSource.WeChat)
        }

        requireView().findViewById<View>(R.id.buttonQQ).setOnClickListener {
            AnalyticsTracker.trackEvent("smartdrive.b34269335", "Page_my", "Button-click_qq_set")
            navigationListener?.onSourceSelected(BackupSource.QQ)
        }
    }

    /**
     * ClosedState and BackupTaskInfo are the only states handled, and any other state leaves the
     * text view as it was. For example, BackingUp with a count of 3 shows statusText, then " · ",
     * then the count string filled with "3".
     */
    private fun renderState(textView: TextView, state: BackupUiState) {

        if (state is ClosedState) {
            textView.setText(R.string.backup_auto_phone_status_close)
            textView.isSelected = false
        } else if (state is BackupTaskInfo) {
            // The text is replaced before anything is appended, so suffixes from earlier emissions
            // do not pile up on the reused view.
            textView.text = state.statusText

            if (state.openedState == OpenedStateEnum.BackingUp) {
                // A null count adds no suffix, so only statusText is shown.
                state.backingUpCount?.toInt()?.let {
                    textView.append(" · ")
                    textView.append(
                            getString(
                                    R.string.backup_auto_phone_status_backingUp_count,
                                    "$it"
                            )
                    )
                }
            } else if (state.openedState == OpenedStateEnum.BackupComplete) {
                // The time suffix is added only when both completeTime and its time are non-null.
                state.completeTime?.time?.let {
                    textView.append(" · ")
                    textView.append(TimeFormatUtil.formatTime(it))
                }
            }

            // The view's selected flag is set to true only for BackUpError, and it is cleared
            // again for every other opened state.
            textView.isSelected = state.openedState == OpenedStateEnum.BackUpError
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
