/*
 * Checks the night backup flow under Robolectric by clicking through its screens, then reads
 * sleepReports in the records from PersonalAlbumTest.records(). The first test reaches the screen
 * from backup settings, starts and finishes a backup, and expects one report and one history row.
 * The second builds the screen directly, starts a backup and tears the activity down without
 * finishing it, yet still expects one report. Both grant the media permissions right after
 * sign-in, before any backup starts.
 */
package com.mivano.databox.photos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;

import com.mivano.accountserver.AlbumRecords;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.photos.backup.BackupSettingActivity;
import com.mivano.databox.photos.backup.SleepBackupActivity;
import com.mivano.databox.photos.backup.SleepBackupHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Night backup from the backup settings: start it, end it, and read it in the history. */
@RunWith(RobolectricTestRunner.class)
public class SleepBackupTest {

    @Test
    public void aNightBackupIsReportedAndListedInItsHistory() {
        MainActivity main = AppRun.signIn();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://album/backupsetting"));
        BackupSettingActivity settings = AppRun.started(main, BackupSettingActivity.class);
        // This entry in the settings is what starts SleepBackupActivity, which the next line picks
        // up.
        settings.findViewById(R.id.spare_time_backup_tv).performClick();
        SleepBackupActivity sleep = AppRun.started(settings, SleepBackupActivity.class);

        sleep.getBinding().statusDefault.openBackup.performClick();
        // Idling lets the work posted by the start click run before the running state's finish
        // button is pressed.
        AppRun.idle();
        sleep.getBinding().statusRunning.finishBackup.performClick();
        AlbumRecords records = PersonalAlbumTest.records();
        // Exactly one report: a single start and finish must not send more than one.
        AppRun.waitFor("the night's report on the server", () -> records.sleepReports.size() == 1);

        sleep.getBinding().history.performClick();
        SleepBackupHistoryActivity history = AppRun.started(sleep, SleepBackupHistoryActivity.class);
        AppRun.waitFor("the night in the history", () -> history.getBinding().historyView.getAdapter().getItemCount() == 1);
        // The adapter count alone could be met before layout, so the child count also checks that
        // the row was actually laid out.
        assertEquals(1, history.getBinding().historyView.getChildCount());
    }

    @Test
    public void leavingTheScreenDuringANightBackupStillReportsIt() {
        MainActivity main = AppRun.signIn();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        // setup() takes the activity through create, start and resume directly, without the
        // settings screen.
        ActivityController<SleepBackupActivity> sleep = Robolectric.buildActivity(SleepBackupActivity.class).setup();
        sleep.get().getBinding().statusDefault.openBackup.performClick();
        AppRun.idle();
        // The backup is never finished here; the activity is torn down mid-run, and the report
        // must still reach the server.
        sleep.pause().stop().destroy();
        AlbumRecords records = PersonalAlbumTest.records();
        AppRun.waitFor("the night's report on the server", () -> records.sleepReports.size() == 1);
    }
}
