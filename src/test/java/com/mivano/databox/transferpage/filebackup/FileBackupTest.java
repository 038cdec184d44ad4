/*
 * Runs the WeChat file backup end to end. It first prepares the device state the app expects, puts
 * one file in a WeChat download folder, signs in and turns on WeChat's auto backup from the
 * settings screen. It then waits on the server's backup drive for the file and checks the file's
 * bytes, the screen's count and status, and the folder that the check-file entry opens. A second
 * run, started through the deep link with src=wechat, is awaited through WorkManager and the app's
 * transfer queue, and it must leave the drive with still one file.
 */
package com.mivano.databox.transferpage.filebackup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.common.util.concurrent.Futures;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.transferpage.R;
import com.mivano.pantransfer.TaskManager;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * File backup from its settings: WeChat's backup turned on, its worker backs up the file in a
 * WeChat folder of the phone to the backup drive, which the settings open; a later run finds it
 * backed up.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBackupTest {

    @Test
    public void turningWeChatBackupOnBacksUpItsFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device state is set up first, before sign-in starts the app's screens.
        startAsTheDeviceDoes(app);
        File file = new File(Environment.getExternalStorageDirectory(), "Download/WeChat/minutes.txt");
        // mkdirs creates the Download/WeChat folders so that the write below has a parent
        // directory.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "Minutes of the meeting".getBytes(StandardCharsets.UTF_8));
        MainActivity main = AppRun.signIn();

        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://setting/openfilebackup"));
        BackupSettingSessionActivity settings = AppRun.started(main, BackupSettingSessionActivity.class);
        // WeChat is chosen first; the switch then turns on auto backup for it.
        AppRun.shown(settings, R.id.buttonWeiXin).performClick();
        AppRun.shown(settings, R.id.buttonSwitchAuto).performClick();

        Account account = AppRun.server().account();
        Drive backup = account.drive(account.backupDriveId);
        // Each poll advances the main looper by a second so that the worker and its callbacks can
        // run.
        AppRun.waitFor("the file backed up", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Waiting for the device_id extra, not only for the file, holds the test until the
            // backed-up file carries the device's id.
            return !backedUp(backup).isEmpty() && backedUp(backup).get(0).extra.containsKey("device_id");
        });
        FileNode backedUp = backedUp(backup).get(0);
        assertEquals("minutes.txt", backedUp.name);
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(backedUp.blob().toPath()));
        TextView backedUpCount = settings.findViewById(R.id.valueBackupCountBackup);
        // The count is polled because it can update after the upload; "1" stands for the single
        // file.
        AppRun.waitFor("the count shown", () -> "1".equals(backedUpCount.getText().toString()));
        assertEquals(settings.getString(R.string.backup_auto_phone_status_complete),
                ((TextView) settings.findViewById(R.id.valueBackupInfoStatus)).getText().toString());

        settings.findViewById(R.id.textBackupInfoCheckFile).performClick();
        BaseDocumentContainerActivity folder = AppRun.started(settings, BaseDocumentContainerActivity.class);
        // The opened screen must show the folder that holds the backed-up file, compared by file
        // id.
        assertEquals(backedUp.parentFileId, ((FileObject) folder.getIntent()
                .getSerializableExtra(BaseDocumentContainerActivity.EXTRA_FILE_OBJECT)).getFileId());

        // Opening the WeChat backup again runs it at once: the file is backed up already.
        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://setting/openfilebackup?src=wechat"));
        AppRun.started(main, BackupSettingSessionActivity.class);
        AppRun.waitFor("the second run", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // WorkManager's one-time work for WeChat is found by its tag, and the wait ends once
            // its first entry has finished, whatever the outcome.
            List<WorkInfo> runs = Futures.getUnchecked(WorkManager.getInstance(app).getWorkInfosByTag("BACKUP_ONE_TIME_IMPULSE_wechat"));
            return !runs.isEmpty() && runs.get(0).getState().isFinished();
        });
        // The queue is read again on each poll, and the run counts as done when no task is RUNNING
        // or WAITING.
        AppRun.waitFor("the backup queue done", () -> backupQueue().stream().noneMatch(task ->
                task.getTaskState() == TaskStateEnum.RUNNING || task.getTaskState() == TaskStateEnum.WAITING));
        // Still one file: the second run did not upload the file again.
        assertEquals(1, backedUp(backup).size());
    }

    /** The tasks of WeChat's backup queue, as the app's transfer queue answers (on the main thread). */
    private static List<TaskInfo> backupQueue() {
        List<List<TaskInfo>> tasks = new ArrayList<>();
        // The query answers through a subscription, so its first emitted list is kept and the wait
        // below lets it arrive.
        TaskManager.INSTANCE.queryTasksByQueueId("wechat").subscribe(list -> tasks.add(list));
        AppRun.waitFor("the backup queue", () -> !tasks.isEmpty());
        return tasks.get(0);
    }

    /** The backup drive's files (not folders). */
    private static List<FileNode> backedUp(Drive backup) {
        // Nodes with a status extra are left out along with folders.
        return backup.all().stream().filter(node -> !node.isFolder() && !node.extra.containsKey("status"))
                .collect(Collectors.toList());
    }

    /**
     * What an Android device has before the app runs, which Robolectric leaves out: the app's
     * process name and its androidx.startup provider run (WorkManager), the device id (which the
     * system also answers under Settings.System), the battery's state; Wi-Fi, and the storage access
     * that the user grants.
     */
    private static void startAsTheDeviceDoes(Application app) {
        // The process name is set equal to the package name, as for an app's main process.
        app.getApplicationInfo().processName = app.getPackageName();
        // The provider's authority is the package name plus ".androidx-startup", under which
        // androidx.startup runs its initializers, WorkManager's among them.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The same id is also stored in Settings.System, under the Secure key's name.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // A sticky battery broadcast reporting a level of 80 on a scale of 100 while discharging.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Grants all-files storage access ahead of the backup.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }
}
