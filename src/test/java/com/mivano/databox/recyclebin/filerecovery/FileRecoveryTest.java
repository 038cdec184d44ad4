/*
 * Places a file on the backup drive, marks it trashed, then removes it from the drive, so it
 * counts as deleted for good from the recycle bin. The file recovery page must list it. Tapping
 * recover as a free user must show the join-membership dialog and put nothing back on the drive's
 * root.
 */
package com.mivano.databox.recyclebin.filerecovery;

import static com.mivano.databox.RoomRun.shownText;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;

/** File recovery from its route: what was deleted for good from the recycle bin is listed. */
@RunWith(RobolectricTestRunner.class)
public class FileRecoveryTest {

    @Test
    public void filesDeletedFromTheRecycleBinAreListedAndRecoveringAsksAFreeUserToJoin() throws IOException {
        MainActivity main = AppRun.signIn();
        Drive backup = AppRun.server().account().drive(AppRun.server().account().backupDriveId);
        FileNode file = backup.create(Drive.ROOT, "gone.txt", FileNode.FILE, "refuse");
        Files.write(file.blob().toPath(), "kept bytes".getBytes());
        // 10 is the length of "kept bytes".
        file.size = 10;
        file.trashed = true;
        // The file is marked trashed before it is removed, so it leaves the drive as a bin item
        // that was deleted for good.
        backup.remove(file);

        Navigator.navigate(main, Uri.parse("smartdrive://personalprofile/filerecovery"));
        FileRecoveryActivity recovery = AppRun.started(main, FileRecoveryActivity.class);
        AppRun.waitFor("the deleted file listed", () -> shownText(recovery.getWindow().getDecorView()).contains("gone.txt|"));

        // Recovering is for paying members: a free user is asked to join, and nothing comes back.
        recovery.findViewById(R.id.btnRecovery).performClick();
        AppRun.idle();
        assertTrue(shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(recovery.getString(R.string.file_recovery_open_vip_title)));
        // The drive's root is still empty, so recovering restored nothing.
        assertTrue(backup.children(Drive.ROOT).isEmpty());
    }
}
