/*
 * Checks that the recent-uploads page lists backup-drive files whether they sit in a folder or at
 * the root, and that it leaves the folder itself out. photo.jpg goes inside Camera and notes.txt
 * goes at the root. The route is then opened through FileTabTest.open, and rows are looked up by
 * file name.
 */
package com.mivano.databox.filepages.document.recent.recentuse;

import static org.junit.Assert.assertNull;

import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.filepages.FileTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recent uploads (smartdrive://recentused/uploads): the backup drive's files, newest first. */
@RunWith(RobolectricTestRunner.class)
public class RecentUploadsTest {

    @Test
    public void recentUploadsListTheBackupDrivesFilesAtAnyDepth() {
        MainActivity main = AppRun.signIn();
        Drive backup = AppRun.server().account().drive(AppRun.server().account().backupDriveId);
        FileNode camera = backup.create(Drive.ROOT, "Camera", FileNode.FOLDER, "refuse");
        backup.create(camera.fileId, "photo.jpg", FileNode.FILE, "refuse");
        backup.create(Drive.ROOT, "notes.txt", FileNode.FILE, "refuse");

        RecentUseFileListActivity recent = FileTabTest.open(main, "smartdrive://recentused/uploads", RecentUseFileListActivity.class);
        // The nested photo and the root-level note are both looked up, so the list must reach
        // below the root.
        FileTabTest.row(recent, "photo.jpg");
        FileTabTest.row(recent, "notes.txt");
        // The Camera folder must have no filename row: only files count as uploads.
        assertNull(FileTabTest.row(recent.getWindow().getDecorView(), R.id.tv_filename, "Camera"));
    }
}
