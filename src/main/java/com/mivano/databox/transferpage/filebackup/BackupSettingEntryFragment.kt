/*
 * Shows the entry screen for automatic backup settings, with one row for WeChat and one for QQ.
 * onViewCreated gets the BackupViewModel scoped to the host activity and observes its backup
 * units. Each update goes to the status text of the matching row, and updates for any other source
 * are dropped. Tapping a row records a click event and passes that source to the
 * NavigationListener. When no listener was set through newInstance or the property, a tap only
 * records the event. setStateText turns a closed or opened state into status text plus a selected
 * flag.
 */
package com.mivano.databox.transferpage.filebackup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.databox.transferpage.R
import com.mivano.databox.transferpage.consts.TransferpageSpmConst.SPM_MY_PAGE_ID
import com.mivano.databox.transferpage.consts.TransferpageSpmConst.SPM_MY_PAGE_NAME
import com.mivano.databox.transferpage.databinding.FragmentBackupSettingEntryBinding
import com.mivano.databox.transferpage.filebackup.model.BackupState
import com.mivano.databox.transferpage.filebackup.model.BackupViewModel
import com.mivano.databox.transferpage.filebackup.model.ClosedState
import com.mivano.databox.transferpage.filebackup.model.OpenedState
import com.mivano.databox.transferpage.filebackup.model.OpenedStateEnum
import com.mivano.pantransfer.model.BackupSource

class BackupSettingEntryFragment : BaseFragment() {
    companion object {

        @JvmStatic
        fun newInstance(navigationListener: NavigationListener): BackupSettingEntryFragment {
            return BackupSettingEntryFragment().apply {
                this.navigationListener = navigationListener
            }
        }
    }

    /**
     * A null value means row taps record the click and then go no further.
     */
    var navigationListener: NavigationListener? = null

    /**
     * Assigned in onCreateView, so it must not be read before that call.
     */
    lateinit var viewBinding: FragmentBackupSettingEntryBinding

    /**
     * Taken from the activity-scoped provider, so fragments of the same activity share this
     * instance and its updates.
     */
    lateinit var viewModel: BackupViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentBackupSettingEntryBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(BackupViewModel::class.java)
        // Observation is owned by this fragment; each update carries one source together with its
        // state.
        viewModel.observe(this) { backupUnit ->
            when (backupUnit.source) {
                BackupSource.WeChat -> {
                    setStateText(viewBinding.statusWeiXin, backupUnit.state)
                }

                BackupSource.QQ -> {
                    setStateText(viewBinding.statusQQ, backupUnit.state)
                }

                else -> {}
            }
        }

        viewBinding.buttonBack.setOnClickWithTracking {
            activity?.onBackPressed()
        }
        viewBinding.buttonWeiXin.setOnClickWithTracking {
            // 打点
            SpmUtil.click(SPM_MY_PAGE_ID, SPM_MY_PAGE_NAME, "Button-click_wechat_set")

            this@BackupSettingEntryFragment.navigationListener?.onClickItem(
                BackupSource.WeChat
            )
        }
        viewBinding.buttonQQ.setOnClickWithTracking {
            // 打点
            SpmUtil.click(SPM_MY_PAGE_ID, SPM_MY_PAGE_NAME, "Button-click_qq_set")

            this@BackupSettingEntryFragment.navigationListener?.onClickItem(BackupSource.QQ)
        }
    }

    /**
     * A null state, or a type other than closed or opened, leaves the text view as it was.
     */
    private fun setStateText(textView: TextView, state: BackupState?) {
        when (state) {
            is ClosedState -> {
                textView.setText(R.string.backup_auto_phone_status_close)
                textView.isSelected = false
            }

            is OpenedState -> {
                // For example, BackingUp with laveCount 5 shows the message, then " · ", then the
                // count string built from "5". BackupComplete with a date appends the formatted
                // time instead. With a null count or date, or any other opened state, only the
                // message is shown.
                textView.text = state.message
                if (state.state == OpenedStateEnum.BackingUp) {
                    state.laveCount?.let {
                        textView.append(" · ")
                        textView.append(
                            getString(
                                R.string.backup_auto_phone_status_backingUp_count,
                                "$it"
                            )
                        )
                    }
                } else if (state.state == OpenedStateEnum.BackupComplete) {
                    state.completeTimeDate?.let {
                        textView.append(" · ")
                        textView.append(DateUtil.formatDateTime(it.time))
                    }
                }
                // Selection is set only for BackUpError, and ClosedState always clears it.
                textView.isSelected = state.state == OpenedStateEnum.BackUpError
            }

            else -> {}
        }
    }

    /**
     * Receives the backup source of the row that was tapped.
     */
    interface NavigationListener {
        fun onClickItem(source: BackupSource)
    }
}
