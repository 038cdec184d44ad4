/*
 * Shows contacts backup progress by observing a backup status stream from the activity-scoped
 * ContactsViewModel and updating a progress bar, title, description, retry text and next button.
 * Views are bound in onCreateView and only used from onViewCreated on, so the lateinit fields are
 * set before any listener reads them. The percentage label is driven by the progress bar's
 * animation callback, so the text follows the animation rather than each raw status value.
 */
package com.mivano.contacts

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.mivano.common.activity.BaseFragment
import com.mivano.common.exception.PanException
import com.mivano.common.util.RxUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.contacts.widgets.MigrationProgressBar

class ContactBackupProgressFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so the status stream and the retry action live as long as the
     * activity and are shared with other fragments that request the same view model.
     */
    private val contactsViewModel by activityViewModels<ContactsViewModel>()

    lateinit var progressBar: MigrationProgressBar
    lateinit var tvProgress: TextView
    lateinit var tvRetry: TextView
    lateinit var tvTitle: TextView
    lateinit var tvDesc: TextView
    lateinit var btnNext: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_contact_backup_progress, container, false)
        progressBar = view.findViewById(R.id.progressBar)
        tvProgress = view.findViewById(R.id.progressText)
        tvRetry = view.findViewById(R.id.retryText)
        tvTitle = view.findViewById(R.id.titleTextView)
        tvDesc = view.findViewById(R.id.messageTextView)
        btnNext = view.findViewById(R.id.nextButton)
        return view
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Label per callback: FAILED shows the uncompleted string whatever the progress; otherwise
        // 100 shows the completed string and any other value shows a percentage, e.g. 42 becomes
        // "42%".
        progressBar.setAnimatedProgressListener { progress, state ->
            if (state == MigrationProgressBar.State.FAILED) {
                tvProgress.text = getString(R.string.contact_backup_uncompleted)
            } else {
                if (progress == 100) {
                    tvProgress.text = getString(R.string.contact_backup_completed)
                } else {
                    tvProgress.text = "$progress%"
                }
            }
        }
        contactsViewModel.getBackupStatus().observe(viewLifecycleOwner) {
            // A null status is skipped, so the views keep whatever the previous emission set.
            it ?: return@observe
            if (it.failed) {
                progressBar.setState(MigrationProgressBar.State.FAILED)
                tvRetry.visibility = View.VISIBLE
                // The retry listener is set again on every failed emission; clicking starts a new
                // full backup with an empty subscriber, and its outcome comes back through this
                // same observer.
                RxUtil.setOnShakeProofClickListener(tvRetry) {
                    contactsViewModel.backupAllCompletable()
                        .subscribe(Subscriber.create<Unit>())
                }
                btnNext.visibility = View.GONE
                val throwable = it.throwable
                // Network texts are used only for a PanException whose code equals this string;
                // any other throwable, or none, gets the generic reason texts.
                if (throwable != null && throwable is PanException && throwable.code == "java.net.UnknownHostException") {
                    // 网络异常
                    tvTitle.text =
                        getString(R.string.contact_backup_uncompleted_network_error_title)
                    tvDesc.text = getString(R.string.contact_backup_uncompleted_network_error_desc)
                } else {
                    // 遇到问题
                    tvTitle.text = getString(R.string.contact_backup_uncompleted_reason_title)
                    tvDesc.text = getString(R.string.contact_backup_uncompleted_reason_desc)
                }
            } else {
                // Only exactly 100 counts as finished; the SUCCEED state is set before forcing
                // progress to 100 so the bar ends full in the success state.
                if (it.progress == 100) {
                    progressBar.setState(MigrationProgressBar.State.SUCCEED)
                    progressBar.setProgress(100)
                    tvRetry.visibility = View.GONE
                    btnNext.visibility = View.VISIBLE

                    tvTitle.text = getString(R.string.contact_backup_completed_title)
                    tvDesc.text =
                        String.format(getString(R.string.contact_backup_completed_desc), it.totalCount)
                } else {
                    // Progress below 100 goes through accumulateProgress instead of setProgress,
                    // then the bar is put in RUNNING state with retry and next hidden.
                    progressBar.accumulateProgress(it.progress)
                    progressBar.setState(MigrationProgressBar.State.RUNNING)
                    tvRetry.visibility = View.GONE
                    btnNext.visibility = View.GONE

                    tvTitle.text = getString(R.string.contact_backup_running_title)
                    tvDesc.text = getString(R.string.contact_backup_running_desc)
                }
            }
        }
        // The next button is only visible after a completed backup and hands control to the host
        // activity's back handling.
        RxUtil.setOnShakeProofClickListener(btnNext) {
            activity?.onBackPressed()
        }
    }

}
