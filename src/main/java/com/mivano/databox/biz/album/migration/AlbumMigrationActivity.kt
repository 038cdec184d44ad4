/*
 * Runs a migration screen that starts or resumes a server-side migration task, follows its
 * progress, then enables album backup and lets the user continue. onCreate calls migrate, which
 * reuses a task id saved in Prefs or asks MigrationApi for a new task; both paths end in
 * subscribeProgress, whose responses switch the screen between progress, failure and success. The
 * saved task id is the state shared across launches and retries: it is written when a conflict
 * reveals a running task and cleared when the task fails or the stream errors. Only showSucceed
 * enables the Next button.
 */
package com.mivano.databox.biz.album.migration

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.mivano.databox.MainActivity
import com.mivano.databox.R
import com.mivano.databox.base.inflateViewBinding
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.databinding.ActivityAlbumMigrationBinding
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.EnableAlbumBackupRequest
import com.mivano.databox.idl.model.EnableAlbumBackupResponse
import com.mivano.databox.idl.model.FileModel
import com.mivano.databox.idl.model.GetAsyncTaskResponse
import com.mivano.databox.idl.model.GetFileRequest
import com.mivano.databox.idl.model.MoveFileResponse
import com.mivano.databox.widgets.MigrationProgressBar
import unnamed.ApiClient
import unnamed.BackupSubscription
import unnamed.Consumer
import unnamed.JsonUtils
import unnamed.Logger
import unnamed.MigrationApi
import unnamed.Prefs
import unnamed.RemoteLogger
import unnamed.Reporter
import unnamed.ReportFactory
import unnamed.ResourceUtil
import unnamed.ResultCallback
import unnamed.SchedulerProvider
import unnamed.UserManager
import java.util.regex.Matcher
import java.util.regex.Pattern

class AlbumMigrationActivity : BaseActivity() {
    val binding by inflateViewBinding(ActivityAlbumMigrationBinding::inflate)

    /**
     * Holds the latest stream from subscribeProgress; each call overwrites it, and onDestroy
     * disposes the last one.
     */
    private var progressSubscription: BackupSubscription? = null

    /**
     * Reached from API failures and stream errors: the bar resets to zero, the retry link appears
     * and reruns migrate, and Next stays disabled.
     */
    private fun showNetworkError() {
        binding.migrationProgressBar.state = MigrationProgressBar.State.RUNNING
        binding.migrationProgressBar.progress = 0
        binding.progressText.text = getString(R.string.migrate_network_error)
        binding.retryText.visibility = View.VISIBLE
        binding.titleTextView.visibility = View.GONE
        binding.messageTextView.gravity = Gravity.CENTER
        binding.nextButton.isEnabled = false
        binding.messageTextView.text = getString(R.string.migrate_network_error_message)
    }

    private fun showUpgrading() {
        binding.migrationProgressBar.state = MigrationProgressBar.State.RUNNING
        binding.migrationProgressBar.progress = 0
        binding.progressText.text = getString(R.string.migrate_upgrading)
        binding.retryText.visibility = View.GONE
        binding.titleTextView.text = getString(R.string.migrate_welcome_back)
        binding.titleTextView.visibility = View.VISIBLE
        binding.messageTextView.text = getString(R.string.migrate_welcome_back_message)
        binding.messageTextView.gravity = Gravity.START
        binding.nextButton.isEnabled = false
    }

    /**
     * Shows the percentage on the bar and as text, so 18 becomes "18%"; the rest of the layout
     * matches showUpgrading.
     */
    @SuppressLint("SetTextI18n")
    private fun showProgress(progress: Int) {
        binding.migrationProgressBar.state = MigrationProgressBar.State.RUNNING
        binding.migrationProgressBar.progress = progress
        binding.progressText.text = "$progress%"
        binding.retryText.visibility = View.GONE
        binding.titleTextView.text = getString(R.string.migrate_welcome_back)
        binding.titleTextView.visibility = View.VISIBLE
        binding.messageTextView.text = getString(R.string.migrate_welcome_back_message)
        binding.messageTextView.gravity = Gravity.START
        binding.nextButton.isEnabled = false
    }

    /**
     * userFolderHidden picks the success message; this is the only state that enables Next.
     */
    private fun showSucceed(userFolderHidden: Boolean) {
        binding.migrationProgressBar.state = MigrationProgressBar.State.SUCCEED
        binding.progressText.text = getString(R.string.migrate_upgrade_succeed)
        binding.retryText.visibility = View.GONE
        binding.titleTextView.text = getString(R.string.migrate_thanks_for_waiting)
        binding.titleTextView.visibility = View.VISIBLE
        binding.messageTextView.gravity = Gravity.START
        binding.messageTextView.text = getString(
            if (userFolderHidden) R.string.migrate_success_message_hidden else R.string.migrate_success_message
        )
        enableNextButton()
    }

    private fun enableNextButton() {
        binding.nextButton.isEnabled = true

        // Opens MainActivity with no transition animation and finishes this activity, so Back does
        // not return here.
        binding.nextButton.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            overridePendingTransition(0, 0)
            finish()
        }
    }

    private fun migrate() {
        showUpgrading()

        val taskId = Prefs.getString("pref_key_migration_task_id")
        // A blank id means no known running task, so a new migration is requested; otherwise that
        // saved task is watched directly.
        if (taskId.isBlank()) {
            MigrationApi.migrate(object : ResultCallback<MoveFileResponse> {
                override fun onSuccess(result: MoveFileResponse?) {
                    // A null body goes through onException, which ends in the network-error
                    // screen.
                    if (result == null) {
                        onException("API error", "null response")
                        return
                    }
                    subscribeProgress(result.asyncTaskId)
                }

                override fun onException(code: String?, reason: String?) {
                    // This code skips migration and goes straight to enabling album backup and the
                    // success screen.
                    if (code == "ForbiddenFileInTheRecycleBin") {
                        enableAlbumBackup()
                        return
                    }

                    // The id is saved so later launches resume this task instead of starting
                    // another. For example, a reason ending in "TaskID: abc123." yields abc123;
                    // the pattern needs some text before TaskID and a final period.
                    if (code == "StateConflict") {
                        // The running task's id is carried in the error reason
                        val matcher: Matcher = Pattern.compile(".+TaskID: (.+)\\.$").matcher(reason ?: "")
                        if (matcher.find()) {
                            val asyncTaskId = matcher.group(1)
                            if (!asyncTaskId.isNullOrBlank()) {
                                Prefs.putString("pref_key_migration_task_id", asyncTaskId)
                                subscribeProgress(asyncTaskId)
                                return
                            }
                        }
                        // An unparsable conflict is logged here, then falls through to the
                        // network-error screen like any other code.
                        Logger.log("AlbumMigrationActivity", "migrate", code, "parse asyncTaskId error.")
                        RemoteLogger.log("AlbumMigrationActivity", "migrate", code, "parse asyncTaskId error.")
                    }
                    showNetworkError()
                    Logger.log("AlbumMigrationActivity", "migrate", code, reason)
                    RemoteLogger.log("AlbumMigrationActivity", "migrate", code, reason)
                }

                override fun onProgress(result: MoveFileResponse?, progress: Int) {
                }
            })
        } else {
            subscribeProgress(taskId)
        }
    }

    /**
     * Subscribes on the io scheduler and moves each response to the UI thread before touching
     * views. Succeed leads to enableAlbumBackup, Running updates the percentage, Failed clears the
     * saved id and shows the migration error; other states are ignored.
     */
    private fun subscribeProgress(taskId: String) {
        progressSubscription = MigrationApi.getAsyncTask(taskId)
            .subscribeOn(SchedulerProvider.io())
            .subscribe(Consumer<GetAsyncTaskResponse> {
                runOnUiThread {
                when (it.state) {
                    "Succeed" -> enableAlbumBackup()
                    "Running" -> {
                        // Skips the zero total that would divide by zero; integer math rounds
                        // down, so 37 of 200 gives 3700 / 200 = 18.
                        if (it.total_process != 0) {
                            showProgress(100 * it.consumed_process / it.total_process)
                        }
                    }
                    "Failed" -> {
                        Logger.log("AlbumMigrationActivity", "getAsyncTask", "task failed.", it.message)
                        RemoteLogger.log("AlbumMigrationActivity", "getAsyncTask", "task failed.", it.message)
                        // Clearing the id makes the next retry start a fresh migration instead of
                        // watching the failed task.
                        Prefs.putString("pref_key_migration_task_id", "")
                        showMigrateError()
                    }
                }
                }
            }, Consumer<Throwable> { throwable ->
                MigrationErrorHandler.accept(throwable)
                // The handler runs on the thread that delivered the error; only the view update
                // moves to the UI thread.
                runOnUiThread { showNetworkError() }
            })
    }

    /**
     * Clears the saved task id so a retry starts a new migration, then logs the exception.
     */
    private object MigrationErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Prefs.putString("pref_key_migration_task_id", "")
            Logger.exception("AlbumMigrationActivity", "subscribeProgress", throwable)
        }
    }

    /**
     * The success screen comes from taskRunner's callback, which reads a previously saved
     * enable-backup response; the enable-backup request further down is sent independently and
     * only reports failures.
     */
    private fun enableAlbumBackup() {
        // Every outcome here ends in showSucceed; failures only lose the hidden-folder detail.
        MigrationApi.taskRunner.execute(object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                // The saved response's folderId is looked up on the user's drive to learn whether
                // that folder is hidden.
                val savedResponse = Prefs.getString("pref_key_enable_album_backup_response")
                val enableAlbumBackupResponse = JsonUtils.parse(savedResponse, EnableAlbumBackupResponse::class.java)

                // Without a parsed response there is no folder to check, so the plain success
                // message is shown.
                if (enableAlbumBackupResponse == null) {
                    showSucceed(false)
                    return
                }
                ApiClient.instance().getFile(
                    GetFileRequest().apply {
                        driveId = UserManager.getInstance().driveId
                        fileId = enableAlbumBackupResponse.folderId
                    },
                    object : AbstractApiEventListener<FileModel>() {
                        override fun onResult(fileModel: FileModel?) {
                            showSucceed(fileModel?.hidden ?: false)
                        }

                        override fun onException(code: String?, reason: String?) {
                            // 成功就完事了，忽略这里的错误
                            showSucceed(false)
                        }
                    }
                )
            }

            override fun onProgress(result: Void?, progress: Int) {

            }

            override fun onException(code: String?, reason: String?) {
                showSucceed(false)
            }
        })

        // The album drive must be non-empty and differ from the default drive. Equality is tested
        // first, so if both ids are empty the same-driveId reason is reported.
        val albumDriveId = Prefs.getString("pref_key_album_drive_id", "")
        if (albumDriveId == UserManager.getInstance().driveId) {
            Reporter.report(
                ReportFactory.builder.create(
                    mapOf(
                        "message" to "report finish, wrong driveId",
                        "reason" to "album driveId same as default driveId."
                    )
                )
            )
        } else if (albumDriveId.isEmpty()) {
            Reporter.report(
                ReportFactory.builder.create(
                    mapOf(
                        "message" to "report finish, wrong driveId",
                        "reason" to "empty driveId."
                    )
                )
            )
        } else {
            ApiClient.instance().enableAlbumBackup(
                EnableAlbumBackupRequest().apply {
                    driveId = Prefs.getString("pref_key_album_drive_id", "")
                    fileType = null
                    device = ResourceUtil.getString(R.string.enable_album_backup_request_device_name)
                    hidden = true
                },
                EnableBackupCallback()
            )
        }
    }

    /**
     * A non-null response needs no action; a null one goes to onException so it is reported and
     * logged like a failure.
     */
    private class EnableBackupCallback : AbstractApiEventListener<EnableAlbumBackupResponse>() {
        override fun onResult(response: EnableAlbumBackupResponse?) {
            if (response == null) {
                onException("API error", "null response")
            }
        }

        override fun onException(code: String?, reason: String?) {
            Reporter.report(
                ReportFactory.builder.create(
                    mapOf(
                        "message" to "report finish, enableAlbumBackup failed.",
                        "code" to code,
                        "reason" to reason
                    )
                )
            )
            Logger.log("AlbumMigrationActivity", "tryRenderSucceed -> enableAlbumBackup failed.", code, reason)
        }
    }

    /**
     * Shown when the task reports Failed; unlike showNetworkError the bar is set to FAILED. Retry
     * then starts a new task because the saved id was cleared.
     */
    private fun showMigrateError() {
        binding.migrationProgressBar.state = MigrationProgressBar.State.FAILED
        binding.progressText.text = getString(R.string.migrate_migrate_error)
        binding.retryText.visibility = View.VISIBLE
        binding.titleTextView.visibility = View.GONE
        binding.messageTextView.gravity = Gravity.CENTER
        binding.nextButton.isEnabled = false
        binding.messageTextView.text = getString(R.string.migrate_migrate_error_message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        migrate()

        binding.retryText.setOnClickListener {
            migrate()
        }
    }

    override fun onDestroy() {
        progressSubscription?.dispose()
        super.onDestroy()
    }
}
